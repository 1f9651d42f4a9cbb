package com.melritra.zailuliang.view.rebound;

/**
 * Hears a ReBoundFrameLayout being pulled past its content. Direction is 4 for a pull down at the
 * top (far enough to ask for the previous page), 3 for a pull up at the bottom (the next page),
 * 0 when the pull was too short.
 */
public interface OnBoundFrameLayoutListener {

    void onDistanceChange(int distance, int direction);

    void onFingerUp(int distance, int direction);

    /** Let go after a pull of distance pixels; the layout should spring back over animDuration. */
    void onFingerUp(float distance, int direction, long animDuration);
}

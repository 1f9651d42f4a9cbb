package com.melritra.zailuliang.view.rebound;

/**
 * Hears a rebound view being pulled past its content's edge. Distances are positive downwards.
 */
public interface OnBounceDistanceChangeListener {

    /** The pull so far, damped, in pixels. */
    void onDistanceChange(float distance);

    /** The raw touch: where the pull started and how far the finger moved from there. */
    void onDistanceChange(int startY, int distanceY);

    /** Let go after a damped pull of distance; duration is a fitting time to spring back in. */
    void onFingerUp(float distance, long duration);

    /** Let go: where the pull started and where the finger left. */
    void onFingerUp(int startY, int upY);
}

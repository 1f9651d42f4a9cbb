package com.melritra.zailuliang.view.numberprogressbar;

/**
 * Told by a NumberProgressBar when its progress has reached the maximum.
 */
public interface OnProgressBarListener {

    void onProgressChange(int current, int max);
}

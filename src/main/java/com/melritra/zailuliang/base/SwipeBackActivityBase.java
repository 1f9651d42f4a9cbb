/*
 * Contract for activities with swipe-to-go-back: expose the layout, toggle the gesture, and finish
 * by scrolling.
 */
package com.melritra.zailuliang.base;

import com.melritra.zailuliang.view.swipeback.SwipeBackLayout;

/**
 * 滑动返回接口
 */
public interface SwipeBackActivityBase {
    public SwipeBackLayout getSwipeBackLayout();

    public void setSwipeBackEnable(boolean enable);

    public void scrollToFinishActivity();
}

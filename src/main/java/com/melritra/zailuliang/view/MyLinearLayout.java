/*
 * Linear layout that claims every touch event that reaches its own handler, so taps on its empty
 * area never pass to views behind it. Children still get events first through normal dispatch.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {


    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true consumes the whole gesture, including DOWN, so later MOVE and UP events come
     * here as well.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}

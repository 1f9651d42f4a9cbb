/*
 * Reports every size change of this RelativeLayout to one optional listener, which onSizeChanged
 * calls after the superclass has handled the change.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听view是否发生变化
 */

public class SizeRelativeLayout extends RelativeLayout {

    /**
     * Only one listener is held; setting another replaces it and null stops the callbacks.
     */
    private OnSizeChangeListener onSizeChangeListener;

    public OnSizeChangeListener getOnSizeChangeListener() {
        return onSizeChangeListener;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    /**
     * Receives the new width and height followed by the previous ones, which are 0 when the view
     * has just been added to the hierarchy.
     */
    public interface OnSizeChangeListener {
        void onSizeChange(int w, int h, int oldw, int oldh);
    }

    public SizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChange(w, h, oldw, oldh);
        }
    }
}

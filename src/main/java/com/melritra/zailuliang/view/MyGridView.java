/*
 * Grid view that ignores the parent's height limit and measures with a chosen maximum. Inside a
 * scrolling parent it therefore takes its full content height instead of scrolling itself. It is
 * also made non-focusable, so it never takes focus from surrounding views.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 重新测量高度 解决延伸出界问题
 */
public class MyGridView extends GridView {

    /**
     * Shifting right by two keeps the default within the size bits a MeasureSpec can hold.
     */
    private int mMaxHeight = Integer.MAX_VALUE >> 2;

    public MyGridView(Context context) {
        super(context);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public void setMaxHeight(int maxHeight) {
        if (mMaxHeight != maxHeight) {
            mMaxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so the grid can grow up to mMaxHeight whatever
        // its container allows.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

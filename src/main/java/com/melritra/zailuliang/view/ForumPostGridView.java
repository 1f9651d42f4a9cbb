package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;

/**
 * Picture grid of a forum post. It measures to its full height, and a touch that lands between or
 * after the pictures goes to OnTouchInvalidPositionListener; when that does not consume it, the
 * grid lets the touch through to the list item behind it.
 */
public class ForumPostGridView extends GridView {

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public ForumPostGridView(Context context) {
        super(context);
    }

    public ForumPostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumPostGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
        if (motionPosition == INVALID_POSITION) {
            super.onTouchEvent(event);
            return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
        }
        return super.onTouchEvent(event);
    }
}

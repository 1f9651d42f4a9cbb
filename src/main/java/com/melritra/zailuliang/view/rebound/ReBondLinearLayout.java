/*
 * Reports vertical drags on a LinearLayout to an OnBounceDistanceChangeListener and never moves
 * itself. onInterceptTouchEvent records the down point in screen coordinates and takes the gesture
 * from the children once the finger has moved vertically more than the touch slop and more than it
 * moved sideways. onTouchEvent then reports the raw distance from that point on each move. On up
 * or cancel after a drag it calls both release callbacks and clears the drag flag.
 */
package com.melritra.zailuliang.view.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Panel that reports vertical drags on it to an OnBounceDistanceChangeListener (positive down,
 * negative up); the listener decides where the panel goes on release.
 */
public class ReBondLinearLayout extends LinearLayout {

    /**
     * Spring-back time in milliseconds; it is only passed on to the listener's onFingerUp.
     */
    private static final long BACK_DURATION = 300;
    private OnBounceDistanceChangeListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mIsDragging;

    public ReBondLinearLayout(Context context) {
        this(context, null);
    }

    public ReBondLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnBounceDistanceChangeListener(OnBounceDistanceChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                // A drag needs a move beyond the slop that is mostly vertical, so dy 20 against dx
                // 30 is left to the children.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getRawX() - mDownX)) {
                    mIsDragging = true;
                }
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates: the panel itself may be moved while dragged.
        float distance = event.getRawY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mDownX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Set here as well because moves can reach onTouchEvent without interception, when
                // no child took the down and this panel kept the gesture itself.
                mIsDragging = true;
                if (mListener != null) {
                    mListener.onDistanceChange(distance);
                    // The int form gives the start row and the same undamped travel, truncated to
                    // whole pixels.
                    mListener.onDistanceChange((int) mDownY, (int) distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that actually dragged reports a release, so a plain tap produces
                // no callbacks.
                if (mIsDragging && mListener != null) {
                    mListener.onFingerUp(distance, BACK_DURATION);
                    mListener.onFingerUp((int) mDownY, (int) event.getRawY());
                }
                mIsDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}

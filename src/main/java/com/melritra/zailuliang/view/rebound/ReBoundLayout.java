/*
 * Lets content be pulled past its edge without moving anything itself. onInterceptTouchEvent takes
 * a mostly vertical move beyond the touch slop only when the pull type allows that way and
 * canScroll finds no view under the down point able to scroll further that way. From then on,
 * onTouchEvent reports the damped distance plus the raw start and travel on each move, and the
 * release values on up or cancel. The listener must move the views and restore them.
 * ReBoundFrameLayout uses canScroll as well.
 */
package com.melritra.zailuliang.view.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout that can be pulled beyond its content's edge: once the content under the finger cannot
 * scroll further that way, the drag is taken over and reported, damped, to the
 * OnBounceDistanceChangeListener, which moves what should move and springs it back on release.
 */
public class ReBoundLayout extends FrameLayout {

    public enum PullType {
        TOP, BOTTOM, BOTH
    }

    /**
     * Reported distance is half the finger's travel, so 120 px of travel reports 60.
     */
    private static final float DAMPING = 0.5f;
    private static final long BACK_DURATION = 300;
    private PullType mPullType = PullType.BOTH;
    private boolean mIsIntercept = true;
    private OnBounceDistanceChangeListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mIsDragging;

    public ReBoundLayout(Context context) {
        this(context, null);
    }

    public ReBoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullType(PullType pullType) {
        mPullType = pullType;
    }

    /** False leaves every drag to the content. */
    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
    }

    public void setOnBounceDistanceChangeListener(OnBounceDistanceChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false for every event, the down included, leaves the whole gesture to the
        // children.
        if (!mIsIntercept) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each gesture starts undecided, and the down point is the origin for both the
                // slop check and the reported distances.
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean down = dy > 0;
                    // -1 asks whether content can still scroll toward its top; a pull down is
                    // taken only when none can, so a list in the middle of its items keeps the
                    // drag.
                    if (down && mPullType != PullType.BOTTOM && !canScroll(this, (int) mDownX, (int) mDownY, -1)) {
                        mIsDragging = true;
                    } else if (!down && mPullType != PullType.TOP && !canScroll(this, (int) mDownX, (int) mDownY, 1)) {
                        mIsDragging = true;
                    }
                }
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsDragging) {
            // Outside a drag only a down is kept, so a pull starts only through
            // onInterceptTouchEvent.
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && mIsIntercept;
        }
        float distance = (event.getY() - mDownY) * DAMPING;
        // With TOP, a finger moved back above the start reports 0 rather than a negative pull.
        if (mPullType == PullType.TOP) {
            distance = Math.max(0, distance);
        } else if (mPullType == PullType.BOTTOM) {
            distance = Math.min(0, distance);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onDistanceChange(distance);
                    // This pair is undamped and unclamped, so it can differ in size and sign from
                    // the float report.
                    mListener.onDistanceChange((int) mDownY, (int) (event.getY() - mDownY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                if (mListener != null) {
                    mListener.onFingerUp(distance, BACK_DURATION);
                    // The release reports the start row and the row where the finger left, not
                    // their difference.
                    mListener.onFingerUp((int) mDownY, (int) event.getY());
                }
                break;
        }
        return true;
    }

    /**
     * Whether some view under (x, y) inside parent can still scroll in direction (-1 up, 1 down).
     */
    static boolean canScroll(ViewGroup parent, int x, int y, int direction) {
        // Children are checked from last to first, the order in which later-added ones lie on top.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // The point is mapped into the child's own coordinates, allowing for the parent's
            // scroll and the child's translation: x 100 with child left 40 and translation 10
            // gives 50.
            int cx = x + parent.getScrollX() - child.getLeft() - (int) child.getTranslationX();
            int cy = y + parent.getScrollY() - child.getTop() - (int) child.getTranslationY();
            if (cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            // Recursion into nested groups means a scrollable view deep under the finger still
            // counts.
            if (child instanceof ViewGroup && canScroll((ViewGroup) child, cx, cy, direction)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Lets a page be pulled past its top or bottom edge to ask for a neighbouring page.
 * onInterceptTouchEvent takes a mostly vertical move beyond the slop only when the pull type
 * allows that way and no child under the down point can still scroll that way
 * (ReBoundLayout.canScroll). onTouchEvent then moves the layout by the damped distance and reports
 * it with a direction code. mIsDragging links the two: interception sets it and up or cancel
 * clears it. On release the listener gets the distance and direction and must bring the layout
 * back; with no listener the layout animates back itself.
 */
package com.melritra.zailuliang.view.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Page of a category list that can be pulled past its content: down at the top to ask for the
 * previous category, up at the bottom for the next. It follows the finger, damped, and on release
 * tells the OnBoundFrameLayoutListener the direction, which brings it back.
 */
public class ReBoundFrameLayout extends FrameLayout {

    public enum PullType {
        TOP, BOTTOM, BOTH
    }

    /**
     * Direction codes handed to the listener; they match the 0, 3 and 4 that
     * OnBoundFrameLayoutListener documents.
     */
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_UP = 3;
    private static final int DIRECTION_DOWN = 4;
    /**
     * The layout follows 0.4 of the finger's travel, so 200 px of travel moves it 80 px.
     */
    private static final float DAMPING = 0.4f;
    private static final long BACK_DURATION = 300;
    private PullType mPullType = PullType.BOTH;
    private boolean mIsIntercept = true;
    /** True blocks the pull down at the top (there is no previous page). */
    private boolean mInterceptScrollUp;
    private OnBoundFrameLayoutListener mListener;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownX, mDownY;
    private boolean mIsDragging;

    public ReBoundFrameLayout(Context context) {
        this(context, null);
    }

    public ReBoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Damped pull needed before a direction is reported: 60 dp is 180 px at density 3, reached
        // after 450 px of finger travel at 0.4 damping.
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setPullType(PullType pullType) {
        mPullType = pullType;
    }

    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
    }

    public void setInterceptScrollUp(boolean interceptScrollUp) {
        mInterceptScrollUp = interceptScrollUp;
    }

    public void setOnBounceDistanceChangeListener(OnBoundFrameLayoutListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsIntercept) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    // A pull down needs the top side allowed, no block on the previous page, and
                    // nothing under the finger still able to scroll up (direction -1).
                    if (dy > 0 && mPullType != PullType.BOTTOM && !mInterceptScrollUp
                            && !ReBoundLayout.canScroll(this, (int) mDownX, (int) mDownY, -1)) {
                        mIsDragging = true;
                    } else if (dy < 0 && mPullType != PullType.TOP
                            && !ReBoundLayout.canScroll(this, (int) mDownX, (int) mDownY, 1)) {
                        mIsDragging = true;
                    }
                    if (mIsDragging) {
                        // The origin moves to where the drag was taken, so the layout starts from
                        // 0 and does not jump by the slop already travelled.
                        mDownY = ev.getY();
                    }
                }
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside a drag only the down is kept, which holds the gesture when no child takes it; a
        // pull can start only through onInterceptTouchEvent.
        if (!mIsDragging) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && mIsIntercept;
        }
        float distance = (event.getY() - mDownY) * DAMPING;
        // Clamped to the allowed side: with TOP only a pull down counts, and with BOTTOM or a
        // blocked previous page only a pull up, so moving back past the start stops at 0.
        if (mPullType == PullType.TOP) {
            distance = Math.max(0, distance);
        } else if (mPullType == PullType.BOTTOM || mInterceptScrollUp) {
            distance = Math.min(0, distance);
        }
        // With a 180 px trigger, a distance of 200 gives 4, -190 gives 3 and 100 gives 0.
        int direction = distance >= mTriggerDistance ? DIRECTION_DOWN
                : distance <= -mTriggerDistance ? DIRECTION_UP : DIRECTION_NONE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The layout moves with the damped distance while the finger is down; returning it
                // to 0 after release is left to the listener.
                setTranslationY(distance);
                if (mListener != null) {
                    mListener.onDistanceChange((int) distance, direction);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                if (mListener != null) {
                    mListener.onFingerUp((int) distance, direction);
                    mListener.onFingerUp(distance, direction, BACK_DURATION);
                } else {
                    // With no listener to bring the page back, it springs back on its own over
                    // BACK_DURATION.
                    animate().translationY(0).setDuration(BACK_DURATION);
                }
                break;
        }
        return true;
    }
}

/*
 * Lets a swipe from the left edge slide an activity's content away and finish the activity.
 * attachToActivity must run first: it moves the decor view's first child into this layout and puts
 * this layout in the decor. Touches go to a ViewDragHelper, whose callback captures that content
 * only when the touch began at an enabled edge, keeps it between 0 and its width, and on release
 * settles it open or back. onLayout places the content at the left the drag last set, and
 * drawChild dims the strip it uncovers. computeScroll runs the settle frames, and reaching the
 * full width finishes the activity.
 */
package com.melritra.zailuliang.view.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 滑动返回: wraps an activity's content; dragging it from the left edge past a third of the width
 * finishes the activity, a shorter drag lets it slide back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** The left edge, where a swipe back starts. */
    private static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    /**
     * Fraction of the width past which a release finishes: 0.3 of 1080 px content is 324 px.
     */
    private static final float FINISH_THRESHOLD = 0.3f;
    private Activity mActivity;
    private View mContentView;
    private final ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    private int mEdgeFlags = EDGE_LEFT;
    /**
     * Left edge of the content, set by the drag callback and read by onLayout so that a relayout
     * keeps the content where it was dragged.
     */
    private int mContentLeft;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlags);
    }

    /**
     * Edges a swipe may start from (EDGE_LEFT); 0 turns swiping back off.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Slides the content out to the right, then finishes the activity.
     */
    public void scrollToFinishActivity() {
        if (mContentView == null) {
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }
        // Slides to the full width; the finish then comes from onViewPositionChanged once the
        // fraction reaches 1.
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    /**
     * Moves the activity's content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // The decor's first child is the window's whole content; it is moved into this layout, and
        // this layout takes its place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A disabled gesture or edge flags of 0 hand every touch to the children.
        if (!mEnable || mEdgeFlags == 0) {
            return false;
        }
        // An index exception from the helper is treated as no interception, so touch dispatch
        // carries on.
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mEdgeFlags == 0) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // The content keeps its measured size and moves only sideways, always with its top at
            // 0.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(), mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mScrollPercent > 0 && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // Darkens what shows beside the content as it moves away.
            int alpha = (int) (0x99 * (1 - mScrollPercent));
            // Only the strip to the left of the content, which the content has uncovered, is
            // darkened with black at that alpha.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Runs the slide started by smoothSlideViewTo or settleCapturedViewAt one frame at a time.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content is captured, and only when the pointer went down on an enabled
            // edge.
            return child == mContentView && mDragHelper.isEdgeTouched(mEdgeFlags, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // This is 0 when the left edge is off, so the helper sees no horizontal range.
            return mEdgeFlags & EDGE_LEFT;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // Math.max keeps the division from being by zero before the content has a width.
            mScrollPercent = Math.abs((float) left / Math.max(1, mContentView.getWidth()));
            invalidate();
            // isFinishing stops repeated position changes at full width from finishing the
            // activity again.
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward release speed finishes; otherwise distance decides, so 400 of 1080 px
            // is 0.37, which is past 0.3 and finishes.
            int left = xvel > 0 || mScrollPercent > FINISH_THRESHOLD ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The content can move only to the right, and at most by its own width.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }
    }
}

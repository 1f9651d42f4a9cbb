/*
 * Intercepts a downward drag only when the content cannot scroll further up, then moves the
 * content with setTranslationY at half the finger's travel while the header children stay where
 * they were laid out, at the top. The trigger distance is the tallest header child's measured
 * height, or 64dp when that is zero. The listener hears of each crossing of that distance, in
 * either direction, once. Releasing past it pins the content at that distance and calls onRefresh.
 * While refreshing, the layout takes no touches until setRefreshing(false) or stopRefresh clears
 * the flag.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-down refresh with the page's own header: the last child is the content, any children
 * before it make up the header that shows above the content as it is pulled down. The listener
 * hears the pull distance, when letting go would refresh (onLoose) or not (onNormal), and the
 * refresh itself; the page ends it with setRefreshing(false) and stopRefresh.
 */
public class SwipeRefreshLayout extends ViewGroup {

    /**
     * The content moves half as far as the finger: a 200px pull past the zero point translates it
     * 100px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250;
    private final int mTouchSlop;
    /**
     * Fallback trigger of 64dp, for example 192px at density 3.
     */
    private final int mDefaultTrigger;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    /**
     * Whether the last move was at or past the trigger. It is compared on each move, so onLoose
     * and onNormal fire only when it changes.
     */
    private boolean mLoose;
    private float mInitialDownY;
    /**
     * Zero point of the pull. Interception sets it one slop below the down point, so the content
     * starts from 0 instead of jumping by the slop.
     */
    private float mInitialMotionY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * true holds the content down at the header while the page loads; false lets it go back up.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        View target = getTarget();
        if (target != null) {
            // The pinned height comes from the header sizes of the last measure pass.
            target.animate().translationY(refreshing ? getTriggerDistance() : 0).setDuration(ANIMATION_DURATION);
        }
    }

    /**
     * Ends a refresh: the content is back at the top and a new pull starts from the beginning.
     */
    public void stopRefresh() {
        mRefreshing = false;
        mIsBeingDragged = false;
        mLoose = false;
        View target = getTarget();
        if (target != null && target.getTranslationY() != 0) {
            target.animate().translationY(0).setDuration(ANIMATION_DURATION);
        }
    }

    private View getTarget() {
        // Returns null for an empty layout, and every touch path returns early in that case.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getHeaderHeight() {
        int height = 0;
        // The loop stops before the content. With a single child the height stays 0, and the
        // default trigger applies.
        for (int i = 0; i < getChildCount() - 1; i++) {
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        return height;
    }

    /** How far the content must be pulled for a refresh: the header's height. */
    private int getTriggerDistance() {
        int header = getHeaderHeight();
        return header > 0 ? header : mDefaultTrigger;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content exactly fills the padded area. Header children keep their own width and
            // get at most the inner height.
            if (i == getChildCount() - 1) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is placed at the same padded top-left corner. Headers become visible
            // only where the content is translated down past them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Also checks visible children at the top edge, so a nested list that can still
                // scroll up keeps the gesture.
                if (child.getVisibility() == VISIBLE && child.getTop() <= 0 && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // While refreshing, or while the content can still scroll up, the gesture is left to the
        // children.
        if (!isEnabled() || mRefreshing || target == null || canScrollUp(target)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop starts a pull; an upward move never does.
                if (!mIsBeingDragged && ev.getY() - mInitialDownY > mTouchSlop) {
                    mIsBeingDragged = true;
                    mInitialMotionY = mInitialDownY + mTouchSlop;
                    mLoose = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = getTarget();
        if (!isEnabled() || mRefreshing || target == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached on DOWN when no child took the touch. Returning true keeps the rest of
                // the gesture coming here.
                mInitialDownY = event.getY();
                mInitialMotionY = mInitialDownY;
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Set here too, because a gesture that began in onTouchEvent never went through
                // the interception branch.
                mIsBeingDragged = true;
                // Clamped at 0, so moving back above the zero point leaves the content at the top.
                // A finger 300px below the zero point gives 150px.
                float distance = Math.max(0, (event.getY() - mInitialMotionY) * DRAG_RATE);
                target.setTranslationY(distance);
                if (mListener != null) {
                    mListener.onMove(distance);
                }
                boolean loose = distance >= getTriggerDistance();
                if (loose != mLoose) {
                    mLoose = loose;
                    if (mListener != null) {
                        if (loose) {
                            mListener.onLoose();
                        } else {
                            mListener.onNormal();
                        }
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an UP after a drag that ended loose refreshes. A CANCEL snaps back even
                // when past the trigger.
                if (mIsBeingDragged && mLoose && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    target.animate().translationY(0).setDuration(ANIMATION_DURATION);
                    // Tells the listener that the loose state ended without a refresh.
                    if (mLoose && mListener != null) {
                        mListener.onNormal();
                    }
                }
                // Cleared on both branches, so the next gesture starts from not loose.
                mIsBeingDragged = false;
                mLoose = false;
                return true;
        }
        return false;
    }

    public interface OnRefreshListener {
        /** The content was pulled down distance pixels. */
        void onMove(float distance);

        /** Letting go now would not refresh. */
        void onNormal();

        /** Letting go now refreshes. */
        void onLoose();

        /**
         * Called once per release past the trigger, after the content is pinned. The page ends it
         * with setRefreshing(false) or stopRefresh.
         */
        void onRefresh();
    }
}

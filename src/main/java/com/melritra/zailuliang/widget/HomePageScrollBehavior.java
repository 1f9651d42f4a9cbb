/*
 * Reports each nested fling's vertical direction to an optional listener for a view scrolling
 * under an AppBarLayout, then hands the fling to the parent behavior. The listener is stored by
 * setOnUpScrollListenr and read on each fling, so it can be set or replaced at any time. With no
 * listener set, flings pass through unchanged. The other scroll callbacks only delegate to the
 * superclass.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class HomePageScrollBehavior extends AppBarLayout.ScrollingViewBehavior {

    private ScrollListener mScrollListener;

    public HomePageScrollBehavior() {
        super();
    }

    public HomePageScrollBehavior(Context context, AttributeSet paramAttrs) {
        super(context, paramAttrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // A negative velocityY reports true, and zero or positive reports false: -1200 gives true
        // and 800 gives false. The superclass result is returned as is, so the listener never
        // changes whether the fling is consumed.
        if (velocityY < 0 && null != mScrollListener) {
            mScrollListener.onUpFilingListener(true);
        } else if (null != mScrollListener) {
            mScrollListener.onUpFilingListener(false);
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target,
                                       int nestedScrollAxes) {
        // Returning true for any axes value, horizontal included, accepts every nested scroll.
        // Without it, CoordinatorLayout would send no later nested callbacks to this behavior,
        // onNestedFling included.
        return true;
    }

    public void setOnUpScrollListenr(ScrollListener listener) {
        mScrollListener = listener;
    }

    public interface ScrollListener {
        void onUpFilingListener(boolean isUpFling);
    }
}

/*
 * A scrolling-view behavior under an AppBarLayout that logs each Behavior callback under the tag
 * "test" and mostly delegates to AppBarLayout.ScrollingViewBehavior. It accepts every nested
 * scroll and never intercepts touches. It remembers the vertical velocity of the latest nested
 * fling. When a nested scroll stops, it hands that velocity to an optional StopCallBack before the
 * superclass handles the stop.
 */
package com.melritra.zailuliang.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

public class VPScrollBehavior extends AppBarLayout.ScrollingViewBehavior {

    private StopCallBack mStopCallBack;
    /**
     * Vertical velocity of the most recent nested fling. It is never reset, so a stop after a
     * plain drag reports the previous fling's velocity, or 0 before any fling.
     */
    private float filing;

    public VPScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; passing null turns the stop callback off.
     */
    public void setStopCallBack(StopCallBack stopCallBack){
        this.mStopCallBack = stopCallBack;
    }

    /**
     * The overrides from here on log their name and return the superclass result unchanged, except
     * where noted.
     */
    @Override
    public boolean blocksInteractionBelow(CoordinatorLayout parent, View child) {
        Log.d("test","blocksInteractionBelow");
        return super.blocksInteractionBelow(parent, child);
    }

    @Override
    public int getScrimColor(CoordinatorLayout parent, View child) {
        Log.d("test","getScrimColor");
        return super.getScrimColor(parent, child);
    }

    @Override
    public float getScrimOpacity(CoordinatorLayout parent, View child) {
        float scrimOpacity = super.getScrimOpacity(parent, child);
        Log.d("test","getScrimOpacity"+scrimOpacity);
        return scrimOpacity;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Log.d("test","layoutDependsOn");
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsCompat insets) {
        Log.d("test","onApplyWindowInsets");
        return super.onApplyWindowInsets(parent, child, insets);
    }

    /**
     * The superclass offsets the child to follow the dependency, and its result is returned as is.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.d("test","onDependentViewChanged");
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        Log.d("test","onDependentViewRemoved");
        super.onDependentViewRemoved(parent, child, dependency);
    }

    /**
     * Returns false without consulting the superclass, so this behavior never takes over the touch
     * stream during intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        Log.d("test","onInterceptTouchEvent");
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        Log.d("test","onLayoutChild");
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Log.d("test","onMeasureChild");
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        Log.d("test","onNestedFling"+velocityY);
        // Stored before the superclass handles the fling, so onStopNestedScroll can report it;
        // velocityX is not kept.
        filing = velocityY;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        Log.d("test","onNestedPreFling");
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
        Log.d("test","onNestedPreScroll");
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.d("test","onNestedScroll");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.d("test","onNestedScrollAccepted");
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Returns true for every axis and target instead of asking the superclass. Accepting here is
     * what makes CoordinatorLayout send the later pre-scroll, scroll, fling and stop callbacks to
     * this behavior.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.d("test","onStartNestedScroll");
        return true;
    }

    /**
     * The callback runs first and the superclass second. The value passed is whatever filing
     * holds, as described at the field.
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        Log.d("test","onStopNestedScroll");
        if(mStopCallBack != null){
            mStopCallBack.callback(filing);
        }
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        Log.d("test","onTouchEvent");
        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * Receives the last recorded fling velocity each time a nested scroll stops.
     */
    public interface StopCallBack{
        void callback(float filing);
    }
}

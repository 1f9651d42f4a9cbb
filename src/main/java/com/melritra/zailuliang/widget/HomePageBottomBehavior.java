/*
 * Hides the attached child while vertical nested scrolling moves content forward and shows it
 * again when scrolling back; horizontal scrolls are not tracked.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

//对简易底栏的行为进行隐藏 显示出现
public class HomePageBottomBehavior extends CoordinatorLayout.Behavior {

    public HomePageBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only a consumed scroll of more than 10 pixels counts, and only when none was left
        // unconsumed, so small jitters and scrolls against an edge do not toggle visibility.
        if (dyConsumed > 10 && dyUnconsumed == 0 &&
                child.getVisibility() == View.VISIBLE) {
            child.setVisibility(View.GONE);
        }
        if (dyConsumed < -10 && dyUnconsumed == 0 &&
                child.getVisibility() == View.GONE) {
            //向下滑
            child.setVisibility(View.VISIBLE);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}

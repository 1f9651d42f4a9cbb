/*
 * FrameLayout that hosts at most one CommonNavigator filling it, and relays the three pager
 * callbacks to it, doing nothing while none is set.
 */
package com.melritra.zailuliang.widget.newsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tab bar over a ViewPager: holds a CommonNavigator and passes it the pager's scroll events,
 * which the page's listener forwards here.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so it is not detached and re-added.
        if (mNavigator == navigator) {
            return;
        }
        // The old navigator is told of its detach before its view is removed; a null argument just
        // empties the layout.
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        if (mNavigator != null) {
            addView(mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The attach callback comes after addView, so the navigator is already a child when it
            // runs.
            mNavigator.onAttachToMagicIndicator();
        }
    }
}

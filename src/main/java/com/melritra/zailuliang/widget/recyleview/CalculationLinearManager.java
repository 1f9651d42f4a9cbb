package com.melritra.zailuliang.widget.recyleview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager for a list inside a scrolling page (a header, a detail body): the list takes the
 * full height of its items and never scrolls itself, so the page scrolls as a whole.
 */
public class CalculationLinearManager extends LinearLayoutManager {

    public CalculationLinearManager(Context context) {
        super(context);
    }

    public CalculationLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

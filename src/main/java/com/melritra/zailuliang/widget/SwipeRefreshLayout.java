package com.melritra.zailuliang.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the app's lists: the support one, plus stopRefresh to end a refresh
 * from a network answer.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the refresh: the spinner goes away and a new pull can start one again.
     */
    public void stopRefresh() {
        setRefreshing(false);
    }
}

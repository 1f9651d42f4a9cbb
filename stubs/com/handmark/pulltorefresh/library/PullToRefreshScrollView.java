// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a ScrollView with pull to refresh and a scroll listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener mScrollViewListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Drops attrs, unlike the library, which builds its scroll view with them.
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int x, int y, int oldx, int oldy) {
                super.onScrollChanged(x, y, oldx, oldy);
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
                }
            }
        };
    }

    public void setmScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }
}

// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): the header/footer shown while pulling.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final TextView mLabelView;
    private final TextView mSubLabelView;
    private CharSequence mPullLabel;
    private final CharSequence mReleaseLabel;
    private final CharSequence mRefreshingLabel;
    private boolean mShowingPull;

    LoadingLayout(Context context, boolean fromStart) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mPullLabel = fromStart ? "下拉刷新" : "上拉加载更多";
        mReleaseLabel = fromStart ? "松开刷新" : "松开加载更多";
        mRefreshingLabel = fromStart ? "正在刷新..." : "正在加载...";
        // Only text labels are shown here; the library's indicator also has an arrow or spinner
        // image.
        mLabelView = new TextView(context);
        mLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubLabelView = new TextView(context);
        mSubLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubLabelView.setVisibility(View.GONE);
        addView(mLabelView);
        addView(mSubLabelView);
        pull();
    }

    void pull() {
        mShowingPull = true;
        mLabelView.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mShowingPull = false;
        mLabelView.setText(mReleaseLabel);
    }

    void refreshing() {
        mShowingPull = false;
        mLabelView.setText(mRefreshingLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubLabelView.setText(label);
        mSubLabelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        if (mShowingPull) {
            mLabelView.setText(pullLabel);
        }
    }
}

/*
 * A fragment that shows recent wish records in a list with pull-to-refresh and load-more paging.
 * getData asks LuckHelper.getRecentwish for page mPage, and the result comes back through
 * dispatchNetResponse. That method updates the loading and refresh indicators and passes lists to
 * setData. setData fills the list the adapter shares, moves mPage forward only after a full page,
 * and works out a clock offset for the adapter. While the fragment is resumed and not hidden, a
 * Handler runnable refreshes the list every second.
 */
package com.melritra.zailuliang.activity.luck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.luck.LuckRecentRecordListAdater;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckWishRecentReordBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LuckRecentRecordFragment extends BaseFragment {

    // Views are bound by LuckRecentRecordFragment_ViewBinding
    TextView titleTv;

    AutoRefreshLayout mAutoRefreshLayout;

    View leftView;
    View rightView;
    TextView rightTv;
    LoadDataView loadDataView;


    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static LuckRecentRecordFragment getInstance() {
        LuckRecentRecordFragment mOrderFragment = new LuckRecentRecordFragment();
        mOrderFragment.setArguments(new Bundle());
        return mOrderFragment;
    }

    private List<LuckWishRecentReordBean> oneEndList;
    private LuckRecentRecordListAdater endAdater;
    private int mPage;
    private Unbinder unbinder;
    View statusView;
    View titleBarView;
    View titleBarLineView;
    ImageView leftIv;
    ImageView rightIv;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup mainView, Bundle savedInstanceState) {
        // Binding must come before initView, because initView and initTitleBar use the bound view
        // fields. The first request goes out only after the list and adapter exist.
        View inflate = inflater.inflate(R.layout.luck_home, null);
        unbinder = ButterKnife.bind(this, inflate);
        mContext = inflate.getContext();
        initView();
        loadDataView.loading();
        mPage = 0;
        getData();
        return inflate;
    }


    /**
     * Device seconds minus the server's now_time from the first record of a response. For example,
     * if the device reads 1000 and the server reads 990, the offset is 10. The adapter receives
     * this value.
     */
    private long correctingTime;
    private Handler mHandler = new Handler();
    /**
     * Each run posts itself again 1000 ms later, so the loop goes on until stopTimer or startTimer
     * removes the callback.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeRefresh();
            mHandler.postDelayed(runnable, 1 * 1000);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    private void initView() {
        initTitleBar();

        // The adapter holds this same list instance, so setData changes what it shows in place
        // before notifying.
        oneEndList = new ArrayList<>();
        endAdater = new LuckRecentRecordListAdater(mContext, oneEndList);
        mAutoRefreshLayout.setItemSpacing(0);
        // A pull down calls pullDown, which restarts at page 0. Load-more calls pullUp, which asks
        // for the current mPage.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(endAdater);
        mAutoRefreshLayout.notifyDataSetChanged();
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                pullUp();

            }
        });
    }

    private void initTitleBar() {
        // The status bar spacer takes the real status bar height only when the skin asks for it.
        // Otherwise it collapses to 0 and is hidden.
        if(SkinUtils.getInstance().isSetStatusBar()){
            statusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            statusView.setVisibility(View.VISIBLE);
        }else{
            statusView.getLayoutParams().height = 0;
            statusView.setVisibility(View.GONE);
        }
        ThemeColorUtils.setTopNavBgColor(statusView,titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(titleBarView,titleBarLineView);
        titleTv.setText(getString(R.string.luck_wish_recent_title));
        ThemeColorUtils.setTopNavTxtColor(titleTv);
        ThemeColorUtils.setTopNavTxtColor(rightTv);
        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
            }

        });
    }

    @Override
    protected void dispatchNetResponse(String returnCode, int resultCode, String msg, Object data) {
        // Every response first ends the refresh animation and clears the loading state, whatever
        // its codes are.
        mAutoRefreshLayout.onRefreshComplete();
        loadDataView.loadSuccess();
        // Responses with any other resultCode are dropped once the indicators are cleared.
        if (resultCode == 73744) {
            if ("500".equals(returnCode)) {
                List<LuckWishRecentReordBean> endBee = (List<LuckWishRecentReordBean>) data;
                // A null list on the first page shows the empty state. On later pages it only ends
                // load-more.
                if (endBee == null) {
                    if (mPage == 0) {
                        loadDataView.loadNoData();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                } else {
                    setData(endBee);
                }
            } else if ("-1".equals(returnCode)) {//网络异常出错
                if (mPage == 0) {
                    loadDataView.loadFailure();
                }
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                // Any other return code on the first page shows data's text as the empty message
                // if it is not blank, and otherwise shows the default empty view.
                if (mPage == 0) {
                    if (data != null && !StringUtils.isNullWithTrim(data.toString())) {
                        loadDataView.loadNoData(data.toString());
                    } else {
                        loadDataView.loadNoData();
                    }
                }
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    private void getData() {
        LuckHelper.getRecentwish(this, mPage);
    }

    /**
     * Resetting to 0 makes setData clear the old items before it adds the new response.
     */
    private void pullDown() {
        mPage = 0;
        getData();
    }

    /**
     * mPage already points at the next page, because setData raised it after the last full page.
     */
    private void pullUp() {
        getData();
    }

    private void setData(List<LuckWishRecentReordBean> bean) {
        if (mPage == 0) {
            oneEndList.clear();
        }
        if (bean != null && !bean.isEmpty()) {
            // The offset is updated only when the first record carries a positive now_time, so
            // older responses keep the previous offset.
            if (bean.get(0).now_time > 0) {
                correctingTime = System.currentTimeMillis() / 1000 - bean.get(0).now_time;
                endAdater.setCorrectingTime(correctingTime);
            }
        }

        if (bean != null) {
            if (bean.size() > 0) {
                oneEndList.addAll(bean);

            }
            // A page of 10 or more items counts as full. With 10 items mPage goes from 0 to 1 and
            // load-more stays open. With 7 items load-more ends and mPage stays the same.
            if (bean.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.startTimer();

    }

    @Override
    public void onPause() {
        super.onPause();
        this.stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Removing pending callbacks before posting keeps a single loop running, even when onResume
     * and onHiddenChanged both call this.
     */
    public void startTimer() {
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    public void stopTimer() {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Redraws the list so time-based text can change, but only when items exist. The null check
     * skips the redraw once the view is unbound.
     */
    public void timeRefresh() {
        if (mAutoRefreshLayout != null) {
            if (oneEndList != null && !oneEndList.isEmpty()) {
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Shows the signed-in user's lottery records in a paged, pull-to-refresh list. initWidget wires
 * refresh and load-more to getData and either loads at once or, when the fragment is not yet
 * visible, defers the first load to setUserVisibleHint. Responses for flag 73746 arrive in
 * dispatchNetResponse, which updates the LoadDataView state and passes non-null lists to setData.
 * setData fills the shared ebusinessList that the adapter displays and advances mPage. A scroll
 * listener shows mMeanUp once the list has scrolled far enough, and clicking it jumps back to the
 * top.
 */
package com.melritra.zailuliang.activity.luck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.luck.LuckMineCJRecordListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckLotteryItemBean;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的抽奖记录,fragment
 */
public class LuckMineCJRecordFragment extends BaseFragment {

    private Handler mHandler = new Handler();
    /**
     * Net vertical scroll in pixels, summed from onScrolled deltas and reset when jumping to the
     * top.
     */
    private int scrollHeight = 0;
    /**
     * Scroll distance beyond which mMeanUp appears; initData sets it to 1.5 times the screen
     * height.
     */
    private int mMaxHeight = 0;
    private Unbinder unbinder;


    public static LuckMineCJRecordFragment getInstance() {
        return new LuckMineCJRecordFragment();
    }

    LoadDataView mLoadDataView;

    /**
     * Zero-based page sent with the next request; 0 means the list is rebuilt from scratch.
     */
    private int mPage;

    ImageView mMeanUp;
    private LoginBean mLoginBean;

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View mView = layoutInflater.inflate(R.layout.evaluate_list_fragment, viewGroup, false);
        // Binds mLoadDataView, mMeanUp and mAutorefreshLayout from the inflated view;
        // onDestroyView releases them.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Example: a screen 1920 px tall gives a threshold of 2880 px; the int cast drops any
        // fraction.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        // setAdapter gives the adapter this same list object, so the changes made by setData are
        // what the adapter shows.
        ebusinessList = new ArrayList<LuckLotteryItemBean>();
    }

    /**
     * True when initWidget ran while the fragment was hidden, meaning the first load has not
     * happened yet.
     */
    private boolean isLoadData;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once: the flag is cleared before the request, and the null check keeps this
        // from running while the views are not bound.
        if (isVisibleToUser && isLoadData && mLoadDataView != null) {
            isLoadData = false;
            mLoadDataView.loading();
            getData();
        }
    }

    AutoRefreshLayout mAutorefreshLayout;
    private List<LuckLotteryItemBean> ebusinessList;

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        setMoveToTop();
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                //下拉刷新
                mPage = 0;
                // With mPage reset to 0, setData clears the old items before adding the first
                // page.
                getData();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                getData();
            }
        });
        setAdapter();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {

            }
        });
        // When already visible, the first load starts now; otherwise isLoadData defers it to
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            //加载立即数据
            mLoadDataView.loading();
            getData();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    private void getData() {
        String mUserName = null;
        // The login bean is read again on every request, so mUserName is the id of whoever is
        // logged in now, or null when nobody is.
        LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (mLoginBean != null) {
            mUserName = mLoginBean.id;
        }
        LuckHelper.getMyLotteryRecord(this,mUserName,mPage);
    }


    private void setAdapter() {
        LuckMineCJRecordListAdapter mLuckMineRecordListAdapter = new LuckMineCJRecordListAdapter(mContext, ebusinessList);
        mAutorefreshLayout.setAdapter(mLuckMineRecordListAdapter);
    }


    private void setData(List<LuckLotteryItemBean> mListData) {
        // Page 0 replaces the list; later pages are appended.
        if (mPage == 0) {
            ebusinessList.clear();
        }
        if (mListData != null) {
            if (mListData.size() > 0) {
                ebusinessList.addAll(mListData);
            }
            // Fewer than 10 items marks the last page. Example: pages of 10 and then 4 items give
            // 14 rows, mPage goes from 0 to 1 and stays there, and load-more is finished.
            if (mListData.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum follows the net offset rather than
                // the total movement.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    mMeanUp.setVisibility(View.VISIBLE);
                } else {
                    mMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mMeanUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                mAutorefreshLayout.scrollToPosition(0);
                // Reset so the counter matches the list being back at its top.
                scrollHeight = 0;
                mMeanUp.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void dispatchNetResponse(String code, int flag, String message, Object result) {
        // The refresh indicator and the loading view are cleared first, for every flag and code.
        mAutorefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        switch (flag) {
            case 73746:
                // Code "500" is treated as carrying the list in result; a null list shows the
                // empty view on the first page and stops load-more.
                if ("500".equals(code)) {
                    List<LuckLotteryItemBean> mListData = (List<LuckLotteryItemBean>) result;
                    if (mListData == null) {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        }
                        mAutorefreshLayout.onLoadMoreFinish();
                    } else {
                        setData(mListData);
                    }
                } else if ("-1".equals(code)) {
                    if (mPage == 0) {
                        mLoadDataView.loadFailure(mPage);
                    }
                    mAutorefreshLayout.onLoadMoreError();
                } else {
                    if (mPage == 0) {
                        // Any other code shows the empty view, using the result's text as its
                        // message when that text is not blank.
                        if (result != null && !StringUtils.isNullWithTrim(result.toString())) {
                            mLoadDataView.loadNoData(result.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    }
                    mAutorefreshLayout.onLoadMoreError();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and a second call would throw, so this must run once
        // for each binding.
        unbinder.unbind();
    }


}

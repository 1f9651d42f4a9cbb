/*
 * Shows the logged-in user's wish records as a paged list, using the same load, refresh and
 * pagination flow as the coupon fragment but with no header. Its reply handling differs. The
 * response is cast straight to a list. A first-page failure with state "-1" installs no retry
 * callback. Other states show the no-data view with the response text instead of a failure view.
 */
package com.melritra.zailuliang.activity.luck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.luck.LuckMineDBRecordListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckWishItemBean;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 许愿礼物列表页面 统一fragment
 */

public class LuckMineDBRecordFragment extends BaseFragment {

    /**
     * The ViewBinding fills these package-private fields during ButterKnife.bind and unbind sets
     * them to null.
     */
    LoadDataView mLoadDataView;
    ImageView mMeanUp;
    AutoRefreshLayout mAutorefreshLayout;

    private Unbinder unbinder;

    private LoginBean mLoginBean;
    /**
     * Zero-based page index. Refresh resets it and setData advances it after a full page.
     */
    private int mPage;    //分页
    /**
     * Shared with the adapter as one instance and changed only in place, so it must exist before
     * setAdapter runs.
     */
    private List<LuckWishItemBean> ebusinessList;
    private Handler mHandler = new Handler();

    /**
     * Sum of vertical scroll deltas, used for the back-to-top threshold.
     */
    private int scrollHeight = 0;    //滑动高度
    /**
     * 1.5 times the value getScreenH returns, truncated to an int.
     */
    private int mMaxHeight = 0;   //滑动高度最大高度
    /**
     * Set when initWidget runs while hidden. setUserVisibleHint later clears it and performs the
     * first load.
     */
    private boolean isLoadData;

    public static LuckMineDBRecordFragment getInstance() {
        return new LuckMineDBRecordFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.evaluate_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));
        ebusinessList = new ArrayList<>();
    }

    /**
     * fragment 中 管理 viewpager 中jianting
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load waits until the views are bound. Clearing the flag first prevents repeat
        // loads on later visibility changes.
        if (isVisibleToUser && isLoadData && mLoadDataView != null) {
            isLoadData = false;
            mLoadDataView.loading();
            getData();
        }
    }

    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);
        // Needs the bound views, so it cannot run before inflaterView.
        setMoveToTop();
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refreshing starts again at page 0, so setData replaces the rows.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Loads the page index that setData left after the last full page.
                getData();
            }
        });
        setAdapter();
        // Nothing in this fragment replaces this callback, so tapping the failure view does
        // nothing.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
            }
        });

        // Loads now if visible; otherwise leaves the load to setUserVisibleHint.
        if (getUserVisibleHint()) {
            mLoadDataView.loading();
            getData();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * @Title: getData
     * @Description: 请求当前页的许愿记录
     */
    private void getData() {
        // The current login is read on each request, and the uid is null when there is none.
        LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
        String uid = mLoginBean != null ? mLoginBean.id : null;
        LuckHelper.getMyWishRecord(LuckMineDBRecordFragment.this, uid, mPage);
    }

    /**
     * @Title: setAdapter
     */
    private void setAdapter() {
        LuckMineDBRecordListAdapter adapter = new LuckMineDBRecordListAdapter(mContext, ebusinessList);
        mAutorefreshLayout.setAdapter(adapter);
    }

    private void setData(List<LuckWishItemBean> listData) {
        if (mPage == 0) {
            ebusinessList.clear();
        }
        if (listData != null) {
            if (listData.size() > 0)
                ebusinessList.addAll(listData);
            // With 10 or more rows the page advances and load-more stays open. For example, 4 rows
            // keep mPage and close load-more.
            if (listData.size() >= 10) {
                //下面有数据  可以加载更多
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();

            } else {
                //下面没数据了
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            //没有更多数据
            mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Accumulates signed deltas, so scrolling back up lowers the sum and can hide the
                // button again.
                scrollHeight = scrollHeight + dy;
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
            public void onClick(View view) {
                mAutorefreshLayout.scrollToPosition(0);
                // Zeroed together with the jump to the top so the sum tracks the list position.
                scrollHeight = 0;
                mMeanUp.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void dispatchNetResponse(String state, int rqType, String urlTag, Object response) {
        // Only this request type is handled; any other type returns without changing the UI.
        if (rqType != 73745)
            return;
        // Indicators end before branching, for every state.
        mAutorefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        if ("500".equals(state)) {
            // Unchecked cast; the response is assumed to already be a list of wish items.
            List<LuckWishItemBean> listData = (List<LuckWishItemBean>) response;
            // A non-null empty list still goes to setData. On page 0 that clears the rows and
            // closes load-more without showing the no-data view.
            if (listData != null) {
                setData(listData);
            } else {
                // A null list on page 0 shows the no-data view but leaves any earlier rows in
                // ebusinessList.
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else if ("-1".equals(state)) {  //网络不给力
            if (mPage == 0)
                mLoadDataView.loadFailure(mPage);
            mAutorefreshLayout.onLoadMoreError();
        } else {
            // Other states use the no-data view, showing the response text when it is not blank.
            if (mPage == 0) {
                if (response != null && !StringUtils.isNullWithTrim(response.toString())) {
                    mLoadDataView.loadNoData(response.toString());
                } else {
                    mLoadDataView.loadNoData();
                }
            }
            mAutorefreshLayout.onLoadMoreError();
        }
    }

}

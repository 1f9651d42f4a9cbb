/*
 * Shows one paged, pull-to-refresh list of picture-text recommendations for the typeId given in
 * its arguments, and opens the detail screen for a tapped row. pullDown resets the page to 0, and
 * getDataThread asks EbussinessHelper for that page. dispatchNetResponse handles the reply under
 * its request code: list data goes to setData, and other outcomes show a no-data, no-network or
 * load-more error state. setData owns the paging state: it clears the shared list on page 0,
 * appends results and advances mPage only after a full page. The first load waits until the
 * fragment is visible, and isLoadData marks that a load is still pending.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProRecommendListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.ebusiness.EbProRecommendListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EbussinessProRecommendItemFragment extends BaseTitleBarFragment {
    /**
     * Argument key for the recommendation type read in onAttach; a missing key or missing
     * arguments leave typeId at 0.
     */
    public static final String REC_TYPE = "rec_type";
    private int typeId;
    private AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Backing list shared with mRecommendListAdapter; setData changes it in place and the click
     * handler indexes into it, so it must stay the same instance.
     */
    private List<EbProRecommendListBean> mRecommendListBeans;
    private EbussinessProRecommendListAdapter mRecommendListAdapter;
    /**
     * Zero-based page sent with each request; it still holds the page just requested when the
     * reply is handled, because setData increments it only after a full page arrives.
     */
    private int mPage;
    /**
     * Set when the view was built while the fragment was not visible, so setUserVisibleHint runs
     * the first load once on becoming visible and then clears it.
     */
    private boolean isLoadData;

    /**
     * 设置当前的Fragment是否可见的
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the deferred first load is triggered here; if initView already loaded or has not
        // run yet, isLoadData is false and visibility changes do nothing.
        if (isVisibleToUser && isLoadData) {
            isLoadData = false;
            loading();
            pullDown();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            typeId = getArguments().getInt(REC_TYPE);
        }
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        // initView must run before any request, since dispatchNetResponse and setData use
        // mAutoRefreshLayout and the list created there.
        initView(superView);
        return superView;
    }

    private void initView(View superView) {
        mAutoRefreshLayout = (AutoRefreshLayout) superView.findViewById(R.id.autorefresh_layout);
        mRecommendListBeans = new ArrayList<>();
        // The adapter receives the same list instance that setData fills, so notifyDataSetChanged
        // is enough to show new rows.
        mRecommendListAdapter = new EbussinessProRecommendListAdapter(mContext, mRecommendListBeans);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setAdapter(mRecommendListAdapter);
        /**
         * 下拉刷新上拉加载的回调
         */
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // 下拉刷新回调
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // 上拉加载回调
                getDataThread();
            }
        });
        mRecommendListAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows carry their list position as an Integer tag and any other tag is ignored;
                // the id of the bean at that position is passed to the detail screen.
                Object tag = v.getTag();
                if (tag != null && tag instanceof Integer) {
                    int position = (int) tag;
                    EbProRecommendListBean bean = mRecommendListBeans.get(position);
                    String id = bean.id;
                    EbussinessProRecommendDetailActivity.launcher(mContext, id);

                }
            }
        });

        // If the fragment is already visible when its view is built, the first page loads now;
        // otherwise loading waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            loading();
            // 拉取第一页数据
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    /**
     * 拉取当前页数据
     */
    private void getDataThread() {
        //图文推荐
        EbussinessHelper.getImageTextList(this, typeId, mPage);
    }

    /**
     * 下拉刷新，重置页码并从第一页开始拉取数据
     */
    private void pullDown() {
        // Resetting to 0 makes setData clear the list before the new first page is added.
        mPage = 0;
        getDataThread();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts at the first page with the loading indicator
        // shown.
        loading();
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String responseMsg, Object result) {
        super.dispatchNetResponse(responseCode, requestCode, responseMsg, result);
        // These run for every reply whatever its code, so the progress dialog, refresh spinner and
        // loading view are cleared before the outcome is shown.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestCode) {
            //图文推荐
            case 71940:
                // Here "500" is the code that carries list data; a non-list result on the first
                // page shows the no-data view, and load-more is marked finished on any page.
                if ("500".equals(responseCode)) {
                    if (result != null && result instanceof List) {
                        setData((List<EbProRecommendListBean>) result);
                    } else {
                        // 仅当第一页显示加载失败控件，以防加载完后跌入控件中看不到数据
                        if (mPage == 0) {
                            loadNodata();
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals((responseCode))) {//没有网络
                    // With no network, loadFailure gets the page that was being requested and the
                    // load-more footer switches to its error state.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    // 加载失败
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // For any other code, the first page shows the result text, when present, as
                    // the no-data message; later pages only show a load-more error and keep the
                    // rows already loaded.
                    if (mPage == 0) {
                        if (result != null) {
                            loadNodata(result.toString());
                        } else {
                            // 仅当第一页显示加载失败控件，以防加载完后跌入控件中看不到数据
                            loadNodata();
                        }
                    } else {
                        // 加载失败
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    /**
     * A page counts as full at 10 or more items. Example: page 0 returns 10 items, so the list is
     * cleared and filled, mPage becomes 1 and load-more stays enabled; if page 1 then returns 4
     * items, they are appended, mPage stays 1 and load-more is finished.
     */
    private void setData(List<EbProRecommendListBean> result) {
        if (mPage == 0) {
            // 如果是第一页，清空列表
            mRecommendListBeans.clear();
        }
        if (result != null) {
            if (result.size() > 0) {
                mRecommendListBeans.addAll(result);
            } else {
                // An empty first page shows the no-data view; an empty later page just ends paging
                // through the size check below.
                if (mPage == 0) {
                    // 仅当第一页显示加载失败控件，以防加载完后跌入控件中看不到数据
                    loadNodata();
                }
            }

            if (result.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                // 仅当第一页显示加载失败控件，以防加载完后跌入控件中看不到数据
                loadNodata();
            }
        }
        // Runs in every case, including when the list was only cleared.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

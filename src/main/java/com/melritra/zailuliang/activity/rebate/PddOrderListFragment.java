/*
 * Shows a paged list of rebate orders for one position. It fills the list either from rows passed
 * in at creation or from getRebateOrders requests. getInstance packs the arguments and initData
 * unpacks them. initWidget then wires the refresh layout to a shared data list and chooses to show
 * those rows, load now, or defer; setUserVisibleHint runs a deferred first load once a view exists
 * and the page becomes visible. Every request goes through getData with the current mPage, and
 * dispatchNetResponse hands lists to setData, which replaces the rows on page 0, appends them
 * otherwise, and advances mPage only after a full page of 10 rows.
 */
package com.melritra.zailuliang.activity.rebate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.rebate.PddOrderListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.RebateOrderBean;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PddOrderListFragment extends BaseFragment {

    LoadDataView mLoadDataView;
    AutoRefreshLayout mAutorefreshLayout;
    ImageView meanUpIv;

    private int mPosition;
    /**
     * getInstance stores its position argument under this key, and initData reads it back into
     * orderStatus (not mPosition), which getData then sends with each request.
     */
    public static String KEY_TYPE = "KEY_TYPE";
    public static String KEY_LIST = "KEY_LIST";
    /**
     * Backing list handed to the adapter in initWidget. setData and the preloaded-rows branch
     * change it in place, so the field must not be replaced, and changes show only after
     * notifyDataSetChanged.
     */
    private List<RebateOrderBean> data;
    private boolean isVisibleToUser;
    /**
     * Set when initWidget had no preloaded rows and the page was not visible, meaning the first
     * load is still owed; setUserVisibleHint clears it when it runs that load.
     */
    private boolean isLoadData;
    /**
     * True only between inflaterView and onDestroyView, so setUserVisibleHint does not touch
     * mLoadDataView while the bound views are null.
     */
    private boolean inInit;
    private ArrayList<RebateOrderBean> mProdlist;
    /**
     * Running sum of vertical scroll deltas. On a screen 1920 pixels high, mMaxHeight is 2880, so
     * the back-to-top button appears once the list has moved more than 2880 pixels down.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    // 页面
    private int mPage;
    // 列表适配器
    private PddOrderListAdapter mListAdapter;
    private Unbinder unbinder;

    private int orderStatus;
    private LoginBean mLoginBean;
    private int mType;

    public static PddOrderListFragment getInstance(int position, ArrayList<RebateOrderBean> prodlist, int type){
        PddOrderListFragment fragment = new PddOrderListFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_TYPE, position);
        b.putSerializable(KEY_LIST, prodlist);
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The deferred load needs all three conditions: the page is visible, the load is still
        // owed, and a view is in place. Resetting mPage to 0 makes it a first-page request.
        if(isVisibleToUser && isLoadData && inInit){
            isLoadData = false;
            mPage = 0;
            mLoadDataView.loading();
            getData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdd_order_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        inInit = true;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            // A missing list leaves mProdlist null, which sends initWidget to the load-now or
            // deferred branch.
            mProdlist = (ArrayList) getArguments().getSerializable(KEY_LIST);
            orderStatus = getArguments().getInt(KEY_TYPE);
            mType = getArguments().getInt("type");
        }
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        data = new ArrayList<>();
        mPage = 0;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        setMoveToTop();
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mListAdapter = new PddOrderListAdapter(mContext, data);
        mAutorefreshLayout.setAdapter(mListAdapter);

        if(mProdlist != null && !mProdlist.isEmpty()){  // 第一次显示列表。
            mLoadDataView.loading();
            // Ten or more preloaded rows count as a full first page, so mPage moves to 1 and the
            // next load-more asks for page 1; fewer rows mark loading as finished.
            if (mProdlist.size() >= 10) {
                mPage++;
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
            data.addAll(mProdlist);
            mAutorefreshLayout.notifyDataSetChanged();
            mLoadDataView.loadSuccess();
        }else if(getUserVisibleHint() || isVisibleToUser){   // 非第一次
            mLoadDataView.loading();
            getData();
            isLoadData = false;
        }else{
            isLoadData = true;
        }

        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
    }

    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting scrollHeight along with the jump keeps the running sum in line with
                // the top position, so the button stays hidden until the user scrolls far again.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the request for whatever mPage holds now: 0 after a refresh, or the next page after a
     * full one. The reply is handled in dispatchNetResponse.
     */
    private void getData() {
        RebateRequestHelper.getRebateOrders(this, BaseApplication.getInstance().getUserId_2(), mType, orderStatus, mPage);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int what, String resultMsg, Object result) {
        switch (what){
            case 606216:
                // Refresh state and the loading view are cleared before branching, so every
                // outcome stops the spinner. The branches below may then swap in a failure or
                // empty state.
                mAutorefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if ("500".equals(resultCode)) {
                    if (result != null && result instanceof List) {
                        List<RebateOrderBean> list = (List<RebateOrderBean>) result;
                        setData(list);
                    } else {
                        // A success code without a list counts as empty only on the first page; on
                        // later pages the rows already shown stay.
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        }
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // On later pages a network failure keeps the rows and marks load-more as failed.
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                } else {
                    // For other codes, the first page shows the result text, if any, as the empty
                    // message. Later pages instead show a toast parsed from resultMsg and mark
                    // load-more as failed.
                    if (mPage == 0) {
                        if (result != null) {
                            mLoadDataView.loadNoData(result.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), resultMsg);
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setData(List<RebateOrderBean> list) {
        // mPage is 0 on the first load and on refresh, so those replace the rows; any other page
        // appends to them.
        if (mPage == 0) {
            data.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                data.addAll(list);
            } else {
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }
            // Ten or more rows count as a full page. For example, 10 rows on page 2 move mPage to
            // 3 and allow another load-more, while 7 rows stop further loading.
            if (list.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbind nulls the views, so a later setUserVisibleHint call skips the
        // deferred load.
        inInit = false;
        unbinder.unbind();
    }

}

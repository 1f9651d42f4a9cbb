/*
 * Shows a paged list of news items for one shop, whose bean is read from the fragment arguments.
 * initWidget builds the refresh layout and adapter over one shared list and sends the first
 * request; pull-down resets the page to 0, while load-more asks for whatever page mPage holds.
 * Replies arrive in dispatchNetResponse, which passes a List result to setData, where the list is
 * replaced or appended and the page counter moves on. Tapping an item opens WebViewActivity with
 * that item's URL and share URL.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantDynamicAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺动态列表页面
 */
public class TakeAwayDynamicFragment extends BaseTitleBarFragment {

    private AutoRefreshLayout autorefreshLayout;
    private FindMerchantDynamicAdapter mDynamicAdapter;
    private List<FindShopNewsDynamicBean> newsDynamicList;
    /**
     * Zero-based page to request next. pullDown resets it to 0, and setData raises it by one only
     * after a page of at least 10 items.
     */
    private int mPage = 0;
    /**
     * 店铺信息
     */
    private TakeAwayOutShopBean outShopBean;

    /**
     * Runs before initWidget in the fragment lifecycle, so the shop is known before the first
     * request. If there are no arguments or no "item_key" entry, outShopBean stays null and
     * getDynamicThread never sends anything.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            outShopBean = (TakeAwayOutShopBean) getArguments().getSerializable("item_key");
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.find_fragment_merchant_dynamic);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        autorefreshLayout = (AutoRefreshLayout) parentView.findViewById(R.id.autorefresh_layout);
        // The list is created before the adapter. setData later changes this same object in place
        // and never replaces it.
        newsDynamicList = new ArrayList<FindShopNewsDynamicBean>();
        mDynamicAdapter = new FindMerchantDynamicAdapter(mContext, newsDynamicList, mAppcation.mScreenW);
        autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        autorefreshLayout.setItemSpacing(1);
        autorefreshLayout.setAdapter(mDynamicAdapter);
        // onRefresh restarts from page 0 through pullDown. onLoadMore requests the page currently
        // in mPage, which setData has already advanced.
        autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getDynamicThread();
            }
        });

        mDynamicAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter must tag each item view with its Integer position. That position
                // indexes newsDynamicList to pick the URL and share URL passed to WebViewActivity.
                int position = (int) view.getTag();
                Bundle bundle = new Bundle();
                String url = newsDynamicList.get(position).getUrl();
                String shareurl = newsDynamicList.get(position).getShareUrl();
                bundle.putString("uri_key", url);
                bundle.putString("name", "商家详情");
                bundle.putString("shareurl", shareurl);
                IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
            }
        });
        // Shows the loading state before the first request, which uses mPage 0.
        loading();
        getDynamicThread();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Resetting to 0 also makes setData clear the old items when the reply arrives, instead of
        // appending to them.
        mPage = 0;
        getDynamicThread();
    }

    /**
     * 发送请求
     */
    private void getDynamicThread() {
        // Sends the shop id as a string together with the current page.
        if (outShopBean != null)
            FindRequestHelper.getShopNewsDynamicList(this, "" + outShopBean.id, mPage, null);
    }

    @Override
    protected void dispatchNetResponse(String state, int netTag, String msg, Object object) {
        super.dispatchNetResponse(state, netTag, msg, object);
        // Only replies with this tag belong to the list request. The refresh indicator is stopped
        // first, so it ends in every branch below.
        if (netTag == 4147) {
            autorefreshLayout.onRefreshComplete();
            // A "500" state with a List payload goes to setData. A non-List payload, or any other
            // state, marks load-more as failed and shows the no-data or failure view for the
            // current page.
            if ("500".equals(state)) {
                if (object != null && object instanceof List) {
                    loadSuccess();
                    setData((List) object);
                } else {
                    autorefreshLayout.onLoadMoreError();
                    loadNodata(mPage);
                }
            } else {
                autorefreshLayout.onLoadMoreError();
                loadFailure(mPage);
            }
        }
    }


    /**
     * 数据源
     *
     * @param objects
     */
    private void setData(List<FindShopNewsDynamicBean> objects) {
        // Page 0 replaces the list and later pages append to it. An empty or null page also
        // triggers loadNodata.
        if (mPage == 0) {
            newsDynamicList.clear();
        }
        if (objects != null && objects.size() > 0) {
            newsDynamicList.addAll(objects);
        } else {
            loadNodata(mPage);
        }
        // Example: page 0 returns 10 items, so mPage becomes 1 and load-more stays open. Page 1
        // then returns 4 items, so the 4 are appended, mPage stays 1 and onLoadMoreFinish ends
        // paging.
        if (objects != null && objects.size() >= 10) {//10条一页
            mPage++;
            autorefreshLayout.onLoadMoreSuccesse();
        } else {
            autorefreshLayout.onLoadMoreFinish();
        }
        autorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Retrying after a failed load starts again from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }
}

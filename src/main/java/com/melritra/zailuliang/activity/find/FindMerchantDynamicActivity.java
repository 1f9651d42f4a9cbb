/*
 * Shows a merchant's news feed as a paged list with pull-to-refresh and load-more. initWidget
 * reads the merchant_id extra, attaches the adapter over newsDynamicList and sends the first
 * request. Responses arrive through dispatchNetResponse under request code 4147, where setData
 * merges the page and advances mPage. Tapping an item opens WebViewActivity with that item's url
 * and share url. A back-to-top button appears once the summed scroll offset passes mMaxHeight.
 */
package com.melritra.zailuliang.activity.find;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantDynamicAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FindMerchantDynamicActivity extends BaseTitleBarActivity {
    private List<FindShopNewsDynamicBean> newsDynamicList;
    private FindMerchantDynamicAdapter dynamicAdapter;
    private String mShopId;// 商家ID
    private AutoRefreshLayout autorefreshLayout;
    /**
     * Page index sent with the next request. It is reset to 0 on pull-down and incremented only
     * after a page of at least 10 items.
     */
    private int mPage = 0;
    /**
     * Running sum of vertical scroll deltas, reset when the back-to-top button is tapped.
     */
    private int scrollHeight = 0;
    /**
     * Stays 0 here, so any net downward scroll shows the button.
     */
    private int mMaxHeight = 0;
    private ImageView meanUpIv;

    @Override
    public void setRootView() {
        setContentView(R.layout.find_fragment_merchant_dynamic);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.merchant_dynamic_title));
        mShopId = getIntent().getStringExtra("merchant_id");
        autorefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        newsDynamicList = new ArrayList<FindShopNewsDynamicBean>();
        // The adapter shares this list instance, so edits to newsDynamicList followed by
        // notifyDataSetChanged update the screen.
        dynamicAdapter = new FindMerchantDynamicAdapter(mContext, newsDynamicList, BaseApplication.mScreenW);
        autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        autorefreshLayout.setItemSpacing(1);
        autorefreshLayout.setAdapter(dynamicAdapter);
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
        dynamicAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds the item position as an Integer; views without such a tag are
                // ignored.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", newsDynamicList.get(position).getUrl());
                    bundle.putString("name", getString(R.string.merchant_dynamic_title));
                    bundle.putString("shareurl", newsDynamicList.get(position).getShareUrl());
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            }
        });
        setMoveToTop();
        // Shows the loading state, then requests page 0, because mPage starts at 0.
        loading();
        getDynamicThread();
    }

    /**
     * 滑屏到顶部
     */
    private void setMoveToTop() {
        meanUpIv = (ImageView) findViewById(R.id.mean_up);
        autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: scrolling down 300 and then up 300 brings the sum back to 0, which
                // hides the button again.
                scrollHeight += dy;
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
                autorefreshLayout.scrollToPosition(0);
                // Reset so counting starts from the top again after the jump.
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    private void getDynamicThread() {
        // Both load-more and pull-down go through here; they differ only in whether mPage was
        // reset to 0 first.
        FindRequestHelper.getShopNewsDynamicList(this, mShopId, mPage, "0");
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        mPage = 0;
        getDynamicThread();
    }

    @Override
    protected void dispatchNetResponse(String server, int requestCode, String msg, Object object) {
        super.dispatchNetResponse(server, requestCode, msg, object);
        // Only request code 4147 is handled, and the refresh indicator is stopped whatever the
        // outcome. "500" with a List counts as success. Any other object on "500", and any code
        // other than "-1", ends load-more with an error and may show the empty state. "-1" shows
        // the no-network toast and loadFailure for the current page.
        if (requestCode == 4147) {
            autorefreshLayout.onRefreshComplete();
            if ("500".equals(server)) {
                if (object != null && object instanceof List<?>) {
                    loadSuccess();
                    List<FindShopNewsDynamicBean> list = (List<FindShopNewsDynamicBean>) object;
                    setData(list);
                } else {
                    autorefreshLayout.onLoadMoreError();
                    loadNodata();
                }
            } else if ("-1".equals(server)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure(mPage);
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                autorefreshLayout.onLoadMoreError();
                loadNodata();
            }

        }
    }

    private void loadNodata() {
        // The empty-state page is shown only for the first page; a failed or empty later page
        // leaves the loaded items visible.
        if (mPage == 0) {
            loadNoData("商家暂无发布动态信息~", null, null, R.drawable.loadnodata_shopdynamic_icon);
        }
    }

    private void setData(List<FindShopNewsDynamicBean> list) {
        // Page 0 replaces the list; later pages append. Example: 10 items raises mPage to 1 and
        // keeps load-more open, while 7 items calls onLoadMoreFinish and leaves mPage unchanged.
        if (mPage == 0) {
            newsDynamicList.clear();
        }
        if (list != null && list.size() > 0) {
            newsDynamicList.addAll(list);
        } else {
            loadNodata();
        }
        if (list != null && list.size() >= 10) {
            mPage++;
            autorefreshLayout.onLoadMoreSuccesse();
        } else {
            autorefreshLayout.onLoadMoreFinish();
        }
        autorefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failure restarts from page 0.
        pullDown();
    }

}

/*
 * Searches one shop's products by keyword and shows them in a paged list. widgetClick checks the
 * typed key and starts at page 0, while onLoadMore asks for the page held in mPage. Both go
 * through setProdSearch, which sends the shop id, key, page and user id to SearchRequestHelper.
 * Replies arrive in dispatchNetResponse. setDataView then merges them into mProdList, the list the
 * adapter shares, and moves mPage on only when a full page came back.
 */
package com.melritra.zailuliang.activity.find;

import android.text.TextUtils;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.SearchProductAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家内搜索商品
 */
public class FindMerchantShopSearchActivity extends BaseActivity {
    public static final String MERCHANT_SHOP_SEARCH = "shop_id";

    /* 搜索框 */
    SearchBoxView mSearchBoxView;

    private AutoRefreshLayout mAutoRefreshLayout;
    private SearchProductAdapter mFindAdapter;
    private LoadDataView mLoadDataView;
    private List<FindProdListBean> mProdList;

    /**
     * Next page to request, counted from zero. A page of 10 or more results moves it on by one; a
     * short or failed page leaves it unchanged, so a retry asks for the same page again.
     */
    private int mPage = 0;
    private String shopId;
    private String searchKey;

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_merchant_shop_search);
    }

    @Override
    public void initWidget() {
        super.initStatusBar();
        shopId = getIntent().getStringExtra(MERCHANT_SHOP_SEARCH);
        mAutoRefreshLayout = findViewById(R.id.autorefresh_layout);
        mLoadDataView = findViewById(R.id.load_data_view);

        mSearchBoxView = findViewById(R.id.SearchBoxView);
        // Both listeners are this activity, so back and search clicks arrive in widgetClick.
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入该商家的商品");

        mProdList = new ArrayList<>();
        mAutoRefreshLayout.setItemSpacing(1);
        // Only pulling at the end is enabled, which is why onRefresh does nothing.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mFindAdapter = new SearchProductAdapter(mContext, mProdList);
        mAutoRefreshLayout.setAdapter(mFindAdapter);

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                setProdSearch();
            }
        });

        // Each row's tag must be an Integer index into mProdList; a row with no tag or a tag of
        // another type is ignored.
        mFindAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null){
                    if(v.getTag() instanceof Integer){
                        int position = (int) v.getTag();
                        ProductDetailsActivity.laucnher(mContext,mProdList.get(position).id);
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // The text is trimmed, so a key of only spaces counts as empty and shows a toast
                // instead of searching.
                searchKey = mSearchBoxView.mSearchEt.getText().toString().trim();
                if(TextUtils.isEmpty(searchKey)){
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.searchGoodsEmpty());
                }else{
                    softHideDimmiss();
                    mLoadDataView.loading("正在为您努力搜索中...");
                    // a new search starts from the first page
                    mPage = 0;
                    setProdSearch();
                }
                break;
        }
    }

    /**
     * 搜索产品
     */
    private void setProdSearch() {
        // searchKey keeps the value from the last search click, so load-more pages use the same
        // key even if the box text has changed since.
        SearchRequestHelper.getSearchProList(this, shopId, searchKey, mPage, mAppcation.getUserId_2());
    }

    @Override
    protected void dispatchNetResponse(final String responseCode, int responseUrlIndex, String info, Object data) {
        // These three resets run for every response, before the index is checked, so the progress
        // dialog and the refresh state clear even on failure.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        switch (responseUrlIndex) {
            case 4105:
                if ("500".equals(responseCode)) { // 请求成功
                    if (data != null && data instanceof List) {
                        List<FindProdListBean> searchProList = (List<FindProdListBean>) data;
                        setDataView(searchProList);
                    } else {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(responseCode)) {// 没有网络
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // Only a failed first page replaces the screen with the failure view; on later
                    // pages the loaded items stay and only the load-more footer shows the error.
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    if (mPage == 0) {
                        if (data != null) {
                            mLoadDataView.loadNoData(data.toString());
                        } else {
                            mLoadDataView.loadNoData(mPage);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }

                break;
            default:
                break;
        }
    }


    private void setDataView(List<FindProdListBean> searchProList) {
        // Example: page 0 returns 10 items, so the list is cleared and filled, mPage becomes 1 and
        // loading more stays open. Page 1 then returns 4 items, which are appended; loading is
        // marked finished and mPage stays 1.
        if (mPage == 0) {
            mProdList.clear();
        }

        if (searchProList != null) {
            if (searchProList.size() > 0) {
                mProdList.addAll(searchProList);
            } else {
                // An empty first page shows the sorry message. An empty later page only ends
                // loading further down, since 0 is below 10.
                if (mPage == 0) {
                    mLoadDataView.loadNoData("抱歉,没有搜索到该商品!");
                }
            }

            int size = searchProList.size();
            if (size >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }

        mAutoRefreshLayout.notifyDataSetChanged();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

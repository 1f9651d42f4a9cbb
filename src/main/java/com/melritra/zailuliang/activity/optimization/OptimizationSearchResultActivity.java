/*
 * Result list for a product search. It opens with the first page passed in by
 * OptimizationSearchActivity, fetches further pages through the same request on load-more, and
 * restarts from page 0 on pull-down or on the failure view's retry. Every successful reply passes
 * through dispatchNetResponse into setProductData, which uses mPage both to decide whether to
 * replace the list and as the next page to request. Tapping a row opens the product details.
 */
package com.melritra.zailuliang.activity.optimization;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.optimization.OptimizationSearchProductAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OptimizationSearchResultActivity extends BaseTitleBarActivity {

    /**
     * Bundle keys shared by launchActivity and initWidget.
     */
    public static final String SEARCH_FROM = "from";
    public static final String SEARCH_RESULT = "result";
    public static final String SEARCH_KEY_WORDS = "key_words";

    private OptimizationSearchProductAdapter mSearchProductAdapter;

    private String searchKeyWord;
    private int from;

    /**
     * Next page to request; 0 also means the next page applied replaces the list.
     */
    private int mPage = 0;

    /**
     * Backing list handed to the adapter and mutated in place.
     */
    private List<OptimizationProdListBean> productList;

    private Unbinder mUnbinder;
    AutoRefreshLayout mAutoRefreshLayout;

    public static void launchActivity(Context context, int from, List<FindProdListBean> result, String searchKeyWord) {
        Bundle bundle = new Bundle();
        bundle.putInt(OptimizationSearchResultActivity.SEARCH_FROM, from);
        // The list is cast to Serializable, so it must be a serializable List implementation.
        bundle.putSerializable(OptimizationSearchResultActivity.SEARCH_RESULT, (Serializable) result);
        bundle.putString(OptimizationSearchResultActivity.SEARCH_KEY_WORDS, searchKeyWord);
        IntentUtils.showActivity(context, OptimizationSearchResultActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.optimization_activity_search_result);
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("搜索结果");
        searchKeyWord = getIntent().getStringExtra(SEARCH_KEY_WORDS);
        from = getIntent().getIntExtra(SEARCH_FROM, 0);
        List result = (List) getIntent().getExtras().getSerializable(SEARCH_RESULT);

        productList = new ArrayList<>();
        loading();
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);
        mSearchProductAdapter = new OptimizationSearchProductAdapter(mContext, productList);
        mAutoRefreshLayout.setAdapter(mSearchProductAdapter);
        mSearchProductAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OptimizationProdListBean info = productList.get(position);
                // Opens details with the row's id, perid and time as a string.
                OptimizationProductDetailsActivity.laucnher(mContext, info.id, info.perid, String.valueOf(info.time));
            }
        });

        // The passed-in page is applied with mPage 0, so it fills the empty list, and mPage
        // advances when it holds 10 or more items.
        setProductData(result);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDonw();
            }

            @Override
            public void onLoadMore() {
                searchInfoThread();
            }
        });
        loadSuccess();
    }

    private void searchInfoThread() {
        OptimizationRequestHelper.getSeachList(this, searchKeyWord, -1, mPage, 0, from);
    }


    private void pullDonw() {
        // Resetting to 0 makes the reply replace the list instead of appending to it.
        mPage = 0;
        searchInfoThread();
    }


    /**
     * Merges one reply page: with mPage 0 the list is cleared first; 10 or more items count as a
     * full page, so mPage advances and load-more stays on, otherwise load-more is marked finished.
     * Example: pages of 10 then 4 items give 14 rows with mPage 1. A null or empty page calls
     * loadFailure with the current page.
     */
    private void setProductData(List<OptimizationProdListBean> data) {
        if (mPage == 0) {
            productList.clear();
        }
        if (null != data && data.size() > 0) {
            productList.addAll(data);
        }
        if (null != data && data.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        if (null == data || data.size() == 0) {
            loadFailure(mPage);
        }
        mAutoRefreshLayout.notifyDataSetChanged();

    }


    @Override
    public void LoadingFarlureClickCallBack() {
        pullDonw();
    }

    @Override
    protected void dispatchNetResponse(String url, int taskId, String msg, Object data) {
        super.dispatchNetResponse(url, taskId, msg, data);
        // Loading and refresh indicators are cleared for any reply before it is handled.
        loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        switch (taskId) {
            case 70404:
                if ("500".equals(url)) {
                    setProductData((List<OptimizationProdListBean>) data);
                } else if ("-1".equals(url)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // A failure on page 0 shows the failure view, with data's text when present;
                    // on later pages only load-more reports the error, so loaded rows stay.
                    if (mPage == 0) {
                        if (data != null) {
                            loadFailure(data.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}

/*
 * Searches news by keyword and shows the results in a list that can only load more at its end.
 * Tapping the search button captures the typed keyword and resets paging. Each request then goes
 * through searchPostData with that keyword and mPage, and the reply reaches dispatchNetResponse,
 * which passes successful data to setData. setData replaces the list on page 0 and appends on
 * later pages. It shows the total count taken from the first result and advances mPage only after
 * a full page of ten.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.news.NewsSearchListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.NewsBean;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsMainBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯搜索页
 */

public class NewsSearchActivity extends BaseActivity {


    SearchBoxView mSearchBoxView;
    View titleBarLine;
    AutoRefreshLayout mSearchLayout;
    TextView searchReusltNumTv;
    LoadDataView mLoadDataView;

    private Unbinder mUnbinder;

    private String mSearchLabel;
    private int mPage = 0;

    private List<NewsBean> newsBeanList;
    private NewsSearchListAdapter infoListAdapter;

    /**
     * Starts the search screen with the caller's category id stored in the bundle under the key
     * "type".
     */
    public static void launchActivity(Context mContext, int chanelId) {
        Bundle b = new Bundle();
        b.putInt("type", chanelId);
        IntentUtils.showActivity(mContext, NewsSearchActivity.class, b);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_search);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        newsBeanList = new ArrayList<>();
        infoListAdapter = new NewsSearchListAdapter(mContext, newsBeanList);
        mSearchLayout.setAdapter(infoListAdapter);
        mSearchLayout.setItemSpacing(1);
        // PULL_FROM_END leaves paging to onLoadMore; onRefresh does nothing.
        mSearchLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mSearchLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses mSearchLabel from the last search tap, so editing the box
                // without tapping search does not change later pages.
                searchPostData();
            }
        });
    }

    private void initTheme() {
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入你想搜索的标题");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // Paging restarts so the reply replaces any earlier results. An empty keyword
                // stops here with a toast and sends no request.
                mPage = 0;
                mSearchLabel = mSearchBoxView.mSearchEt.getText().toString();
                if (TextUtils.isEmpty(mSearchLabel)) {
                    ToastUtils.showShortToast(mContext,
                            SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                softHideDimmiss();
                mLoadDataView.loading("正在努力为您查找中...");
                searchPostData();
                break;
        }
    }

    private void searchPostData() {
        NewsRequestHelper.searchNews(this, mSearchLabel, mPage);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestType, String reqParams, Object jo) {
        super.dispatchNetResponse(resultCode, requestType, reqParams, jo);
        // Only replies tagged 4114 are handled, after the base class has seen them, and the
        // spinners are cleared first for every outcome. A "500" reply whose payload is not a
        // NewsMainBean is ignored and leaves the list unchanged.
        if (requestType == 4114) {
            mSearchLayout.onRefreshComplete();
            mLoadDataView.loadSuccess();
            if ("500".equals(resultCode)) {
                if (null != jo && jo instanceof NewsMainBean) {
                    setData((NewsMainBean) jo);
                }
            } else if ("-1".equals(resultCode)) {
                ToastUtils.showShortToast(mContext,
                        TipStringUtils.noNetworkCheckNetwork());
                loadFailure(mPage);
                mSearchLayout.onLoadMoreError();
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils
                        .getLoadingFaulure(), reqParams);
                loadNoData(mPage);
                mSearchLayout.onLoadMoreError();
            }
        }
    }

    /**
     * Empty and failure screens cover only page 0; a failed later page keeps the results already
     * shown.
     */
    public void loadNoData(int page) {
        if (page == 0) {
            mLoadDataView.loadNoData();
        }
    }

    public void loadFailure(int page) {
        if (page == 0) {
            mLoadDataView.loadFailure();
        }
    }

    private void setData(NewsMainBean mNewsMainBean) {
        if (mPage == 0) {
            newsBeanList.clear();
        }
        if (null != mNewsMainBean && mNewsMainBean.getNewslist().size() > 0) {
            // The total comes from the first item's count, so 23 produces the text for 23 results;
            // zero or less hides the line.
            if (mNewsMainBean.getNewslist().get(0).getCount() > 0) {
                searchReusltNumTv.setVisibility(View.VISIBLE);
                searchReusltNumTv.setText("搜索结果共" + mNewsMainBean.getNewslist().get(0).getCount()
                        + "条");
            } else {
                searchReusltNumTv.setVisibility(View.GONE);
            }
            newsBeanList.addAll(mNewsMainBean.getNewslist());
        } else {
            if (searchReusltNumTv.getVisibility() == View.VISIBLE) {
                searchReusltNumTv.setVisibility(View.GONE);
            }
            loadNoData(mPage);
        }
        // With 23 results, replies of 10, 10 and 3 items move mPage from 0 to 1 to 2, and the
        // third reply ends load-more.
        if (null != mNewsMainBean && mNewsMainBean.getNewslist().size() >= 10) {
            mPage++;
            mSearchLayout.onLoadMoreSuccesse();
        } else {
            mSearchLayout.onLoadMoreFinish();
        }
        mSearchLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

}

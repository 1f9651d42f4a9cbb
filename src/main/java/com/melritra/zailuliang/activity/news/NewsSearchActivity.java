/*
 * Shows a news search screen that switches between a locally stored search history list and a
 * paged result list. A query comes from the launch extra, a tapped history row or the search
 * button. Each of these paths stores the term through NewsSearchTxtDB, resets mPage to 0 and calls
 * Search, which asks NewsRequestHelper for a page. The reply arrives in dispatchNetResponse, which
 * swaps the history list for the results and passes the data to setData, where the page counter
 * advances when a full page comes back. Load-more and retry call Search again with the shared
 * mPage and mSearchLabel, and an EventBus subscriber redraws rows changed elsewhere.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.news.NewsSearchHistoryTxtAdapter;
import com.melritra.zailuliang.adapter.news.NewsSearchResultAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.NewsSearchTxtDB;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsNewMainBean;
import com.melritra.zailuliang.data.news.NewsSearchTxtEntity;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 新闻搜索
 */


public class NewsSearchActivity extends BaseActivity {
    SearchBoxView mSearchBoxView;
    View topNavLine;
    TextView searchResultNumberTv;
    AutoRefreshLayout searchAutorefreshLayout;
    LoadDataView loadDataView;
    ListView searchHistoryLv;
    /**
     * Keyword passed in the launch bundle. It is only read at startup; later searches use
     * mSearchLabel.
     */
    private String mKeywords;
    /**
     * Index of the next page to request. A value of 0 means a new search, which clears the list
     * and uses the full-screen loading, empty and failure states.
     */
    private int mPage;
    /**
     * Term sent with every request, including load-more. The result adapter also receives it
     * through setKey.
     */
    private String mSearchLabel;
    /**
     * Backing list shared with the history adapter. It is edited in place, and the adapter is
     * notified afterwards.
     */
    private List<NewsSearchTxtEntity> mSearchTxtList;
    private NewsSearchHistoryTxtAdapter mSearchHistoryTxtAdapter;
    private TextView footerView;
    /**
     * Backing list of the result adapter. It is cleared on page 0 and appended to on later pages.
     */
    private List<NewsListBean> mNewsBeanList;
    private NewsSearchResultAdapter mSearchResultAdapter;
    private Unbinder mUnbinder;
    /**
     * Body of the most recent response that reached setData.
     */
    private NewsNewMainBean mMainBean;

    /**
     * Starts the screen with an optional keyword under the "keywords" key, which initData reads
     * back. A blank keyword opens the screen on the history list.
     */
    public static void launchActivity(Context context, String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        IntentUtils.showActivity(context, NewsSearchActivity.class, bundle);

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_search_layout);
        // Binding has to follow setContentView so the views exist. The returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        // This registration is balanced by unregister in onDestroy. Without it the onEventBus
        // subscriber never receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        mKeywords = getIntent().getStringExtra("keywords");
        // Null, empty or whitespace-only keywords are not saved to history.
        if (!StringUtils.isNullWithTrim(mKeywords)) {
            NewsSearchTxtEntity searchTxtEntity = new NewsSearchTxtEntity();
            searchTxtEntity.setSearchName(mKeywords);
            NewsSearchTxtDB.getInstance(mContext).save(searchTxtEntity);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        // History must be set up before initSearch, and both before the first Search, because the
        // response handler uses the adapters and lists they create.
        initSearchHistory();
        initSearch();
        // With a launch keyword, the search runs at once at page 0 and the keyboard is hidden.
        // Otherwise the keyboard is opened after 500 ms through a Handler on the current thread.
        if (!StringUtils.isNullWithTrim(mKeywords)) {
            mSearchLabel = mKeywords;
            mSearchBoxView.mSearchEt.setText(mSearchLabel);
            // Puts the cursor after the last character of the prefilled text.
            mSearchBoxView.mSearchEt.setSelection(mSearchLabel.length());
            mPage = 0;
            Search();
            softHideDimmiss();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    softShowDimmiss(mSearchBoxView.mSearchEt);
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After this call the bound view fields are null.
        mUnbinder.unbind();
    }

    private void initTheme() {
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入关键字");
        mSearchBoxView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    loadDataView.loadSuccess();
                    searchHistoryLv.setVisibility(View.VISIBLE);
                    searchAutorefreshLayout.setVisibility(View.GONE);
                    if (searchResultNumberTv.getVisibility() == View.VISIBLE) {
                        searchResultNumberTv.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    private void initSearchHistory() {
        // Clears any loading or empty overlay so the history list can be seen.
        loadDataView.loadSuccess();
        mSearchTxtList = new ArrayList<>();
        mSearchHistoryTxtAdapter = new NewsSearchHistoryTxtAdapter(mContext, mSearchTxtList);
        searchHistoryLv.setAdapter(mSearchHistoryTxtAdapter);
        // This runs before footerView is created, which is why loadLocalSearchHistory checks
        // footerView for null.
        loadLocalSearchHistory();
        footerView = new TextView(mContext);
        footerView.setText("清除搜索记录");
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(getResources().getColor(R.color.gray_8d));
        footerView.setHeight(DensityUtils.dip2px(mContext, 50));
        footerView.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The footer sits after the history rows; tapping it wipes the whole history.
        searchHistoryLv.addFooterView(footerView);
        setFooterVisible();
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored rows first, then empties the in-memory list and hides the
                // footer.
                NewsSearchTxtDB.getInstance(mContext).deleteAllList(mSearchTxtList);
                mSearchTxtList.clear();
                mSearchHistoryTxtAdapter.notifyDataSetChanged();
                setFooterVisible();
            }
        });
        mSearchHistoryTxtAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row position as the view's plain tag. The same position
                // removes the entry from both the database and the list.
                int delPos = (int) v.getTag();
                NewsSearchTxtEntity searchTxtEntity = mSearchTxtList.get(delPos);
                NewsSearchTxtDB.getInstance(mContext).deleteOneEntity(searchTxtEntity);

                mSearchTxtList.remove(delPos);
                mSearchHistoryTxtAdapter.notifyDataSetChanged();
                setFooterVisible();

            }
        });
        mSearchHistoryTxtAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the position is stored as a keyed tag under the view's own id, not as the
                // plain tag.
                int delPos = (int) v.getTag(v.getId());
                NewsSearchTxtEntity searchTxtEntity = mSearchTxtList.get(delPos);
                // The tapped term is deleted and then saved again as a new entity, and the list is
                // reloaded from the database. Where the term reappears therefore depends on the
                // database's query order.
                NewsSearchTxtDB.getInstance(mContext).deleteOneEntity(searchTxtEntity);

                mSearchTxtList.remove(delPos);

                mSearchLabel = searchTxtEntity.getSearchName();
                NewsSearchTxtEntity newSearchTxtEntity = new NewsSearchTxtEntity();
                newSearchTxtEntity.setSearchName(mSearchLabel);
                NewsSearchTxtDB.getInstance(mContext).save(newSearchTxtEntity);
                loadLocalSearchHistory();

                // From here on the term is searched like a typed query: the text is put in the box
                // and the page is reset to 0.
                softHideDimmiss();
                mSearchBoxView.mSearchEt.setText(mSearchLabel);
                mSearchBoxView.mSearchEt.setSelection(mSearchLabel.length());
                mPage = 0;
                Search();
            }
        });
    }

    private void initSearch() {
        mNewsBeanList = new ArrayList<>();
        mSearchResultAdapter = new NewsSearchResultAdapter(mContext, mNewsBeanList);
        // Only pulling at the end is used, to load more; onRefresh is left empty.
        searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        searchAutorefreshLayout.setAdapter(mSearchResultAdapter);
        searchAutorefreshLayout.setItemSpacing(1);
        searchAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for the page held in mPage, which setData advanced after the previous full
                // page.
                Search();
            }
        });
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retrying from the failure state restarts at the first page.
                mPage = 0;
                Search();
            }
        });
        mSearchResultAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its NewsListBean as its tag. Types 5, 4 and 3 open the detail
                // screen with that same type, and type 2 opens the photo gallery. Any other value,
                // including 1, opens the detail screen as type 1.
                if (v.getTag() != null && v.getTag() instanceof NewsListBean) {
                    NewsListBean newsListBean = (NewsListBean) v.getTag();
                    if (newsListBean.type == 5) {
                        NewsDetailsActivity.laucnher(mContext, 5, newsListBean);
                    } else if (newsListBean.type == 4) {
                        NewsDetailsActivity.laucnher(mContext, 4, newsListBean);
                    } else if (newsListBean.type == 3) {
                        NewsDetailsActivity.laucnher(mContext, 3, newsListBean);
                    } else if (newsListBean.type == 2) {
                        NewsAtlasPhotoActivity.luanchActivity(mContext, newsListBean);
                    } else {
                        NewsDetailsActivity.laucnher(mContext, 1, newsListBean);
                    }
                }
            }
        });
    }


    private void loadLocalSearchHistory() {
        List<NewsSearchTxtEntity> searchTxtList = NewsSearchTxtDB.getInstance(mContext).queryAll();
        // A null or empty query result leaves mSearchTxtList and the list's visibility as they
        // were; only a non-empty result replaces the rows. The footer is refreshed in either case
        // once it exists.
        if (searchTxtList != null && searchTxtList.size() > 0) {
            mSearchTxtList.clear();
            mSearchTxtList.addAll(searchTxtList);
            mSearchHistoryTxtAdapter.notifyDataSetChanged();
            searchHistoryLv.setVisibility(View.VISIBLE);

        }
        if (footerView != null) {
            setFooterVisible();
        }
    }

    /**
     * Shows the clear-history footer only while at least one history row exists. footerView must
     * already have been created.
     */
    private void setFooterVisible() {
        if (mSearchTxtList.size() > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            // Back hides the keyboard if the input method is active, then closes the screen.
            // Errors from the input manager are only logged.
            case R.id.return_iv:
                //隐藏输入法
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(mSearchBoxView.mSearchEt.getWindowToken(),
                                0);
                    }
                } catch (Exception e) {
                    Log.e("InputMethodManager", "softHideDimmiss is error!");
                }
                finish();
                break;
            case R.id.search_tv:
                // A blank query shows a hint toast and stops. Otherwise the keyboard is hidden,
                // the term is saved and history is reloaded before a fresh page-0 search.
                mSearchLabel = mSearchBoxView.mSearchEt.getText().toString();
                if (StringUtils.isNullWithTrim(mSearchLabel)) {//检测输入参数是否为空
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                softHideDimmiss();
                NewsSearchTxtEntity searchTxtEntity = new NewsSearchTxtEntity();
                searchTxtEntity.setSearchName(mSearchLabel);
                NewsSearchTxtDB.getInstance(mContext).save(searchTxtEntity);
                loadLocalSearchHistory();
                mPage = 0;
                Search();
                break;
        }
    }

    private void Search() {
        // Only the first page puts the whole area into its loading state. Later pages leave the
        // current results on screen.
        if (mPage == 0) {
            loadDataView.loading();
        }
        // The reply comes back through dispatchNetResponse.
        NewsRequestHelper.getNewsListData(this, mSearchLabel, mPage);
    }

    /**
     * 处理网络返回值
     */
    @Override
    protected void dispatchNetResponse(String status, int requestId, String msg, Object result) {
        super.dispatchNetResponse(status, requestId, msg, result);
        switch (requestId) {
            // For this request, the refresh and loading states are ended and the result list
            // replaces the history, whatever the status.
            case 4116:
                searchAutorefreshLayout.onRefreshComplete();
                loadDataView.loadSuccess();
                softHideDimmiss();
                if (searchAutorefreshLayout.getVisibility() == View.GONE) {
                    searchAutorefreshLayout.setVisibility(View.VISIBLE);
                }
                if (searchHistoryLv.getVisibility() == View.VISIBLE) {
                    searchHistoryLv.setVisibility(View.GONE);
                }
                // Status "500" with a NewsNewMainBean result is the path that fills the list. The
                // same status without such a result shows the empty state, and only on page 0.
                if ("500".equalsIgnoreCase(status)) {
                    if (result != null && result instanceof NewsNewMainBean) {
                        mMainBean = (NewsNewMainBean) result;
                        mSearchResultAdapter.setKey(mSearchLabel);
                        setData(mMainBean);
                    } else {
                        loadNoData(mPage);
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    searchAutorefreshLayout.onLoadMoreError();
                } else {
                    // Any other status shows the message. Page 0 shows the empty state, using the
                    // result's text as the title when there is one; later pages mark the load-more
                    // as failed.
                    Util.parseJsonMsgShowLong(mActivity, SearchTipStringUtils.searchFailure(), msg);
                    if (mPage == 0) {

                        if (result != null) {
                            loadDataView.loadNoData(R.drawable.loadnodata_search_icon, result.toString(), "换个关键词试试", null);
                        } else {
                            loadDataView.loadNoData(R.drawable.loadnodata_search_icon, "暂无搜索结果", "换个关键词试试", null);
                        }

                    } else {
                        searchAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    /**
     * Both helpers act only on the first page, so errors during load-more leave the shown results
     * in place.
     */
    public void loadNoData(int page) {
        if (page == 0) {
            loadDataView.loadNoData(R.drawable.loadnodata_search_icon, "暂无搜索结果", "换个关键词试试", null);
        }
    }

    public void loadFailure(int page) {
        if (page == 0) {
            loadDataView.loadFailure();
        }
    }

    public void setData(NewsNewMainBean mainBean) {
        // Page 0 replaces the list and scrolls back to the top; later pages append.
        if (mPage == 0) {
            mNewsBeanList.clear();
            searchAutorefreshLayout.scrollToPosition(0);
        }
        if (mainBean.newslist != null && !mainBean.newslist.isEmpty()) {
            // The count line is built around the total. For example, a count of 25 gives
            // "找到25条符合条件的结果", where indexOf finds "25" at index 2, so characters 2 to 4 are
            // coloured red. The prefix holds no digits, so the first match is the count itself.
            if (mainBean.count > 0) {
                searchResultNumberTv.setVisibility(View.VISIBLE);
                String resultNum = "找到" + mainBean.count + "条符合条件的结果";
                SpannableString spannableString = new SpannableString(resultNum);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), resultNum.indexOf("" + mainBean.count), resultNum.indexOf("" + mainBean.count) + ("" + mainBean.count).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                searchResultNumberTv.setText(spannableString);
            } else {
                // A zero count hides the line only on page 0; on later pages the line from earlier
                // pages stays.
                if (mPage == 0) {
                    searchResultNumberTv.setVisibility(View.GONE);
                }
            }
            mNewsBeanList.addAll(mainBean.newslist);
        } else {
            // An empty page 0 shows the no-results state; an empty later page adds nothing.
            if (mPage == 0) {
                if (searchResultNumberTv.getVisibility() == View.VISIBLE) {
                    searchResultNumberTv.setVisibility(View.GONE);
                }
                loadNoData(mPage);
            }
        }
        // A page of 10 or more items is taken as full: mPage advances and load-more stays open.
        // For example, 10 items on page 0 set mPage to 1 for the next onLoadMore, while 7 items
        // end load-more and leave mPage unchanged.
        if (mainBean.newslist != null && mainBean.newslist.size() >= 10) {
            mPage++;
            searchAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            searchAutorefreshLayout.onLoadMoreFinish();
        }
        // Notifies once, after the list and the count line have been updated.
        searchAutorefreshLayout.notifyDataSetChanged();
    }


    /**
     * Runs on the main thread. For the matching operation code, every loaded row whose id equals
     * the event's news id is redrawn, so changes made on other screens show up in the results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent zanEvent) {
        if (zanEvent != null) {
            if (zanEvent.getOperation() == 65556) {
                for (int i = 0; i < mNewsBeanList.size(); i++) {
                    if (mNewsBeanList.get(i).id.equals(zanEvent.getNewsId())) {
                        if (zanEvent.getOperation() == 65556) {
                            searchAutorefreshLayout.notifyItemChanged(i);
                        }

                    }
                }
            }

        }
    }
}

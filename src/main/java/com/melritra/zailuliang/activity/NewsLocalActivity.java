/*
 * Shows a paged, pull-to-refresh list of news items filtered by a category chosen from a
 * horizontal tab strip or from a popup of the same categories. Categories come from the cached
 * home result when present; otherwise typeFetch asks the first news request to return them too,
 * and setData installs them. Every list request goes through loadData with the current mType and
 * mPage, and each reply arrives in dispatchNetResponse, which hands successful data to setData.
 * mPage is shared state: pullDown zeroes it so the next reply replaces the list, and setData
 * advances it only after a full page. Scrolling adds up distance to decide when the back-to-top
 * button appears.
 */
package com.melritra.zailuliang.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.news.NewsInfoListAdapter;
import com.melritra.zailuliang.adapter.news.NewsTitleTypeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.NewsBean;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.home.AppNewsCategotyEntity;
import com.melritra.zailuliang.data.news.NewsMainBean;
import com.melritra.zailuliang.listener.ForumTitleItemCickListener;
import com.melritra.zailuliang.listener.MarketTypeItemClickListener;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.NewsTiteTypeWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地资讯页
 */

public class NewsLocalActivity extends BaseTitleBarActivity {

    /**
     * Assigned by ButterKnife in setRootView and set back to null when onDestroy unbinds, so none
     * of these views may be touched after destruction.
     */
    ImageView titleArrowIv;
    RecyclerView titleRcyLv;
    RelativeLayout typeBarRl;
    AutoRefreshLayout mAutoRefreshLayout;
    ImageView goToTopIv;
    LoadDataView loadDataView;

    private Unbinder unbinder;

    /**
     * Zero-based index of the next page to request. At 0 the next reply replaces the list, and
     * only then may the empty or failure screens show.
     */
    private int mPage = 0;
    /**
     * Category id sent with every request; it stays 0 unless the intent extra, a tab or a popup
     * selection sets it.
     */
    private int mType = 0;
    private NewsTitleTypeAdapter mNewsTitleTypeAdapter;

    private List<AppNewsCategotyEntity> mNewsTypeList;
    private List<NewsBean> newsBeanList;
    private NewsInfoListAdapter infoListAdapter;

    /**
     * Set to 1 by hasNewsCategory when no cached categories exist, and back to 0 once setData
     * receives a non-empty type list, so only replies before that rebuild the tabs.
     */
    private int typeFetch = 0;//是否需要更新类型 1更新 0 不更新
    /**
     * Raw string id from the intent; once the tabs load it is compared with each category id to
     * preselect the matching tab.
     */
    private String typeid;//标记锁定类型
    private NewsTiteTypeWindow mTopTitleWindow;
    private int scrollHeight = 0;//已滑动距离
    /**
     * Computed in initInfoLv as 1.5 screen heights. For example, a 1920 px tall screen gives 2880,
     * so the button appears after more than 2880 px of net downward scrolling.
     */
    private int mMaxHeight = 0;//滑动多少显示置顶

    @Override
    public void setRootView() {
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // the Unbinder is kept for onDestroy.
        setContentView(R.layout.newslocal_activity_main_layout);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        // Order matters: intRecyTtile creates the tab adapter and mNewsTypeList before
        // hasNewsCategory may fill them. typeid is also read before hasNewsCategory so that
        // updateNewsType can preselect the matching tab.
        initTitleBar();
        intRecyTtile();
        initInfoLv();
        typeid = getIntent().getStringExtra("intent.parentId");
        if (!StringUtils.isNullWithTrim(typeid)) {
            // A non-blank extra replaces the default category, so the first request is already
            // filtered.
            mType = Integer.valueOf(typeid);
        }
        hasNewsCategory();
        loadDataView.loading();
        loadData();
        // Tapping the failure view retries with the same mType and mPage.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                loadData();
            }
        });
    }

    private void initTitleBar() {
        setTitle(TitleBarUtils.showNewsTitleBar(mContext));
        setRightIcon(SkinUtils.getInstance().getTopSearchIcon());
        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen receives the currently selected category id.
                NewsSearchActivity.launchActivity(mContext, mType);
            }
        });
    }

    /**
     * 判断本地是否有类型显示
     */
    private void hasNewsCategory() {
        // With cached categories the tabs fill at once and requests skip fetching types. A missing
        // result or a null or empty list sets typeFetch to 1, so the next request asks for them
        // too.
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (null != homeResult) {
            List<AppNewsCategotyEntity> newsCateList = homeResult.getNewsCategoryList();
            if (null != newsCateList && newsCateList.size() > 0) {
                typeFetch = 0;
                updateNewsType(newsCateList);
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * 初始化标题栏
     **/
    private void intRecyTtile() {
        LinearLayoutManager manager = new LinearLayoutManager(mAppcation);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRcyLv.setHasFixedSize(false);
        titleRcyLv.setItemAnimator(new DefaultItemAnimator());
        titleRcyLv.setLayoutManager(manager);

        mNewsTypeList = new ArrayList<>();

        // Each tab gets a quarter of the screen width minus 50 dp. For example, a 1080 px screen
        // where 50 dp converts to 150 px gives (1080 - 150) / 4 = 232 px after integer division.
        int rcyWidth = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 50);
        if (mNewsTypeList.size() > 0) {
            mType = mNewsTypeList.get(0).getId();
        }
        mNewsTitleTypeAdapter = new NewsTitleTypeAdapter(mNewsTypeList, rcyWidth / 4);
        titleRcyLv.setAdapter(mNewsTitleTypeAdapter);

        // Tab click marks the tab, mirrors the selection in the popup, hides the back-to-top
        // button, shows the loading view and reloads page 0 for the tapped category.
        mNewsTitleTypeAdapter.setTitleItemClickListener(new ForumTitleItemCickListener() {

            @Override
            public void OnItemCickListener(int position) {
                mNewsTitleTypeAdapter.setSelectTypePosition(position);
                if (null != mTopTitleWindow) {
                    mTopTitleWindow.setSelectItemPosition(position);
                }
                setGoToTop();
                loadDataView.loading();
                mType = mNewsTypeList.get(position).getId();
                pullDown();
            }
        });

        // The popup is built with the same list object as the tab adapter. Its selection callback
        // scrolls the strip to the chosen tab and reloads page 0, just as a tab click does.
        mTopTitleWindow = new NewsTiteTypeWindow(mContext, BaseApplication.mScreenW,
                BaseApplication.mScreenH, titleArrowIv, mNewsTypeList);
        mTopTitleWindow.setTypeItemClickListener(new MarketTypeItemClickListener() {

            @Override
            public void OnMarketTypeItemClickListener(int posion) {
                titleRcyLv.scrollToPosition(posion);
                mNewsTitleTypeAdapter.setSelectTypePosition(posion);
                mType = mNewsTypeList.get(posion).getId();
                setGoToTop();
                loadDataView.loading();
                pullDown();

            }
        });
    }

    /**
     * 初始化资讯列表
     */
    private void initInfoLv() {
        mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));
        newsBeanList = new ArrayList<>();
        infoListAdapter = new NewsInfoListAdapter(mContext, newsBeanList);
        // BOTH enables pull-to-refresh, which restarts from page 0, and load-more at the end,
        // which requests mPage as advanced by setData.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(infoListAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so scrollHeight tracks the net distance
                // scrolled since the last reset in setGoToTop.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    goToTopIv.setVisibility(View.VISIBLE);
                } else {
                    goToTopIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_arrow:
                if (null != mTopTitleWindow) {
                    // The popup of all categories is anchored on the type bar.
                    mTopTitleWindow.showMarketWindow(typeBarRl);
                }
                break;
            case R.id.go_to_top:
                setGoToTop();
                mAutoRefreshLayout.scrollToPosition(0);
                break;
        }
    }

    /**
     * 返回顶部
     **/
    private void setGoToTop() {
        // The counter is zeroed whenever the list is reloaded or jumped to its first item, so the
        // threshold is measured from the new top rather than from stale scroll distance.
        scrollHeight = 0;
        goToTopIv.setVisibility(View.GONE);
    }

    private void pullDown() {
        // Page 0 makes setData clear the list before adding the reply and then scroll back to the
        // top.
        mPage = 0;
        loadData();
    }

    private void loadData() {
        // typeFetch goes out with the request, and setData reads the reply's type list only while
        // it is 1; the reply arrives later in dispatchNetResponse.
        NewsRequestHelper.getNewsDataThread(this, mType, mPage, typeFetch);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestType, String resultMsg, Object jo) {
        // Only replies tagged 4112 are handled. The refresh spinner and loading view are cleared
        // first for every outcome. Code "500" passes the bean to setData, "-1" shows a no-network
        // toast and the failure view, and any other code shows the empty view with jo's text when
        // jo is present.
        if (requestType == 4112) {
            mAutoRefreshLayout.onRefreshComplete();
            loadDataView.loadSuccess();
            if ("500".equals(resultCode)) {
                NewsMainBean bean = (NewsMainBean) jo;
                if (null != bean) {
                    setData(bean);
                } else {
                    // A null bean ends load-more, so the list stops asking for further pages.
                    mAutoRefreshLayout.onLoadMoreFinish();
                    loadNoData(null);
                }
            } else if ("-1".equals(resultCode)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils
                        .noNetworkCheckNetwork());
                mAutoRefreshLayout.onLoadMoreError();
                loadFailure();
            } else {
                mAutoRefreshLayout.onLoadMoreError();
                if (null != jo) {
                    loadNoData(jo.toString());
                } else {
                    loadNoData(null);
                }
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 网络异常
     */
    @Override
    public void loadFailure() {
        // Failures on later pages keep the items already shown; only the first page swaps in the
        // failure view.
        if (mPage == 0) {
            loadDataView.loadFailure();
        }
    }

    /**
     * 没有数据
     */
    @Override
    public void loadNoData(String msg) {
        if (mPage == 0) {
            // The default empty state shows first and is replaced by the reply text when that text
            // is not blank.
            loadDataView.loadNoData();
            if (!StringUtils.isNullWithTrim(msg)) {
                loadDataView.loadNoData(msg);
            }
        }
    }

    private void setData(NewsMainBean mNewsMainBean) {
        if (mNewsMainBean != null) {
            List<NewsBean> newsList = mNewsMainBean.getNewslist();
            // Categories are taken from the first reply that carries a non-empty type list.
            // Clearing typeFetch afterwards stops later pages from resetting the tabs and their
            // selection.
            if (typeFetch == 1) {
                if (null != mNewsMainBean.getType() && mNewsMainBean.getType().size() > 0) {
                    typeFetch = 0;
                    updateNewsType(mNewsMainBean.getType());
                }
            }
            if (newsList != null) {
                // A first-page reply replaces the list; later pages append to it.
                if (mPage == 0) {
                    newsBeanList.clear();
                }
                if (newsList.size() > 0) {
                    newsBeanList.addAll(newsList);
                } else {
                    // An empty reply shows the empty view only on page 0, since loadNoData checks
                    // mPage.
                    loadNoData(null);
                }
                mAutoRefreshLayout.notifyDataSetChanged();
                // This is checked before mPage advances below, so it still means the reply was for
                // page 0.
                if (mPage == 0) {
                    moveToTop();
                }
                // Ten items counts as a full page. For example, 10 items moves mPage from 0 to 1
                // and keeps load-more on, while 7 items ends load-more.
                if (newsList.size() >= 10) {
                    mPage++;
                    mAutoRefreshLayout.onLoadMoreSuccesse();
                } else {
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else {
                loadNoData(null);
            }
        }
    }

    /**
     * 更新资讯类型
     *
     * @param typeList
     */
    private void updateNewsType(final List<AppNewsCategotyEntity> typeList) {
        // The list is updated in place rather than replaced, because the tab adapter and popup
        // were built with this same list object.
        mNewsTypeList.clear();
        mNewsTypeList.addAll(typeList);
        mNewsTitleTypeAdapter.notifyDataSetChanged();
        // Writing the list back to the home result lets hasNewsCategory find it next time without
        // a type fetch.
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (null != homeResult) {
            homeResult.setNewsCategoryList(typeList);
        }
        // Ids are compared as strings, so typeid "12" matches a category whose getId() is 12. The
        // first match selects that tab and popup item; with no match, no selection call is made.
        if (!StringUtils.isNullWithTrim(typeid)) {
            if (null != mNewsTypeList && mNewsTypeList.size() > 0) {
                for (int index = 0; index < mNewsTypeList.size(); index++) {
                    String tempId = "" + mNewsTypeList.get(index).getId();
                    if (typeid.equals(tempId)) {
                        mNewsTitleTypeAdapter.setSelectTypePosition(index);
                        if (null != mTopTitleWindow) {
                            mTopTitleWindow.setSelectItemPosition(index);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 移动至top处
     */
    private void moveToTop() {
        // The scroll waits 400 ms after notifyDataSetChanged. The null check covers onDestroy
        // having unbound the views, which sets mAutoRefreshLayout to null before the runnable
        // runs.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mAutoRefreshLayout) {
                    mAutoRefreshLayout.scrollToPosition(0);
                }
            }
        }, 400);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views and removes their click listeners.
        unbinder.unbind();
    }

}

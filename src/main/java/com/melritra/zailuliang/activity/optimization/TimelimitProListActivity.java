/*
 * Shows a paged list of time-limited sale products under a header that holds an ad carousel, three
 * sale-session tabs and a countdown. Requests go through
 * OptimizationRequestHelper.getTimelimitIndex with the selected session timestamp and page.
 * Replies under request code 70402 are handled in dispatchNetResponse, which passes accepted data
 * to setData. setData fills the list and the ads. setTimestampView then tags each tab with its
 * session entity, and setRushShopingState starts a once-a-second countdown through the handler.
 * page, timestamp, selTabId and scrolly are shared state: refresh, load-more and tab clicks reset
 * or advance them, and the scroll sum decides whether the tab bar sits in the header or stays
 * pinned.
 */
package com.melritra.zailuliang.activity.optimization;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.optimization.TimelimitProListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppPaincProductTimesEntity;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.data.optimization.TimelimitProductBean;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.enums.PaincProductStatu;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:优品=>限时抢购列表页
 */
public class TimelimitProListActivity extends BaseActivity {
    @BindView(R.id.iv_expand)
    ImageView mExpandIv;
    /**
     * Badge for the unread message count; onResume shows it only when the count is above zero.
     */
    @BindView(R.id.btn_num)
    Button mMsgNum;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.bar_bar_bg)
    View mBarBarBg;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.titlebar_bottom_view)
    View mTopLineView;
    @BindView(R.id.top_titlebar)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.load_data_view)
    LoadDataView loadDataView;
    @BindView(R.id.my_auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Empty except while the list is scrolled past the ad area, when it holds the tab bar so the
     * tabs stay pinned under the title bar.
     */
    @BindView(R.id.top_tabbar_container_copy)
    FrameLayout topBarCopyContainer;
    /**
     * Back-to-top button, visible only after the scroll sum passes mMaxHeight.
     */
    @BindView(R.id.iv_up_arrow)
    ImageView meanUpIv;
    /**
     * Status of the selected session, derived from its open value; pushed to the adapter when the
     * session changes or its countdown reaches zero.
     */
    private PaincProductStatu statu;
    private View headView;
    /**
     * Time and status labels of the three session tabs, filled by setTimestampView.
     */
    private TextView panicbuying_top_time_1, panicbuying_top_time_2,
            panicbuying_top_time_3, panicbuying_top_stat_1,
            panicbuying_top_stat_2, panicbuying_top_stat_3;
    /**
     * Per tab, the icdown indicator shown only under the selected tab, and the clickable tab view
     * itself.
     */
    private LinearLayout panicbuying_top_icdown_1, panicbuying_top_icdown_2,
            panicbuying_top_icdown_3, panicbuying_top_2, panicbuying_top_3,
            panicbuying_top_1;
    private LinearLayout panicbuying_top_all;
    /**
     * Countdown area: topTv1 is the heading, stateTop1 the ended view, stateTop2 the
     * hour-minute-second countdown and stateTop3 the text form used beyond 24 hours.
     */
    private TextView topTv1, topTv2, stateTop1, stateTop3, countHourse,
            countMinute, countSecond;
    private RelativeLayout stateTop2;
    /**
     * The tab bar row, moved between top_tabbar_container in the header and topBarCopyContainer.
     */
    private View panicbuying_topbar;
    private FrameLayout top_tabbar_container;
    /**
     * Session entity of the selected tab; its open value is flipped when the countdown reaches
     * zero.
     */
    private AppPaincProductTimesEntity mPaincProductTimesEntity;
    private int msgNumber = 0;
    /**
     * View id of the selected tab; it starts on the first tab and is the key setRushShopingState
     * uses to pick the countdown times.
     */
    private int selTabId = R.id.panicbuying_top_1;
    /**
     * timestamp is the selected session start in seconds, as a string; null or blank means none is
     * chosen, which makes setData reselect the first tab. The share fields keep the last non-blank
     * values from a page-0 reply.
     */
    private String timestamp, shareTxt, shareUrl, shareTitle;
    private int mMaxHeight = 0;
    private Unbinder mUnbinder;
    private  List<AppAdvEntity> advEntityList;

    @Override
    public void setRootView() {
        setContentView(R.layout.timelimit_prolist_activity);
        // Binding must follow setContentView so the annotated views can be found; the Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        // The adapter built in initWidget wraps this same list, so the list has to exist first;
        // later it is only cleared and refilled, never replaced.
        proList = new ArrayList<OptimizationProdListBean>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initHeadView must run first, because the tab views, the tab bar and the ad list it
        // creates are used by setClickTopview, initListView, initPopView and setData.
        initHeadView();
        initTheme();
        setClickTopview(selTabId);
        initListView();
        setLoadFailueListener();
        initPopView();
    }

    private int scrolly;
    private int popviewTopHeight;

    /**
     * Sets up the pinned tab bar and the back-to-top button. mMaxHeight is one and a half screen
     * heights, so a 1920 px screen needs 2880 px of scroll before the button shows.
     */
    private void initPopView() {
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrolly is a running sum of dy, reset to 0 by resetPopView and by page-0 data,
                // so it tracks the offset from the list top.
                scrolly = scrolly + dy;
                // Reaching the ad height pins the bar; with popviewTopHeight 0 (no ads) any
                // positive scroll pins it. Both containers are emptied before each add because a
                // view can have only one parent, and addView throws for a view still attached
                // elsewhere.
                if (scrolly > 0 && scrolly >= popviewTopHeight) {
                    //标签栏吸顶
                    top_tabbar_container.removeAllViews();
                    topBarCopyContainer.removeAllViews();
                    topBarCopyContainer.addView(panicbuying_topbar);
                } else {
                    //标签栏放回头部
                    topBarCopyContainer.removeAllViews();
                    top_tabbar_container.removeAllViews();
                    top_tabbar_container.addView(panicbuying_topbar);
                }
                /**
                 * 返回顶部
                 */
                if (scrolly > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoRefreshLayout.smoothScrollToPosition(0);
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Retrying from the full-screen failure view requests the current page and timestamp again,
     * with the flag true.
     */
    private void setLoadFailueListener() {
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getProList(true);

            }
        });
    }

    private boolean isfirst = true;
    private List<OptimizationProdListBean> proList;
    private TimelimitProListAdapter adapter;

    /**
     * Wires refresh and load-more, item clicks and the three tab clicks. It then shows the loading
     * state and sends the first request with page 0 and no timestamp.
     */
    private void initListView() {

        // 商品列表Adapter
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new TimelimitProListAdapter(mContext, proList);
        mAutoRefreshLayout.setHeaderView(headView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(adapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over with page 0 and no timestamp, so setData reselects
                // the first tab from the reply.
                page = 0;
                timestamp = null;
                getProList(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the current page; setData has already advanced page after
                // each full page.
                getProList(false);
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter stores the item position in the clicked view's tag, and it indexes
                // proList directly.
                int position = (int) v.getTag();

                OptimizationProdListBean optimizationProdListBean = proList.get(position);

                // The current session timestamp is sent along with the product id.
                OptimizationProductDetailsActivity.laucnherTime(mContext, String.valueOf(optimizationProdListBean.id), timestamp);
            }
        });
        panicbuying_top_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTopState(v);

            }
        });
        panicbuying_top_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        panicbuying_top_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        loadDataView.loading();
        getProList(false);

    }

    /**
     * A click on the tab already selected is ignored. Otherwise the session entity that
     * setTimestampView tagged on the tab is read; before any times arrive the tag is null, and the
     * previous timestamp and status stay. The list is then reset to page 0 and reloaded for that
     * session.
     */
    public void setTopState(View v) {
        if (selTabId == v.getId()) {
            return;
        }
        setClickTopview(v.getId());
        if (v.getTag() != null) {
            mPaincProductTimesEntity = (AppPaincProductTimesEntity) v
                    .getTag();
            if (mPaincProductTimesEntity != null) {
                timestamp = String.valueOf(mPaincProductTimesEntity.getTime());
                statu = PaincProductStatu.getType(mPaincProductTimesEntity.getOpen());
            }
        }
        adapter.setStatu(statu);
        mAutoRefreshLayout.setAdapter(adapter);
        // The tab bar goes back into the header and scrolly is zeroed, because the list restarts
        // from its top.
        resetPopView();
        page = 0;
        mAutoRefreshLayout.loading();
        getProList(true);
    }

    private void resetPopView() {
        scrolly = 0;
        topBarCopyContainer.removeAllViews();
        top_tabbar_container.removeAllViews();
        top_tabbar_container.addView(panicbuying_topbar);
    }

    /**
     * The flag is passed through unchanged: true for retries and tab switches, false for the first
     * load, refresh and load-more.
     */
    private void getProList(boolean dimss_cancle) {
        OptimizationRequestHelper.getTimelimitIndex(this, timestamp, page, dimss_cancle);

    }

    /**
     * Zero-based page index sent with each request; it is advanced only after a reply with 10 or
     * more items.
     */
    private int page = 0;

    /**
     * 头部视图加载
     */
    private void initHeadView() {
        // Inflated without a parent; initListView hands it to the refresh layout as the list
        // header.
        headView = LayoutInflater.from(mContext).inflate(R.layout.timelinmit_headview, null);
        panicbuying_top_all = headView.findViewById(R.id.panicbuying_top_all);
        panicbuying_topbar
                = headView.findViewById(R.id.top_tabbar);
        top_tabbar_container = headView.findViewById(R.id.top_tabbar_container);
        panicbuying_top_1
                = headView.findViewById(R.id.panicbuying_top_1);
        panicbuying_top_time_1 = headView
                .findViewById(R.id.panicbuying_top_time_1);
        panicbuying_top_stat_1 = headView
                .findViewById(R.id.panicbuying_top_stat_1);
        panicbuying_top_icdown_1 = headView
                .findViewById(R.id.panicbuying_top_icdown_1);
        panicbuying_top_2 = headView
                .findViewById(R.id.panicbuying_top_2);
        panicbuying_top_time_2 = headView
                .findViewById(R.id.panicbuying_top_time_2);
        panicbuying_top_stat_2 = headView
                .findViewById(R.id.panicbuying_top_stat_2);
        panicbuying_top_icdown_2 = headView
                .findViewById(R.id.panicbuying_top_icdown_2);
        panicbuying_top_3 = headView
                .findViewById(R.id.panicbuying_top_3);
        panicbuying_top_time_3 = headView
                .findViewById(R.id.panicbuying_top_time_3);
        panicbuying_top_stat_3 = headView
                .findViewById(R.id.panicbuying_top_stat_3);
        panicbuying_top_icdown_3 = headView
                .findViewById(R.id.panicbuying_top_icdown_3);
        topTv1 = headView.findViewById(R.id.tv_top1);
        topTv2 = headView.findViewById(R.id.tv_top2);
        stateTop1 = headView.findViewById(R.id.state_top1);
        stateTop3 = headView.findViewById(R.id.state_top3);
        stateTop2 = headView
                .findViewById(R.id.state_top2);

        countHourse = headView.findViewById(R.id.count_hourse);
        countMinute = headView.findViewById(R.id.count_minute);
        countSecond = headView.findViewById(R.id.count_second);

        /**
         * 轮播图广告
         */
        advEntityList = new ArrayList<AppAdvEntity>();
        // The ad list starts empty and is filled from replies. The carousel first shows the ads
        // cached in the application's home result, and its height sets the first pin threshold.
        mCarouselAdPagerMode = new CarouselAdPagerMode(headView);
        mCarouselAdPagerMode.setAdvList(mAppcation.getHomeResult().getmAdvList());
        popviewTopHeight = mCarouselAdPagerMode.getAdHeight();
    }

    private CarouselAdPagerMode mCarouselAdPagerMode;

    /**
     * Hides all three indicators, then shows the one for id and records it in selTabId. An id that
     * matches none of the three tabs leaves every indicator hidden and selTabId unchanged.
     */
    private void setClickTopview(int id) {
        panicbuying_top_icdown_1.setVisibility(View.INVISIBLE);
        panicbuying_top_icdown_2.setVisibility(View.INVISIBLE);
        panicbuying_top_icdown_3.setVisibility(View.INVISIBLE);
        switch (id) {
            case R.id.panicbuying_top_1:
                panicbuying_top_icdown_1.setVisibility(View.VISIBLE);
                selTabId = R.id.panicbuying_top_1;
                break;
            case R.id.panicbuying_top_2:
                panicbuying_top_icdown_2.setVisibility(View.VISIBLE);
                selTabId = R.id.panicbuying_top_2;
                break;
            case R.id.panicbuying_top_3:
                panicbuying_top_icdown_3.setVisibility(View.VISIBLE);
                selTabId = R.id.panicbuying_top_3;
                break;
        }
    }

    /**
     * Colors the status-bar strip and the title bar, and takes the back and more icons from the
     * current skin.
     */
    private void initTheme() {
        // 导航栏
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        ThemeColorUtils.setTopNavBgColor(mTitleBarLayout, mTopLineView);
        mTvCenterTitle.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mIvLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mExpandIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
    }

    /**
     * Back closes the screen; the expand icon opens the menu anchored under the title bar.
     */
    @OnClick({R.id.top_titlebar_back, R.id.iv_expand})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.top_titlebar_back:
                finish();
                break;
            case R.id.iv_expand:
                showMoreItem(mTitleBarLayout);
                break;
        }
    }

    /**
     * Every reply, whatever its request code, closes the progress dialog and ends the refresh
     * animation. Only request code 70402 is handled further. A status of "500" with a
     * TimelimitProductBean payload goes to setData; anything else marks load-more as failed and
     * shows either the full-screen failure or a toast.
     */
    @Override
    protected void dispatchNetResponse(String status, int requestCode, String error_msg, Object obj) {
        super.dispatchNetResponse(status, requestCode, error_msg, obj);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        if (requestCode == 70402) {
            if (status.equals("500")) {
                if (obj != null && obj instanceof TimelimitProductBean) {
                    TimelimitProductBean mTimelimitData = (TimelimitProductBean) obj;
                    loadDataView.loadSuccess();
                    if (mTimelimitData != null) {
                        setData(mTimelimitData);
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                        // isfirst stays true until setData completes once; until then, empty or
                        // failed results use the full-screen views, and after it they only toast.
                        if (isfirst) {
                            loadDataView.loadNoData();
                        } else {
                            ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
                        }
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    if (isfirst) {
                        loadFailure();
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
                    }
                }
            } else {
                mAutoRefreshLayout.onLoadMoreError();
                if (isfirst) {
                    loadFailure();
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
                }
            }
        }
    }

    /**
     * The full-screen failure view is used only while page is still 0.
     */
    private void loadFailure() {
        if (page == 0) loadDataView.loadFailure();
    }

    private void setData(TimelimitProductBean mTimelimitData) {
        // Page-0 data replaces the list. The ad list is emptied when no session timestamp is set,
        // or when the response brings ads; otherwise the ads already held are kept.
        if (page == 0) {
            proList.clear();
            if (StringUtils.isNullWithTrim(timestamp)) {
                advEntityList.clear();
            }
            //广告
            if (mTimelimitData.getAd() != null && mTimelimitData.getAd().size() > 0) {
                advEntityList.clear();
                advEntityList.addAll(mTimelimitData.getAd());
            }
            // The list is rebuilt from the top, so the scroll sum restarts.
            scrolly = 0;
            if (!advEntityList.isEmpty()) {
                // The pin threshold follows the carousel height while ads are shown and drops to 0
                // when the carousel is hidden.
                popviewTopHeight = mCarouselAdPagerMode.getAdHeight();
                mCarouselAdPagerMode.setAdvList(advEntityList);
            } else {
                mCarouselAdPagerMode.setCarouselAdViewGone();
                popviewTopHeight = 0;
            }

            if (!StringUtils.isNullWithTrim(mTimelimitData.getShare_txt())) {
                shareTxt = mTimelimitData.getShare_txt();
            }
            if (!StringUtils.isNullWithTrim(mTimelimitData.getShare_url())) {
                shareUrl = mTimelimitData.getShare_url();
            }

            if (!StringUtils.isNullWithTrim(mTimelimitData.getShare_title())) {
                shareTitle = mTimelimitData.getShare_title();
            }
        }
        if (mTimelimitData != null) {
            // A blank timestamp means a fresh load or a refresh, so selection returns to the first
            // tab; setTimestampView then takes that session's timestamp.
            if (StringUtils.isNullWithTrim(timestamp)) {
                selTabId = R.id.panicbuying_top_1;
                setClickTopview(R.id.panicbuying_top_1);

            }
            panicbuying_top_all.setVisibility(View.VISIBLE);
            // Tabs must be tagged and the selected times stored before setRushShopingState reads
            // them for the countdown.
            setTimestampView(mTimelimitData.getTimes());
            setRushShopingState(selTabId);
        }
        List<OptimizationProdListBean> prodlist = mTimelimitData.getProdlist();
        if (prodlist != null) {
            // An empty page 0 shows the no-data state; an empty later page adds nothing.
            if (page == 0 && prodlist.size() == 0) {
                if (isfirst) {
                    loadDataView.loadNoData();
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
                }
            } else {
                proList.addAll(prodlist);
            }
        } else {
            if (isfirst) {
                loadDataView.loadNoData();
            } else {
                ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
            }
        }
        // Ten or more items mean another page may follow. Page 0 with 10 items moves page to 1 for
        // the next load-more, while 7 items ends paging and page stays where it is.
        if (prodlist != null && prodlist.size() >= 10) {
            page++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
        isfirst = false;
    }

    /**
     * Needs at least three sessions; with fewer, the tabs keep their old labels and tags. Each tab
     * gets its start time shown, its status label, its entity as the view tag, and its start and
     * end stored in milliseconds. For the selected tab, timestamp, statu and
     * mPaincProductTimesEntity are taken from its entity.
     */
    private void setTimestampView(List<AppPaincProductTimesEntity> times) {
        if (times != null && times.size() >= 3) {
            AppPaincProductTimesEntity t1 = times.get(0);

            // 开始时间的毫秒值
            targetMsTop1 = t1.getTime() * 1000L;
            // Times arrive in seconds; the L suffix keeps the product in long, so 3600 becomes
            // 3,600,000 ms with no int overflow.
            endMsTop1 = t1.getEndtime() * 1000L;
            panicbuying_top_time_1.setText(DateUtil.showPanicDate(t1
                    .getTime() * 1000L));
            PaincProductStatu statu1 = PaincProductStatu.getType(t1.getOpen());
            if (statu1 != null)
                panicbuying_top_stat_1.setText(statu1.findByValue());
            panicbuying_top_1.setTag(t1);
            if (selTabId == R.id.panicbuying_top_1) {
                statu = statu1;
                // The adapter status is set here only on a fresh load, and the check runs before
                // timestamp is overwritten below; a tab switch already set it in setTopState.
                if (StringUtils.isNullWithTrim(timestamp)) {
                    adapter.setStatu(statu);
                }
                timestamp = String.valueOf(t1.getTime());
                mPaincProductTimesEntity = t1;
            }

            AppPaincProductTimesEntity t2 = times.get(1);
            targetMsTop2 = t2.getTime() * 1000L;
            endMsTop2 = t2.getEndtime() * 1000L;
            panicbuying_top_time_2.setText(DateUtil.showPanicDate(t2
                    .getTime() * 1000L));
            PaincProductStatu statu2 = PaincProductStatu.getType(t2.getOpen());
            if (statu2 != null)
                panicbuying_top_stat_2.setText(statu2.findByValue());
            panicbuying_top_2.setTag(t2);
            if (selTabId == R.id.panicbuying_top_2) {
                timestamp = String.valueOf(t2.getTime());
                statu = statu2;
                mPaincProductTimesEntity = t2;
            }
            AppPaincProductTimesEntity t3 = times.get(2);
            targetMsTop3 = t3.getTime() * 1000L;
            endMsTop3 = t3.getEndtime() * 1000L;
            panicbuying_top_time_3.setText(DateUtil.showPanicDate(t3
                    .getTime() * 1000L));
            PaincProductStatu statu3 = PaincProductStatu.getType(t3.getOpen());
            if (statu3 != null)
                panicbuying_top_stat_3.setText(statu3.findByValue());
            panicbuying_top_3.setTag(t3);
            if (selTabId == R.id.panicbuying_top_3) {
                timestamp = String.valueOf(t3.getTime());
                statu = statu3;
                mPaincProductTimesEntity = t3;
            }
        }
    }

    /**
     * Start and end of each tab's session in epoch milliseconds, read by setRushShopingState.
     */
    private long targetMsTop1, targetMsTop2, targetMsTop3, endMsTop1,
            endMsTop2, endMsTop3;

    /**
     * 获取与当前时间上的差；
     */
    public long getTimesCha(long hourMs) {
        // 当前时间的毫秒值
        long currentMs = System.currentTimeMillis();
        // Positive while hourMs is still ahead of the clock and negative once it has passed; a
        // start 2 hours ahead gives 7,200,000.
        long cha = hourMs - currentMs;

        return cha;
    }

    /**
     * Each message redraws the countdown for whichever tab is selected at that moment, and that
     * redraw schedules the next message, so one chain ticks once a second.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            setRushShopingState(selTabId);// 刷新
        }
    };

    private void setRushShopingState(int selId) {
        stateTop1.setVisibility(View.INVISIBLE);
        stateTop2.setVisibility(View.INVISIBLE);
        stateTop3.setVisibility(View.INVISIBLE);
        topTv1.setVisibility(View.VISIBLE);
        // Pending ticks are dropped first, so only one chain stays alive whether this is called
        // from setData or from a tick.
        handler.removeCallbacksAndMessages(null);
        Message message = Message.obtain();
        switch (selId) {
            case R.id.panicbuying_top_1:
                showCountTime(message, targetMsTop1, endMsTop1);
                break;
            case R.id.panicbuying_top_2:
                showCountTime(message, targetMsTop2, endMsTop2);
                break;
            case R.id.panicbuying_top_3:
                showCountTime(message, targetMsTop3, endMsTop3);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses one of three displays. When both times have passed, the ended view shows. When the
     * start is ahead, the waiting title and the time to start show. When the sale has started but
     * not ended, the selling title and the time to the end show. With more than 24 hours
     * (86,400,000 ms) left, the text form shows and no tick is scheduled, so it changes only when
     * setRushShopingState runs again.
     */
    private void showCountTime(Message message, long targetMs, long endetime) {

        if (getTimesCha(targetMs) < 0 && getTimesCha(endetime) < 0) {// 结束

            topTv1.setVisibility(View.GONE);
            stateTop1.setVisibility(View.VISIBLE);

        } else if (getTimesCha(targetMs) > 0) {
            topTv1.setText(getString(R.string.optimization_waiting_snap_up_title));
            long mtime = getTimesCha(targetMs);// 毫秒
            // A start 30 hours ahead is 108,000,000 ms, above the limit, so the text reads
            // "还剩1天6小时".
            if (mtime > 24 * 1000 * 60 * 60) {

                stateTop3.setVisibility(View.VISIBLE);
                stateTop3.setText("还剩" + formatTime(mtime));

            } else {
                stateTop2.setVisibility(View.VISIBLE);
                topTv2.setText("距开始");
                formatTimeCount(mtime);
                // Within 24 hours the count is rescheduled every 1000 ms by re-running
                // setRushShopingState.
                handler.sendMessageDelayed(message, 1000);
            }

        } else if (getTimesCha(targetMs) < 0 && getTimesCha(endetime) > 0) {
            topTv1.setText(getString(R.string.optimization_snapping_up_title));


            long mtime = getTimesCha(endetime);// 毫秒
            if (mtime > 24 * 1000 * 60 * 60) {

                stateTop3.setVisibility(View.VISIBLE);
                stateTop3.setText("还剩" + formatTime(mtime));

            } else {

                stateTop2.setVisibility(View.VISIBLE);
                topTv2.setText("距结束");
                formatTimeCount(mtime);
                handler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * Splits milliseconds into whole days, hours and minutes and appends only the nonzero parts,
     * dropping seconds. 108,300,000 ms gives "1天6小时5分钟", and anything under a minute gives an
     * empty string.
     */
    public String formatTime(Long cha) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = cha / dd;
        Long hour = (cha - day * dd) / hh;
        Long minute = (cha - day * dd - hour * hh) / mi;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {

            sb.append(day);
            sb.append("天");

        }
        if (hour > 0) {
            sb.append(hour);
            sb.append("小时");

        }
        if (minute > 0) {

            sb.append(minute);
            sb.append("分钟");

        }

        return sb.toString();
    }

    /**
     * 按时、分、秒显示倒计时；
     */
    public void formatTimeCount(Long cha) {
        // Splits milliseconds into hours, minutes and seconds, each shown as two digits; days are
        // subtracted but not shown, which fits callers that pass less than 24 hours. 3,725,000 ms
        // shows 01, 02, 05.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = cha / dd;
        Long hour = (cha - day * dd) / hh;
        Long minute = (cha - day * dd - hour * hh) / mi;
        Long second = (cha - day * dd - hour * hh - minute
                * mi)
                / ss;

        if (hour == 0) {
            countHourse.setText("00");

        } else if (hour > 0 && hour < 10) {
            countHourse.setText("0" + hour);
        } else {
            countHourse.setText(hour + "");
        }

        if (minute == 0) {
            countMinute.setText("00");

        } else if (minute > 0 && minute < 10) {
            countMinute.setText("0" + minute);
        } else {
            countMinute.setText(minute + "");
        }

        if (second == 0) {
            countSecond.setText("00");

        } else if (second > 0 && second < 10) {
            countSecond.setText("0" + second);
        } else {
            countSecond.setText(second + "");
        }

        // All three fields are 0 once less than one second remains, because seconds are truncated.
        // An open value of 0 becomes 1 and any other value becomes 0. The adapter then gets the
        // derived status and redraws.
        if (hour == 0 && minute == 0 && second == 0) {
            // 倒计时结束
            if (mPaincProductTimesEntity != null) {
                // 设置开关
                mPaincProductTimesEntity.setOpen(mPaincProductTimesEntity
                        .getOpen() == 0 ? 1 : 0);
                statu = PaincProductStatu.getType(mPaincProductTimesEntity.getOpen());
                adapter.setStatu(statu);
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds a two-item menu from MenuUtils items 1002 and 1003, where the second carries the
     * unread count, and attaches the share data. The callback returns false for every item.
     */
    private void showMoreItem(View v) {
        List<OMenuItem> menuList = new ArrayList<OMenuItem>();
        menuList.add(MenuUtils.getMenuItem(1002));
        OMenuItem msgMenuItem = MenuUtils
                .getMenuItem(1003);
        msgMenuItem.setMsgNumber(msgNumber);
        menuList.add(msgMenuItem);
        TopNavMenuWindow windowMenu = new TopNavMenuWindow(this, menuList, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int pos) {
                return false;
            }
        });
        windowMenu.setmShareObj(getShareObj());
        windowMenu.showPopupwindow(v);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the screen is in front; onPause stops it.
        mCarouselAdPagerMode.start();
        // The unread count is re-read on each resume and kept for the menu's message item.
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            mMsgNum.setVisibility(View.VISIBLE);
        } else {
            mMsgNum.setVisibility(View.GONE);
        }
    }

    private int getMsgNumber() {
        return EaseHelper.getInstance().getUnreadMsg();
    }

    /**
     * Returns null unless both the share URL and the share text are non-blank. A blank title falls
     * back to a string resource, and that fallback is stored in shareTitle.
     */
    private ShareObj getShareObj() {
        ShareObj mShareObj = null;
        if (!StringUtils.isNullWithTrim(shareUrl) && !StringUtils.isNullWithTrim(shareTxt)) {
            mShareObj = new ShareObj();
            if (StringUtils.isNullWithTrim(shareTitle))
                shareTitle = getResources().getString(R.string.optimization__time_limit_products);
            mShareObj.setTitle(shareTitle);
            mShareObj.setContent(shareTxt);
            mShareObj.setShareType(21);
            mShareObj.setShareUrl(shareUrl);
        }
        return mShareObj;

    }

    @Override
    protected void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the carousel, then drops pending countdown ticks so none reaches the handler
        // after the screen is gone, then unbinds the views.
        mCarouselAdPagerMode.destoryResource();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }
}

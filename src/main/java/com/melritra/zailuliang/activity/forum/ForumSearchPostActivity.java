/*
 * Shows forum post search results for a typed keyword, pages through them as the user scrolls to
 * the end, and lets the user like or unlike a post. A search click resets the page and calls
 * searchPostData. Replies arrive in dispatchNetResponse, which either passes the result list to
 * setData or updates the liked post in place. forumBBsList is shared by the adapter, the video
 * scroll handlers, the click listeners and the comment-count event handler, so it is changed in
 * place and the list view is refreshed after each change. EventBus registration in setRootView is
 * paired with unregistration in onDestroy.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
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
 * @类说明 论坛搜索帖子结果界面
 */
public class ForumSearchPostActivity extends BaseActivity {


    View titleBarLine;
    TextView searchReusltNumTv;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;
    SearchBoxView mSearchBoxView;

    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    private String mSearchLabel;
    /**
     * Backing list handed to the adapter; it is cleared and appended to rather than replaced, so
     * the adapter keeps seeing the same instance.
     */
    private List<ForumBBsListBean> forumBBsList;
    private ForumPostListAdapter mPostListAdapter;
    /**
     * Zero-based page sent with the next request; reset to 0 on each new search and incremented in
     * setData only after a full page.
     */
    private int mPage;
    private int curPosition = -1;
    /**
     * Post whose like was last requested; the like-reply branch updates this item, so it must be
     * set before focusForum sends the request.
     */
    private ForumBBsListBean zanItem;
    //搜索类型，随搜索请求一起发送
    private int type = 0;


    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_search_post_main);
        mUnbinder = ButterKnife.bind(this);
        // Registration lets onSayEvent receive ForumSayEvent posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Passes the search type as the "type" extra, which initWidget reads back with 0 as the
     * default.
     */
    public static void launchActivity(Context mContext, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtils.showActivity(mContext, ForumSearchPostActivity.class, bundle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        this.initTheme();
        type = getIntent().getIntExtra("type", 0);
        // Cell width for the adapter is the screen width minus a 30dp margin, split three ways; if
        // 30dp is 90 px on a 1080 px screen, each cell is (1080 - 90) / 3 = 330 px.
        int mWhichW = (BaseApplication.mScreenW - DensityUtils.dip2px(this, 30.0F)) / 3;
        forumBBsList = new ArrayList<>();
        mPostListAdapter = new ForumPostListAdapter(mActivity, forumBBsList, mWhichW, false);
        mPostListAdapter.setIsShowFrom(true);
        if (mAppcation.getHomeResult() != null) {
            mPostListAdapter.setCategoryList(mAppcation.getHomeResult().getmForumCategory());
        }
        mAutoRefreshLayout.setAdapter(mPostListAdapter);
        mAutoRefreshLayout.setItemSpacing(1);
        // Only loading at the end of the list is enabled, so paging runs through onLoadMore and
        // onRefresh stays empty.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so playback resumes only once
                // scrolling stops, while onScrolled handles pausing during movement.
                if (newState == 0) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Reuses the current keyword, page and type, so the next page belongs to the same
                // search.
                searchPostData();
            }
        });
        mPostListAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                ForumBBsListBean item = forumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, item.id + "", item.type_id);
            }
        });
        mPostListAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsList.get(position).userid);
            }
        });
        mPostListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
            @Override
            public void postZanClickListener(ForumBBsListBean bbsListBean) {
                // The like runs only after a login is confirmed; the LoginBean is kept because the
                // reply branch uses its id and nickname.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        zanItem = bbsListBean;
                        showProgressDialog();
                        // The action is the inverse of the current flag: a liked post (good_flag
                        // 1) sends 0, and any other value sends 1.
                        focusForum(mLoginBean.id, bbsListBean.id,
                                bbsListBean.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void postZanListClickListener(ForumBBsListBean bbsListBean) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(bbsListBean.id));
            }
        });
    }

    private void initTheme() {
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入你想搜索的标题");
    }

    /**
     * 点赞/取消点赞
     *
     * @param userId
     * @param dateType
     * @param action
     */
    private void focusForum(String userId, int dateType, int action) {
        // The helper takes the post id before the user id, the reverse of this method's parameter
        // order.
        ForumRequestHelper.bbsForumGood(this, dateType, userId, action);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                this.finish();
                break;

            case R.id.search_tv:
                // A new search starts at page 0, so setData clears the old results before adding
                // the new ones.
                mPage = 0;
                mSearchLabel = mSearchBoxView.mSearchEt.getText().toString();
                // An empty keyword only shows a toast and sends no request.
                if (TextUtils.isEmpty(mSearchLabel)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                } else {
                    softHideDimmiss();
                    mLoadDataView.loading("正在努力为您查找中...");
                    searchPostData();
                }
                break;
        }
    }

    /**
     * 搜索帖子
     */
    private void searchPostData() {
        ForumRequestHelper.bbsforumSearchPost(this, mSearchLabel, mPage, type);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String responseResult, Object cookie) {
        super.dispatchNetResponse(responseCode, requestCode, responseResult, cookie);
        switch (requestCode) {
            case 16386:
                // The refresh indicator and the loading view are ended first, whatever the outcome
                // of the reply.
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if ("500".equals(responseCode)) {
                    // Results arrive as the cookie, not parsed from responseResult; a cookie that
                    // is not a List leaves the list unchanged.
                    if (cookie != null && cookie instanceof List) {
                        List<ForumBBsListBean> mListBeans = (List<ForumBBsListBean>) cookie;
                        setData(mListBeans);
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // loadFailure and loadNoData change the full-screen view only on page 0; for
                    // later pages only the load-more footer reports the error.
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseResult);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;

            case 16659:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // Local state is flipped to match the action that was sent: good_flag 0 means
                    // a like was sent, so the count rises and the user is put first in the likers
                    // list.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean bean = new ForumRecentFansBean();
                        bean.id = mLoginBean.id;
                        bean.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, bean);
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            // The removal inside the for-each is followed at once by break, so the
                            // loop stops right after the list changes; only the first entry with
                            // the user's id is removed.
                            for (ForumRecentFansBean bean : zanItem.goodlist) {
                                if (bean.id.equals(mLoginBean.id)) {
                                    zanItem.goodlist.remove(bean);
                                    break;
                                }
                            }
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseResult);
                }
                break;
        }
    }

    /**
     * 没有数据
     *
     * @param mPage
     */
    public void loadNoData(int mPage) {
        // Only the first page shows the empty state; an empty later page just ends paging through
        // setData.
        if (mPage == 0) {
            mLoadDataView.loadNoData(R.drawable.loadnodata_search_icon, "暂无搜索结果", "换个关键词试试", null);
        }
    }

    /**
     * 失败
     *
     * @param mPage
     */
    public void loadFailure(int mPage) {
        if (mPage == 0) {
            mLoadDataView.loadFailure();
        }
    }

    /**
     * 设置数据
     *
     * @param mListBeans
     */
    private void setData(List<ForumBBsListBean> mListBeans) {
        // Page 0 marks a fresh search, so earlier results are dropped; later pages are appended.
        if (mPage == 0) {
            forumBBsList.clear();
        }
        if (mListBeans != null && mListBeans.size() > 0) {
            // The total match count is read from the first item of each page, and a count of 0
            // hides the total line.
            if (mListBeans.get(0).count > 0) {
                searchReusltNumTv.setVisibility(View.VISIBLE);
                searchReusltNumTv.setText("搜索结果共" + mListBeans.get(0).count + "条");
            } else {
                searchReusltNumTv.setVisibility(View.GONE);
            }
            forumBBsList.addAll(mListBeans);
        } else {
            if (searchReusltNumTv.getVisibility() == View.VISIBLE) {
                searchReusltNumTv.setVisibility(View.GONE);
            }
            loadNoData(mPage);
        }
        // A page of 10 or more items counts as full: 10 items move mPage from 0 to 1 and keep
        // load-more on, while 4 items stop further loading and leave mPage unchanged.
        if (mListBeans != null && mListBeans.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /*** 更新对应帖子的评论数并刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList == null || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            // The numeric id is turned into a string so it can be compared with the event's forum
            // id.
            if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                // A count of 0 in the event keeps the existing click_count; only the first
                // matching post is updated before the method returns.
                forumBBsList.get(i).click_count = event.getSayCount() == 0L ? forumBBsList.get(i).click_count : event.getSayCount();
                forumBBsList.get(i).setState(-1);
                mAutoRefreshLayout.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and events stopped before the superclass teardown runs.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}

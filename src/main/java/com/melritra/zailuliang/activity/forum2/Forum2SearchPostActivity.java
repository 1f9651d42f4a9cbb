/*
 * Runs a keyword search over forum posts and shows the results in a paged list that loads more
 * from the end. A tap on the search button resets the page to 0 and calls searchPostData. The
 * reply reaches dispatchNetResponse, which passes it to setData to replace or extend forumBBsList,
 * the list the adapter also reads. A like first goes through a login check and stores the tapped
 * item in fields; the change is applied to that item when the response arrives. EventBus events
 * for posts and replies patch counts on shown items, so the activity registers in setRootView and
 * unregisters in onDestroy.
 */
package com.melritra.zailuliang.activity.forum2;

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
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumSearchPostActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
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
 * 搜索帖子
 */
public class Forum2SearchPostActivity extends BaseActivity {

    View titleBarLine;
    TextView searchReusltNumTv;// 查询到的结果数量
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;
    SearchBoxView mSearchBoxView;
    private Forum2PostListAdapter mPostListAdapter;
    /**
     * The adapter was given this same list instance, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<ForumBBsListBean> forumBBsList;
    /**
     * Zero-based page sent with the next search. It is reset to 0 on a new search and raised in
     * setData only after a page of 10 or more items.
     */
    private int mPage;
    /**
     * Read from the launch extras (default 0) and sent unchanged with every search request.
     */
    private int type;

    private Unbinder mUnbinder;

    /**
     * Puts type under the key "type", which initWidget reads back into the type field.
     */
    public static void launchActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtils.showActivity(context, Forum2SearchPostActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_search_post_main);
        // ButterKnife binds after the layout is set because it looks the views up in the content
        // view. The bound fields are used from initWidget on.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Keyword of the current search. It is stored so load-more requests reuse it instead of
     * rereading the search box.
     */
    private String mSearchLabel;

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        initTheme();
        type = getIntent().getIntExtra("type", 0);
        forumBBsList = new ArrayList<>();
        mPostListAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, false);
        mPostListAdapter.setIsShowForm(true);
        // The category list is set only when the application holds a home result; otherwise the
        // adapter gets none.
        if (mAppcation.getHomeResult() != null) {
            mPostListAdapter.setCategoryList(mAppcation.getHomeResult().getmForumCategory());
        }
        mAutoRefreshLayout.setAdapter(mPostListAdapter);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step may pause video in items leaving the view. Playback resumes
                // only once scrolling reaches the idle state.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });

        // Only onLoadMore acts: it requests the next page with the stored keyword and the current
        // mPage.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onLoadMore() {
                //搜索
                searchPostData();
            }

            @Override
            public void onRefresh() {

            }
        });

        mPostListAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int position) {
                // Adapter positions are used directly as indexes into forumBBsList. The id is
                // turned into a string for the detail screen.
                ForumBBsListBean forumBBsListBean = forumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, forumBBsListBean.id + "", forumBBsListBean.type_id);
            }

            @Override
            public void onHeadClickListener(int position) {
                ForumBBsListBean forumBBsListBean = forumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
            }
        });
        //赞按钮
        mPostListAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // The like runs only after login succeeds. Position, login and item are stored in
                // fields because the response is handled later in dispatchNetResponse, and a newer
                // tap overwrites them.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        curPosition = position;
                        mLoginBean = loginBean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        // The flag sent is the opposite of the item's current good_flag: 1 becomes
                        // 0, and any other value becomes 1.
                        focusForum(mLoginBean.id, zanItem.id, (zanItem.good_flag == 1 ? 0 : 1));
                    }
                });
            }
        });
    }

    /**
     * 搜索栏
     */
    private void initTheme() {
        // Both listeners go to widgetClick, which tells the back and search buttons apart by view
        // id.
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入你想搜索的标题");
    }

    /**
     * mLoginBean, curPosition and zanItem hold the last like request until its response arrives.
     * curPosition stays -1 until a like is made.
     */
    private LoginBean mLoginBean;
    //记录赞的位置，成功和失败提示
    private int curPosition = -1;
    //记录当前操作的activeBean
    private ForumBBsListBean zanItem;

    /**
     * 赞贴子
     *
     * @param goodFlag 为0代表没赞为1代表已赞
     */
    private void focusForum(String loginId, int bbsId, int goodFlag) {
        // Only sends the request. The item itself changes in dispatchNetResponse once the response
        // comes back.
        ForumRequestHelper.bbsForumGood(this, bbsId, loginId, goodFlag);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // Page 0 makes setData clear the old results when the response arrives.
                mPage = 0;
                mSearchLabel = mSearchBoxView.mSearchEt.getText().toString();
                // An empty keyword shows a tip and stops before any loading view or request.
                if (TextUtils.isEmpty(mSearchLabel)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                //收起软键盘
                softHideDimmiss();
                // This loading view is cleared by loadSuccess in the response handler.
                mLoadDataView.loading("正在努力为您查找中...");
                //搜索
                searchPostData();
                break;
        }
    }

    private void searchPostData() {
        // mSearchLabel and mPage are read at call time, so load-more fetches the next page for the
        // same keyword.
        ForumRequestHelper.bbsforumSearchPost(this, mSearchLabel, mPage, type);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestCode, String resultBobyStr, Object resultObj) {
        // The base class handles the response first; this activity then branches on the request
        // code.
        super.dispatchNetResponse(resultCode, requestCode, resultBobyStr, resultObj);
        switch (requestCode) {
            case 16386: //根绝关键字搜索帖子
                // Refresh and loading states end for every result code before branching, so a
                // failed request does not leave the loading view running.
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                // On "500" only a List result is passed on. Any other object is ignored and the
                // list stays as it was.
                if ("500".equals(resultCode)) {
                    if (resultObj != null && resultObj instanceof List) {
                        setData((List<ForumBBsListBean>) resultObj);
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mContext, com.melritra.zailuliang.utils.tip.TipStringUtils.noNetworkCheckNetwork());
                    // The failure view replaces the screen only for page 0. On later pages the
                    // shown items stay and only load-more reports an error.
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), resultBobyStr);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16659:
                // The progress dialog opened in onZanClick is closed whatever the result.
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    // Whether to add or remove the like depends on zanItem's flag before the
                    // change. A flag of 0 becomes 1 and adds 1 to the count; a flag of 1 becomes 0
                    // and subtracts 1.
                    if (zanItem.good_flag == 0) {
                        //没赞过
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        //添加点击的用户
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean fans = new ForumRecentFansBean();
                        fans.id = mLoginBean.id;
                        fans.nickName = mLoginBean.nickname;
                        // The current user goes in at index 0, so they are first among the likers.
                        zanItem.goodlist.add(0, fans);
                    } else {
                        //赞过，取消
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        //删除
                        if (zanItem.goodlist != null) {
                            // Only the first entry whose id matches the login id is removed. The
                            // break is required, because continuing a for-each over a list that
                            // was just changed throws ConcurrentModificationException.
                            for (ForumRecentFansBean fans : zanItem.goodlist) {
                                if (fans.id.equals(mLoginBean.id)) {
                                    //删除
                                    zanItem.goodlist.remove(fans);
                                    break;
                                }
                            }
                        }

                    }
                    // The list has no header, so the layout index equals the list index. For
                    // example, list item 0 is refreshed at 0. The "zan" payload allows a partial
                    // update.
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
                } else if ("-1".equals(resultCode)) {
                    // On failure the item is not changed, so the list needs no refresh.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultBobyStr);
                }
                break;
        }
    }

    /**
     * 加载无数据
     */
    public void loadNoData(int mPage2) {
        // Only a miss on the first page shows the empty screen; a short later page just ends
        // load-more.
        if (mPage2 == 0) {
            mLoadDataView.loadNoData(R.drawable.loadnodata_search_icon, "暂无搜索结果", "换个关键词试试", null);
        }
    }

    /**
     * 加载失败
     */
    public void loadFailure(int mPage2) {
        // Only the first page swaps in the failure view, since later pages already have results on
        // screen.
        if (mPage2 == 0) {
            mLoadDataView.loadFailure();
        }
    }

    private void setData(List<ForumBBsListBean> _list) {
        // Page 0 means a new search, so the old results are dropped before the new ones are added.
        if (mPage == 0) {
            forumBBsList.clear();
        }
        if (_list != null && _list.size() > 0) {
            // The total is read from the first item's count. For example, a count of 37 shows a
            // total of 37 while only the first page is loaded.
            if (_list.get(0).count > 0) {
                searchReusltNumTv.setVisibility(View.VISIBLE);
                searchReusltNumTv.setText("搜索结果共" + _list.get(0).count + "条");
            } else {
                searchReusltNumTv.setVisibility(View.GONE);
            }
            forumBBsList.addAll(_list);
        } else {// 无数据的时候隐藏查询到的结果数量
            // An empty page hides the total and, on page 0, shows the no-result view.
            if (searchReusltNumTv.getVisibility() == View.VISIBLE) {
                searchReusltNumTv.setVisibility(View.GONE);
            }
            loadNoData(mPage);
        }
        // 标记页码 <根据页面的数量数判断是否要加1>
        if (_list != null && _list.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {// 显示没数据
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // The whole list is redrawn once after all changes, both for a new search and for appended
        // pages.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 发表成功后更改审核状态 (state -1)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        // 更改审核状态
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String forumId = forumBBsList.get(i).id + "";
                // Ids are compared as strings because the event carries the id as a string. Only
                // the first match is changed.
                if (forumId.equals(event.getForumId())) {
                    // 改变点击的数量
                    forumBBsList.get(i).click_count = event.getSayCount() == 0L ? forumBBsList.get(i).click_count
                            : event.getSayCount();
                    // A say count of 0 keeps the current click_count, and any other value replaces
                    // it. State -1 is then set on the matched item.
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 回复成功 EventBus(类似于广播)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null)
            return;
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String forumId = forumBBsList.get(i).id + "";
                if (forumId.equals(event.getForumId())) {
                    // A reply flag of 0 adds one comment; any other flag removes one.
                    if(event.getReplyFlag() == 0){
                        // 如果是发表回复的，直接加1
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    }else{
                        // 如果是删除回复的，直接减1
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields and unregistering stops event delivery, both before the
        // base class finishes destroying the activity.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}

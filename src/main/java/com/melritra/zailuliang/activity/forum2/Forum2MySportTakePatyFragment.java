/*
 * Shows the signed-in user's list of forum posts as a paged, pull-to-refresh list that loads
 * lazily once the fragment is both created and visible. initView builds the adapter over
 * mForumBBsList, pullDown and the load-more listener send list requests through
 * ForumRequestHelper, and dispatchNetResponse receives both list and like results and writes them
 * into that same list. EventBus events posted elsewhere patch counts or remove entries in place,
 * so registration in inflaterView must be matched by unregistration in onDestroyView. Like results
 * rely on zanItem, which is set just before the like request.
 */
package com.melritra.zailuliang.activity.forum2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumJoinUserRecordActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2MySportAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.listener.ForumSportLookInfoListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:贴吧新版，我的运动-参与过的
 */

public class Forum2MySportTakePatyFragment extends BaseTitleBarFragment {
    /**
     * Zero-based page index sent with each list request; pullDown resets it to 0 and setData
     * advances it only after a full page arrives.
     */
    private int mPage = 0;
    private Context mContext;
    private AutoRefreshLayout mAutoRefreshLayout;
    private Forum2MySportAdapter mSportAdapter;
    private List<ForumBBsListBean> mForumBBsList;
    /**
     * True once the initial load has started for the current view; onDestroyView clears it so a
     * recreated view loads again.
     */
    private boolean isFirst;
    /**
     * True between inflating the view and destroying it, so visibility changes trigger loading
     * only when the views exist.
     */
    private boolean iscreate;

    private LoginBean mLoginBean;
    /**
     * Post whose like state is being toggled; dispatchNetResponse updates this item when the like
     * result comes back, so it must be set before the request is sent.
     */
    private ForumBBsListBean zanItem;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before the view is inflated. iscreate blocks loading until the
        // views exist, and isFirst limits the initial load to once per view.
        if (isVisibleToUser && !isFirst && iscreate) {
            initPullData();
        }
    }

    /**
     * Registers for EventBus and builds the views before setting iscreate, so setUserVisibleHint
     * cannot load into views that do not exist yet.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        EventBus.getDefault().register(this);
        mContext = v.getContext();
        initView(v);
        iscreate = true;
        return v;
    }


    private void initView(View v) {
        // Cached user read from preferences; if it is null, getForumListData sends no request and
        // just ends the loading states.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout = (AutoRefreshLayout) v.findViewById(R.id.my_forum_autolayout);
        mForumBBsList = new ArrayList<>();
        // The adapter holds the same list instance, so later changes to mForumBBsList need only a
        // notifyDataSetChanged to show.
        mSportAdapter = new Forum2MySportAdapter(mContext, mForumBBsList, false);
        //取出贴吧分类数据
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        // The category list is passed only when present and non-empty; otherwise the adapter keeps
        // whatever it had.
        if (homeResultBean != null && homeResultBean.getmForumCategory() != null
                && homeResultBean.getmForumCategory().size() > 0) {
            mSportAdapter.setCategoryList(homeResultBean.getmForumCategory());
        }
        int spacing = DensityUtils.dip2px(mContext, 8);
        mAutoRefreshLayout.setItemSpacing(spacing);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mSportAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getForumListData();

            }
        });
        initDelete();
        // Covers the case where the fragment was already visible before its view existed, since
        // setUserVisibleHint then fired while iscreate was false.
        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }
    }

    /**
     * Marks the first load as started before sending it, so a second visibility callback during
     * the request does not start another one.
     */
    private void initPullData() {
        isFirst = true;
        loading();
        pullDown();
    }

    private void initDelete() {
        //查看参与记录
        mSportAdapter.setOnLookInfoListener(new ForumSportLookInfoListener() {
            @Override
            public void OnLookSportInfoListener(int position) {
                // The position comes from the adapter and indexes into the shared list, so it is
                // only valid while that list matches what is shown.
                ForumJoinUserRecordActivity.launcher(mContext, mForumBBsList.get(position).id + "");
            }
        });
        //贴吧列表事件
        mSportAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int position) {
                //点击帖子进入贴子详情
                ForumBBsListBean item = mForumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, item.id + "", item.type_id);
            }

            @Override
            public void onHeadClickListener(int position) {
                //用户头像点击
                ForumBBsListBean forumBBsListBean = mForumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
            }
        });
        //点击赞
        mSportAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(int position) {
                //点击赞操作
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        zanItem = mForumBBsList.get(position);
                        showProgressDialog();
                        focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
    }


    /**
     * Restarting at page 0 makes setData clear the list before adding the fresh results.
     */
    private void pullDown() {
        mPage = 0;
        getForumListData();
    }

    /**
     * Load-more calls this directly with the current mPage, which setData has already advanced
     * after a full page.
     */
    private void getForumListData() {
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 3, "1");
        } else {
            // With no user the list cannot be requested, so the loading view and both refresh and
            // load-more indicators are closed to avoid a spinner that never ends.
            loadSuccess();
            mAutoRefreshLayout.onRefreshComplete();
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * Retry from the failure view reloads from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int method, String errorMsg, Object result) {
        super.dispatchNetResponse(errorCode, method, errorMsg, result);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (method) {
            case 16386: //贴吧列表请求结果
                if ("500".equals(errorCode)) {
                    // A successful code with a result that is not a list is treated as empty
                    // rather than cast.
                    if (result != null && result instanceof List) {
                        setData(((List<ForumBBsListBean>) result));
                    } else {
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page a non-blank result string is shown as the empty-state
                    // text; later pages fall back to the page-based empty state.
                    if (mPage == 0 && result != null && !StringUtils.isNullWithTrim(result.toString())) {
                        loadNodata(result.toString());
                    } else {
                        loadNodata(mPage);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16659: //点赞请求结果
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    //点赞成功
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        zanItem.good_flag = 1;
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("504".equalsIgnoreCase(errorCode)) {
                    //重复点赞
                    zanItem.good_flag = 1;
                    // For the "504" code only the flag is set to 1; good_count is left unchanged.
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    //点赞失败
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), errorMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Page 0 replaces the list and later pages append. A page of at least 10 items counts as full,
     * so mPage goes up and load-more stays open; e.g. 10 items on page 0 make mPage 1, while 7
     * items close load-more and keep mPage.
     */
    private void setData(List<ForumBBsListBean> data) {
        if (mPage == 0) {
            mForumBBsList.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                mForumBBsList.addAll(data);
            } else {
                loadNodata(mPage);
            }

            if (data.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadNodata(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 回复贴子之后，更新（发表对应贴子）回复数量
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        // Matches by comparing the post id as a string with the event's forum id; only the first
        // match is changed.
        if (event == null) {
            return;
        }
        // Reply flag 0 adds one comment and any other flag removes one, e.g. a comment_count of 4
        // becomes 5 or 3.
        if (mForumBBsList!=null&&mForumBBsList.size()>0){
            for (int i = 0; i < mForumBBsList.size(); i++) {
                if((mForumBBsList.get(i).id+"").equals(event.getForumId())){
                    //刷新
                    if (event.getReplyFlag()==0){
                        mForumBBsList.get(i).comment_count +=1;
                    }else {
                        mForumBBsList.get(i).comment_count -=1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
    /**
     * 发表贴子之后，更新（发表对应贴子）查看数量
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        // A say count of 0 keeps the current click_count; any other value replaces it outright
        // rather than being added to it.
        if (mForumBBsList!=null&&mForumBBsList.size()>0){
            for (int i = 0; i < mForumBBsList.size(); i++) {
                if((mForumBBsList.get(i).id+"").equals(event.getForumId())){
                    //刷新
                    if (event.getSayCount()==0){
                        mForumBBsList.get(i).click_count = mForumBBsList.get(i).click_count;
                    }else {
                        mForumBBsList.get(i).click_count =event.getSayCount();
                    }
                    // The state is reset to -1 together with the count change, so both are drawn
                    // by the same notifyDataSetChanged.
                    mForumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * A blank reply id means the whole post was deleted; otherwise only a reply under it was, and
     * the post stays in the list with a smaller count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            //删除帖子
            deleteEventDispose(event, true);
        } else {
            //删除回复
            deleteEventDispose(event, false);
        }
    }

    /**
     * 删除事件下发监听处理
     *
     * @param event      删除事件
     * @param ispostFlag true-帖子     false- 回复
     */
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean ispostFlag) {
        if (mForumBBsList!=null&&mForumBBsList.size()>0){
            for (int i = 0; i < mForumBBsList.size(); i++) {
                if((mForumBBsList.get(i).id+"").equals(event.getForumId())){
                    //刷新
                    if (ispostFlag) {
                        // Returning right after the removal keeps the loop from running on over
                        // shifted indexes.
                        mForumBBsList.remove(i);
                    }else{
                        // A reply count of 0 subtracts one; otherwise the reply and its reply
                        // count are both subtracted, e.g. a comment_count of 10 with a reply count
                        // of 2 becomes 7.
                        mForumBBsList.get(i).comment_count =event.getReplyCount()==0?
                                        mForumBBsList.get(i).comment_count-1:
                                        mForumBBsList.get(i).comment_count-event.getReplyCount()-1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 点赞请求操作
     */
    private void focusForum(String callerId, int forumPost, int focus) {
        // The response arrives in dispatchNetResponse under the like method id, where zanItem and
        // the progress dialog are handled.
        ForumRequestHelper.bbsForumGood(this, forumPost, callerId, focus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters along with the view so events no longer touch views that are gone, and
        // clears both flags so a new view loads its data again.
        EventBus.getDefault().unregister(this);
        iscreate = false;
        isFirst = false;
    }
}

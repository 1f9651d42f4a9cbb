/*
 * Shows the newest posts of one topic as a paged list, loading the first page once the tab is both
 * laid out and visible, then one page per load-more. Network replies reach dispatchNetResponse,
 * which fills forumBBsList for the adapter or applies a like/unlike result to the row saved in
 * zanItem and curPosition. EventBus subscribers keep rows in step with likes, comments, view
 * counts and deletions made on other screens, and reload the login user. The EventBus registration
 * made in inflaterView is paired with the unregister in onDestroyView.
 */
package com.melritra.zailuliang.activity.forum2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumTopicDetailBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumSyncFocusEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * topic tab 标签中最新的tab
 */
public class Forum2TopicNewTabFragment extends BaseFragment {

    LoadDataView loadDataView;
    AutoRefreshLayout mAutoRefreshLayout;

    private Context mContext;
    private Unbinder unbinder;
    private String topicId;
    /**
     * page is the next page index to request; scrollY is the running sum of vertical scroll deltas
     * since setup.
     */
    private int page, scrollY;
    /**
     * Position of the row whose like was last tapped, or -1 before any tap; the like response
     * refreshes this position.
     */
    private int curPosition = -1;
    /**
     * Row whose like request is in flight; the 16659 branch of dispatchNetResponse reads and
     * updates it, so it must be set before focusForum is called.
     */
    private ForumBBsListBean zanItem;
    public OnScrollTopCallBack mcallback;
    /**
     * iswidget becomes true once the list is set up; isFirst marks that the first page load has
     * started, so it runs only once.
     */
    private boolean iswidget, isFirst;
    private Forum2PostListAdapter adapter;
    private List<ForumBBsListBean> forumBBsList;
    private LoginBean mLoginBean;

    public void setCallBack(OnScrollTopCallBack mcallback) {
        this.mcallback = mcallback;
    }

    /**
     * The topic id is stored under "topicid", the key initData reads back, so the fragment should
     * be created through this method.
     */
    public static Forum2TopicNewTabFragment newInstance(String topicId) {
        Forum2TopicNewTabFragment fragment = new Forum2TopicNewTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicid", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.forum_fragment_topic_tab_item, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mContext = rootView.getContext();
        // Subscribing here lets the @Subscribe methods below patch rows while the view exists;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only when the views exist and no first load has started; if the tab becomes
            // visible before setup, setupRecyclerview does the load instead.
            if (!isFirst && iswidget) {
                isFirst = true;
                loading();
                getTopicDetailNewListData(topicId, page);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments is dereferenced directly, so the fragment needs the bundle set by
        // newInstance.
        topicId = getArguments().getString("topicid");
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        setupRecyclerview();
        iswidget = true;
    }

    private void setupRecyclerview() {
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        forumBBsList = new ArrayList<>();
        // forumBBsList is the list handed to the adapter; later code mutates it in place and then
        // calls a notify method on mAutoRefreshLayout.
        adapter = new Forum2PostListAdapter(mActivity, forumBBsList, false);
        mAutoRefreshLayout.setAdapter(adapter);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Example: scrolling down 300 then up 300 brings scrollY back to 0 with dy -300,
                // so the top callback fires; dy 0 never triggers it.
                scrollY += dy;
                if (scrollY == 0 && dy != 0 && mcallback != null) {
                    mcallback.oncallback();
                }
                // Video rows are passed to ForumUtil while moving and again in
                // onScrollStateChanged once scrolling goes idle.
                ForumUtil.handleVideoSlidePause(mContext, rv, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, rv, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // page is the value displayData last advanced, so each load-more asks for the page
                // after the last full one.
                getTopicDetailNewListData(topicId, page);
            }
        });
        adapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void onHeadClickListener(int currentPosition) {
                // Adapter positions are used directly as indices into forumBBsList.
                ForumBBsListBean forumBBsListBean = forumBBsList.get(currentPosition);
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
            }

            @Override
            public void postItemClickListener(int currentPosition) {
                final ForumBBsListBean forumBBsListBean = forumBBsList.get(currentPosition);
                IntentUtils.toForumDetail(mContext, forumBBsListBean.id + "", forumBBsListBean.type_id);
            }
        });
        adapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // The like request only runs inside the login callback, so a logged-out user logs
                // in first and the tap then continues.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        curPosition = position;
                        mLoginBean = loginBean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        // Sends type 0 when the row is already liked (good_flag 1) and 1
                        // otherwise, so the same tap toggles the like.
                        focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
        // Resets paging and scroll state, then starts the first load here if the tab is already
        // visible; otherwise setUserVisibleHint starts it later.
        isFirst = false;
        page = 0;
        scrollY = 0;
        if (isFirst == false && getUserVisibleHint()) {
            isFirst = true;
            loading();
            getTopicDetailNewListData(topicId, page);
        }
    }

    /**
     * 获取topic详情
     *
     * @param topicId
     * @param page
     */
    private void getTopicDetailNewListData(String topicId, int page) {
        ForumRequestHelper.bbsTopicDetail(this, topicId, null, 0, page);
    }

    private void focusForum(String ownerId, int forumId, int type) {
        //赞
        ForumRequestHelper.bbsForumGood(this, forumId, ownerId, type);
    }

    @Override
    protected void dispatchNetResponse(String flag, int tag, String msg, Object object) {
        switch (tag) {
            // Post-list reply: the loading view is cleared first, and the payload is cast to
            // ForumTopicDetailBean when flag is "500".
            case 16711:
                loadSuccess();
                if ("500".equals(flag)) {
                    if (object != null) {
                        ForumTopicDetailBean forumTopicDetailBean = (ForumTopicDetailBean) object;
                        displayData(forumTopicDetailBean.getBbsBeanList());
                    } else {
                        // A "500" reply with no payload is handled like an empty page: the no-data
                        // view on page 0 and no further load-more.
                        loadNoData(page, null);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(flag)) {
                    // Flag "-1" shows the no-network toast; the failure view only replaces the
                    // list on page 0, while later pages mark only the load-more as failed.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Any other flag shows the server message via Util.parseJsonMsg and marks the
                    // load-more as failed.
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadNoData(page, null);
                    mAutoRefreshLayout.onLoadMoreError();
                }

                break;
            // Like/unlike reply for zanItem; the progress dialog shown on tap is closed whatever
            // the flag.
            case 16659:
                cancelProgressDialog();
                // good_flag still holds the state before the tap, since it is only changed here,
                // so 0 means the request was a like. Example: count 5, flag 0 becomes count 6,
                // flag 1, with the user put first in goodlist.
                if ("500".equals(flag)) {
                    //赞成功或者取消赞成功
                    if (zanItem.good_flag == 0) {
                        //赞成功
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
                        //取消赞成功
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            // The loop stops right after the first removal, so the for-each
                            // iterator is not advanced over a list changed under it, which would
                            // throw ConcurrentModificationException.
                            for (ForumRecentFansBean f : zanItem.goodlist) {
                                if (f.id.equals(mLoginBean.id)) {
                                    zanItem.goodlist.remove(f);
                                    break;
                                }
                            }
                        }
                    }
                    // The layout has no header, so item positions equal forumBBsList indices and
                    // index 4 refreshes item 4.
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
                    // Type 1011 goes to other subscribers; this fragment's own
                    // onForumSyncFocusEvent acts only on type 1010, so it ignores this post.
                    EventBus.getDefault().post(new ForumSyncFocusEvent(1011, zanItem));
                } else if ("504".equalsIgnoreCase(flag)) {
                    // Flag "504" marks the row as liked and broadcasts it, but leaves good_count
                    // and goodlist unchanged.
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
                    EventBus.getDefault().post(new ForumSyncFocusEvent(1011, zanItem));
                } else if ("-1".equals(flag)) {
                    // On "-1" or other flags nothing was changed before, so there is no local
                    // state to roll back.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示数据
     *
     * @param bbsBeanLists
     */
    private void displayData(List<ForumBBsListBean> bbsBeanLists) {
        // Page 0 replaces the list instead of appending, so the first load starts from an empty
        // list.
        if (page == 0) {
            forumBBsList.clear();
        }
        if (bbsBeanLists != null && !bbsBeanLists.isEmpty()) {
            forumBBsList.addAll(bbsBeanLists);
            // A page with fewer than 10 rows is treated as the last. Example: 10 rows moves page
            // from 0 to 1 and keeps load-more on; a later 4-row page is appended, page stays 1 and
            // load-more is finished.
            if (bbsBeanLists.size() < 10) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
        } else {
            // An empty or null page shows the no-data view only when page is 0; later pages just
            // stop load-more.
            loadNoData(page, null);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    private void loading() {
        loadDataView.loading();
    }

    private void loadSuccess() {
        loadDataView.loadSuccess();
    }

    /**
     * Only page 0 changes the full-screen state; a blank or null msg shows the default no-data
     * view.
     */
    private void loadNoData(int page, String msg) {
        if (page == 0) {
            if (!StringUtils.isNullWithTrim(msg)) {
                loadDataView.loadNoData(msg);
            } else {
                loadDataView.loadNoData();
            }
        }
    }

    private void loadFailure(int page) {
        if (page == 0) {
            loadDataView.loadFailure();
        }
    }

    /**
     * eventbus callback
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumSyncFocusEvent(ForumSyncFocusEvent bean) {
        // Only type 1010 events holding a ForumBBsListBean are applied; other types, including
        // this fragment's own 1011, are ignored.
        if (bean.type == 1010) {
            if (bean.object instanceof ForumBBsListBean) {
                ForumBBsListBean sbean = (ForumBBsListBean) bean.object;
                if (forumBBsList != null && forumBBsList.size() > 0) {
                    for (int i = 0; i < forumBBsList.size(); i++) {
                        ForumBBsListBean rbean = forumBBsList.get(i);
                        // The first row with a matching id is updated and the loop breaks after
                        // it.
                        if (rbean.id == sbean.id) {
                            if (sbean.good_flag == 0) {
                                //表示取消赞
                                if (rbean.goodlist != null) {
                                    for (ForumRecentFansBean f : rbean.goodlist) {
                                        if (f.id.equals(mLoginBean.id)) {
                                            rbean.goodlist.remove(f);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                //同时点赞
                                if (rbean.goodlist != null) {
                                    ForumRecentFansBean bean1 = new ForumRecentFansBean();
                                    bean1.id = mLoginBean.id;
                                    bean1.nickName = mLoginBean.nickname;
                                    bean1.pic = mLoginBean.headimage;
                                    bean1.signa = mLoginBean.isign;
                                    bean1.levelId = mLoginBean.level_id;
                                    bean1.levelColor = mLoginBean.lc;
                                    bean1.medalTitle = mLoginBean.mtitle;
                                    bean1.focus = 1;
                                    bean1.cTime = DateUtils.getCurDateWithHMS();
                                    rbean.goodlist.add(0, bean1);
                                }
                            }
                            rbean.good_flag = sbean.good_flag;
                            rbean.good_count = sbean.good_count;
                            mAutoRefreshLayout.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 赞数改变
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent bean) {
        if (bean == null) {
            return;
        }
        if (!(bean.getObject() instanceof ForumDetailEntity)) {
            return;
        }
        ForumDetailEntity sbean = (ForumDetailEntity) bean.getObject();
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                ForumBBsListBean rbean = forumBBsList.get(i);
                // The list, flag and count are replaced wholesale from the detail entity rather
                // than adjusted.
                if (rbean.id == sbean.getId()) {
                    rbean.goodlist = sbean.getGoodlist();
                    rbean.good_flag = sbean.getGood_flag();
                    rbean.good_count = sbean.getGood_count();
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 有评论进入
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent bean) {
        if (bean == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                // Row ids are turned into strings to compare with the event's string forum id.
                if (("" + forumBBsList.get(i).id).equals(bean.getForumId())) {
                    // Reply flag 0 adds one to comment_count; any other value subtracts one.
                    if (bean.getReplyFlag() == 0) { //新增评论
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    } else {//删除评论
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 删除事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent bean) {
        if (bean == null) {
            return;
        }
        // A blank reply id means the post itself was deleted and its row is removed; otherwise a
        // comment was deleted and only the count changes.
        if (StringUtils.isNullWithTrim(bean.getReplyId())) {//删除帖子
            deleteEventDispose(bean, true);
        } else {//删除评论
            deleteEventDispose(bean, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent bean) {
        if (bean == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(bean.getForumId())) {
                    // A say count of 0 keeps the current click_count; any other value replaces it.
                    // The row state is set to -1 either way.
                    forumBBsList.get(i).click_count = bean.getSayCount() == 0 ? forumBBsList.get(i).click_count : bean.getSayCount();
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 处理删除事件
     *
     * @param bean
     */
    private void deleteEventDispose(ForumPostDeleteEvent bean, boolean deleteFlag) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(bean.getForumId())) {
                    if (deleteFlag) {
                        forumBBsList.remove(i);
                    } else {
                        // Removes the deleted comment plus its replies. Example: count 12 with
                        // reply count 3 becomes 8; with reply count 0 it becomes 11.
                        forumBBsList.get(i).comment_count = bean.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - bean.getReplyCount() - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 登录和退出登录的时候发送数据
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String bean) {
        if (StringUtils.isNullWithTrim(bean)) {
            return;
        }
        // Only this broadcast string, matched ignoring case, reloads the stored user, which later
        // like handling reads.
        if (bean.equalsIgnoreCase("csl.loginchangstate.broadcast"))
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the two view fields, so code that touches them must not run after this
        // point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets the host react when the list is scrolled back to its starting offset; see onScrolled.
     */
    public interface OnScrollTopCallBack {
        public void oncallback();
    }
}

/*
 * Shows one forum topic's newest posts as a paged list inside a tab. The first page loads once,
 * when the tab is both visible and laid out, and further pages load as the user pulls from the
 * end. Requests go out through ForumRequestHelper, and dispatchNetResponse handles the list reply
 * (what 16711) and the like/unlike reply (what 16659). Taps open the post detail, while like taps
 * first go through login and keep the tapped row in zanItem until the reply arrives. EventBus
 * subscribers keep the loaded rows in step with likes, comments, view counts and deletions made
 * elsewhere, and the fragment stays registered from view inflation until onDestroyView.
 */
package com.melritra.zailuliang.activity.forum;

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
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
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
import com.melritra.zailuliang.listener.PostItemClickListener;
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

public class ForumTopicNewTabFragment extends BaseFragment {
    /**
     * The host sets this to hear when the list has scrolled back to its starting offset (see
     * onScrolled).
     */
    public void setCallBack(OnScrollTopCallBack callback) {
        this.mcallback = callback;
    }

    public OnScrollTopCallBack mcallback;
    /**
     * Running sum of vertical scroll deltas since the listener was attached, so zero means the
     * list is back where it started.
     */
    private int scrollY;
    private Context mContext;
    /**
     * Next page index to request; it starts at 0 and grows only when a full page of 10 or more
     * rows arrives, so page 0 also marks the first load.
     */
    private int page;//分页
    LoadDataView loadDataView;
    AutoRefreshLayout mAutoRefreshLayout;
    private ForumPostListAdapter adapter;
    private List<ForumBBsListBean> forumBBsList;
    private int curPosition = -1;
    private LoginBean mLoginBean;
    /**
     * Row whose like state is changing; it is set in the login callback and read when the 16659
     * reply arrives, so the reply is applied to the most recently tapped row.
     */
    private ForumBBsListBean zanItem;
    private String topicId;
    /**
     * Guards the first load so that setupRecyclerview and setUserVisibleHint together start it
     * just once.
     */
    private boolean isFirst;
    private Unbinder unbinder;
    /**
     * Set once initWidget has built the list, because setUserVisibleHint must not load before the
     * adapter and views exist.
     */
    private boolean iswidget;

    /**
     * The topic id travels in the arguments Bundle under "topicid", which the fragment framework
     * keeps across recreation, and initData reads it back from there.
     */
    public static ForumTopicNewTabFragment newInstance(String topicId) {
        ForumTopicNewTabFragment fragment = new ForumTopicNewTabFragment();
        Bundle args = new Bundle();
        args.putString("topicid", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.forum_fragment_topic_tab_item, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        mContext = inflate.getContext();
        // Registers the @Subscribe handlers below, and onDestroyView unregisters them, so each
        // created view pairs with exactly one registration.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads here only when the tab becomes visible after initWidget has run; if the tab was
        // already visible during setup, setupRecyclerview did the load and isFirst blocks a
        // repeat.
        if (isVisibleToUser && !isFirst && iswidget) {
            isFirst = true;
            loading();
            getTopicDetailNewListData(topicId, page);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        topicId = getArguments().getString("topicid");
        // Stored user under "APP_USER_KEY", which is later replaced by the login callback or
        // re-read by onLoginEvent.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        setupRecyclerview();
        iswidget = true;
    }

    private void setupRecyclerview() {
        // Item width passed to the adapter is the screen width minus 30dp, split three ways; if
        // 30dp is 90px on a 1080px screen, each item is (1080 - 90) / 3 = 330px.
        int width = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30.0F)) / 3;

        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);//only support last;
        // This list is passed to the adapter and afterwards only mutated in place, by displayData
        // and the event handlers, before the layout is notified.
        forumBBsList = new ArrayList<>();
        adapter = new ForumPostListAdapter(mActivity, forumBBsList, width, false);
        adapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                ForumBBsListBean item = adapter.getItem(position);
                IntentUtils.toForumDetail(mContext, String.valueOf(item.id), item.type_id);
            }
        });
        adapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
            @Override
            public void postZanClickListener(final ForumBBsListBean item) {
                // The like request is sent from the onLogin callback, so it needs a LoginBean
                // delivered through LoginActivity.navigateNeedLogin.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {//成功登录之后
                        mLoginBean = loginBean;
                        zanItem = item;
                        showProgressDialog();
                        // The flag sent is the inverse of the row's state: good_flag 1 sends 0 to
                        // unlike, and any other value sends 1 to like.
                        focusForum(mLoginBean.id, item.id, zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void postZanListClickListener(final ForumBBsListBean item) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(item.id));
            }
        });
        mAutoRefreshLayout.setAdapter(adapter);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, scrolling down 50 and then up 50 brings scrollY back to 0 with dy
                // -50, which fires the callback; a step with dy 0 never fires it.
                scrollY = scrollY + dy;
                if (scrollY == 0 && dy != 0 && mcallback != null) {
                    mcallback.oncallback();
                }
                // Video pause checks run on every scroll step, and play checks run once scrolling
                // settles to idle.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {//last can not refresh
            }

            @Override
            public void onLoadMore() {
                // Requests the page field, which displayData has already advanced past the last
                // full page.
                getTopicDetailNewListData(topicId, page);
            }
        });

        // Reset on each initWidget, so a rebuilt view starts again from page 0; it loads now only
        // if the tab is already visible, and otherwise setUserVisibleHint does it later.
        isFirst = false;
        page = 0;
        if (page == 0 && getUserVisibleHint()) {
            isFirst = true;
            loading();
            getTopicDetailNewListData(topicId, page);
        }
    }

    /**
     * The page parameter shadows the field, and bbsTopicDetail receives fixed null and 0 for its
     * other two arguments.
     */
    private void getTopicDetailNewListData(String topicId, int page) {
        ForumRequestHelper.bbsTopicDetail(this, topicId, null, 0, page);
    }

    private void focusForum(String uid, int forumId, int flag) {
        ForumRequestHelper.bbsForumGood(this, forumId, uid, flag);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String json, Object object) {
        switch (what) {
            // List reply: LoadDataView is first set to success, and may then be switched to
            // no-data or failure for page 0.
            case 16711:
                loadSuccess();
                // Code "500" is the branch that shows rows; a null parsed object there is treated
                // as an empty result and ends load-more.
                if ("500".equals(code)) {
                    if (object != null) {
                        ForumTopicDetailBean bean = (ForumTopicDetailBean) object;
                        displayData(bean.getBbsBeanList());
                    } else {
                        loadNoData(page, null);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code))//直接显示网络请求不到的信息
                {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // loadFailure and loadNoData change the placeholder only on page 0, so a
                    // failed load-more keeps the rows already shown while the footer reports the
                    // error.
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), json);
                    loadNoData(page, null);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // Like reply: the change is applied locally to zanItem instead of reloading the list.
            case 16659: {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // good_flag 0 means the request was a like, so the count goes up, the row is
                    // marked liked, and the user goes to the front of goodlist, which is created
                    // if missing; otherwise the count goes down and the user's first entry is
                    // dropped.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<ForumRecentFansBean>();
                        }
                        ForumRecentFansBean fansBean = new ForumRecentFansBean();
                        fansBean.id = mLoginBean.id;
                        fansBean.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, fansBean);
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            for (ForumRecentFansBean item : zanItem.goodlist) {
                                if (item.id.equals(mLoginBean.id)) {
                                    // The break right after the removal keeps the for-each
                                    // iterator from advancing over the modified list.
                                    zanItem.goodlist.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    // Posts type 1011 so other screens can sync; this fragment's own subscriber
                    // accepts only type 1010, so the post does not loop back into it.
                    EventBus.getDefault().post(new ForumSyncFocusEvent(1011, zanItem));
                } else if ("504".equalsIgnoreCase(code)) {
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyDataSetChanged();
                    EventBus.getDefault().post(new ForumSyncFocusEvent(1011, zanItem));
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), json);
                }
            }
            break;
        }
    }

    private void displayData(List<ForumBBsListBean> data) {
        // Page 0 replaces the rows, and later pages append to them.
        if (page == 0) {
            forumBBsList.clear();
        }
        if (data == null || data.isEmpty()) {
            loadNoData(page, null);
            mAutoRefreshLayout.onLoadMoreFinish();
        } else {
            forumBBsList.addAll(data);
            // Fewer than 10 rows ends paging, while 10 or more advance page; replies of 10 and
            // then 4 rows leave 14 rows, page 1 and load-more finished.
            if (data.size() < 10) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                //更新标识
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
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
     * The placeholder changes only for the first page; a non-blank msg replaces the default
     * no-data text, though every caller here passes null.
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

    //同步点赞状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumSyncFocusEvent(ForumSyncFocusEvent event) {
        // Only type 1010 events carrying a ForumBBsListBean are handled.
        if (event.type != 1010 || !(event.object instanceof ForumBBsListBean)) {
            return;
        }
        ForumBBsListBean bean = (ForumBBsListBean) event.object;
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                ForumBBsListBean item = forumBBsList.get(i);
                // Rows are matched by numeric id, and only the first match is updated.
                if (item.id == bean.id) {
                    // Flag 0 removes the current user's first goodlist entry; otherwise an entry
                    // built from mLoginBean and stamped with the current time goes to the front,
                    // but only if goodlist already exists.
                    if (bean.good_flag == 0) {
                        if (item.goodlist != null) {
                            for (ForumRecentFansBean fansItem : item.goodlist) {
                                if (fansItem.id.equals(mLoginBean.id)) {
                                    item.goodlist.remove(fansItem);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (item.goodlist != null) {
                            ForumRecentFansBean fansItem = new ForumRecentFansBean();
                            fansItem.id = mLoginBean.id;
                            fansItem.nickName = mLoginBean.nickname;
                            fansItem.pic = mLoginBean.headimage;
                            fansItem.signa = mLoginBean.isign;
                            fansItem.levelId = mLoginBean.level_id;
                            fansItem.levelColor = mLoginBean.lc;
                            fansItem.medalTitle = mLoginBean.mtitle;
                            fansItem.focus = 1;
                            String curDate = DateUtils.getCurDateWithHMS();
                            fansItem.cTime = curDate;
                            item.goodlist.add(0, fansItem);
                        }
                    }
                    // Flag and count are copied from the event in both branches.
                    item.good_flag = bean.good_flag;
                    item.good_count = bean.good_count;
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    //同步点赞状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent event) {
        if (event == null) {
            return;
        }
        if (event.getObject() instanceof ForumDetailEntity) {
            ForumDetailEntity entity = (ForumDetailEntity) event.getObject();
            if (forumBBsList != null && forumBBsList.size() > 0) {
                for (int i = 0; i < forumBBsList.size(); i++) {
                    ForumBBsListBean item = forumBBsList.get(i);
                    // The matching row takes the detail entity's goodlist, flag and count
                    // wholesale.
                    if (item.id == entity.getId()) {
                        item.goodlist = entity.getGoodlist();
                        item.good_flag = entity.getGood_flag();
                        item.good_count = entity.getGood_count();
                        mAutoRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    //处理防止同步的评论操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                // The int id is turned into text, for example 42 becomes "42", and compared with
                // getForumId() through String.equals.
                String id = forumBBsList.get(i).id + "";
                if (id.equals(event.getForumId())) {
                    // Reply flag 0 adds one comment, and any other value removes one.
                    if (event.getReplyFlag() == 0) {
                        forumBBsList.get(i).comment_count += 1;
                    } else {
                        forumBBsList.get(i).comment_count -= 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        // A blank reply id removes the post's row; otherwise only its comment_count is reduced.
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            deleteEventDispose(event, true);
        } else {
            deleteEventDispose(event, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String id = forumBBsList.get(i).id + "";
                if (id.equals(event.getForumId())) {
                    // A say count of 0 keeps the current click_count, and any other value replaces
                    // it.
                    forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
                    forumBBsList.get(i).setState(-1);//重置状态
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void deleteEventDispose(ForumPostDeleteEvent event, boolean deleteFlag) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String id = forumBBsList.get(i).id + "";
                if (id.equals(event.getForumId())) {
                    if (deleteFlag) {
                        // The loop breaks right after removal, so the shifted indices are never
                        // visited.
                        forumBBsList.remove(i);
                    } else {
                        // A reply count of 0 subtracts one; otherwise the reply count plus one is
                        // subtracted, so comment_count 12 with reply count 3 becomes 12 - 3 - 1 =
                        // 8.
                        forumBBsList.get(i).comment_count = event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count -
                                event.getReplyCount() - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String str) {
        // Only this exact tag, compared ignoring case, triggers a reload; any other String event
        // is ignored.
        if (StringUtils.isNullWithTrim(str) || !str.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            return;
        }
        // Re-reads the stored user so that later likes and goodlist entries use the current login.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears loadDataView and mAutoRefreshLayout, and unregistering right after
        // stops the event handlers from reaching those cleared fields.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Implemented by the host to react when the list scrolls back to its starting offset.
     */
    public interface OnScrollTopCallBack {
        void oncallback();
    }


}

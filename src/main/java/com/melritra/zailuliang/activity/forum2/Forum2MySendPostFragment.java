/*
 * Shows a paged list of forum posts requested for the logged-in user, with pull-to-refresh,
 * load-more, like toggling and deleting a post after a confirm dialog. Requests go out through
 * ForumRequestHelper with this fragment as the receiver. Each reply comes back through
 * dispatchNetResponse, which picks a branch by request id and updates forumBBsList, the one list
 * the adapter was built on. The first load is lazy: it runs once the view exists and the fragment
 * is visible, in whichever order those two arrive. EventBus events adjust comment or click counts,
 * or remove posts, in place while the fragment is registered between view inflation and
 * onDestroyView.
 */
package com.melritra.zailuliang.activity.forum2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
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
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Forum2MySendPostFragment extends BaseTitleBarFragment {
    private AutoRefreshLayout mAutoRefreshLayout;
    private Forum2PostListAdapter mPostAdapter;
    private List<ForumBBsListBean> forumBBsList;
    /**
     * Set once the view hierarchy is built and cleared in onDestroyView, so setUserVisibleHint
     * only loads when there is a view to fill.
     */
    private boolean isCreate;
    /**
     * True once the first load has started, so later visibility changes do not reload. It is reset
     * when the view is destroyed, so a recreated view loads again.
     */
    private boolean isFirst;
    private Context mContext;
    /**
     * Page index of the next list request. It is 0 on refresh and goes up by one only after a full
     * page of at least 10 items.
     */
    private int mPage = 0;
    private LoginBean mLoginBean;
    /**
     * The post and adapter position captured when a like is sent, and read back when its response
     * arrives.
     */
    private ForumBBsListBean zanItem;
    /**
     * Index chosen in the delete dialog. It is used both to build the delete request and to remove
     * the row on success.
     */
    private int mDeletePosition = 0;
    private int curPosition = -1;

    /**
     * Handles the case where the view already exists when the fragment becomes visible. If
     * visibility comes first, initView does the load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirst && isCreate) {
            initPullData();
        }
    }

    private void initPullData() {
        isFirst = true;
        loading();
        pullDown();
    }

    /**
     * Registers with EventBus before initView, so the subscriber methods are live while the
     * fragment is shown. The matching unregister is in onDestroyView.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragViews = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        EventBus.getDefault().register(this);
        mContext = fragViews.getContext();
        initView(fragViews);
        isCreate = true;
        return fragViews;
    }

    private void initView(View view) {
        // May be null when no user is stored. In that case list requests are skipped and only the
        // loading state is closed.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
        forumBBsList = new ArrayList<>();
        mPostAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, false);
        mPostAdapter.setIsShowForm(true);
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        // Categories from the application's home result go to the adapter only when present and
        // non-empty.
        if (homeResultBean != null && homeResultBean.getmForumCategory() != null && homeResultBean.getmForumCategory().size() > 0) {
            mPostAdapter.setCategoryList(homeResultBean.getmForumCategory());
        }
        int spacing = DensityUtils.dip2px(mContext, 8.0F);
        mAutoRefreshLayout.setItemSpacing(spacing);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mPostAdapter);
        // Passes the list to ForumUtil's video helpers on every scroll step, and again when
        // scrolling settles to idle.
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getForumListData();
            }
        });
        mPostAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int post) {
                // The adapter position is used directly as the list index.
                ForumBBsListBean item = forumBBsList.get(post);
                IntentUtils.toForumDetail(mContext, "" + item.id, item.type_id);
            }

            @Override
            public void onHeadClickListener(int post) {
                ForumBBsListBean item = forumBBsList.get(post);
                ForumMyHomePageActivity.launchActivity(mContext, item.userid);
            }
        });
        mPostAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // Runs only after login succeeds. The returned bean replaces mLoginBean, so the
                // like is sent with the current user id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        curPosition = position;
                        mLoginBean = data;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        // Sends the opposite of the current state: good_flag 1 sends 0, and any
                        // other value sends 1.
                        focusForum(mLoginBean.id, zanItem.id, (zanItem.good_flag == 1) ? 0 : 1);
                    }
                });
            }
        });
        mPostAdapter.setForumCollectDeleteListener(new ForumCollectDeleteListener() {
            @Override
            public void OnCollectDeleteListener(int position) {
                mDeletePosition = position;
                // The request runs only if the user confirms. The post id is read at confirm time
                // through mDeletePosition.
                DialogUtils.ComfirmDialog.showMyForumDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        ForumRequestHelper.deleteMyForum(Forum2MySendPostFragment.this, mLoginBean.id, "" + forumBBsList.get(mDeletePosition).id, 1);
                    }
                });
            }
        });
        // Handles the case where the fragment was already marked visible before its view existed.
        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }
    }

    /**
     * 帖子点赞
     *
     * @param forumId
     */
    private void focusForum(String userid, int forumId, int flag) {
        // flag is the target value for the post's good_flag, as computed by the caller.
        ForumRequestHelper.bbsForumGood(this, forumId, userid, flag);
    }

    /**
     * Requests page mPage. With no logged-in user it ends refresh and load-more at once and leaves
     * the list as it is.
     */
    private void getForumListData() {
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 1, null);
        } else {
            loadSuccess();
            mAutoRefreshLayout.onRefreshComplete();
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * Restarting at page 0 makes setData clear the old rows when the reply arrives.
     */
    private void pullDown() {
        mPage = 0;
        getForumListData();
    }

    /**
     * Retrying from the failure view reloads from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String msgCode, int id, String message, Object result) {
        super.dispatchNetResponse(msgCode, id, message, result);
        // These run for every reply whatever its id, so spinners and the refresh indicator stop
        // before the branch-specific handling.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (id) {
            // forum list
            case 16386:
                // In the 500 branch, a result that is not a list is shown as an empty page for the
                // current mPage, and load-more is closed.
                if ("500".equals(msgCode)) {
                    if (result != null && result instanceof List) {
                        setData((List<ForumBBsListBean>) result);
                    } else {
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(msgCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // For other codes on the first page, the result text, if any, becomes the
                    // empty-state message. On later pages only load-more is marked failed, and the
                    // rows already shown stay.
                    if (mPage == 0) {
                        if (result != null) {
                            loadNodata(result.toString());
                        } else {
                            loadNodata(mPage);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            // like / unlike
            case 16659:
                cancelProgressDialog();
                if ("500".equals(msgCode)) {
                    // Example: good_count 5 with good_flag 0 becomes 6 with flag 1. The other path
                    // subtracts one and sets the flag to 0.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count = zanItem.good_count + 1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        zanItem.good_flag = 1;
                    } else {
                        zanItem.good_count = zanItem.good_count - 1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                    }
                    // With no header, the adapter position is the forumBBsList index, sent with
                    // payload "zan".
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
                } else if ("504".equalsIgnoreCase(msgCode)) {
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
                } else if ("-1".equals(msgCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), message);
                }
                break;
            // delete own post
            case 16391:
                // Removes the row at the index stored when the dialog opened, then redraws the
                // whole list.
                if ("500".equals(msgCode)) {
                    forumBBsList.remove(mDeletePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(msgCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.deleteFailure(), message);
                }
                break;
        }
    }

    /**
     * Example: a refresh that returns 10 posts replaces the rows, moves mPage to 1 and keeps
     * load-more open. A next call returning 4 posts appends them, leaves mPage at 1 and closes
     * load-more. An empty list shows the no-data state for the current page.
     */
    private void setData(List<ForumBBsListBean> forumBBsLists) {
        if (mPage == 0) {
            forumBBsList.clear();
        }
        if (forumBBsLists != null) {
            if (forumBBsLists.size() > 0) {
                forumBBsList.addAll(forumBBsLists);
            } else {
                loadNodata(mPage);
            }
            if (forumBBsLists.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadNodata(mPage);
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Finds the first post whose id, as text, equals the event's forum id. Reply flag 0 adds one
     * comment and any other value removes one. Events for posts not in the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String forumId = forumBBsList.get(i).id + "";
                if (forumId.equals(event.getForumId())) {
                    if (event.getReplyFlag() == 0) {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    } else {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String forumId = forumBBsList.get(i).id + "";
                if (forumId.equals(event.getForumId())) {
                    // A say count of 0 keeps the current click_count, while any other count
                    // replaces it. The item's state is then set to -1.
                    forumBBsList.get(i).click_count = (event.getSayCount() == 0) ? forumBBsList.get(i).click_count : event.getSayCount();
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * A null or blank reply id means the main post was deleted; otherwise only a reply was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        //主贴的删除
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            deleteEventDispose(event, true);
        } else {
            deleteEventDispose(event, false);
        }
    }

    /**
     * Acts on the first post whose id matches the event, then stops. If nothing matches, the list
     * is unchanged.
     */
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean isDeletePost) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String forumId = forumBBsList.get(i).id + "";
                if (forumId.equals(event.getForumId())) {
                    if (isDeletePost) {
                        forumBBsList.remove(i);
                    } else {
                        // Subtracts the reply itself plus its reported reply count. For example,
                        // comment_count 10 with reply count 3 gives 6, and with count 0 it gives
                        // 9.
                        forumBBsList.get(i).comment_count = (event.getReplyCount() == 0) ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Clearing both flags makes a new view repeat the lazy first load. Unregistering stops events
     * from reaching a fragment that has no view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isCreate = false;
        isFirst = false;
    }
}

/*
 * Shows a paged, pull-to-refresh list of forum posts for the logged-in user, fetched through
 * ForumRequestHelper.bbsforumlist with type argument 2. The first page loads lazily, once the
 * fragment is both created and visible. The adapter reports taps on rows, avatars, the like
 * control and the delete control back through callbacks. These callbacks either navigate or send a
 * like-toggle or delete request. Replies are handled in dispatchNetResponse, which branches on the
 * request code and updates the shared forumBBsList, the page counter and the refresh layout. While
 * the view exists, EventBus events keep click counts, comment counts and removals in step.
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

public class Forum2MyVoteSendFragment extends BaseTitleBarFragment {

    private Context mContext;
    private AutoRefreshLayout mAutoRefreshLayout;
    private List<ForumBBsListBean> forumBBsList;
    private Forum2PostListAdapter mPostAdapter;
    /**
     * Page index of the next request, starting at 0. pullDown resets it to 0, and setData advances
     * it only when a full page arrives.
     */
    private int mPage = 0;
    private LoginBean mLoginBean;
    private int mDeletePosition = 0; // 要删除的position，只有在删除当前item的时候才有用...
    /**
     * Set once the first load has started for the current view, so the visibility hook and
     * initView together start it only once. onDestroyView clears it, so a recreated view loads
     * again.
     */
    private boolean isFirst;
    /**
     * True from the end of inflaterView until onDestroyView. It stops setUserVisibleHint from
     * loading before mAutoRefreshLayout and the list exist.
     */
    private boolean iscreate;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path covers a fragment that becomes visible after its view was built. The check at
        // the end of initView covers one that was already visible when the view was built.
        if (isVisibleToUser && !isFirst && iscreate) {
            initPullData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while the list and layout exist.
        EventBus.getDefault().register(this);
        mContext = view.getContext();
        initView(view);
        iscreate = true;
        return view;
    }

    private void initView(View view) {
        // May be null when no user is stored. getForumListData then skips the request, and the
        // delete callback dereferences it.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
        forumBBsList = new ArrayList<>();
        mPostAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, false);
        mPostAdapter.setIsShowForm(true);
        HomeResultBean cation = mAppcation.getHomeResult();
        // Categories are passed to the adapter only when the home result holds at least one.
        if (cation != null && cation.getmForumCategory() != null
                && cation.getmForumCategory().size() > 0)
            mPostAdapter.setCategoryList(cation.getmForumCategory());

        // 8dp is converted to pixels for the current screen density before it is used as the gap
        // between rows.
        int space = DensityUtils.dip2px(mContext, 8f);
        mAutoRefreshLayout.setItemSpacing(space);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mPostAdapter);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling pauses video in rows through ForumUtil, and the idle branch below
                // resumes playback once scrolling stops.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView,
                        mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 空闲
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView,
                            mAutoRefreshLayout, forumBBsList);
                }
            }
        });

        mPostAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int pos) {
                // The adapter position indexes forumBBsList directly.
                ForumBBsListBean detail = forumBBsList.get(pos);
                IntentUtils.toForumDetail(mContext, detail.id + "", detail.type_id);
            }

            @Override
            public void onHeadClickListener(int pos) {
                ForumBBsListBean mempData = forumBBsList.get(pos);
                ForumMyHomePageActivity.launchActivity(mContext, mempData.userid);
            }
        });
        mPostAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // The callback runs once a user is logged in. The position and item are stored in
                // fields because the like branch of dispatchNetResponse reads them when the reply
                // arrives.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean pUserBean) {
                        curPosition = position;
                        mLoginBean = pUserBean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        // Sends the opposite of the current flag: an item with good_flag 1 sends
                        // 0, and an item with good_flag 0 sends 1.
                        focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });

        mPostAdapter.setForumCollectDeleteListener(new ForumCollectDeleteListener() {
            @Override
            public void OnCollectDeleteListener(int position) {
                // Kept in a field because the dialog callback runs later, and the reply branch
                // removes the row at this index.
                mDeletePosition = position;
                DialogUtils.ComfirmDialog.showMyForumDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        // The id is read again from mDeletePosition when the user confirms.
                        ForumRequestHelper.deleteMyForum(Forum2MyVoteSendFragment.this, mLoginBean.id, forumBBsList.get(mDeletePosition).id + "", 1);
                    }
                });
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

        // Handles the case where the fragment was already visible before its view was created, so
        // setUserVisibleHint fired while iscreate was still false.
        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }
    }

    private void initPullData() {
        // Set before the request so a visibility change during loading does not start a second
        // load.
        isFirst = true;
        loading();
        pullDown();
    }

    // 获取赞的帖子列表...
    private void getForumListData() {
        if (mLoginBean != null) {
            // Requests page mPage for this user with type 2. The reply comes back through
            // dispatchNetResponse.
            ForumRequestHelper.bbsforumlist(Forum2MyVoteSendFragment.this, mPage, mLoginBean.id, 2, null);
        }else {
            // Without a user nothing is requested, so the loading view and both refresh indicators
            // are closed here; otherwise they would keep spinning.
            loadSuccess();
            mAutoRefreshLayout.onRefreshComplete();
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    private void pullDown() {
        mPage = 0;
        getForumListData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String resultDes, Object resultObj) {
        // For every request code, the progress dialog, the pull-down indicator and the loading
        // view are closed before the branch-specific handling.
        super.dispatchNetResponse(code, requestCode, resultDes, resultObj);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestCode) {
            case 16386:
                if ("500".equals(code)) {
                    // Only a List result is applied. Any other "500" result counts as no data, and
                    // load-more is closed.
                    if (resultObj != null && resultObj instanceof List) {
                        @SuppressWarnings("unchecked")
                        List<ForumBBsListBean> tempList = (List<ForumBBsListBean>) resultObj;
                        setData(tempList);
                    } else {
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page, a non-blank result text is shown as the empty-state
                    // message. Later pages fall back to the page-based empty view.
                    if (mPage == 0 && resultObj != null && !StringUtils.isNullWithTrim(resultObj.toString())) {
                        loadNodata(resultObj.toString());
                    } else {
                        loadNodata(mPage);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16391:
                if ("500".equals(code)) {
                    // Removes the row whose index was saved when the delete dialog was opened.
                    forumBBsList.remove(mDeletePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.deleteFailure(), resultDes);
                }
                break;
            case 16659:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Flips the like state and adjusts the count. A count of 5 with flag 0 becomes
                    // 6 with flag 1; with flag 1 it becomes 4 with flag 0.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        zanItem.good_flag = 1;
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                    }
                    // The layout has no header, so its positions are the forumBBsList indexes;
                    // the "zan" payload asks for a partial rebind of that row only.
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan"); // 刷新单个item
                } else if ("504".equalsIgnoreCase(code)) {
                    // A "504" code sets the flag to 1 and leaves good_count unchanged.
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan"); // 刷新单个item
                } else if ("-1".equals(code)) {//内网异常
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), resultDes);
                }
                break;
        }
    }

    private void setData(List<ForumBBsListBean> list) {
        // Page 0 replaces the list; later pages append to it.
        if (mPage == 0) {
            forumBBsList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                forumBBsList.addAll(list);
            } else {
                loadNodata(mPage);
            }
            // Pages hold 10 items. A reply of 10 on page 0 moves mPage to 1 and keeps load-more
            // open, while a reply of 7 closes load-more and leaves mPage as it was.
            if (list.size() >= 10) {//说明还有下一页数据
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadNodata(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // The whole list is redrawn, because rows may have been cleared, appended or both.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Set when a like is tapped and read by the like branch of dispatchNetResponse, linking the
     * asynchronous reply to the row it changes.
     */
    private ForumBBsListBean zanItem;
    private int curPosition = -1;

    private void focusForum(String userID, int forumID, int good_flag) {
        ForumRequestHelper.bbsForumGood(Forum2MyVoteSendFragment.this, forumID, userID, good_flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null)
            return;
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String tempForumID = forumBBsList.get(i).id + "";
                if (tempForumID.equals(event.getForumId())) {
                    // A say count of 0 keeps the existing click_count; any other value replaces
                    // it. Only the first row with a matching id is updated.
                    forumBBsList.get(i).click_count = event.getSayCount() == 0 ?
                            forumBBsList.get(i).click_count : event.getSayCount();
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) return;
        // A blank reply id means the post itself was deleted and its row is removed. Otherwise a
        // reply was deleted and only the comment count changes.
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            deleteEventDispose(event, true);
        } else
            deleteEventDispose(event, false);
    }

    private void deleteEventDispose(ForumPostDeleteEvent event, boolean deletePost) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String tempForumID = forumBBsList.get(i).id + "";
                if (tempForumID.equals(event.getForumId())) {
                    if (deletePost) {
                        forumBBsList.remove(i);
                    } else {
                        // Removes the deleted reply together with its own replies. With 20
                        // comments and a reply count of 3, the result is 20 - 3 - 1 = 16.
                        forumBBsList.get(i).comment_count = event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1
                                : forumBBsList.get(i).comment_count - event.getReplyCount() - 1; // 减去回复的回复数量之后，在减去当前删除的
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null) return;
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                String tempForumID = forumBBsList.get(i).id + "";
                if (tempForumID.equals(event.getForumId())) {
                    // A reply flag of 0 adds one comment, and any other flag subtracts one, on the
                    // first row with a matching forum id.
                    if (event.getReplyFlag() == 0) {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    } else {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Both flags are reset so that a recreated view loads its first page again and does not
        // load before it exists.
        iscreate = false;
        isFirst = false;
    }
}

/*
 * Shows one user's posts in a refreshable, paged list where likes can be toggled. initView reads
 * the user id from the "userid" argument, wires the adapter click callbacks and the refresh and
 * load-more callbacks, then starts the first load. Requests go through ForumRequestHelper, and
 * replies arrive in dispatchNetResponse, where the request type selects the branch. Post-list
 * replies go to setData, which uses mPage to decide between replacing and appending. Like replies
 * update, in place, the bean saved in zanItem. Scroll callbacks pass the list to ForumUtil for
 * pausing and playing video items.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子发帖
 */
public class ForumUserSendPostFragment extends BaseTitleBarFragment {

    private AutoRefreshLayout mAutoRefreshLayout;//自动刷新上拉加载

    private ForumPostListAdapter mListAdapter;// 帖子

    /**
     * The adapter was given this same list, so changes here appear once notifyDataSetChanged runs.
     */
    private List<ForumBBsListBean> forumBBsList; //帖子

    /**
     * Next page index to request. pullDown resets it to 0, and setData advances it only after a
     * full page.
     */
    private int mPage = 0;
    private int curPosition = -1;
    //uid
    private String uid;
    /**
     * The post and the logged-in user are saved when a like is sent, because the reply handler
     * receives neither.
     */
    private ForumBBsListBean zanItem;
    private LoginBean mLoginBean;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.forum_fragment_user_send_post);
        mContext = view.getContext();
        initView(view);
        return view;
    }


    private void initView(View view) {
        // The arguments must contain "userid"; its value selects whose posts getForumListData
        // requests.
        uid = getArguments().getString("userid");
        mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);

        forumBBsList = new ArrayList<>();
        // Each item is a third of the screen width after subtracting DensityUtils.dip2px(mContext,
        // 30). For example, a 1080-pixel screen where that call returns 90 gives 330 per item.
        int itemWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30)) / 3;
        mListAdapter = new ForumPostListAdapter(mActivity, forumBBsList, itemWidth, false);
        int decoration = 5;
        mAutoRefreshLayout.setItemSpacing(decoration);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mListAdapter);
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

        mListAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                ForumBBsListBean item = forumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, item.id + "", item.type_id);
            }

        });

        mListAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsList.get(position).userid);//点击进入个人中心
            }

        });

        //帖子点赞点击事件
        mListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
            @Override
            public void postZanClickListener(final ForumBBsListBean bean) {
                // The like request is sent only from the login callback, so a logged-out user goes
                // through login first. A good_flag of 1 sends type 0, and any other value sends 1.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean user) {
                        mLoginBean = user;
                        zanItem = bean;
                        showProgressDialog();
                        focusForum(mLoginBean.id, bean.id, bean.good_flag == 1 ? 0 : 1);
                    }
                });

            }

            @Override
            public void postZanListClickListener(ForumBBsListBean bean) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(bean.id));
            }
        });

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load more reuses mPage as setData left it, so it asks for the page after the
                // last full one.
                getForumListData();
            }
        });

        // The initial load is always page 0, because pullDown resets mPage first.
        loading();
        pullDown();
    }

    private void pullDown() {
        mPage = 0;
        getForumListData();
    }


    private void getForumListData() {
        ForumRequestHelper.bbsforumlist(this, mPage, uid, 1, null);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void focusForum(String userid, int bbsid, int type) {
        ForumRequestHelper.bbsForumGood(this, bbsid, userid, type);
    }


    @Override
    protected void dispatchNetResponse(String code, int requestType, String msg, Object object) {
        super.dispatchNetResponse(code, requestType, msg, object);
        // The progress dialog, the refresh indicator and the loading state are reset for every
        // reply before the request type is checked. The failure branches below then replace the
        // loaded state.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestType) {
            case 16386://获取帖子列表
                if ("500".equals(code)) {
                    // A "500" reply whose payload is not a List is shown as an empty result and
                    // ends load-more.
                    if (object == null || !(object instanceof List)) {
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    } else {
                        List<ForumBBsListBean> list = (List<ForumBBsListBean>) object;
                        setData(list);
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    loadNodata(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16659://帖子点赞
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // A good_flag of 0 means this user had not liked the post. The count goes up,
                    // the flag becomes 1, and the user goes first in goodlist, which is created if
                    // null. The else branch reverses this.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean fans = new ForumRecentFansBean();
                        fans.id = mLoginBean.id;
                        fans.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, fans);
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            for (ForumRecentFansBean fans : zanItem.goodlist) {
                                if (fans.id.equals(mLoginBean.id)) {
                                    // The removal inside the for-each is followed at once by
                                    // break, so the iterator never advances after the list
                                    // changes. Only the first entry with a matching id is removed.
                                    zanItem.goodlist.remove(fans);
                                    break;
                                }

                            }
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
        }
    }

    /**
     * 刷新帖子信息
     *
     * @param list
     */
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
            // A page of 10 or more counts as full, so mPage advances and the layout is told
            // load-more succeeded. For example, 10 posts on page 0 make the next load request page
            // 1, while 4 posts call onLoadMoreFinish.
            if (list.size() >= 10) {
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

}

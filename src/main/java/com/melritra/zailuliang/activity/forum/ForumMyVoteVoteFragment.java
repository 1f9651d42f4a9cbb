/*
 * Shows a paged, pull-to-refresh list of forum posts requested for the signed-in user's id,
 * passing an extra "1" argument on each list request. Each post can be opened, its author's home
 * page opened, or the post deleted after confirming. Loading starts a single time, once the view
 * is built and the fragment is visible, from either setUserVisibleHint or the end of initView.
 * mPage is shared by the request path and setData. mForumBBsList is the same list object the
 * adapter draws, so each change ends in notifyDataSetChanged.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumListDeleteAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ForumMyVoteVoteFragment extends BaseTitleBarFragment {

    private Context mContext;
    private AutoRefreshLayout mAutoRefreshLayout;
    private ForumListDeleteAdapter mPostAdapter;
    private List<ForumBBsListBean> mForumBBsList;
    /**
     * Becomes true at the end of inflaterView; until then visibility changes cannot load.
     */
    private boolean isCreate;
    private int mPage = 0;
    /**
     * Set when the first load begins and never cleared, so only one automatic load happens.
     */
    private boolean isFirst;
    /**
     * Row picked for deletion; dispatchNetResponse removes this index when the delete reply
     * succeeds.
     */
    private int mDeletePosition=0;
    private LoginBean mLoginBean;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when visibility arrives after view creation; initView handles the reverse order.
        if (isVisibleToUser && !isFirst && isCreate) {
            initPullData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        mContext = view.getContext();
        initView(view);
        isCreate = true;
        return view;
    }

    private void initView(View view) {
        // May be null; getForumListData then skips the request and just clears the loading state.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout= (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
        mForumBBsList=new ArrayList<>();


        // A third of the screen width after 30 dp; e.g. 1080 px wide with 30 dp at 90 px gives 330
        // px per post.
        int mPostWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30)) / 3;
        mPostAdapter = new ForumListDeleteAdapter(mContext, mForumBBsList,mPostWidth);
        mPostAdapter.setIsShowFrom(true);
        mPostAdapter.setAdminVisible(true);
        // Gap between list items, converted from 7.5 dp to pixels.
        int itemSpacing = DensityUtils.dip2px(mContext, 7.5f);
        mAutoRefreshLayout.setItemSpacing(itemSpacing);

        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mPostAdapter);
        mPostAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                IntentUtils.toForumDetail(mContext, mForumBBsList.get(position).id + "",mForumBBsList.get(position).type_id);
            }
        });

        mPostAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int position) {
                String  userId = mForumBBsList.get(position).userid;
                ForumMyHomePageActivity.launchActivity(mContext,userId);
            }
        });

        mPostAdapter.setDeleteListener(new ForumCollectDeleteListener() {
            @Override
            public void OnCollectDeleteListener(final int position) {
                // Recorded before confirmation because the reply handler has no other link to the
                // tapped row.
                mDeletePosition=position;
                DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        ForumRequestHelper.deleteMyForum(ForumMyVoteVoteFragment.this, mLoginBean.id,mForumBBsList.get(position).id+"",1);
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
                // No reset here: the page that the last full reply advanced to is requested.
                getForumListData();
            }
        });

        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }

    }
    private void initPullData() {
        isFirst = true;
        // Shows the loading state before the first page request goes out.
        loading();
        pullDown();
    }

    private void getForumListData() {
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this,mPage,mLoginBean.id,2,"1");
        }else{
            loadSuccess();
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
    protected void dispatchNetResponse(String errorCode, int action, String errorMsg, Object returnValue) {
        super.dispatchNetResponse(errorCode, action, errorMsg, returnValue);
        // Cleared for every reply before the action is checked, so a delete reply also ends any
        // refresh spinner.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (action) {
            // forum list
            case 16386:
                if ("500".equals(errorCode)) {
                    if(returnValue!=null&&returnValue instanceof List){
                        setData((List<ForumBBsListBean>)returnValue);
                    }else{

                        // A success code without a list counts as no more data.
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();

                    }

                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // A network failure shows a toast and the failure state for the current page;
                    // rows already loaded stay.
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Server text is used as the empty-state message only for the first page.
                    if (mPage == 0 && returnValue != null && !StringUtils.isNullWithTrim(returnValue.toString())) {
                        loadNodata(returnValue.toString());
                    } else {
                        loadNodata(mPage);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // delete post
            case 16391:
                if("500".equals(errorCode)){
                    // Drops the row saved at tap time and redraws; on the other codes the list is
                    // left as it was.
                    mForumBBsList.remove(mDeletePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                }else if("-1".equals(errorCode)){
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    Util.parseJsonMsg(mActivity,TipStringUtils.deleteFailure(),errorMsg);
                }
                break;
        }
    }

    private void setData(List<ForumBBsListBean>object) {
        // A refresh (page 0) replaces the rows; other pages append to them.
        if (mPage == 0) {
            mForumBBsList.clear();
        }
        if (object != null) {
            if (object.size() > 0) {
                mForumBBsList.addAll(object);
            }else {
                loadNodata(mPage);
            }

            // Ten or more rows mean another page may exist: mPage goes e.g. from 1 to 2 and
            // load-more stays open; fewer rows close it.
            if (object.size() >= 10) {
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
}

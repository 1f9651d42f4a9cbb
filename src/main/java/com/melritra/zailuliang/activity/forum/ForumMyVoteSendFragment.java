/*
 * Shows a paged, pull-to-refresh list of forum posts requested for the signed-in user's id, where
 * each post can be opened, its author's home page opened, or the post deleted after a confirmation
 * dialog. The first load starts once, when the fragment is both created and visible, from
 * whichever of setUserVisibleHint and initView sees that state last. Refresh and load-more both go
 * through getForumListData and share the mPage counter. dispatchNetResponse sends list replies
 * into setData, which grows mForumBBsList in place, and sends delete replies into removing the
 * tapped row. The adapter draws that same list object, so each change ends in
 * notifyDataSetChanged.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMyListDeleteAdapter;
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

public class ForumMyVoteSendFragment extends BaseTitleBarFragment {

    private Context mContext;
    private AutoRefreshLayout mAutoRefreshLayout;
    private ForumMyListDeleteAdapter mPostAdapter;
    private List<ForumBBsListBean> mForumBBsList;
    /**
     * Set once the view exists, so a visibility change that arrives before inflaterView does not
     * start loading against views that are not built yet.
     */
    private boolean iscreate;
    /**
     * Zero-based page index for the next list request; pullDown resets it to 0, and setData
     * advances it only after a full page arrives.
     */
    private int mPage = 0;
    /**
     * True once the first load has started, so later visibility changes do not reload.
     */
    private boolean isFirst;
    /**
     * Index of the row whose delete was confirmed, read back when the delete reply succeeds.
     */
    private int mDeletePosition=0;
    private LoginBean mLoginBean;

    /**
     * Covers the fragment becoming visible after its view was built; the opposite order is handled
     * at the end of initView.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirst && iscreate) {
            initPullData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        mContext = view.getContext();
        initView(view);
        iscreate = true;
        return view;
    }

    private void initView(View view) {
        // Null when no user is stored; list requests then end without a network call and the list
        // stays empty.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout= (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
        mForumBBsList=new ArrayList<>();


        // Width given to the adapter is a third of the screen after 30 dp; e.g. a 1080 px screen
        // with 30 dp as 90 px gives (1080 - 90) / 3 = 330 px.
        int mPostWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30)) / 3;
        mPostAdapter = new ForumMyListDeleteAdapter(mContext, mForumBBsList,mPostWidth);
        mPostAdapter.setIsShowFrom(true);
        mPostAdapter.setAdminVisible(true);
        int itemSpacing = DensityUtils.dip2px(mContext, 8);
        mAutoRefreshLayout.setItemSpacing(itemSpacing);

        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mPostAdapter);
        mPostAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                // Positions come from the adapter and index the same list it displays, so id and
                // type_id belong to the tapped post.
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
                // Saved before the dialog so the reply handler knows which row to drop; the
                // request itself sends that row's id.
                mDeletePosition=position;
                DialogUtils.ComfirmDialog.showMyForumDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        ForumRequestHelper.deleteMyForum(ForumMyVoteSendFragment.this, mLoginBean.id,mForumBBsList.get(position).id+"",1);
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
                // Load-more keeps mPage, which setData already advanced after the last full page.
                getForumListData();
            }
        });

        // Handles visibility set before the view was created, since setUserVisibleHint skipped
        // loading while iscreate was false.
        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }

    }
    private void initPullData() {
        // Marked before loading so a visibility callback during this load cannot start a second
        // one.
        isFirst = true;
        loading();
        pullDown();
    }

    private void getForumListData() {
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this,mPage,mLoginBean.id,2,null);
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
        // Every reply, whatever its action, first clears the progress dialog, the refresh spinner
        // and the loading state; the branches below may then switch to an empty or failure state.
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

                        // A success reply that carries no list is treated as having no more data.
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();

                    }

                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page, non-blank reply text is shown as the empty-state message;
                    // later pages fall back to the page-based empty state.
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
                    // Removes the row at the index saved when delete was tapped; on the other
                    // codes the list is left unchanged.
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
        // Page 0 means a refresh, so old rows are dropped before the new ones are added; later
        // pages append.
        if (mPage == 0) {
            mForumBBsList.clear();
        }
        if (object != null) {
            if (object.size() > 0) {
                mForumBBsList.addAll(object);
            }else {
                loadNodata(mPage);
            }

            // At least 10 rows means more may follow: e.g. 10 rows move mPage from 0 to 1, and a
            // later reply of 4 rows is appended with mPage left at 1 and load-more finished.
            if (object.size() >= 10) {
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

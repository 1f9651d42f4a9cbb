/*
 * Shows the posts the signed-in user has published as a paged, pull-to-refresh list with open,
 * author, participant-record and delete actions. initView builds the adapter over mForumBBsList
 * and wires its callbacks, and getForumListData requests the page in mPage. dispatchNetResponse
 * passes list results to setData, which clears the list on page 0 and advances mPage after a full
 * page. Deletion stores the tapped position, confirms in a dialog, and removes that entry when the
 * delete response arrives.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMySportAdapter;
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
import com.melritra.zailuliang.listener.ForumSportLookInfoListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社区发布
 */
public class ForumMySportSendFragment extends BaseTitleBarFragment {

    /**
     * Taken from the inflated view in inflaterView and used by the adapter, the dialogs and the
     * screen launches.
     */
    private Context mContext;
    private LoginBean mLoginBean;
    /**
     * iscreate marks that the view exists; isFirst is set by initPullData and never cleared, which
     * limits the initial pull to once per instance.
     */
    private boolean iscreate, isFirst;
    private AutoRefreshLayout mAutoRefreshLayout;
    private List<ForumBBsListBean> mForumBBsList;
    private ForumMySportAdapter mSportAdapter;
    private int mPage = 0;
    /**
     * Index chosen for deletion; the dialog callback and the delete response both read it again
     * later.
     */
    private int mDeletePosition = 0;

    /**
     * Starts the first pull when the page becomes visible after its view is built and nothing has
     * been loaded yet.
     */
    @Override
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
        // Set only after initView, which does its own visibility check for the first pull.
        iscreate = true;
        return view;
    }

    private void initView(View view) {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
        mForumBBsList = new ArrayList<>();
        // Width of one of three columns after 30 dp of margins; a 1080 px screen at density 3
        // gives (1080 - 90) / 3 = 330 px.
        int mItemW = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30)) / 3;
        mSportAdapter = new ForumMySportAdapter(mContext, mForumBBsList, mItemW);
        //不显示哪一个 true为显示从哪一个玩法类型过来
        mSportAdapter.setIsShowFrom(true);
        mSportAdapter.setDeleteVisible(true);
        int dividerHeight = DensityUtils.dip2px(mContext, 8);
        mAutoRefreshLayout.setItemSpacing(dividerHeight);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mSportAdapter);
        // Pull-down restarts at page 0; load-more requests mPage as setData left it.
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
        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }
    }

    private void initPullData() {
        isFirst = true;
        loading();
        //拉取数据
        pullDown();
    }

    private void initDelete() {
        //点击进入之后的需要帶一个id
        mSportAdapter.setOnLookInfoListener(new ForumSportLookInfoListener() {
            @Override
            public void OnLookSportInfoListener(int position) {
                // Each callback indexes mForumBBsList by adapter position, so the list and the
                // adapter must stay in step.
                ForumJoinUserRecordActivity.launcher(mContext, mForumBBsList.get(position).id + "");
            }
        });
        //点击头像
        mSportAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, mForumBBsList.get(position).userid);
            }
        });
        //点击社区帖子
        mSportAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                IntentUtils.toForumDetail(mContext, mForumBBsList.get(position).id + "", mForumBBsList.get(position).type_id);
            }
        });
        //删除
        mSportAdapter.setDeleteListener(new ForumCollectDeleteListener() {
            @Override
            public void OnCollectDeleteListener(int position) {
                mDeletePosition = position;
                DialogUtils.ComfirmDialog.showMyForumDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // The dialog stays up until dispatchNetResponse closes it when the delete
                        // response arrives.
                        showProgressDialog("您要删除该帖子?");
                        ForumRequestHelper.deleteMyForum(ForumMySportSendFragment.this, mLoginBean.id,
                                mForumBBsList.get(mDeletePosition).id + "", 1);
                    }
                });
            }
        });
    }

    private void getForumListData() {
        // With no signed-in user, no request is sent; the loading state is only cleared, which
        // leaves an empty list.
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 3, null);
        } else {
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
    protected void dispatchNetResponse(String code, int requestCode, String message, Object returnValue) {
        super.dispatchNetResponse(code, requestCode, message, returnValue);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestCode) {
            // The list branch also updates load-more state: empty or non-list data ends it, while
            // no network and other codes mark it as failed.
            case 16386:
                if ("500".equals(code)) {
                    if (returnValue != null && returnValue instanceof List) {
                        List<ForumBBsListBean> list = (List<ForumBBsListBean>) returnValue;
                        setData(list);
                    } else {
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page a non-blank returnValue becomes the empty-view text;
                    // otherwise the page-based empty view is used.
                    if (mPage == 0 && returnValue != null &&
                            !StringUtils.isNullWithTrim(returnValue.toString())) {
                        loadNodata(returnValue.toString());
                    } else {
                        loadNodata(mPage);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16391:
                if ("500".equals(code)) {
                    // Only code "500" removes the entry, at the index stored when delete was
                    // tapped.
                    mForumBBsList.remove(mDeletePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());

                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.deleteFailure(), message);
                }
                break;
        }
    }

    /**
     * Page 0 replaces the list and later pages append; 10 or more items advance mPage and keep
     * load-more on. For example, 7 items on page 2 are appended, mPage stays at 2 and load-more
     * ends. A null list also ends load-more.
     */
    private void setData(List<ForumBBsListBean> list) {
        if (mPage == 0) {
            mForumBBsList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mForumBBsList.addAll(list);
            } else {
                loadNodata(mPage);
            }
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

/*
 * Lists the signed-in user's own forum posts with pull-to-refresh, paging and per-row delete. The
 * first load starts once the view exists and the fragment is visible, through either
 * setUserVisibleHint or the end of initView, and isFirst limits it to one. pullDown resets mPage
 * to 0 and getForumListData requests that page. Every reply arrives in dispatchNetResponse, which
 * sends list results to setData, where mPage advances, and removes the row at mDeletePosition
 * after a delete. mForumBBsList is the list the adapter was built on, so it is changed in place
 * and the layout is then told to refresh.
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

/**
 * 我的发帖
 */
public class ForumMySendPostFragment extends BaseTitleBarFragment {

    private LoginBean mLoginBean;
    private Context mContext;

    private AutoRefreshLayout mAutoRefreshLayout;
    private ForumMyListDeleteAdapter mPostAdapter;

    /**
     * Zero-based page sent with each list request; reset by pullDown and advanced in setData only
     * after a full page.
     */
    private int mPage = 0;
    /**
     * isCreate turns true once the view is inflated; isFirst turns true when the first load
     * starts, so later visibility changes do not reload.
     */
    private boolean isCreate = false;
    private boolean isFirst = false;
    /**
     * Row picked for deletion, held until the delete response arrives so that same row can be
     * removed.
     */
    private int mDeletePosition = 0;
    private List<ForumBBsListBean> mForumBBsList;

    public static ForumMySendPostFragment newInstance(Bundle bundle) {
        ForumMySendPostFragment fragment = new ForumMySendPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs the view to exist: a visibility hint that comes before inflaterView does nothing
        // here, and initView covers that case.
        if (isVisibleToUser && !isFirst && isCreate) {
            initPullData();
        }
    }

    private void initPullData() {
        isFirst = true;
        loading();
        pullDown();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflaterView = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        mContext = inflaterView.getContext();
        initView(inflaterView);
        // Set only after initView, so during creation the check at the end of initView is what can
        // start the first load.
        isCreate = true;
        return inflaterView;
    }

    private void initView(View rootView) {
        // getForumListData checks this for null and sends no request without it.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.my_forum_autolayout);
        mForumBBsList = new ArrayList<>();
        // Each list image gets a third of the screen width, e.g. 360 pixels on a 1080-pixel-wide
        // screen.
        int imageWidth = BaseApplication.mScreenW / 3;
        mPostAdapter = new ForumMyListDeleteAdapter(mContext, mForumBBsList, imageWidth);
        mPostAdapter.setAdminVisible(true);
        mPostAdapter.setIsShowFrom(true);
        final int pixel = DensityUtils.dip2px(mContext, 8.0f);
        mAutoRefreshLayout.setItemSpacing(pixel);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mPostAdapter);
        mPostAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                // Adapter positions index straight into mForumBBsList, the same list the adapter
                // displays.
                IntentUtils.toForumDetail(mContext,
                        mForumBBsList.get(position).id + "", mForumBBsList.get(position).type_id);
            }
        });
        mPostAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, mForumBBsList.get(position).userid);
            }
        });
        mPostAdapter.setDeleteListener(new ForumCollectDeleteListener() {
            @Override
            public void OnCollectDeleteListener(final int position) {
                // The request below uses the captured position; the field keeps it for the
                // response handler.
                mDeletePosition = position;
                DialogUtils.ComfirmDialog.showMyForumDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        // Nothing leaves the list yet; the row is removed only when the delete
                        // response comes back with "500".
                        ForumRequestHelper.deleteMyForum(ForumMySendPostFragment.this,
                                mLoginBean.id, mForumBBsList.get(position).id + "", 1);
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
                // Requests the page in mPage without resetting it, so loading continues after the
                // last full page.
                getForumListData();
            }
        });

        // Covers a fragment that is already visible when its view is created, since an earlier
        // setUserVisibleHint ran while isCreate was false.
        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }
    }

    /**
     * 获取帖子列表信息
     */
    private void getForumListData() {
        if (mLoginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 1, null);
        } else {
            // With no stored user only loadSuccess is called and the list stays as it is.
            loadSuccess();
        }
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        mPage = 0;
        getForumListData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String responseDesc, Object obj) {
        super.dispatchNetResponse(responseCode, requestCode, responseDesc, obj);
        cancelProgressDialog();
        // Refresh, progress and loading states are closed for every response, before the request
        // code is checked.
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestCode) {
            // 帖子列表
            case 16386:
                // A "500" list reply carrying a List goes to setData; anything else shows no data
                // and stops paging.
                if ("500".equals(responseCode)) {
                    if (obj != null && obj instanceof List) {
                        setData((List<ForumBBsListBean>) obj);
                    } else {
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On page 0 the no-data view shows the reply's text when one came; on later
                    // pages only the load-more footer reports the error, so rows already shown
                    // stay.
                    if (mPage == 0) {
                        if (obj != null) {
                            loadNodata(obj.toString());
                        } else {
                            loadNodata(mPage);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;

            // 删除帖子
            case 16391:
                if ("500".equals(responseCode)) {
                    // Removes by the stored position, then refreshes; this is the only place rows
                    // leave the list.
                    mForumBBsList.remove(mDeletePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.deleteFailure(), responseDesc);
                }
                break;
        }
    }

    private void setData(List<ForumBBsListBean> forumList) {
        // Page 0 replaces the list, later pages append to it.
        if (mPage == 0) {
            mForumBBsList.clear();
        }
        if (forumList != null) {
            if (forumList.size() > 0) {
                mForumBBsList.addAll(forumList);
            } else {
                loadNodata(mPage);
            }
            // 10 or more rows count as a full page: e.g. 10 rows move mPage from 0 to 1 and allow
            // another load, while 7 rows end paging and leave mPage unchanged.
            if (forumList.size() >= 10) {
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

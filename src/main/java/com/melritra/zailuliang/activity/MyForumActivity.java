/*
 * Shows the logged-in user's collected forum posts in a paged, pull-to-refresh list, from which a
 * post can be opened, its author's home page visited, or its collection deleted. initWidget reads
 * the stored login and initView builds the adapter and listeners. pullDown then resets the page to
 * 0, and getForumListData asks ForumRequestHelper for that page. Answers arrive in
 * dispatchNetResponse, keyed by method 1793 for the list and 1794 for a delete. mForumBBsList is
 * shared by the adapter, the click listeners and the response handler, so it is changed in place
 * and never replaced.
 */
package com.melritra.zailuliang.activity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum.ForumListDeleteAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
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

/***
 * 获取我收藏的帖子
 */
public class MyForumActivity extends BaseTitleBarActivity {
    /**
     * Assigned by MyForumActivity_ViewBinding during ButterKnife.bind in setRootView and set back
     * to null by unbind in onDestroy.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    private ForumListDeleteAdapter mPostAdapter;
    /**
     * Zero-based page index sent with each list request; pullDown resets it to 0 and setData
     * increments it only after a page of 10 or more items.
     */
    private int mPage = 0;
    private LoginBean mLoginBean;
    /**
     * The same instance is handed to the adapter, so setData and the delete handler mutate it and
     * then call notifyDataSetChanged.
     */
    private List<ForumBBsListBean> mForumBBsList;
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Position of the item whose delete was last requested from the list.
     */
    private int mDeletePosition = 0;
    /**
     * Id of the item whose delete is pending. It is matched when the delete response (1794)
     * arrives, so a list that changed in between still loses the right item.
     */
    private String mDeleteId;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_my_forum_activity);
        // Fills mAutoRefreshLayout from the inflated layout; initView dereferences that field, so
        // it needs this binding to have run first.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_my_forum_collect));
        // Null when nothing is stored under that key; getForumListData then sends no request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initView();
    }

    private void initView() {
        // Created before the adapter so the adapter and this activity share one list.
        mForumBBsList = new ArrayList<>();
        // 8 dp converted to pixels for the screen density, e.g. 16 px at density 2.
        int itemSpacing = DensityUtils.dip2px(mContext, 8);
        // The last argument is a third of the screen width, e.g. 1080 / 3 = 360.
        mPostAdapter = new ForumListDeleteAdapter(MyForumActivity.this, mForumBBsList, BaseApplication.mScreenW / 3);
        mPostAdapter.setIsShowFrom(true);
        mPostAdapter.setAdminVisible(true);
        mPostAdapter.setDeleteVisible(true);
        mAutoRefreshLayout.setItemSpacing(itemSpacing);
        // BOTH enables pull-to-refresh and load-more. Refresh restarts from page 0, while
        // load-more sends the current mPage, which setData has already moved to the next page.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mPostAdapter);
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

        mPostAdapter.setDeleteListener(new ForumCollectDeleteListener() {

            @Override
            public void OnCollectDeleteListener(final int position) {
                // Only the position is stored here; the item's id is read when the dialog is
                // confirmed.
                mDeletePosition = position;
                DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(TipStringUtils.deleteDataLoading());
                        // The id is captured as a string so that the 1794 handler can find the
                        // item by id, not by position.
                        mDeleteId = mForumBBsList.get(position).id + "";
                        ForumRequestHelper.deteteMyColForum(MyForumActivity.this, mDeleteId, mLoginBean.id, 5);
                    }
                });

            }
        });

        mPostAdapter.setPostItemClickListener(new PostItemClickListener() {

            @Override
            public void postItemClickListener(int position) {
                // Positions from the adapter index mForumBBsList directly, so the two must stay in
                // step.
                ForumBBsListBean myPostBBsBean = mForumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, myPostBBsBean.id+"", myPostBBsBean.type_id);
            }
        });

        mPostAdapter.setHeadItemClickListener(new ForumHeadClickListener() {

            @Override
            public void FormHeadItemClickListener(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, mForumBBsList.get(position).userid);
            }
        });
        // Shows the loading state, then requests page 0.
        loading();
        pullDown();
    }


    private void getForumListData() {
        // Without a login there is nothing to fetch, so loadSuccess is called instead of sending a
        // request.
        if (mLoginBean != null)
            ForumRequestHelper.myCollectionForumList(this, mLoginBean.id, mPage, 5);
        else
            loadSuccess();
    }


    /***
     * 获取数据
     */
    private void pullDown() {
        // With mPage at 0, setData clears the list when the response arrives.
        this.mPage = 0;
        getForumListData();
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String tag, int method, String message, Object netObj) {
        super.dispatchNetResponse(tag, method, message, netObj);
        // This cleanup runs for every method before the switch: the progress dialog closes, the
        // refresh indicator stops and the loading state ends.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (method) {
            case 1793://收藏的帖子
                // Tag "500" is handled as success and "-1" as no network; any other tag is a
                // failure whose optional message is in netObj.
                if ("500".equals(tag)) {
                    if (netObj != null && netObj instanceof List) {
                        setData((List<ForumBBsListBean>) netObj);
                    } else {
                        // A success without a list counts as no data; loadNoData gets mPage so it
                        // knows which page came back empty.
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }

                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page a non-blank server message is passed to loadNoData,
                    // otherwise the default is used; later pages only mark load-more as failed.
                    if (mPage == 0) {
                        if (netObj != null && !StringUtils.isNullWithTrim(netObj.toString()))
                            loadNoData(netObj.toString());
                        else
                            loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();

                    }
                }
                break;
            case 1794://删除收藏的帖子
                if ("500".equals(tag)) {
                    // Removes the item whose id was captured when the delete was confirmed.
                    for (int i = 0; i < mForumBBsList.size(); i++) {
                        // mDeleteId was built with + "", so ids are compared as strings; only the
                        // first match is removed.
                        if (mDeleteId != null && mDeleteId.equals(mForumBBsList.get(i).id + "")) {
                            mForumBBsList.remove(i);
                            break;
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // A failed delete hands netObj and a default failure text to
                    // Util.parseJsonMsg.
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), netObj);
                }
                break;
        }
    }

    /**
     * Page 0 replaces the list, and later pages append. A page of 10 or more items advances mPage
     * and keeps load-more open. A shorter page, e.g. 7 items, ends load-more and leaves mPage
     * unchanged. An empty or null page shows the no-data state.
     */
    private void setData(List<ForumBBsListBean> mForumBBsBeanList) {
        if (mPage == 0)
            mForumBBsList.clear();
        if (mForumBBsBeanList != null) {
            if (mForumBBsBeanList.size() > 0) {
                mForumBBsList.addAll(mForumBBsBeanList);
            } else {
                loadNoData(mPage);
            }

            if (mForumBBsBeanList.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

        } else {
            loadNoData(mPage);

        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mAutoRefreshLayout; the binding throws IllegalStateException if unbind is called
        // a second time.
        unbinder.unbind();
    }
}

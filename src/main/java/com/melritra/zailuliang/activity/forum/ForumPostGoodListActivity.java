/*
 * Shows, page by page, the users who liked one forum post, whose id comes from the launch extras.
 * initWidget sets up the list and requests page 0. getData asks ForumRequestHelper.bbsPostGoodList
 * for the post and the current mPage, and dispatchNetResponse handles the reply under access id
 * 16726. setData adds the results to mBeanList, which the adapter shares, and advances mPage only
 * after a full page of 20. Tapping a row opens the home page of the user at that position.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumRecentGoodAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//论坛--帖子最近点赞列表
public class ForumPostGoodListActivity extends BaseTitleBarActivity {
    AutoRefreshLayout mAutoRefreshLayout;

    private LoginBean mLoginBean;
    private Unbinder mUnbinder;
    private List<ForumRecentFansBean> mBeanList;
    private RecyclerBaseAdapter mRecentAdapter;
    private int mPage;
    private String mPostId;

    /**
     * Puts the post id into the bundle under "postId", the same key initWidget reads back.
     */
    public static void launchActivity(Context context, String postId) {
        Bundle bundle = new Bundle();
        bundle.putString("postId", postId);
        IntentUtils.showActivity(context, ForumPostGoodListActivity.class, bundle, 1);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_fans_tourist_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // This is null if the activity was started without the "postId" extra that launchActivity
        // sets.
        mPostId = getIntent().getStringExtra("postId");

        setTitle("点赞列表");
        mBeanList = new ArrayList<>();
        mRecentAdapter = new ForumRecentGoodAdapter(mContext, mBeanList);
        mRecentAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mBeanList, the same list the adapter displays; the user id
                // is turned into a String.
                ForumMyHomePageActivity.launchActivity(mContext, "" + mBeanList.get(position).id);
            }
        });
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mRecentAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

        loading();
        getData();
    }

    private void pullDown() {
        // Resetting to 0 before the request makes setData replace the list instead of appending to
        // it.
        mPage = 0;
        getData();
    }

    private void getData() {
        ForumRequestHelper.bbsPostGoodList(this, mPostId, mPage);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    protected void dispatchNetResponse(String action, int accessId, String msg, Object object) {
        loadSuccess();
        // Only the refresh indicator is cleared here; each branch below sets the load-more state
        // itself.
        mAutoRefreshLayout.onRefreshComplete();
        switch (accessId) {
            case 16726:
                if (action.equals("500")) {
                    if (object != null && object instanceof List) {
                        List<ForumRecentFansBean> list = (List<ForumRecentFansBean>) object;
                        setData(list);
                    } else {
                        // A success with no list is treated like an empty page, so load-more is
                        // stopped.
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (action.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // A failure on the first page shows the server message, or the empty view if
                    // there is none, while a failure on a later page only marks load-more as
                    // failed.
                    if (mPage == 0) {
                        if (object != null) {
                            loadNoData(object.toString());
                        } else {
                            loadNoData(mPage);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    private void setData(List<ForumRecentFansBean> list) {
        // Page 0 replaces the current rows; later pages are appended.
        if (mPage == 0) {
            mBeanList.clear();
        }
        if (list != null && list.size() > 0) {
            mBeanList.addAll(list);
        }
        // A full page is 20 rows. For example, 20 rows on page 0 move mPage to 1 and leave
        // load-more on, while 12 rows stop it and leave mPage unchanged.
        if (list != null && list.size() >= 20) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();    //这一步是结束继续加载动画
        }
        // This runs after any increment, so it holds only when the first page came back short; if
        // no rows were kept, the empty view is shown.
        if (mPage == 0) {
            if (mBeanList.size() == 0) {
                loadNoData();
            }
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}

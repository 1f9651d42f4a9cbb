/*
 * Pages through the users who liked or favourited an item and opens a user's home page when a row
 * is tapped. getData sends the current page and the cur_time anchor through NewsRequestHelper.
 * dispatchNetResponse accepts only the matching response and hands the list to setData, which
 * either replaces or appends rows and moves the page forward. Refresh resets the page and anchor,
 * while load-more reuses them, so these two fields are state shared between each request and its
 * response.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum.ForumRecentGoodAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻/评论的点赞、喜欢用户列表。
 * id 为新闻或评论的 id，type 与 stype 原样交给 likelist 接口（stype 0 为赞，1 为喜欢），
 * count 为入口处显示的人数，用作标题。
 */
public class NewsPraiseAndLikeActivity extends BaseTitleBarActivity {

    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String STYPE = "stype";
    private static final String COUNT = "count";
    /**
     * A full page has this many rows; a shorter one ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    private AutoRefreshLayout mAutoRefreshLayout;
    private String mId;
    private int mType;
    private int mStype;
    private int mCount;
    /**
     * Index of the next page to request. It starts at 0 and only advances after a full page
     * arrives.
     */
    private int mPage;
    /**
     * cur_time of the first page's first row, sent with later pages so they continue the same list.
     */
    private String mCurTime;
    private List<ForumRecentFansBean> mBeanList;
    private ForumRecentGoodAdapter mAdapter;

    /**
     * Adds only NEW_TASK, with no CLEAR_TOP, so each call starts a new instance.
     */
    public static void laucnher(Context context, String id, int type, int stype, int count) {
        Intent intent = new Intent(context, NewsPraiseAndLikeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ID, id);
        intent.putExtra(TYPE, type);
        intent.putExtra(STYPE, stype);
        intent.putExtra(COUNT, count);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_fans_tourist_layout);
        mAutoRefreshLayout = findViewById(R.id.fans_tourist_autolayout);
    }

    @Override
    public void initData() {
        super.initData();
        mId = getIntent().getStringExtra(ID);
        mType = getIntent().getIntExtra(TYPE, 0);
        mStype = getIntent().getIntExtra(STYPE, 0);
        mCount = getIntent().getIntExtra(COUNT, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // For example, count 12 with stype 0 gives "12人赞过". Any non-zero stype gives the "人喜欢"
        // form.
        setTitle(mCount + (mStype == 0 ? "人赞过" : "人喜欢"));
        mBeanList = new ArrayList<>();
        mAdapter = new ForumRecentGoodAdapter(mContext, mBeanList);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the home page of the user whose row was tapped, using the id stored in
                // mBeanList at that position.
                ForumMyHomePageActivity.launchActivity(mContext, mBeanList.get(position).id);
            }
        });
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting both fields sends the response down setData's page-0 path, which
                // clears the rows and takes a new anchor.
                mPage = 0;
                mCurTime = null;
                getData();
            }

            @Override
            public void onLoadMore() {
                // No reset here: this requests mPage as advanced by the last full page, with the
                // same anchor.
                getData();
            }
        });
        loading();
        getData();
    }

    private void getData() {
        NewsRequestHelper.getNewsLikeList(this, mId, mType, mStype, mPage, mCurTime);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String responseMsg, Object responseData) {
        super.dispatchNetResponse(code, requestType, responseMsg, responseData);
        // Responses to other requests go only through the base handler.
        if (requestType != 4120) {
            return;
        }
        // The loading state and the refresh indicator end for every outcome, before the code is
        // checked.
        loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        if ("500".equals(code)) {
            if (responseData instanceof List) {
                // Unchecked cast; it assumes this request always returns ForumRecentFansBean rows.
                setData((List<ForumRecentFansBean>) responseData);
            } else {
                // A "500" code with non-list data counts as an empty page. On page 0 that clears
                // the rows and shows the no-data view.
                setData(null);
            }
        } else if ("-1".equals(code)) {
            // Network failure: a toast, the failure state for the current page, and an error state
            // on load-more. The rows already loaded stay.
            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            loadFailure(mPage);
            mAutoRefreshLayout.onLoadMoreError();
        } else {
            // Any other code shows the empty view only on the first page. On a later page it keeps
            // the rows and ends load-more.
            if (mPage == 0) {
                loadNoData();
            }
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    private void setData(List<ForumRecentFansBean> beanList) {
        // Page 0 replaces the list; later pages append.
        if (mPage == 0) {
            mBeanList.clear();
            if (beanList != null && !beanList.isEmpty()) {
                mCurTime = beanList.get(0).cur_time;
            }
        }
        if (beanList != null && !beanList.isEmpty()) {
            mBeanList.addAll(beanList);
        }
        // Example: 20 rows move mPage from 0 to 1 and keep load-more on. A next page of 7 rows is
        // appended, making 27 rows; 7 is below 20, so load-more ends and mPage stays 1. A null
        // list counts as a short page.
        if (beanList != null && beanList.size() >= PAGE_SIZE) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Checks the whole list after appending, so only an empty result overall shows the no-data
        // view.
        if (mBeanList.isEmpty()) {
            loadNoData();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }
}

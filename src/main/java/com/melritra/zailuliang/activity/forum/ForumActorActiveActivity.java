/*
 * Shows a paged, pull-to-refresh list of active users for one topic. launchActorActiveActivity
 * packs the topic id and count into extras. initWidget reads them back, links refresh and
 * load-more to pullDown and loadData, and starts the first load. Every request sends topicId,
 * topicNumber and mPage through ForumRequestHelper.getHotsTalk with this activity as receiver.
 * Answers come back in dispatchNetResponse, which fills the shared list through setData and
 * advances mPage.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumActorActiveAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 话题活跃用户
 */
public class ForumActorActiveActivity extends BaseTitleBarActivity {

    /**
     * Both view fields are assigned by ForumActorActiveActivity_ViewBinding during setRootView and
     * set to null again by unbind in onDestroy.
     */
    AutoRefreshLayout mActorAutoRefreshLayout;
    LoadDataView mLoadDataView;

    /**
     * Extra keys shared by the launcher and initWidget; both must use the same constants or the
     * values read back fall to their defaults.
     */
    private static final String TOPIC_ID = "topic_id";
    private static final String ACTIVE_NUMBER = "active_number";

    /**
     * The same list instance is given to activeAdapter, so rows are changed in place and then
     * announced with notifyDataSetChanged.
     */
    private List<ForumRecentFansBean> activeDataList;//活跃数据集合
    private ForumActorActiveAdapter activeAdapter;
    /**
     * Next page to request: reset to 0 by pullDown and raised only when a full page arrives.
     */
    private int mPage = 0;
    private String topicId;
    private int topicNumber;

    private Unbinder unbinder;

    public static void launchActorActiveActivity(Context context, String topicId, int topicNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_ID, topicId);
        bundle.putInt(ACTIVE_NUMBER, topicNumber);
        IntentUtils.showActivity(context, ForumActorActiveActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_actor_active_layout);
        // Must follow setContentView so the ids looked up by the binding already exist.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("参与活跃榜");
        topicId = getIntent().getStringExtra(TOPIC_ID);
        // A missing count extra becomes 0 and is still sent with every request.
        topicNumber = getIntent().getIntExtra(ACTIVE_NUMBER, 0);
        mActorAutoRefreshLayout.setItemSpacing(1);
        mActorAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Pull-down restarts from page 0, while load-more asks for the current mPage without
        // resetting it.
        mActorAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                ForumActorActiveActivity.this.pullDown();
            }

            @Override
            public void onLoadMore() {
                ForumActorActiveActivity.this.loadData();
            }
        });
        // Created before the adapter so adapter and activity share this one list.
        activeDataList = new ArrayList<>();
        activeAdapter = new ForumActorActiveAdapter(mContext, activeDataList);
        mActorAutoRefreshLayout.setAdapter(activeAdapter);
        loadingData();
    }

    /**
     * Shows the loading state, then requests page 0. It is used for the first load and for the
     * retry after a failure.
     */
    private void loadingData() {
        mLoadDataView.loading();
        pullDown();
    }

    private void pullDown() {
        mPage = 0;
        loadData();
    }

    private void loadData() {
        // Asynchronous: the result arrives later in dispatchNetResponse, not as a return value.
        ForumRequestHelper.getHotsTalk(this, topicId, topicNumber, mPage);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadingData();
    }

    @Override
    protected void dispatchNetResponse(String errCode, int what, String userTag, Object netObject) {
        super.dispatchNetResponse(errCode, what, userTag, netObject);
        // The refresh spinner is stopped for every response, even ones whose id is not handled
        // below.
        mActorAutoRefreshLayout.onRefreshComplete();
        if (what == 16710) { //热门会话列表
            mLoadDataView.loadSuccess();
            if ("500".equals(errCode)) { //请求成功
                // The instanceof test already rejects null, so the list path only sees real lists.
                if (netObject != null && netObject instanceof List) { //获取数据
                    setData((List) netObject);
                } else { //无数据
                    mLoadDataView.loadNoData(mPage);
                    mActorAutoRefreshLayout.onLoadMoreFinish();
                }
            } else if ("-1".equals(errCode)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mLoadDataView.loadFailure(mPage);
                mActorAutoRefreshLayout.onLoadMoreError();
            } else {
                // On page 0 an error shows the server text if there is one, otherwise the generic
                // empty state. On later pages the rows already shown stay and only load-more is
                // marked failed.
                if (mPage == 0) {
                    if (netObject != null) {
                        mLoadDataView.loadNoData(netObject.toString());
                    } else mLoadDataView.loadNoData(mPage);
                } else {
                    mActorAutoRefreshLayout.onLoadMoreError();
                }
            }
        }

    }

    /**
     * Example: page 0 returns 10 items, so the list is cleared and filled, mPage becomes 1 and
     * load-more stays open. Page 1 then returns 4 items, which are appended; mPage stays 1 and
     * load-more is finished. A page 0 with no items leaves mPage 0 and an empty list, so the
     * no-data view is shown.
     */
    private void setData(List<ForumRecentFansBean> netObject) {
        if (mPage == 0) activeDataList.clear();
        if (netObject != null && netObject.size() > 0) {
            activeDataList.addAll(netObject);
        }
        // Exactly 10 or more items counts as a full page; fewer means there is nothing further to
        // load.
        if (netObject != null && netObject.size() >= 10) {
            mPage++;
            mActorAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mActorAutoRefreshLayout.onLoadMoreFinish();
        }
        if (mPage == 0 && activeDataList.size() == 0) {
            mLoadDataView.loadNoData();
        }
        mActorAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls both view fields; a second call would throw.
        unbinder.unbind();
    }

}

/*
 * Shows a paged vote list in two groups, current activities tagged type 1 and past ones tagged
 * type 2, and opens the vote detail screen when a row is tapped. initWidget wires the adapter over
 * mDatas, the sticky headers and refresh/load-more, then asks for page 0 through getData.
 * dispatchNetResponse takes the reply and passes successful data to setData, which appends both
 * groups and advances mPage only after a full page.
 */
package com.melritra.zailuliang.activity.vote;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.vote.VoteMainContentListAdater;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.helper.VoteHelper;
import com.melritra.zailuliang.data.vote.VoteIndexBean;
import com.melritra.zailuliang.data.vote.VoteInfoItem;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票主页：当前活动与历史活动两组列表（按 type 1/2 分组显示吸顶标题），点击进入投票详情。
 */
public class VoteMainActivity extends BaseTitleBarActivity {

    /**
     * Page length sent with every request, and the count setData compares against to decide
     * whether another page may exist.
     */
    private static final int PAGE_SIZE = 10;

    private AutoRefreshLayout mAutorefreshLayout;
    private VoteMainContentListAdater mAdapter;
    private List<VoteInfoItem> mDatas;
    private int mPage;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, VoteMainActivity.class);
        // CLEAR_TOP brings an existing instance forward by removing the activities above it;
        // NEW_TASK lets the call work from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.vote_activity_main_layout);
        mAutorefreshLayout = findViewById(R.id.autorefresh_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("投票");
        mDatas = new ArrayList<>();
        mAdapter = new VoteMainContentListAdater(mContext, mDatas);
        mAdapter.setCallBack(new VoteMainContentListAdater.ItemCallBack() {
            @Override
            public void itemClick(View view, VoteInfoItem data, List<VoteInfoItem> dataLits, int postion) {
                VoteDetailActivity.launcher(mContext, data.getId(), data.getVote_name());
            }
        });
        mAutorefreshLayout.setAdapter(mAdapter);
        mAutorefreshLayout.getRecyclerView().addItemDecoration(new StickyHeaderDecoration(mAdapter));
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, which makes setData clear the list before adding
                // the new results.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        loading();
        getData();
    }

    private void getData() {
        VoteHelper.getVoteIndexInfo(this, mPage, PAGE_SIZE);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String msg, Object data) {
        super.dispatchNetResponse(code, requestType, msg, data);
        if (requestType != 81921) {
            return;
        }
        // Stops the refresh indicator for every outcome of this request, before the branches
        // below.
        mAutorefreshLayout.onRefreshComplete();
        if ("500".equals(code)) {
            loadSuccess();
            // A reply that is not a VoteIndexBean is passed as null, which setData treats as a
            // page with no items.
            setData(data instanceof VoteIndexBean ? (VoteIndexBean) data : null);
        } else if ("-1".equals(code)) {
            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            // On -1 the user is told to check the network, and load-more is marked as failed so it
            // can be retried.
            loadFailure(mPage);
            mAutorefreshLayout.onLoadMoreError();
        } else {
            loadSuccess();
            // Any other code counts as an empty result: the first page shows the empty view, and
            // load-more is closed.
            if (mPage == 0) {
                loadNoData();
            }
            mAutorefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * 当前活动标为 type 1，历史活动标为 type 2；适配器按 type 分组显示标题。
     */
    private void setData(VoteIndexBean bean) {
        if (mPage == 0) {
            mDatas.clear();
        }
        int count = 0;
        if (bean != null) {
            count += addItems(bean.getNow_act(), 1);
            count += addItems(bean.getHistory_act(), 2);
        }
        // Example: 4 current and 6 past items give count 10, so mPage goes from 0 to 1 and
        // load-more stays open; 4 and 3 give 7, so load-more is finished and mPage stays.
        if (count >= PAGE_SIZE) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        if (mDatas.isEmpty()) {
            loadNoData();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Writes the group type onto each item in place and appends it to mDatas. A null list adds
     * nothing and returns 0, so a missing group does not block the other one.
     */
    private int addItems(List<VoteInfoItem> items, int type) {
        if (items == null) {
            return 0;
        }
        for (VoteInfoItem item : items) {
            item.setType(type);
            mDatas.add(item);
        }
        return items.size();
    }
}

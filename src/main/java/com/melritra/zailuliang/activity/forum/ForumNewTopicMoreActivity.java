/*
 * Shows a paged list of new forum topics in an AutoRefreshLayout that supports pull-to-refresh and
 * load-more. initRecyclerView wires the list and requests the first page. Each request goes
 * through ForumRequestHelper.getNewTalk with the current mPage, and the result comes back
 * asynchronously to dispatchNetResponse under access id 16709. dispatchNetResponse passes lists to
 * displayData. mPage is the shared state: pullDown resets it to 0, and displayData advances it
 * only after a full page. A scroll listener keeps a running scroll offset that decides whether the
 * back-to-top button is shown.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumTopicNewListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumTopicBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ForumNewTopicMoreActivity extends BaseTitleBarActivity {
    AutoRefreshLayout mAutorefreshLayout;
    ImageView searchIv;
    ImageView meanUpIv;

    private Unbinder mUnbinder;
    /**
     * Zero-based page index sent with every request; while it is 0 the next result replaces the
     * list instead of appending to it.
     */
    private int mPage;

    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how the view is updated.
     */
    private List<ForumTopicBean> mTopicList;
    private ForumTopicNewListAdapter adapter;
    /**
     * Running sum of vertical scroll deltas, reset to 0 when the back-to-top button is tapped.
     */
    private int scrollHeight = 0;
    /**
     * Threshold for showing the back-to-top button; it stays 0 here, so any net downward scroll
     * shows the button.
     */
    private int mMaxHeight = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_newtopic_more);
        // Binding must follow setContentView because the views are looked up in this layout;
        // onDestroy releases the returned Unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.forum_topic_new_title));
    }

    private void initRecyclerView() {
        // 8 dp is converted to pixels for the item spacing, so the gap looks the same on every
        // screen density.
        int divider = DensityUtils.dip2px(this, 8);
        mTopicList = new ArrayList<>();
        adapter = new ForumTopicNewListAdapter(mContext, mTopicList);
        mAutorefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setItemSpacing(divider);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends mPage as it stands, because displayData has already advanced it
                // after the previous full page.
                getForumListData();
            }
        });
        adapter.setOnItemClickListener(new ForumTopicNewListAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, ForumTopicBean bean) {
                ForumTopicDetailsActivity.launcher(mContext, String.valueOf(bean.id), bean.name);
            }
        });
        mAutorefreshLayout.setAdapter(adapter);
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up; for example,
                // 300 down and then 100 up leaves 200, which is above 0, so the button stays
                // visible.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The loading state is shown before the first request, and loadSuccess clears it when any
        // response arrives.
        loading();
        getForumListData();
    }

    private void getForumListData() {
        ForumRequestHelper.getNewTalk(this, mPage);
    }

    private void pullDown() {
        // The page is reset before the request, so displayData clears the old list when the
        // response comes back.
        mPage = 0;
        getForumListData();
    }

    @Override
    protected void dispatchNetResponse(String action, int accessId, String msg, Object object) {
        // Every response, whatever its outcome, first ends the loading view and both the refresh
        // and load-more indicators.
        loadSuccess();
        mAutorefreshLayout.onRefreshComplete();
        mAutorefreshLayout.onLoadMoreSuccesse();
        switch (accessId) {
            case 16709:
                // "500" is handled as success, and "-1" as having no network, which is what its
                // toast reports.
                if (action.equals("500")) {
                    if (object != null && object instanceof List) {
                        // This is an unchecked cast: the elements are taken to be ForumTopicBean.
                        displayData((List<ForumTopicBean>) object);
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                        loadNoData(mPage);
                    }
                } else if (action.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mAutorefreshLayout.onLoadMoreError();
                    loadFailure(mPage);
                } else {
                    mAutorefreshLayout.onLoadMoreError();
                    // A message from the server replaces the empty view only on the first page;
                    // later pages just get the load-more error set above.
                    if (object != null) {
                        if (mPage == 0) {
                            loadNoData(object.toString());
                        }
                    } else {
                        loadNoData(mPage);
                    }
                }
                break;
        }
    }

    private void displayData(List<ForumTopicBean> list) {
        // On page 0 the new results replace the old list rather than being added to it.
        if (mPage == 0)
            mTopicList.clear();
        if (list != null && !list.isEmpty()) {
            mTopicList.addAll(list);
            // A page with fewer than 10 items ends paging. For example, 10 items on page 0 move
            // mPage to 1 for the next load, while 7 items stop further loading and leave mPage
            // unchanged.
            if (list.size() < 10) {
                mAutorefreshLayout.onLoadMoreFinish();
            } else {
                mPage++;
            }
        } else {
            // An empty first page shows the no-data view, while an empty later page only stops
            // load-more.
            if (mPage == 0)
                loadNoData();
            else
                mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view always restarts from page 0.
        loading();
        pullDown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv:
                IntentUtils.showActivity(mContext, ForumSearchTopicActivity.class);
                break;
            case R.id.mean_up:
                // The counter is reset along with the jump to the top, so that it matches the new
                // position and the button stays hidden until the user scrolls again.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}

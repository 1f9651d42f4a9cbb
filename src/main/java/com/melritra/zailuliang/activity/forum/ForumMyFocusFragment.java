/*
 * Shows a paged list of forum topics for the logged-in user. The first load happens the first time
 * the page is visible, and later loads come from pull-to-refresh or load-more. Both
 * setUserVisibleHint and initWidget can start that first load, but each checks and clears isFirst,
 * so only one of them does. requestData sends the page held in mPage and dispatchNetResponse
 * receives the reply. setData merges the reply into the list the adapter reads and advances mPage
 * only when a full page arrives.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMyTopicAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ForumMyFocusFragment extends BaseTitleBarFragment {

    /**
     * Set true in inflaterView and cleared by whichever of setUserVisibleHint or initWidget starts
     * the first load.
     */
    private boolean isFirst;//是否是第一次加载
    /**
     * Read from user preferences in inflaterView; while it is null, requestData sends nothing.
     */
    private LoginBean mLoginBean;
    /**
     * Assigned by ForumMyFocusFragment_ViewBinding during the ButterKnife.bind call in
     * inflaterView, and set back to null by unbind.
     */
    AutoRefreshLayout mTopicAutoRefreshLayout;
    private List<ForumTopicBaseBean> mTopicBeanList;//帖子list
    private ForumMyTopicAdapter topicAdapter;
    private Unbinder mUnbinder;
    /**
     * Zero-based page to request next; it is reset to 0 before a fresh load and incremented by
     * setData after a full page.
     */
    private int mPage;

    public ForumMyFocusFragment() {
        // Required empty public constructor
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the first load only after the view has been inflated (isFirst true) and the page
        // has just become visible; later visibility changes do nothing.
        if (isVisibleToUser && isFirst) {
            isFirst = false;
            loading();
            requestData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = setContentView(inflater, container, R.layout.forum_activity_myfocus_topic_layout);
        // The returned Unbinder is kept so onDestroy can release the bound field.
        mUnbinder = ButterKnife.bind(this, contentView);
        isFirst = true;
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        return contentView;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // The adapter holds this same list instance, so setData changes it in place instead of
        // replacing it.
        mTopicBeanList = new ArrayList<>();
        topicAdapter = new ForumMyTopicAdapter(mContext, mTopicBeanList);
        // Tapping a topic opens its detail screen, passing the topic id as a string and its title.
        topicAdapter.setCallBack(new ForumMyTopicAdapter.CallBack() {
            @Override
            public void onItemClick(ForumTopicBaseBean topicBaseBean) {
                ForumTopicDetailsActivity.launcher(mContext, String.valueOf(topicBaseBean.id), topicBaseBean.title);
            }
        });
        mTopicAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mTopicAutoRefreshLayout.setAdapter(topicAdapter);
        mTopicAutoRefreshLayout.setItemSpacing(1);//设置间距
        mTopicAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-down refresh restarts from page 0 so setData clears the old rows;
                // load-more keeps mPage and asks for the next page.
                mPage = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        // Covers a page that is already visible when its widgets are set up, so the first load is
        // not missed.
        if (isFirst && getUserVisibleHint()) {
            isFirst = false;
            loading();
            mPage = 0;
            requestData();
        }

    }

    /**
     * 请求数据
     */
    private void requestData() {
        if (mLoginBean != null) {
            ForumRequestHelper.getTopicFoucsTaklList(this, mLoginBean.id, mPage);
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String responseStr, Object obj) {
        super.dispatchNetResponse(status, requestCode, responseStr, obj);
        // The loading view and both refresh indicators are ended before the result is examined, so
        // every reply, including a failure, stops them.
        loadSuccess();
        mTopicAutoRefreshLayout.onRefreshComplete();
        mTopicAutoRefreshLayout.onLoadMoreSuccesse();
        switch (requestCode) {
            // Only this request code is handled; any other reply just ends the indicators above.
            case 16677:
                if (status.equals("500")) {
                    // A payload that is not a List is treated as an empty page for the current
                    // mPage.
                    if (obj != null && obj instanceof List) {
                        setData((List<ForumTopicBaseBean>) obj);
                    } else {
                        loadNodata(mPage);
                        mTopicAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mTopicAutoRefreshLayout.onLoadMoreError();
                } else {
                    mTopicAutoRefreshLayout.onLoadMoreFinish();
                    if (obj != null) {
                        loadNodata(obj.toString());
                    } else {
                        loadNodata();
                    }
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failed load always restarts from page 0.
        loading();
        mPage = 0;
        requestData();
    }

    /**
     * 处理返回结果
     *
     * @param list
     */
    private void setData(List<ForumTopicBaseBean> list) {
        // Page 0 replaces the list and later pages append. For example, 10 topics on page 0 give
        // 10 rows and mPage 1; 4 more then give 14 rows, mPage stays 1 and load-more is finished.
        if (mPage == 0) {
            mTopicBeanList.clear();
        }
        if (list != null && list.size() > 0) {
            mTopicBeanList.addAll(list);
        }
        if (list != null && list.size() >= 10) {
            mPage++;
            mTopicAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mTopicAutoRefreshLayout.onLoadMoreFinish();
        }
        // The empty state is shown only when the first page produced no rows at all.
        if (mPage == 0 && mTopicBeanList.size() == 0) {
            loadNodata();
        }
        mTopicAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unbind would throw, so this must run once per bind.
        mUnbinder.unbind();
    }
}

/*
 * Shows a topic's posts in a two-column staggered grid, loading them page by page, and lets a
 * logged-in user like or unlike a post. Both network replies come back through
 * dispatchNetResponse, keyed by netTag. A like reply updates the cached zanItem, redraws the grid
 * and broadcasts the item. EventBus events from other screens patch matching posts by id. page,
 * mDataList and zanItem are shared across these paths. The first load starts either in
 * setupRecyclerview, if the fragment is already visible, or later in setUserVisibleHint, and
 * isFirst keeps both from firing.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumTopicZanTabAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumTopicDetailBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumSyncFocusEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumTopicZanTabFragment extends BaseFragment {
    private Context mContext;

    /**
     * Both views are assigned by ForumTopicZanTabFragment_ViewBinding when ButterKnife.bind runs
     * in inflaterView, and are set back to null by unbind in onDestroyView.
     */
    LoadDataView loadDataView;
    AutoRefreshLayout mRecyclerview;
    /**
     * Index of the next page to request. It starts at 0 and advances only in displayData after a
     * full page arrives. Only page 0 lets empty or failed results change loadDataView.
     */
    private int page;
    private List<ForumBBsListBean> mDataList;
    private String topicId;
    private ForumTopicZanTabAdapter adapter;
    /**
     * iswidget turns true once the grid is set up; isFirst records that the first load has
     * started.
     */
    private boolean iswidget;
    private boolean isFirst;
    /**
     * May be null, in which case scrolling at the top does nothing extra.
     */
    public OnScrollTopCallBack mcallback;
    private int scrollY;
    private LoginBean mLoginBean;
    /**
     * Post whose like was last toggled. The 16659 branch of dispatchNetResponse changes this
     * item's flag and count, so it must be set before focusForum is called.
     */
    private ForumBBsListBean zanItem;//赞

    public void setCallBack(OnScrollTopCallBack callback) {
        this.mcallback = callback;
    }

    /**
     * The topic id goes under the "topicid" key, which initData reads back into topicId.
     */
    public static ForumTopicZanTabFragment newInstance(String topicid) {
        ForumTopicZanTabFragment forumTopicZanTabFragment = new ForumTopicZanTabFragment();
        Bundle args = new Bundle();
        args.putString("topicid", topicid);
        forumTopicZanTabFragment.setArguments(args);
        return forumTopicZanTabFragment;
    }

    private Unbinder unbinder;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_fragment_topic_tab_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        // Reset so that this new view loads again the first time it becomes visible.
        isFirst = false;
        // Receives ForumSyncFocusEvent and ForumZanEvent; matched by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once the grid exists (iswidget), because loading touches loadDataView and
        // mRecyclerview. It uses whatever page currently holds, which is 0 after setup.
        if (isVisibleToUser && !isFirst && iswidget) { //isFirst
            isFirst = true;
            loading();
            getTopicDetailNewListData(topicId, page);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the arguments bundle set by newInstance.
        topicId = getArguments().getString("topicid");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        setupRecyclerview();
        // Set after setup, so setUserVisibleHint cannot request data before mDataList and the
        // adapter exist.
        iswidget = true;
    }

    private void setupRecyclerview() {
        // Only loading at the end of the list is used; onRefresh below is empty.
        mRecyclerview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mDataList = new ArrayList();
        adapter = new ForumTopicZanTabAdapter(mContext, mDataList, 2);
        adapter.setCallBack(new ForumTopicZanTabAdapter.CallBack() {
            @Override
            public void onItemClick(ForumBBsListBean item) {
                IntentUtils.toForumDetail(mContext, String.valueOf(item.id), item.type_id);
            }

            @Override
            public void onZanClick(final ForumBBsListBean item) {
                // The like request is sent only after navigateNeedLogin supplies a LoginBean,
                // whose id is sent as the user id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        zanItem = item;//赞
                        showProgressDialog();
                        // Requests the opposite of the current state: good_flag 0 sends 1 (like),
                        // and any other value sends 0 (cancel). The local item changes only when
                        // the reply arrives.
                        focusForum(mLoginBean.id, item.id, item.good_flag == 0 ? 1 : 0);
                    }
                });
            }
        });
        mRecyclerview.setAdapter(adapter, AutoRefreshLayout.Layout.StaggeredGrid, 2);
        mRecyclerview.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onLoadMore() {
                // Requests the page field, which displayData advanced after the last full page.
                getTopicDetailNewListData(topicId, page);
            }

            @Override
            public void onRefresh() {
            }
        });
        mRecyclerview.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = mRecyclerview.findFirstCompletelyVisibleItemPosition();
                // Fires mcallback only when the first item is fully visible and the scroll
                // actually moved vertically.
                if (position == 0 && dy != 0) {
                    if (mcallback != null) {
                        mcallback.oncallback();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // Starts over at page 0. If the fragment is already visible, it loads now rather than
        // waiting for setUserVisibleHint.
        page = 0;
        isFirst = false;
        if (0 == 0) {
            if (getUserVisibleHint()) {
                isFirst = true;
                loading();
                getTopicDetailNewListData(topicId, page);
            }
        }
    }

    /**
     * Requests one page of posts for topicId. The 16711 branch of dispatchNetResponse reads the
     * reply as a ForumTopicDetailBean.
     */
    private void getTopicDetailNewListData(String topicId, int page) {
        ForumRequestHelper.bbsTopicDetail(this, topicId,
                null, 1, page);
    }

    /**
     * flag is 1 to like and 0 to cancel, as chosen in onZanClick.
     */
    private void focusForum(String uid, int forumId, int flag) {
        ForumRequestHelper.bbsForumGood(this, forumId, uid, flag);
    }

    @Override
    protected void dispatchNetResponse(String code, int netTag, String msg, Object t) {
        switch (netTag) {
            case 16659:
                // Closes the dialog opened in onZanClick, whatever the outcome.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Flips the local item to the new state. For example, flag 0 with count 4
                    // becomes flag 1 with count 5 and shows the "liked" toast. Flag 1 with count 5
                    // goes back to flag 0 with count 4.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                    }
                    // Redraws the grid, then broadcasts the item with type 1010. This fragment's
                    // own listener only acts on type 1011.
                    mRecyclerview.notifyDataSetChanged();
                    // 发送通知
                    EventBus.getDefault().post(new ForumSyncFocusEvent(1010, zanItem));
                } else if ("504".equalsIgnoreCase(code)) {
                    // 已经赞过了
                    zanItem.good_flag = 1;
                    // For code "504" the item is marked liked without changing its count, then
                    // redrawn and broadcast as above.
                    mRecyclerview.notifyDataSetChanged();
                    // 发送通知
                    EventBus.getDefault().post(new ForumSyncFocusEvent(1010, zanItem));
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other code goes to Util.parseJsonMsg with msg and a generic failure
                    // text.
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
            case 16711:
                // The loading view is marked successful first. The empty or failure states below
                // replace it only when page is 0.
                loadSuccess();
                if ("500".equals(code)) {
                    if (t != null) {
                        // A null body is handled as no more data and ends load-more.
                        displayData(((ForumTopicDetailBean) t).getBbsBeanList());
                    } else {
                        loadNoData(page, null);
                        mRecyclerview.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // The failure view appears only on page 0. Later pages just mark load-more as
                    // failed and keep the list.
                    loadFailure(page);
                    mRecyclerview.onLoadMoreError();
                } else {
                    // Any other code shows the empty view on page 0 and marks load-more as an
                    // error.
                    loadNoData(page, null);
                    mRecyclerview.onLoadMoreError();
                }
                break;
        }
    }

    private void displayData(List<ForumBBsListBean> sectionTopicEntityList) {
        // Page 0 replaces the list; later pages append to it.
        if (page == 0) {
            mDataList.clear();
        }
        if (sectionTopicEntityList == null || sectionTopicEntityList.isEmpty()) {
            loadNoData(page, null);
            mRecyclerview.onLoadMoreFinish();
        } else {
            mDataList.addAll(sectionTopicEntityList);
            // Fewer than 10 posts means the last page, so loading ends and page stays put. With 10
            // or more, for example 10 on page 0, page becomes 1 for the next onLoadMore.
            if (sectionTopicEntityList.size() < 10) {
                // 加载完成
                mRecyclerview.onLoadMoreFinish();
            } else {
                page = page + 1;
                mRecyclerview.onLoadMoreSuccesse();
            }
        }
        mRecyclerview.notifyDataSetChanged();
    }

    private void loading() {
        loadDataView.loading();
    }

    private void loadSuccess() {
        loadDataView.loadSuccess();
    }

    /**
     * Only page 0 changes loadDataView. Text rejected by StringUtils.isNullWithTrim falls back to
     * the default empty view, and every caller here passes null.
     */
    private void loadNoData(int page, String text) {
        if (page == 0) {
            if (!StringUtils.isNullWithTrim(text)) {
                loadDataView.loadNoData(text);
            } else {
                loadDataView.loadNoData();
            }
        }
    }

    /**
     * A failure on a later page leaves the loaded list in view.
     */
    private void loadFailure(int page) {
        if (page == 0) {
            loadDataView.loadFailure();
        }
    }

    /**
     * @param forumSyncFocusEvent Explain：同步帖子赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumSyncFocusEvent(ForumSyncFocusEvent forumSyncFocusEvent) {
        // Acts only on type 1011 carrying a ForumBBsListBean, so the 1010 events this fragment
        // posts itself change nothing here.
        if (forumSyncFocusEvent.type == 1011) {
            if (!(forumSyncFocusEvent.object instanceof ForumBBsListBean)) {
                return;
            }
            ForumBBsListBean t = (ForumBBsListBean) forumSyncFocusEvent.object;
            if (mDataList == null || mDataList.size() <= 0) {
                return;
            }
            // Copies the flag and count onto the first post with the same id and stops. The grid
            // is redrawn only when a match is found.
            for (int i = 0; i < mDataList.size(); i++) {
                ForumBBsListBean tmp = mDataList.get(i);
                if (tmp.id == t.id) {
                    tmp.good_flag = t.good_flag;
                    tmp.good_count = t.good_count;
                    mRecyclerview.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent event) {
        // A ForumZanEvent carrying a ForumDetailEntity also copies goodlist onto the post with the
        // same id, besides the flag and count.
        if (event != null && event.getObject() instanceof ForumDetailEntity) {
            ForumDetailEntity t = (ForumDetailEntity) event.getObject();
            if (mDataList == null || mDataList.size() <= 0) {
                return;
            }
            for (int i = 0; i < mDataList.size(); i++) {
                ForumBBsListBean tmp = mDataList.get(i);
                if (tmp.id == t.getId()) {
                    tmp.goodlist = t.getGoodlist();
                    tmp.good_flag = t.getGood_flag();
                    tmp.good_count = t.getGood_count();
                    mRecyclerview.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and stops event delivery. inflaterView binds and registers
        // again for the next view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * external scroll oncallback
     */
    public interface OnScrollTopCallBack {
        /**
         * Implemented by the host and set through setCallBack. It is called when the list is
         * scrolled while its first item is fully visible.
         */
        void oncallback();
    }
}

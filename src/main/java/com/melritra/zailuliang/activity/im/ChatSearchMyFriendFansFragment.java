/*
 * Shows, in pages, the fans of the logged-in user that match a search keyword, and opens a chat
 * with a fan when one is tapped. getInstance stores the keyword in the arguments. initWidget reads
 * it with the stored login, registers for EventBus, sets up the refresh list and makes the first
 * load. loadData sends ForumRequestHelper.getRecentFansData with the current page, and
 * dispatchNetResponse routes request 16705 into setData, which replaces or appends rows and
 * advances the page. Focus events 65553 and 65554 keep each listed fan's focus flag in step with
 * other screens.
 */
package com.melritra.zailuliang.activity.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.im.ChatSearchRecentFansAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.eventbus.ForumFocusEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSearchMyFriendFansFragment extends BaseTitleBarFragment {

    private AutoRefreshLayout mFansAutoRefreshLayout;
    private ChatSearchRecentFansAdapter mFansAdapter;
    private List<ForumRecentFansBean> fansDataList;
    private LoginBean mLoginBean;
    /**
     * Zero-based page to request next. It is reset to 0 on refresh or retry and advanced only in
     * setData after a full page.
     */
    private int mPage;
    /**
     * Row whose focus flag the 16681 response sets and broadcasts.
     */
    private int position;
    /**
     * Makes the first load happen once. If the visibility hint arrives while getloadDataView() is
     * null, loading waits for initWidget; once the flag is set, later visibility changes do not
     * reload.
     */
    private boolean isFirst;
    private String keyword;

    public static ChatSearchMyFriendFansFragment getInstance(String keyword) {
        ChatSearchMyFriendFansFragment fansFragment = new ChatSearchMyFriendFansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fansFragment.setArguments(bundle);
        return fansFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果 fragment 可见 且数据没有被加载过 则开始第一次加载数据
        if (isVisibleToUser && !isFirst && getloadDataView() != null) {
            isFirst = true;
            loadingData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.forum_activity_fans_tourist_layout);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        keyword = getArguments().getString("keyword");
        // When no login is stored this is null, and loadData then sends nothing.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mFansAutoRefreshLayout = (AutoRefreshLayout) parentView.findViewById(R.id.fans_tourist_autolayout);

        fansDataList = new ArrayList<>();
        mFansAdapter = new ChatSearchRecentFansAdapter(mContext, fansDataList);
        mFansAdapter.setKeyword(keyword);
        mFansAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mFansAutoRefreshLayout.setItemSpacing(1);
        mFansAutoRefreshLayout.setAdapter(mFansAdapter);
        mFansAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Page 0 makes setData clear the list before adding the fresh rows.
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Uses the page that setData already advanced after the last full page.
                loadData();
            }
        });
        mFansAdapter.setItemClick(new ChatSearchRecentFansAdapter.ListItemClick() {
            @Override
            public void onItemClick(int position) {
                ForumRecentFansBean bean = fansDataList.get(position);

                // The fan's hxuser becomes the chat user id and its id the username; the record is
                // saved or updated in ChatUserDB before ChatActivity is opened with it.
                ChatUser user = new ChatUser();
                user.setUserid(bean.hxuser);
                user.setHead(bean.pic);
                user.setNickname(bean.nickName);
                user.setUsername(bean.id);

                ChatUserDB.getInstance(mContext).saveOrUpdate(user);

                ChatActivity.launcher(getActivity(), user);
            }
        });

        if (!isFirst) {
            isFirst = true;
            loadingData();
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failed load starts again from the first page.
        mPage = 0;
        loadData();
    }


    private void loadingData() {
        loading();
        loadData();
    }

    private void loadData() {
        if (mLoginBean != null) {
            ForumRequestHelper.getRecentFansData(this, mLoginBean.id, 4, mPage, keyword);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ForumFocusEvent messageBean) {
        // Both event types update the first row with the same id whose focus flag differs, then
        // refresh the list even if no row changed.
        switch (messageBean.type) {
            case 65553:
            case 65554:
                if (messageBean.mBean != null) {
                    for (int i = 0; i < fansDataList.size(); i++) {
                        if (fansDataList.get(i).id.equals(messageBean.mBean.id)
                                && fansDataList.get(i).focus != messageBean.mBean.focus) {
                            fansDataList.get(i).focus = messageBean.mBean.focus; //判断关注与取消关注
                            break;
                        }
                    }
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                }
                break;
        }

    }


    @Override
    protected void dispatchNetResponse(String errorCode, int requestID, String responseString, Object result) {
        super.dispatchNetResponse(errorCode, requestID, responseString, result);
        switch (requestID) {
            case 16681:
                cancelProgressDialog();
                // On "500" the row at position is marked followed and posted as event 65552, which
                // the focus list appends. "-1" means no network, and other codes show the server's
                // message.
                if ("500".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, ForumTipStringUtils.focusAlready());
                    fansDataList.get(position).focus = 1; //关注成功设置已关注的状态
                    EventBus.getDefault().post(new ForumFocusEvent(65552, fansDataList.get(position)));
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseString);
                }
                break;
            case 16705:
                // The refresh state and loading view end first, whatever the outcome.
                mFansAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equals(errorCode)) {
                    if (result != null && result instanceof List) { //防止返回"null" 发生类型转换错误
                        setData((List<ForumRecentFansBean>) result);
                    } else {
                        // A non-list result on success is treated as an empty page.
                        loadNodata(mPage);
                        mFansAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // No network marks this page as failed and load-more as errored, leaving mPage
                    // as it was.
                    loadFailure(mPage);
                    mFansAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseString);
                    loadNodata(mPage);
                    mFansAutoRefreshLayout.onLoadMoreFinish();
                }
                break;
        }
    }


    private void setData(List<ForumRecentFansBean> result) {
        // Page 0 replaces the rows; later pages append.
        if (mPage == 0) {
            fansDataList.clear();
        }
        if (result != null && result.size() > 0) {
            fansDataList.addAll(result);
        }
        // Thirty or more rows count as a full page. For example, 30 rows on page 0 move mPage to 1
        // and keep load-more on; a later 12-row reply is appended, mPage stays 1 and load-more
        // ends.
        if (result != null && result.size() >= 30) { //说明可以进行加载
            mPage++;
            mFansAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mFansAutoRefreshLayout.onLoadMoreFinish();
        }
        // Only a short first page with no rows shows the no-data view.
        if (mPage == 0 && fansDataList.size() == 0) { //没有数据展示没有数据
            loadNodata();
        }

        mFansAutoRefreshLayout.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}

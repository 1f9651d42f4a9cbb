/*
 * Lists, in pages, the users the logged-in user follows that match a search keyword, and opens a
 * chat with one when tapped. Its flow follows the fans search fragment: initWidget reads the
 * keyword and login, registers for EventBus, sets up the refresh list and loads at once. loadData
 * calls ForumRequestHelper.getRecentFansData with 3 as its list argument, and response 16705 feeds
 * setData. Events keep the list in step with follow changes elsewhere: 65554 drops an entry, 65552
 * appends one, and a 16681 success unfollows the row at position and posts 65553.
 */
package com.melritra.zailuliang.activity.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.im.ChatSearchMyFriendFocusAdapter;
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

public class ChatSearchMyFriendFocusFragment extends BaseTitleBarFragment {

    private AutoRefreshLayout mFansAutoRefreshLayout;
    private ChatSearchMyFriendFocusAdapter mFocusAdapter;
    private List<ForumRecentFansBean> focusDataList;
    private LoginBean mLoginBean;
    /**
     * Zero-based page to request next. It is reset only by pullDown and advanced only in setData
     * after a full page.
     */
    private int mPage;
    /**
     * Row that a 16681 success unfollows, broadcasts and removes.
     */
    private int position;
    private String keyword;

    public static ChatSearchMyFriendFocusFragment getInstance(String keyword) {
        ChatSearchMyFriendFocusFragment fragment = new ChatSearchMyFriendFocusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.forum_activity_fans_tourist_layout);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        Bundle arguments = getArguments();
        // Without arguments, keyword stays null, and that null goes to the adapter and the
        // request.
        if (arguments != null) {
            keyword = arguments.getString("keyword");
        }

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EventBus.getDefault().register(this);
        mFansAutoRefreshLayout = (AutoRefreshLayout) parentView.findViewById(R.id.fans_tourist_autolayout);

        focusDataList = new ArrayList<>();
        mFocusAdapter = new ChatSearchMyFriendFocusAdapter(mContext, focusDataList);
        mFocusAdapter.setKeyword(keyword);
        mFansAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mFansAutoRefreshLayout.setItemSpacing(1);
        mFansAutoRefreshLayout.setAdapter(mFocusAdapter);
        mFansAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // pullDown resets to page 0 so setData replaces the list.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mFocusAdapter.setItemClick(new ChatSearchMyFriendFocusAdapter.ListItemClick() {
            @Override
            public void onItemClick(int position) {
                // Tapping saves the followed user as a ChatUser, with hxuser as the chat id and id
                // as the username, before opening ChatActivity.
                ForumRecentFansBean bean = focusDataList.get(position);

                ChatUser user = new ChatUser();
                user.setUserid(bean.hxuser);
                user.setHead(bean.pic);
                user.setNickname(bean.nickName);
                user.setUsername(bean.id);

                ChatUserDB.getInstance(mContext).saveOrUpdate(user);

                ChatActivity.launcher(getActivity(), user);
            }
        });

        // Loads on every initWidget; there is no first-load flag here.
        loadingData();
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Unlike a pull-down, the retry keeps the current mPage, so it repeats the page that
        // failed.
        loadingData();
    }

    private void pullDown() {
        mPage = 0;
        loadData();
    }

    private void loadingData() {
        loading();
        loadData();
    }

    private void loadData() {
        if (mLoginBean != null) {
            // Sends nothing when no login is stored.
            ForumRequestHelper.getRecentFansData(this, mLoginBean.id, 3, mPage, keyword);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ForumFocusEvent messageBean) {
        switch (messageBean.type) {
            // Removes the first row with the same id whose focus flag differs from the event's,
            // then refreshes even if none matched.
            case 65554:
                if (messageBean.mBean != null) {
                    for (int i = 0; i < focusDataList.size(); i++) {

                        if (focusDataList.get(i).id.equals(messageBean.mBean.id)
                                && focusDataList.get(i).focus != messageBean.mBean.focus) {
                            focusDataList.remove(i);
                            break;
                        }
                    }
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                }
                break;
            case 65552:
                if (messageBean.mBean != null) {
                    // The bean is appended at the end with no duplicate check, so one posted twice
                    // shows twice.
                    focusDataList.add(messageBean.mBean);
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
                if ("500".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, ForumTipStringUtils.focusAlready());
                    // The flag is set and the event posted before removal, because after remove
                    // the same index points at the next row.
                    focusDataList.get(position).focus = 0; //取消关注成功设置未关注的状态
                    EventBus.getDefault().post(new ForumFocusEvent(65553, focusDataList.get(position)));
                    focusDataList.remove(position);
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseString);
                }
                break;
            case 16705:
                // The refresh and loading states end first, whatever the outcome.
                mFansAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equals(errorCode)) {
                    if (result != null && result instanceof List) { //防止返回"null" 发生类型转换错误
                        setData((List<ForumRecentFansBean>) result);
                    } else {
                        // A non-list success result counts as an empty page.
                        loadNodata(mPage);
                        mFansAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(errorCode)) {
                    // No network marks the page failed and load-more errored, leaving mPage
                    // unchanged for the retry.
                    loadFailure(mPage);
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mFansAutoRefreshLayout.onLoadMoreError();
                } else {
                    loadNodata(mPage);
                    mFansAutoRefreshLayout.onLoadMoreFinish();
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseString);
                }
                break;
        }
    }


    private void setData(List<ForumRecentFansBean> result) {
        // Page 0 replaces the rows and later pages append. Thirty or more rows count as full, so
        // 30 rows on page 0 move mPage to 1 and keep load-more on, while a shorter reply ends it.
        if (mPage == 0) {
            focusDataList.clear();
        }
        if (result != null && result.size() > 0) {
            focusDataList.addAll(result);
        }
        if (result != null && result.size() >= 30) { //说明可以进行加载
            mPage++;
            mFansAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mFansAutoRefreshLayout.onLoadMoreFinish();
        }
        // Only an empty first page shows the no-data view.
        if (mPage == 0 && focusDataList.size() == 0) { //没有数据展示没有数据
            loadNodata();
        }
        mFansAutoRefreshLayout.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the event subscription registered in initWidget.
        EventBus.getDefault().unregister(this);
    }

}

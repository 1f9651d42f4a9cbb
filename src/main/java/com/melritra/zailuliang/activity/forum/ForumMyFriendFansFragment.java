/*
 * Shows a paged list of the logged-in user's fans, and the row actions depend on fromType. With 1,
 * the focus button opens a chat and a row tap opens the fan's home page. With 2, a row tap opens a
 * share dialog that can send shareObj into a chat. Other values follow the fan or open the home
 * page. The first load runs once, from initWidget or setUserVisibleHint, guarded by isFirst.
 * loadData sends mPage, and dispatchNetResponse routes each reply by request code to setData or
 * the follow-result branch. Focus changes stay in step through EventBus while the fragment is
 * registered.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.forum.ForumRecentFansAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.im.ChatProMessage;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.eventbus.ForumFocusEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.LMCShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumMyFriendFansFragment extends BaseTitleBarFragment {
    private List<ForumRecentFansBean> fansDataList;
    private AutoRefreshLayout mFansAutoRefreshLayout;
    private ForumRecentFansAdapter mFansAdapter;
    private LoginBean mLoginBean;
    /**
     * Row index of the last focus button tap. The follow reply updates the row at this index, so
     * it must still point at the same fan when the reply arrives.
     */
    private int position;//操作条目
    /**
     * Zero-based page to request next; refresh and retry reset it to 0, and setData increments it
     * after a full page of 30.
     */
    private int mPage;
    /**
     * Becomes true once the first load has started, so later calls skip it.
     */
    private boolean isFirst;//是否是第一次加载

    private int fromType;
    private ShareObj shareObj;

    /**
     * Stores fromType and shareObj in the arguments bundle, which initWidget reads back.
     */
    public static ForumMyFriendFansFragment getInstance(int fromType, ShareObj shareObj) {
        ForumMyFriendFansFragment fans = new ForumMyFriendFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putSerializable("shareObj", shareObj);
        fans.setArguments(bundle);
        return fans;
    }

    public static ForumMyFriendFansFragment getInstance(int formType) {
        // Passes a null shareObj; fromType 2 needs a non-null one, because the share callback
        // reads it.
        return getInstance(formType, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the page first becomes visible, but only after the base class's load view
        // exists and no load has started yet.
        if (isVisibleToUser && !isFirst && getloadDataView() != null) {
            isFirst = true;
            loadingData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setContentView(inflater, container, R.layout.forum_activity_fans_tourist_layout);
        return rootView;
    }

    @Override
    protected void initWidget(View contentView) {
        super.initWidget(contentView);
        Bundle args = getArguments();
        if (args != null) {
            fromType = args.getInt("fromType");
            shareObj = (ShareObj) args.getSerializable("shareObj");
        }

        // While this is null, loadData and userFocus send no request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EventBus.getDefault().register(this);
        mFansAutoRefreshLayout = contentView.findViewById(R.id.fans_tourist_autolayout);
        // The adapter gets this same list instance, so setData and the focus handlers change rows
        // in place and then redraw.
        fansDataList = new ArrayList<>();
        //粉丝
        mFansAdapter = new ForumRecentFansAdapter(mContext, fansDataList);
        mFansAdapter.setFromType(fromType);

        mFansAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mFansAutoRefreshLayout.setItemSpacing(1);//设置间距
        mFansAutoRefreshLayout.setAdapter(mFansAdapter);
        mFansAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0; load-more asks for the page currently in mPage.
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mFansAdapter.setOnFocusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the button's tag is an Integer, which is used as the row index
                // into fansDataList.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    position = (Integer) v.getTag();
                    ForumRecentFansBean recentFansBean = fansDataList.get(position);
                    // With fromType 1 the button starts a chat: the fan is saved as a ChatUser
                    // (hxuser as user id, id as username) before the chat screen opens. Otherwise
                    // the tap follows the fan.
                    if (fromType == 1) {
                        ChatUser user = new ChatUser();
                        user.setUserid(recentFansBean.hxuser);
                        user.setHead(recentFansBean.pic);
                        user.setNickname(recentFansBean.nickName);
                        user.setUsername(recentFansBean.id);
                        ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                        ChatActivity.launcher(getActivity(), user);
                    } else {
                        userFocus(recentFansBean.id);
                    }
                }
            }
        });
        mFansAdapter.setItemClick(new ForumRecentFansAdapter.ListItemClick() {
            @Override
            public void onItemClick(int pos) {
                final ForumRecentFansBean recentFansBean = fansDataList.get(pos);
                // fromType 1, and any value other than 2, opens the fan's home page; 2 opens the
                // share dialog with shareObj and the tapped fan.
                if (fromType == 1) {
                    ForumMyHomePageActivity.launchActivity(mContext, recentFansBean.id);
                } else if (fromType == 2) {
                    LMCShareDialog shareDialog = new LMCShareDialog(mContext, shareObj, recentFansBean, new LMCShareDialog.OnChildrenNumberListener() {
                        @Override
                        public void oncallBack(int type) {
                            // Callback type 1 saves the fan as a chat user and puts shareObj's
                            // url, image, title and content (as dprice) into a ChatProMessage of
                            // data type 1. It then opens the chat with that message and finishes
                            // the host activity.
                            if (type == 1) {
                                ChatUser user = new ChatUser();
                                user.setUserid(recentFansBean.hxuser);
                                user.setHead(recentFansBean.pic);
                                user.setNickname(recentFansBean.nickName);
                                user.setUsername(recentFansBean.id);
                                ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                                ChatProMessage proMessage = new ChatProMessage();
                                proMessage.setDataType(1);
                                proMessage.setUrl(shareObj.getShareUrl());
                                proMessage.setImg(shareObj.getImgUrl());
                                proMessage.setName(shareObj.getTitle());
                                proMessage.setDprice(shareObj.getContent());
                                ChatActivity.launcher(getActivity(), user, proMessage);
                                mActivity.finish();
                            }
                        }
                    });
                    shareDialog.show();
                } else {
                    ForumMyHomePageActivity.launchActivity(mContext, fansDataList.get(pos).id);
                }
            }
        });
        // Starts the first load here if setUserVisibleHint has not already done so.
        if (!isFirst) {
            isFirst = true;
            loadingData();
        }
    }

    /**
     * 用户关注操作
     *
     * @param focusId
     */
    private void userFocus(String focusId) {
        // The dialog is closed by cancelProgressDialog in the 16681 case of dispatchNetResponse.
        showProgressDialog();
        if (mLoginBean != null) {
            ForumRequestHelper.userFocus(this, mLoginBean.id, focusId, 1);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry restarts from page 0 without showing the loading view again, unlike loadingData.
        mPage = 0;
        loadData();
    }

    /**
     * 请求数据
     */
    private void loadingData() {
        // Shows the loading view first, then requests the current page.
        loading();
        loadData();
    }

    private void loadData() {
        if (mLoginBean != null) {
            // Sends the user id, the fixed value 4 and mPage; the reply arrives in
            // dispatchNetResponse.
            ForumRequestHelper.getRecentFansData(this, mLoginBean.id, 4, mPage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ForumFocusEvent event) {
        // Handles only event types 65553 and 65554; the 65552 events this fragment posts itself
        // are not matched here.
        switch (event.type) {
            case 65553:
            case 65554:
                if (event.mBean != null) {
                    // Updates only the first row with the event's id whose focus differs. The list
                    // is redrawn even when no row matches.
                    for (int i = 0; i < fansDataList.size(); i++) {
                        if (fansDataList.get(i).id.equals(event.mBean.id) && fansDataList.get(i).focus != event.mBean.focus) {
                            fansDataList.get(i).focus = event.mBean.focus;
                            break;
                        }
                    }
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String responseStr, Object obj) {
        super.dispatchNetResponse(status, requestCode, responseStr, obj);
        switch (requestCode) {
            // On status 500 this marks the row at position as followed (focus 1), posts that row
            // as a 65552 event and redraws. The progress dialog is closed first whatever the
            // status.
            case 16681:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mActivity, ForumTipStringUtils.focusAlready());
                    fansDataList.get(position).focus = 1;
                    EventBus.getDefault().post(new ForumFocusEvent(65552, fansDataList.get(position)));
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseStr);
                }
                break;
            //粉丝数据
            case 16705:
                // Ends the refresh indicator and the loading view for every fan page reply,
                // whether it succeeded or not.
                mFansAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equals(status)) {
                    // A payload that is not a List counts as an empty page.
                    if (obj != null && obj instanceof List) {
                        setData((List<ForumRecentFansBean>) obj);
                    } else {
                        loadNodata(mPage);
                        mFansAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // Marks the current page failed and lets load-more be retried.
                    loadFailure(mPage);
                    mFansAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseStr);
                    loadNodata(mPage);
                    mFansAutoRefreshLayout.onLoadMoreFinish();
                }
                break;
        }
    }

    /**
     * 粉丝数据处理
     *
     * @param dataList
     */
    private void setData(List<ForumRecentFansBean> dataList) {
        // Page 0 replaces the rows and later pages append. For example, 30 fans on page 0 give 30
        // rows and mPage 1 with load-more open; 12 on page 1 give 42 rows, mPage stays 1 and
        // load-more is finished.
        if (mPage == 0) {
            fansDataList.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            fansDataList.addAll(dataList);
        }
        if (dataList != null && dataList.size() >= 30) {
            mPage++;
            mFansAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mFansAutoRefreshLayout.onLoadMoreFinish();
        }
        // The empty state is shown only when page 0 produced no rows at all.
        if (mPage == 0 && fansDataList.size() == 0) {
            loadNodata();
        }
        mFansAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops focus events once the view is gone, since the handler redraws the view's refresh
        // layout; this pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }
}

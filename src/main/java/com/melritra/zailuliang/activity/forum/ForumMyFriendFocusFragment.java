/*
 * Shows a paged, pull-to-refresh list of forum users for the signed-in user, and reacts to taps
 * differently by fromType: type 1 opens a chat or the user's home page, type 2 opens a share
 * dialog that can send the shared item into a chat, and other types unfollow or open the home
 * page. initWidget reads the arguments, registers on EventBus, wires the adapter callbacks and
 * starts the first load. Replies come back through dispatchNetResponse, which fills focusDataList
 * through setData. The position field is set by the cancel button and read again when the unfollow
 * reply arrives.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.forum.ForumMyFriendFocusAdapter;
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

public class ForumMyFriendFocusFragment extends BaseTitleBarFragment {

    /**
     * Stores fromType and shareObj in the arguments bundle so they survive fragment recreation;
     * initWidget reads them back under the same keys.
     */
    public static ForumMyFriendFocusFragment getInstance(int fromType, ShareObj shareObj) {
        ForumMyFriendFocusFragment fragment = new ForumMyFriendFocusFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        args.putSerializable("shareObj", shareObj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes a null shareObj; only the fromType 2 share path reads shareObj.
     */
    public static ForumMyFriendFocusFragment getInstance(int fromType) {
       return getInstance(fromType,null);
    }

    /**
     * 添加分享页面
     */
    private ShareObj shareObj;
    private LoginBean mLoginBean;
    private int fromType;
    private AutoRefreshLayout mFansAutoRefreshLayout;
    private List<ForumRecentFansBean> focusDataList;
    private ForumMyFriendFocusAdapter mFocusAdapter;
    /**
     * Zero-based page index sent with each request; pullDown resets it to 0, and setData advances
     * it only after a full page.
     */
    private int mPage;
    /**
     * Index of the last row whose cancel button was tapped; the unfollow reply updates and removes
     * the row at this index, so it must still point at that row when the reply arrives.
     */
    private int position;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater,container,R.layout.forum_activity_fans_tourist_layout);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        Bundle argument = getArguments();
        if(argument != null){
            fromType = argument.getInt("fromType");
            shareObj = (ShareObj) argument.getSerializable("shareObj");
        }
        // If no user is stored, mLoginBean stays null and neither loadData nor userFocus sends a
        // request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Paired with the unregister in onDestroyView, so each view creation registers once and
        // unregisters once.
        EventBus.getDefault().register(this);
        mFansAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.fans_tourist_autolayout);
        focusDataList = new ArrayList<>();
        // The adapter holds the same list instance that setData and the event handler change, so
        // notifyDataSetChanged is enough to refresh it.
        mFocusAdapter = new ForumMyFriendFocusAdapter(mContext, focusDataList);
        mFocusAdapter.setFormType(fromType);
        mFansAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mFansAutoRefreshLayout.setItemSpacing(1);
        mFansAutoRefreshLayout.setAdapter(mFocusAdapter);
        // Pull-down restarts at page 0 through pullDown, while load-more asks for the current
        // mPage, which setData has already advanced after a full page.
        mFansAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mFocusAdapter.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag carries the row index; a tap whose tag is missing or is not an Integer
                // is ignored.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    position = (Integer) view.getTag();
                    final ForumRecentFansBean bean = focusDataList.get(position);
                    // For fromType 1 the button starts a chat instead of unfollowing: hxuser
                    // becomes the chat user id and the forum id becomes the username. Any other
                    // fromType unfollows the row's user.
                    if(fromType == 1) {
                        ChatUser user = new ChatUser();
                        user.setUserid(bean.hxuser);
                        user.setHead(bean.pic);
                        user.setNickname(bean.nickName);
                        user.setUsername(bean.id);
                        ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                        ChatActivity.launcher(getActivity(), user);
                    }else{
                        userFocus(bean.id);
                    }
                }
            }
        });

        mFocusAdapter.setItemClick(new ForumMyFriendFocusAdapter.ListItemClick() {
            @Override
            public void onItemClick(int position) {
                final ForumRecentFansBean bean = focusDataList.get(position);
                if(fromType == 1){
                    ForumMyHomePageActivity.launchActivity(mContext, bean.id);
                }else if(fromType == 2){
                    // For fromType 2 the dialog's callback acts only on number 1. It saves the
                    // chat user, builds a ChatProMessage of data type 1 from shareObj's url,
                    // image, title and content, opens the chat and finishes the host activity.
                    // shareObj must therefore be non-null here.
                    new LMCShareDialog(mContext, shareObj, bean, new LMCShareDialog.OnChildrenNumberListener() {
                        @Override
                        public void oncallBack(int number) {
                            if(number ==1){
                                ChatUser user = new ChatUser();
                                user.setUserid(bean.hxuser);
                                user.setHead(bean.pic);
                                user.setNickname(bean.nickName);
                                user.setUsername(bean.id);
                                ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                                ChatProMessage message = new ChatProMessage();
                                message.setDataType(1);
                                message.setUrl(shareObj.getShareUrl());
                                message.setImg(shareObj.getImgUrl());
                                message.setName(shareObj.getTitle());
                                message.setDprice(shareObj.getContent());
                                ChatActivity.launcher(getActivity(), user, message);
                                mActivity.finish();
                            }
                        }
                    }).show();
                }else {
                    ForumMyHomePageActivity.launchActivity(mContext, focusDataList.get(position).id);
                }
            }
        });
        // The first load shows the loading state before requesting.
        loadingData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadingData();
    }

    private void pullDown(){
        mPage = 0;
        loadData();
    }

    /**
     * Differs from loadData only by showing the loading state first.
     */
    private void loadingData(){
        loading();
        loadData();
    }

    private void loadData(){
        if(mLoginBean != null){
            // Sends the constant 3 and the current page index to getRecentFansData; the list is
            // refreshed by the actionId 16705 case of dispatchNetResponse.
            ForumRequestHelper.getRecentFansData(this, mLoginBean.id, 3, mPage);
        }
    }

    private void userFocus(String focusId){
        showProgressDialog(getString(R.string.cancel_focus_ing_progress));
        if (mLoginBean != null) {
            // The final argument 0 is sent with the target id; the actionId 16681 case then marks
            // the row at position unfollowed and removes it.
            ForumRequestHelper.userFocus(this, mLoginBean.id, focusId, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ForumFocusEvent event) {
        switch (event.type) {
            // Event type 65552 appends the event's bean to the end of the list.
            case 65552:
                if(event.mBean != null){
                    focusDataList.add(event.mBean);
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                }
                break;
            case 65554:   //取消焦点
                // Removes only the first row with the same id whose focus differs from the
                // event's. For example, a row with focus 1 and an event with focus 0 is removed,
                // while a row with equal focus stays.
                if(event.mBean != null){
                    for(int i=0;i<focusDataList.size();i++){
                        if(focusDataList.get(i).id.equals(event.mBean.id)){
                            if(focusDataList.get(i).focus != event.mBean.focus){
                                focusDataList.remove(i);
                                break;
                            }
                        }
                    }
                    mFansAutoRefreshLayout.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int actionId, String result, Object obj) {
        super.dispatchNetResponse(code, actionId, result, obj);
        switch (actionId) {
            case 16705:  //个人中粉丝列表、关注
                // Both refresh indicators stop and the loading state clears before the code is
                // checked, whatever the outcome.
                mFansAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                if("500".equals(code)) {
                    // Code "500" with a List result goes to setData; "500" with any other result
                    // is treated as no data for the current page.
                    if(obj != null && obj instanceof List){
                        setData((List<ForumRecentFansBean>) obj);
                    }else {
                        loadNodata(mPage);
                        mFansAutoRefreshLayout.onLoadMoreFinish();
                    }
                }else if("-1".equals(code)){
                    // Code "-1" shows the failure state for mPage, a no-network toast and an error
                    // on load-more.
                    loadFailure(mPage);
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mFansAutoRefreshLayout.onLoadMoreError();
                }else{
                    loadNodata(mPage);
                    mFansAutoRefreshLayout.onLoadMoreFinish();
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
                break;
            case 16681:  //关注或取消关注
                cancelProgressDialog();
                if ("500".equals(code)) {
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.focusAlready());
                        // focus is set to 0 before the post, so subscribers receive the updated
                        // bean under type 65553. The row is removed only after the post because
                        // the post reads it by position.
                        focusDataList.get(position).focus = 0;
                        EventBus.getDefault().post(new ForumFocusEvent(65553,focusDataList.get(position)));
                        focusDataList.remove(position);
                        mFansAutoRefreshLayout.notifyDataSetChanged();
                } else if("-1".equals(code)){   //无网络
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
                break;
        }
    }

    /**
     * Page 0 replaces the list and later pages append. A reply of 30 or more items counts as a
     * full page: for example, 30 on page 0 sets mPage to 1, so the next load-more asks for page 1.
     * A reply of 12 ends load-more and leaves mPage unchanged.
     */
    private void setData(List<ForumRecentFansBean> list){
        if(mPage == 0){
            focusDataList.clear();
        }
        if(list != null && list.size()>0)
        {
            focusDataList.addAll(list);
        }
        if(list != null && list.size()>= 30){
            mPage++;
            mFansAutoRefreshLayout.onLoadMoreSuccesse();
        }else{
            mFansAutoRefreshLayout.onLoadMoreFinish();
        }
        // The empty state shows only when the first page leaves the list empty.
        if(mPage == 0 && focusDataList.size() == 0)
            loadNodata();
        mFansAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching this fragment once its view is gone.
        EventBus.getDefault().unregister(this);

    }
}

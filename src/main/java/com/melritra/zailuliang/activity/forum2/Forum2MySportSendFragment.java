/*
 * Shows the logged-in user's own sport posts in a pull-to-refresh list with paging, likes,
 * deletion, and links to post detail, author page and participant record. The first load starts
 * from initView or setUserVisibleHint, whichever sees both a created view and visibility. Refresh
 * and load-more both go through getForumListData, and every reply returns to dispatchNetResponse,
 * where a switch on the request id picks the list, delete or like handling. The adapter and the
 * fragment share mForumBBsList, so click callbacks index into it by position. EventBus events
 * adjust counts or remove entries in that list directly.
 */
package com.melritra.zailuliang.activity.forum2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumJoinUserRecordActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2MySportAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.ForumSportLookInfoListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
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

/**
 * 我的运动动态
 */
public class Forum2MySportSendFragment extends BaseTitleBarFragment {

    private Context mContext;
    private AutoRefreshLayout mAutoRefreshLayout;
    private Forum2MySportAdapter mSportAdapter;
    private List<ForumBBsListBean> mForumBBsList;
    /**
     * Next page to request. pullDown resets it to 0, and setData raises it only after a page of 10
     * or more items arrives.
     */
    private int mPage=0;//页码
    private LoginBean mLoginBean;
    /**
     * Set when the first load starts and cleared in onDestroyView, so each created view loads
     * automatically at most once.
     */
    private boolean isFirst;
    /**
     * Item whose like toggle is in flight. The like branch of dispatchNetResponse reads and
     * changes it, so it must be set before focusForum sends the request.
     */
    private ForumBBsListBean zanItem;
    /**
     * True from the end of inflaterView until onDestroyView; setUserVisibleHint only loads while
     * it is set.
     */
    private boolean iscreate;
    /**
     * Position saved when the delete dialog opens. It is used both to build the delete request and
     * to remove the row on success.
     */
    private int mDeletePosition=0;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once per view, and only after the view exists. Whichever of this and initView runs
        // last starts the first load, and isFirst stops a second one.
        if(isVisibleToUser && !isFirst && iscreate){
            initPullData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=setContentView(inflater,container, R.layout.forum_fragment_my_send_post);
        // Registered once per created view and unregistered in onDestroyView, so the two calls
        // stay paired across view rebuilds.
        EventBus.getDefault().register(this);
        mContext=view.getContext();
        initView(view);
        // Set only after initView, so a view that is already visible is loaded by initView's own
        // check, and later visibility changes are handled by setUserVisibleHint.
        iscreate = true;
        return view;
    }
    private void initView(View view) {
        // May be null. getForumListData then sends no request and just stops the loading
        // indicators.
        mLoginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAutoRefreshLayout=(AutoRefreshLayout)view.findViewById(R.id.my_forum_autolayout);
        mForumBBsList=new ArrayList<>();
        mSportAdapter=new Forum2MySportAdapter(mContext,mForumBBsList,false);
        HomeResultBean homeResultBean=mAppcation.getHomeResult();
        // Categories are passed to the adapter only when the home result holds a non-empty list.
        if(homeResultBean!=null && homeResultBean.getmForumCategory()!=null&&homeResultBean.getmForumCategory().size()>0){
            mSportAdapter.setCategoryList(homeResultBean.getmForumCategory());
        }
        int divider= DensityUtils.dip2px(mContext,8.0f);
        mAutoRefreshLayout.setItemSpacing(divider);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mSportAdapter);
        // Refresh restarts from page 0, while load-more requests whatever page setData left in
        // mPage.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getForumListData();
            }
        });
        initDelete();
        // Covers a fragment that is already visible when its view is created, because
        // setUserVisibleHint ran earlier while iscreate was false.
        if(!isFirst && getUserVisibleHint()){
            initPullData();
        }
    }

    private void initPullData() {
        // Marked before the request goes out, so a visibility change during loading cannot start a
        // second load.
        isFirst = true;
        loading();
        pullDown();
    }

    private void initDelete() {
        mSportAdapter.setOnLookInfoListener(new ForumSportLookInfoListener() {
            @Override
            public void OnLookSportInfoListener(int position) {
                // Positions index mForumBBsList directly. Every change to that list is followed by
                // notifyDataSetChanged to keep adapter positions in line with it.
                ForumJoinUserRecordActivity.launcher(mContext,mForumBBsList.get(position).id+"");
            }
        });
        mSportAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int position) {
                ForumBBsListBean mForumBBsListBean=mForumBBsList.get(position);
                IntentUtils.toForumDetail(mContext,mForumBBsListBean.id+"",mForumBBsListBean.type_id);
            }

            @Override
            public void onHeadClickListener(int position) {
                ForumBBsListBean forumBBsListBean=mForumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext,forumBBsListBean.userid);
            }
        });
        mSportAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // A like is sent only once login is confirmed. The returned bean replaces
                // mLoginBean so the request uses the current user id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean=loginBean;
                        zanItem=mForumBBsList.get(position);
                        showProgressDialog();
                        // The type sent is the opposite of the current state: good_flag 1 sends 0,
                        // and any other value sends 1.
                        focusForum(mLoginBean.id,zanItem.id,zanItem.good_flag==1?0:1);
                    }
                });
            }
        });
        mSportAdapter.setForumCollectDeleteListener(new ForumCollectDeleteListener() {
            @Override
            public void OnCollectDeleteListener(int position) {
                // Kept in a field because the dialog callback runs later and the response handler
                // needs the same position.
                mDeletePosition=position;
                DialogUtils.ComfirmDialog.showMyForumDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog();
                        ForumRequestHelper.deleteMyForum(Forum2MySportSendFragment.this,mLoginBean.id,mForumBBsList.get(mDeletePosition).id+"",1);
                    }
                });
            }
        });
    }


    private void getForumListData(){
        // Without a login no request is made, so the loading state and both spinners are ended
        // here to keep the list from waiting forever.
        if(mLoginBean!=null){
            ForumRequestHelper.bbsforumlist(this,mPage,mLoginBean.id,3,null);
        }else{
            loadSuccess();
            mAutoRefreshLayout.onRefreshComplete();
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }
    private void pullDown() {
        mPage = 0;
        getForumListData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String actionCode, int requestId, String desc, Object object) {
        super.dispatchNetResponse(actionCode, requestId, desc, object);
        // Every response ends the progress dialog, the refresh spinner and the loading state
        // before the switch, whatever its id.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestId){
            case 16386:
                if("500".equals(actionCode)){
                    // A payload that is not a List is treated as no data for the current page.
                    if(object instanceof List<?> && object!=null){
                        List<ForumBBsListBean> mForumBBsLists = (List<ForumBBsListBean>) object;
                        setData(mForumBBsLists);
                    }else{
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }else if("-1".equals(actionCode)){
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }else{
                    // On the first page, a non-blank payload is shown as the empty-state text.
                    // Later pages fall back to the page-number form.
                    if(mPage==0&&object!=null&&!StringUtils.isNullWithTrim(object.toString())){
                        loadNodata(object.toString());
                    }else{
                        loadNodata(mPage);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16391:
                if("500".equals(actionCode)){
                    // Removes the row at the position saved when the dialog opened, and only after
                    // the server reports "500".
                    mForumBBsList.remove(mDeletePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                }else if("-1".equals(actionCode)){
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    Util.parseJsonMsg(mActivity, TipStringUtils.deleteFailure(),desc);
                }
                break;
            case 16659:
                cancelProgressDialog();
                if("500".equals(actionCode)){
                    // Toggles locally instead of reloading. For example, good_count 5 with flag 0
                    // becomes 6 with flag 1, and 6 with flag 1 becomes 5 with flag 0.
                    if(zanItem.good_flag==0){
                        zanItem.good_count=zanItem.good_count+1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        zanItem.good_flag=1;
                    }else{
                        zanItem.good_count=zanItem.good_count-1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag=0;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                }else if("504".equalsIgnoreCase(actionCode)){
                    // A "504" reply only marks the item as liked and leaves the count unchanged.
                    zanItem.good_flag=1;
                    mAutoRefreshLayout.notifyDataSetChanged();
                }else if("-1".equals(actionCode)){
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mAutoRefreshLayout.onLoadMoreError();
                }else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(),desc);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据
     * @param mForumBBsLists
     */
    private void setData(List<ForumBBsListBean> mForumBBsLists) {
        // Page 0 replaces the list, and later pages append to it.
        if(mPage==0){
            mForumBBsList.clear();
        }

        if(mForumBBsLists!=null){
            if(mForumBBsLists.size()>0){
                mForumBBsList.addAll(mForumBBsLists);
            }else{
                loadNodata(mPage);
            }
            // A page of 10 or more means more may follow. With 10 items, mPage goes from 0 to 1
            // and load-more stays open. With 7 items, load-more is closed and mPage stays as it
            // is.
            if(mForumBBsLists.size()>=10){
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }else{
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }else{
            loadNodata(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event){
        if(event==null){
            return;
        }
        if(mForumBBsList!=null && mForumBBsList.size()>0){
            for (int i = 0; i < mForumBBsList.size(); i++) {
                if((mForumBBsList.get(i).id+"").equals(event.getForumId())){
                    if(event.getReplyFlag()==0){
                        mForumBBsList.get(i).comment_count=mForumBBsList.get(i).comment_count+1;
                    }else{
                        mForumBBsList.get(i).comment_count=mForumBBsList.get(i).comment_count-1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event){
        if(event==null){
            return;
        }
        if(mForumBBsList!=null && mForumBBsList.size()>0){
            for (int i = 0; i < mForumBBsList.size(); i++) {
                if((mForumBBsList.get(i).id+"").equals(event.getForumId())){
                    // A count of 0 in the event keeps the old value. For example, 12 with an event
                    // count of 0 stays 12, and an event count of 15 sets 15.
                    mForumBBsList.get(i).click_count=event.getSayCount()==0L?mForumBBsList.get(i).click_count:event.getSayCount();
                    mForumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event){
        if(event==null){
            return;
        }

        // A blank reply id removes the whole post from the list. Otherwise only its comment count
        // is lowered.
        if(StringUtils.isNullWithTrim(event.getReplyId())){//删除帖子或者话题
            deleteEventDispose(event,true);
        }else{//删除回复
            deleteEventDispose(event,false);
        }
    }
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean isDelete) {
        if(mForumBBsList!=null && mForumBBsList.size()>0){
            for (int i = 0; i < mForumBBsList.size(); i++) {
                if((mForumBBsList.get(i).id+"").equals(event.getForumId())){
                    if(isDelete){
                        // The loop breaks right after the removal, so the shifted indexes are
                        // never visited.
                        mForumBBsList.remove(i);
                    }else{
                        // Subtracts the event's reply count plus one, or just one when that count
                        // is 0. For example, comment_count 10 with replyCount 3 becomes 6, and
                        // with replyCount 0 it becomes 9.
                        mForumBBsList.get(i).comment_count=event.getReplyCount()==0?mForumBBsList.get(i).comment_count-1:mForumBBsList.get(i).comment_count-event.getReplyCount()-1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    /**
     * 点赞
     * @param userid
     * @param bbsId
     * @param type
     */
    private void focusForum(String userid,int bbsId,int type){
        // The helper takes the post id before the user id, the reverse of this method's parameter
        // order.
        ForumRequestHelper.bbsForumGood(this,bbsId,userid,type);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resetting both flags lets the next created view run its first load again once it becomes
        // visible.
        isFirst = false;
        iscreate = false;
    }
}

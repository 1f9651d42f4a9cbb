/*
 * Shows forum posts that match a search keyword in a refreshable, paged list, and lets a logged-in
 * user like or unlike a post. A load starts at pullDown, which resets the page and calls the
 * search helper. The answer comes back through dispatchNetResponse, which hands the list to
 * setData or shows the no-data and failure views. The keyword, user id and location sit in fields
 * that every request reads. A request fires only once the view exists and the fragment is visible,
 * and isLoadData holds a pending load until then. EventBus events update comment counts in place.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.AllSearchForumBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Forum2SearchResultFragment extends BaseTitleBarFragment {
    private View mView;
    private Forum2PostListAdapter mPostListAdapter;
    private AutoRefreshLayout mAutoRefreshLayout;
    private List<ForumBBsListBean> forumBBsList;
    /**
     * The search text sent with every request, taken from the "keyword" argument or from
     * setKeyword.
     */
    private String keyword;
    //定位信息
    private double lbsLatitude;
    private double lbsLongitude;
    /**
     * The page number the next getData requests. 0 is the first page, and setData advances it only
     * after a full page arrives.
     */
    private int mPage;
    private View headerView;
    /**
     * True while a load is owed but could not start, because the fragment was hidden or its view
     * did not exist yet.
     */
    private boolean isLoadData=false;
    /**
     * Holds "0" when no user is logged in.
     */
    private String mUserid;
    private LoginBean mLoginBean;
    /**
     * The post whose like request is outstanding, with curPosition as its list index. A second tap
     * before the answer replaces both, so the answer is applied to the latest post.
     */
    private ForumBBsListBean zanItem;
    private int curPosition = -1;

    public static Forum2SearchResultFragment getInstance(String key){
        Forum2SearchResultFragment instance = new Forum2SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword",key);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Loads at once only when the fragment is visible and the layout exists. Otherwise the flag
     * leaves the load to setUserVisibleHint or initView.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        isLoadData=true;
        if (getUserVisibleHint()&&mAutoRefreshLayout!=null){
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the owed load when the fragment becomes visible after an earlier call put it off.
        // The null check skips the load while the view is not built yet.
        if(isVisibleToUser&&isLoadData&&mAutoRefreshLayout!=null){
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initData fills the location and user id, initView builds the list and
        // may already request data, and registering makes the event handlers live.
        mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initData();
        initView();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void initData() {
        LocationEntity instance = LBSUtils.getLastLocation();
        lbsLatitude = instance==null?0:instance.getLat();
        lbsLongitude = instance==null?0:instance.getLng();
        if (getArguments()!=null){
            keyword = getArguments().getString("keyword");
        }

        //是否登录，没有登录用户id为0
        LoginBean loginBean = (LoginBean)  mUserPreference.getObject("APP_USER_KEY");
        if(loginBean != null){
            mUserid = loginBean.id;
        }else {
            mUserid = "0";
        }
    }

    /**
     * The header is inflated once here and is attached only when a first-page result is marked
     * datatype "2".
     */
    private View createheaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header,null,false);
        return headerView;
    }

    private void initView(){
        if (getArguments()!=null){
            keyword = getArguments().getString("keyword");
        }

        //是否登录，没有登录用户id为0
        LoginBean loginBean = (LoginBean)  mUserPreference.getObject("APP_USER_KEY");
        if(loginBean != null){
            mUserid = loginBean.id;
        }else {
            mUserid = "0";
        }
        //初始无数据
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        mAutoRefreshLayout = (AutoRefreshLayout) mView.findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(1);
        createheaderView();
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        forumBBsList = new ArrayList<>();

        mPostListAdapter = new Forum2PostListAdapter(mActivity,forumBBsList,false);
        mPostListAdapter.setIsShowForm(true);
        mAutoRefreshLayout.setAdapter(mPostListAdapter);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The pause helper runs on every scroll step, and the play helper runs only when
                // scrolling comes to rest at idle.
                ForumUtil.handleVideoSlidePause(mContext, view, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, view, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
            mPostListAdapter.setPostItemClickListener(new PostItemCallBack() {
                @Override
                public void postItemClickListener(int position) {
                    // The adapter position is used directly as an index into the list.
                    ForumBBsListBean bbsListBean = forumBBsList.get(position);
                    IntentUtils.toForumDetail(mContext, bbsListBean.id+"",bbsListBean.type_id);
                }

                @Override
                public void onHeadClickListener(int position) {
                    ForumBBsListBean bbsListBean = forumBBsList.get(position);
                    ForumMyHomePageActivity.launchActivity(mContext,bbsListBean.userid);
                }
            });
        mPostListAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // 登录
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        curPosition = position;
                        mLoginBean = bean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        // A post already liked (good_flag 1) sends operType 0 to unlike it, and
                        // any other flag sends 1 to like it.
                        focusForum(mLoginBean.id,zanItem.id,zanItem.good_flag == 1 ? 0:1);
                    }
                });
            }
        });
        //请求网络
        if (getUserVisibleHint()){
            loading();
            pullDown();
            isLoadData=false;
        }else{
            isLoadData=true;
        }

    }


    //点赞或取消点赞某个帖子
    private void focusForum(String userId, int forumId, int operType){
        ForumRequestHelper.bbsForumGood(this, forumId, userId, operType);
    }

    //请求网络失败后回调，通常应用于刷新
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts at page 0.
        pullDown();
    }
    /**
     * Restarts from the first page. setData clears the old list when that page answers, so a
     * pull-to-refresh replaces the results instead of appending to them.
     */
    private void pullDown() {
        mPage = 0;
        getData();
    }
    /**
     * Requests the page stored in mPage, so a load-more after a full first page asks for page 1.
     */
    private void getData(){
        searchProductByKeyword(mUserid, keyword, mPage, lbsLatitude+"", lbsLongitude+"");
    }

    private void searchProductByKeyword(String userId, String condition, int page, String lat, String lng) {
        SearchRequestHelper.searchAllForumList(this,userId,condition,page,lat,lng);
    }

    //请求网络回调
    @Override
    protected void dispatchNetResponse(String code, int flag, final String desc, Object DataObj) {
        // Every answer ends the progress dialog, the refresh spinner and the loading view before
        // branching, so none of them stays on screen whatever the outcome.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (flag) {
            case 69632://论坛搜索
                // "500" is handled as success. "-1" shows the failure state, and any other code is
                // treated as no result.
                if ("500".equals(code)) {
                    if (DataObj != null && DataObj instanceof AllSearchForumBean) {
                        AllSearchForumBean allSearchForumBean = (AllSearchForumBean) DataObj;
                        // The adapter's keyword and the no-result header change only on the first
                        // page, so load-more pages keep them as they are.
                        if(mPage == 0){
                            mPostListAdapter.setKeyword(keyword);
                            if ("2".equals(allSearchForumBean.getDatatype())){
                                mAutoRefreshLayout.setHeaderView(headerView);
                            }else{
                                mAutoRefreshLayout.setHeaderView(null);
                            }
                        }
                        setData(allSearchForumBean.getList());
                    } else {
                        // A success code without a list shows the no-data view on the first page
                        // and stops load-more in every case.
                        if (mPage == 0) {
                            loadNodata();
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page, the server's object text is shown when there is one.
                    // Later pages only mark load-more as failed.
                    if (mPage == 0) {
                        if(DataObj != null){
                            loadNodata(DataObj.toString());
                        }else{
                            loadNodata();
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 16659://点赞
                cancelProgressDialog();
                if ("500".equals(code)) {

                    // good_flag 0 means the request just sent was a like, so the count, flag and
                    // liker list are changed locally to match instead of reloading the page.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean bean = new ForumRecentFansBean();
                        bean.id = mLoginBean.id;
                        bean.nickName = mLoginBean.nickname;
                        // The current user is put at the front of the liker list.
                        zanItem.goodlist.add(0, bean);
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            Iterator<ForumRecentFansBean> iterator = zanItem.goodlist.iterator();
                            while (iterator.hasNext()) {
                                ForumRecentFansBean bean = iterator.next();
                                if (bean.id.equals(mLoginBean.id)) {
                                    // The break right after removing through the list is required,
                                    // because another iterator.next() after the removal would
                                    // throw ConcurrentModificationException. Only the first entry
                                    // with the user's id is removed.
                                    zanItem.goodlist.remove(bean);
                                    break;
                                }
                            }
                        }
                    }
                    // curPosition is a list index, and the row passed here is one past it only
                    // while the no-result header is set. The "zan" payload asks for a partial
                    // update of that row.
                    mAutoRefreshLayout.notifyItemChanged(curPosition + mAutoRefreshLayout.getAdapter().getHeaderCount(), "zan");
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // For other codes, the failure message is built from the server's desc.
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), desc);
                }
                break;
        }
    }

    private void setData(List<ForumBBsListBean> list) {
        if(mPage == 0){
            forumBBsList.clear();
        }
        if(null != list){
            if(list.size() > 0){
                forumBBsList.addAll(list);
            }else{
                if(mPage == 0){
                    loadNodata();
                }
            }
            // A page of 10 or more items means more may follow, so mPage moves on (for example
            // from 0 to 1) and load-more stays on. A shorter page, such as 4 items, ends paging.
            // An empty first page shows the no-data view with the list already cleared.
            if(list.size() >= 10){//每页10个
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }else{
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }else{
            if(mPage == 0){
                loadNodata();
            }
        }
        // The refresh runs on every path, including a cleared first page that returned nothing.
        mAutoRefreshLayout.notifyDataSetChanged();//界面刷新
    }

    /**
     * 评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event){
        // Posts are matched by comparing their id as a string with the event's forum id, and only
        // the first match is updated. A say count of 0 leaves click_count unchanged.
        if(event == null) return;
        if(forumBBsList != null && forumBBsList.size() > 0){
            for(int i=0;i<forumBBsList.size();i++){
                if(((forumBBsList.get(i).id)+"").equals(event.getForumId())){
                    forumBBsList.get(i).click_count = (event.getSayCount() == 0 ? forumBBsList.get(i).click_count :event.getSayCount());
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * 回复
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event){
        if(event == null) return;
        if(forumBBsList != null && forumBBsList.size() > 0){
            for(int i=0;i<forumBBsList.size();i++){
                if(((forumBBsList.get(i).id)+"").equals(event.getForumId())){
                    // Reply flag 0 adds one comment, and any other flag takes one away. The count
                    // is not held at zero or above.
                    if(event.getReplyFlag()==0){
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count+1;
                    }else{
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in inflaterView, so the handlers stop
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lists users in one of four modes chosen by the launch type, pages them in through
 * ForumRequestHelper, and lets the user unfollow (type 3) or follow (type 4) a row. initWidget
 * reads the type and user id from the intent, picks the adapter, wires the refresh layout and
 * starts the first load. Replies arrive in dispatchNetResponse by request type: list pages go to
 * setData, which advances mPage, and focus replies update the row at mPosition and post a
 * ForumFocusEvent on EventBus. mPosition and isFans are written by the click handler just before
 * userFocus and read when the reply comes, so a second click before that reply overwrites them.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumRecentFansAdapter;
import com.melritra.zailuliang.adapter.forum.ForumRecentFocusAdapter;
import com.melritra.zailuliang.adapter.forum.ForumRecentGoodAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.enums.ForumRecentFansType;
import com.melritra.zailuliang.eventbus.ForumFocusEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 最近关注
 */

public class ForumRecentFansActivity extends BaseTitleBarActivity {

    /**
     * Packs the list type and user id under the keys that initWidget reads back from the intent.
     */
    public static void launchActivity(Context mContext, int type,String userId) {
        Bundle b = new Bundle();
        b.putInt(COME_IN_TYPE, type);
        b.putString(COME_IN_USERID, userId);
        IntentUtils.showActivity(mContext, ForumRecentFansActivity.class, b, 1);
    }

    private Unbinder mUnbinder;
    private static final String COME_IN_TYPE = "type";
    private static final String COME_IN_USERID = "userid";

    @BindView(R.id.fans_tourist_autolayout)
    AutoRefreshLayout mAutoRefreshLayout;

    private int type;
    // 操作用户的id
    private String mUserId;
    /**
     * Next page to request; it starts at 0, pullDown resets it to 0, and setData raises it only
     * after a full page.
     */
    private int mPage;
    private LoginBean mLoginBean;
    private List<ForumRecentFansBean> mBeanList;
    private RecyclerBaseAdapter mRecentAdapter;
    // 取消或关注用户的position
    private int mPosition ;
    /**
     * Focus value sent with the request and stored on the row when it succeeds: 0 from the
     * unfollow click in type 3, 1 from the follow click in type 4.
     */
    private int isFans ;

    /**
     * 初始化
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_fans_tourist_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The login bean comes from preferences and may be null, and then the type 3 unfollow
        // click does nothing.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        type = getIntent().getIntExtra(COME_IN_TYPE, 0);
        mUserId = getIntent().getStringExtra(COME_IN_USERID);
        setTitle(ForumRecentFansType.getTypeName(mContext, type));
        mBeanList = new ArrayList<>();
        // Types 1 and 2 share a list adapter without a focus action, and only types 3 and 4 set
        // mPosition and isFans before a focus request.
        switch (type) {
            case 1:
            case 2:
                mRecentAdapter = new ForumRecentGoodAdapter(mContext, mBeanList);
                break;
            case 3:
                mRecentAdapter = new ForumRecentFocusAdapter(mContext, mBeanList);
                ((ForumRecentFocusAdapter) mRecentAdapter).setOnFocusClickListener(new ForumRecentFocusAdapter.OnFocusClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (mLoginBean != null){
                            mPosition = position;
                            isFans = 0;
                            userFocus(mBeanList.get(position).id);
                        }
                    }
                });
                break;
            case 4:
                mRecentAdapter = new ForumRecentFansAdapter(mContext, mBeanList);
                ((ForumRecentFansAdapter) mRecentAdapter).setOnFocusListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fans adapter puts the row position in the clicked view's tag, and a
                        // missing or non-Integer tag is ignored.
                        if(v.getTag() == null || !(v.getTag() instanceof Integer))
                            return;
                        mPosition = (Integer)v.getTag();
                        isFans = 1;
                        userFocus(mBeanList.get(mPosition).id);
                    }
                });
                break;
        }
        // Tapping any row opens that user's home page, whatever the type.
        mRecentAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ForumMyHomePageActivity.launchActivity(mContext, ""+mBeanList.get(position).id);
            }
        });

        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mRecentAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for mPage as it stands, which setData has already moved past the
                // last full page.
                getData();
            }
        });
        // loading shows the loading state before the first request; every reply clears it through
        // loadSuccess.
        loading();
        getData();
    }

    /**
     * 下拉刷新
     */
    private void pullDown(){
        // Resetting to 0 makes setData clear the list before adding the fresh first page.
        mPage = 0;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData(){
        ForumRequestHelper.getRecentFansData(this, mUserId, type, mPage);
    }

    /**
     * 关注或取消关注用户
     */
    private void userFocus(String focusUserId) {
        showProgressDialog();
        // The request goes out only with a loaded login bean, whose id is sent as the acting user.
        if (mLoginBean != null) {
            ForumRequestHelper.userFocus(this, mLoginBean.id, focusUserId, isFans);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry requests the same page that failed, since mPage was not advanced.
        loading();
        getData();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String responseMsg, Object responseData) {
        // Every reply ends the loading state and the refresh indicator before the branch on type,
        // so neither stays spinning whatever the outcome.
        loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        switch (requestType){
            // This branch acts on the row chosen by the last focus click, through mPosition and
            // isFans.
            case 16681 :
                cancelProgressDialog();
                if (code.equals("500")){
                    // The new focus value is stored before the event is posted, so listeners
                    // receive the bean in its updated state.
                    mBeanList.get(mPosition).focus = isFans;
                    if (isFans == 0) {
                        ToastUtils.showLongToast(mActivity, ForumTipStringUtils.cancelFocusSucced());
                        EventBus.getDefault().post(new ForumFocusEvent(65553, mBeanList.get(mPosition)));
                        // An unfollowed user leaves the list only after the event has taken the
                        // bean; a followed user stays, with focus set to 1.
                        mBeanList.remove(mPosition);
                    } else {
                        ToastUtils.showLongToast(mActivity, ForumTipStringUtils.focusAlready());
                        EventBus.getDefault().post(new ForumFocusEvent(65552, mBeanList.get(mPosition)));
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseMsg);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
                break;
            // This branch handles list pages; a "500" code with a List payload is passed to
            // setData, and anything else ends load-more.
            case 16705:
                if (code.equals("500")){
                    // A "500" reply with no list counts as no more data for the current page.
                    if (responseData != null && responseData instanceof List){
                        setData((List<ForumRecentFansBean>) responseData);
                    } else {
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // The server's text is shown as the empty-state message when it is not blank;
                    // otherwise the default empty state appears.
                    if (responseData != null && !StringUtils.isNullWithTrim(responseData.toString())) {
                        loadNoData(responseData.toString());
                    } else {
                        loadNoData();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
                break;
        }
    }

    /**
     * 设置数据信息
     */
    private void setData(List<ForumRecentFansBean> beanList) {
        // Page 0 replaces the list and later pages append. For example, pulling down resets mPage
        // to 0, and the next reply clears the old rows first.
        if (mPage == 0){
            mBeanList.clear();
        }

        if (beanList != null && beanList.size() > 0){
            mBeanList.addAll(beanList);
        }

        // A page of 30 or more rows is taken as full, so more may follow. For example, 30 rows
        // move mPage from 0 to 1 and keep load-more open. A following reply of 12 rows is
        // appended, mPage stays 1, and load-more is finished.
        if (beanList != null && beanList.size() >= 30) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // The empty state shows only when a first-page reply leaves the list empty. A short later
        // page keeps the rows already loaded.
        if (mPage == 0 && mBeanList.size() == 0){
            loadNoData();
        }

        mAutoRefreshLayout.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbind after super.onDestroy releases the bound refresh layout field.
        mUnbinder.unbind();
    }
}

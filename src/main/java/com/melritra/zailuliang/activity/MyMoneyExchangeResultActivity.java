/*
 * Shows the user's exchange history in a pull-to-refresh list, fetched page by page through
 * MineRemoteRequestHelper.exchangeList. initWidget loads the stored user and requests page 0.
 * Pull-down resets mPage to 0, and pull-up asks for the current mPage. dispatchNetResponse adds
 * each page to the list that the adapter shares, and it allows pull-up only while replies come
 * back with 50 or more rows.
 */
package com.melritra.zailuliang.activity;

import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.MyMoneyExchangeRecordAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MyMoneyExchangeListBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的余额页面的兑换记录页面
 */
public class MyMoneyExchangeResultActivity extends BaseTitleBarActivity {


    private LoginBean mLoginBean;
    private Unbinder mUnbinder;

    private MyMoneyExchangeRecordAdapter myMoneyExchangeRecordAdapter;

    private List<MyMoneyExchangeListBean> myMoneyExchangeList;

    /**
     * Page to request next; it advances only when a returned page has at least 50 rows.
     */
    private int mPage = 0;

    PullToRefreshListView mResultLv;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_mymoney_exchange_result_mian);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {

        setTitle("兑换记录");
        // Read once; if absent, exchangeResultRecord sends nothing and the list stays empty.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // The adapter holds this same list object, so later clear and addAll calls followed by
        // notifyDataSetChanged update the rows.
        myMoneyExchangeList = new ArrayList<>();
        //兑换记录列表
        myMoneyExchangeRecordAdapter = new MyMoneyExchangeRecordAdapter(this, myMoneyExchangeList);
        mResultLv.setAdapter(myMoneyExchangeRecordAdapter);

        // Starts with pull-down only; pull-up is turned on after a full page arrives.
        mResultLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mResultLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getPullToTimeLable(mContext));
                mPage = 0;
                exchangeResultRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses mPage as already advanced after the previous full page, so the next page is
                // appended.
                exchangeResultRecord();
            }
        });

        exchangeResultRecord();
    }


    private void exchangeResultRecord() {
        if (mLoginBean != null) {
            MineRemoteRequestHelper.exchangeList(this, mLoginBean.id, mPage);
        }
    }


    @Override
    protected void dispatchNetResponse(String tag, int requestType, String callbackMsg, Object callbackResult) {
        super.dispatchNetResponse(tag, requestType, callbackMsg, callbackResult);

        switch (requestType) {
            case 20483:
                // Stops the refresh indicator whatever the outcome.
                mResultLv.onRefreshComplete();
                if (tag.equals("500")) {
                    // This local list shadows the field, which is reached through this.
                    List<MyMoneyExchangeListBean> myMoneyExchangeList = (List<MyMoneyExchangeListBean>) callbackResult;
                    // A reply to page 0 replaces the list instead of adding to it.
                    if (mPage == 0) {
                        this.myMoneyExchangeList.clear();
                    }
                    if (myMoneyExchangeList != null) {
                        this.myMoneyExchangeList.addAll(myMoneyExchangeList);
                        // A first reply of 50 rows sets mPage to 1 and allows pull-up. If page 1
                        // then brings 20 rows, they are appended, pull-up is turned off and mPage
                        // stays 1.
                        if (myMoneyExchangeList.size() >= 50) {
                            mPage++;
                            mResultLv.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mResultLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                    myMoneyExchangeRecordAdapter.notifyDataSetChanged();
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(),
                            callbackResult);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this mResultLv is null.
        mUnbinder.unbind();
    }
}

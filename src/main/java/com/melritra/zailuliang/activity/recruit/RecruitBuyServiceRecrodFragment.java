/*
 * Loads one record type's purchase list, page by page, into a pull-to-refresh list. The first load
 * waits until the view exists (isCreate) and the fragment is visible. Both setUserVisibleHint and
 * initView check this, so whichever runs second starts it. Requests carry mPage, and
 * dispatchNetResponse passes successful results to setData, which replaces or appends rows and
 * advances the page. Pull-down resets mPage to 0, while load-more asks for the current mPage.
 * Tapping a row opens WebViewActivity on that record's detail URL.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.recruit.RecruitBuyServiceRecrodAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitRecordItemBean;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘服务购买记录Fragment
 */

public class RecruitBuyServiceRecrodFragment extends BaseFragment {

    private Context mContext;
    /**
     * Set to true only after a response with operation "500"; until then, becoming visible starts
     * initLoading again.
     */
    private boolean isFirst;//是否第一次加载数据
    /**
     * Keeps setUserVisibleHint from touching views before inflaterView has created them.
     */
    private boolean isCreate; //是否加载视图

    /**
     * Taken from the activity's arguments; it stays 0 when no arguments are set, and it is sent as
     * a string.
     */
    private int mType; //记录类型

    private LoadDataView recruitBuyServiceRecordLoadView; //加载布局视图
    private AutoRefreshLayout recruitBuyServiceRecrodLayout; //下拉刷新加载布局

    private List<RecruitRecordItemBean> mRecordItemList; //记录信息集合
    private RecruitBuyServiceRecrodAdapter mBuyServiceRecrodAdapter; //购买记录适配器

    private LoginBean mLoginBean; //登录人信息
    /**
     * Zero-based page number: pullDown resets it, and setData advances it after a page of 10 or
     * more rows.
     */
    private int mPage; //页码

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            // setUserVisibleHint can arrive before the view exists; in that case initView starts
            // the load instead.
            if(!isFirst && isCreate){ //所见到的视图，进行初始化加载
                initLoading();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(getArguments() != null){
            mType = getArguments().getInt(RecruitBuyServiceRecrodActivity.RECRUIT_SERVICE_RECROD_TYPE);
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recruit_fragment_buy_service_recrod_layout, container, false);
        mContext = view.getContext();
        isCreate = true;
        // If no user is stored here, getWorkComBuyServiceListThread returns without sending any
        // request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initView(view);
        return view;
    }

    /**
     * 初始化视图组件
     *
     * @param view
     */
    private void initView(View view) {
        recruitBuyServiceRecordLoadView = (LoadDataView) view.findViewById(R.id.recruit_buy_service_record_loaddataview);
        recruitBuyServiceRecrodLayout = (AutoRefreshLayout) view.findViewById(R.id.recruit_buy_service_recrod_layout);
        // Converts a 1 dip gap between rows into pixels.
        recruitBuyServiceRecrodLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));

        mRecordItemList = new ArrayList<>();
        mBuyServiceRecrodAdapter = new RecruitBuyServiceRecrodAdapter(mRecordItemList);
        recruitBuyServiceRecrodLayout.setAdapter(mBuyServiceRecrodAdapter);
        // Refresh starts again from page 0, while load-more uses the mPage that setData has
        // already advanced.
        recruitBuyServiceRecrodLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getWorkComBuyServiceListThread();
            }
        });
        mBuyServiceRecrodAdapter.setOnItemClickLisstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position is read from the view's tag and used as an index into
                // mRecordItemList.
                int position = (int) view.getTag();
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The detail URL is built from the user id and the record id, turned into a
                // string.
                intent.putExtra("uri_key", WebSiteUtils.getRecruitBuyServiceUrl(mLoginBean.id, mRecordItemList.get(position).id + ""));
                intent.putExtra("name", "购买记录详情");
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }
        });
        // Handles the case where the fragment was already visible before its view was created.
        if(!isFirst && getUserVisibleHint()){
            initLoading();
        }
    }

    @Override
    protected void dispatchNetResponse(String operation, int tag, String desc, Object data) {
        // Responses with any other tag are ignored here.
        if (593971 == tag) {
            // The refresh spinner and the loading view are finished before the branch, so both end
            // on success and on failure.
            recruitBuyServiceRecrodLayout.onRefreshComplete();
            recruitBuyServiceRecordLoadView.loadSuccess();
            // Only this branch fills the list and marks the first load as done; "-1" shows the
            // network-check message, and any other code shows the default failure.
            if(operation.equals("500")){
                List<RecruitRecordItemBean> list = (List<RecruitRecordItemBean>) data;
                setData(list);
                isFirst = true;
            }else if (operation.equals("-1")){
                recruitBuyServiceRecordLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
            }else{
                recruitBuyServiceRecordLoadView.loadFailure();
            }
        }
    }

    /**
     * 设置数据
     * @param list
     */
    private void setData(List<RecruitRecordItemBean> list) {
        // Page 0 replaces the rows and later pages append. For example, page 0 returns 10 rows, so
        // the list has 10 and mPage becomes 1; page 1 then returns 4 rows, so the list has 14,
        // mPage stays 1, and load-more ends.
        if (mPage == 0) {
            mRecordItemList.clear();
        }
        if (null != list && list.size() > 0) {
            mRecordItemList.addAll(list);
        }
        // A null list or one with fewer than 10 rows is treated as the last page.
        if (null != list && list.size() >= 10) {
            mPage++;
            recruitBuyServiceRecrodLayout.onLoadMoreSuccesse();

        } else {
            recruitBuyServiceRecrodLayout.onLoadMoreFinish();
        }

        // The empty state depends on the combined list, so it shows only when nothing has loaded
        // at all.
        if (mRecordItemList.size() == 0) {
            recruitBuyServiceRecordLoadView.loadNoData(); //没有数据
        }
        recruitBuyServiceRecrodLayout.notifyDataSetChanged();
    }

    /**
     * 初始化加载
     */
    private void initLoading(){
        // Shows the loading state before the first request goes out.
        recruitBuyServiceRecordLoadView.loading();
        pullDown();
    }

    private void pullDown(){
        // Resetting to 0 makes setData clear the old rows when this response arrives.
        mPage = 0;
        getWorkComBuyServiceListThread();
    }

    /**
     * 获取购买记录列表
     */
    private void getWorkComBuyServiceListThread() {
        if (null == mLoginBean) {
            return;
        }

        // Passes this fragment, the user id, the type as a string, and the page; responses with
        // tag 593971 are handled in dispatchNetResponse.
        RecruiRequestHelper.getWorkComBuyServiceList(this, mLoginBean.id, mType + "", mPage);
    }
}

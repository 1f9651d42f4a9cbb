/*
 * Lists the consumption records of the user stored under APP_USER_KEY, page by page, in a list you
 * pull from the end to load more. initWidget builds the list and requests the first page at once
 * if the tab is visible. Otherwise setUserVisibleHint does so later, guarded by isFirst so the
 * request happens only once. MineRemoteRequestHelper sends each request, and dispatchNetResponse
 * parses the returned "msg" array into UserRecordBean rows for displayData. The page field is the
 * shared cursor: it is reset to 0 when the list is built and advanced only after a full page.
 */
package com.melritra.zailuliang.activity.fragment.myamount;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.myamount.ResumeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.money.UserRecordBean;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ResumeTabFragment extends BaseFragment {
    LoadDataView mLoadDataView;//加载数据提示
    NestedScrollView mLoadDataNestedScrollView;
    AutoRefreshLayout mRecyclerview;
    /**
     * iswidget means initWidget has finished building the list. isFirst means the first request
     * has been sent, so neither visibility path sends it again.
     */
    private boolean iswidget,isFirst;
    private List<UserRecordBean> mList = new ArrayList<UserRecordBean>();
    private ResumeAdapter mInvestMoneyAdapter;
    private Context mContext;
    private int scrollY;
    /**
     * Called by the scroll listener when the accumulated scroll offset returns to 0.
     */
    public OnScrollTopCallBack mcallback;
    public void setCallBack(OnScrollTopCallBack mcallback){
        this.mcallback  = mcallback;
    };
    //回调 滚动到顶部的回调
    public interface OnScrollTopCallBack{
        void oncallback();
    }
    public static ResumeTabFragment newInstance() {
        return new ResumeTabFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_for_invest_money, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        return view;
    }

    /**
     * Before initWidget runs, iswidget is false and the view fields are unset, so this does
     * nothing. initRecyclerview covers a tab that is already visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirst && iswidget) {
            isFirst = true;
            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
            getUserRecord();
        }
    }
    private Unbinder unbinder;
    @Override protected void initData() {
        super.initData();

    }
    @Override protected void initWidget(View root) {
        super.initWidget(root);
        initRecyclerview();
        iswidget = true;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }
    @Override protected void dispatchNetResponse(String code, int method, String responseBody,Object obj) {

        // Reacts only to responses tagged 4888. The loading overlay is hidden up front, and the
        // error branches show it again.
        if (method == 4888){
            mLoadDataNestedScrollView.setVisibility(View.GONE);
            mLoadDataView.loadSuccess();
            if ("500".equals(code)) {
                // A "500" reply whose body is blank, has no "msg" key, or is not JSON is reported
                // as a load error. Otherwise the "msg" array is parsed.
                if(StringUtils.isNullWithTrim(responseBody)|| !responseBody.contains("msg") || !GsonUtil.isJson(responseBody)) {
                    mRecyclerview.onLoadMoreError();
                    // A message object becomes the no-data text only when page is 0. Later pages
                    // keep their rows and only mark load-more as failed.
                    if (obj != null) {
                        if (page == 0) {
                            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
                            mLoadDataView.loadNoData(obj.toString());
                            }
                    }
                    else {
                        mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
                        mLoadDataView.loadNoData(page);
                    }
                }
                else if(responseBody.contains("msg")&& GsonUtil.isJson(responseBody)) {
                    JSONObject object = JSON.parseObject(responseBody);
                    JSONArray returnedObject = object.getJSONArray("msg");
                    // The array is serialised again and parsed into UserRecordBean objects. This
                    // local list is not the adapter's list; displayData appends it there.
                    List<UserRecordBean> mList = JSONObject.parseArray(JSONObject.toJSONString(returnedObject), UserRecordBean.class);
                    displayData(mList);
                }

            }else if (code.equals("-1")) {
            // A "-1" code gives a no-network toast and the failure view, whose tap handler
            // retries.
            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            mRecyclerview.onLoadMoreError();
            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
            mLoadDataView.loadFailure(page);

                return;
            }
            else {
                // Codes other than "500" and "-1" fall back to the same error display as an
                // unusable "500" body.
                mRecyclerview.onLoadMoreError();
            if (obj != null) {
                if (page == 0){
                    mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
                    mLoadDataView.loadNoData(obj.toString());
                }
            }else {
                mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
                mLoadDataView.loadNoData(page);
            }
        }
        }
    }
    /**
     * page is the zero-based page to fetch next, and count is the requested page size.
     */
    private  int page = 0;
    private int count = 10;
    private void initRecyclerview() {
        //没有刷新，设置加载、
        int width = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30) ) /3 ;
        // Pull-from-end only, so the list loads more pages but never refreshes; onRefresh is
        // empty.
        mRecyclerview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mRecyclerview.setBackgroundColor(Color.WHITE);


        mInvestMoneyAdapter = new ResumeAdapter(mContext, mList);
        mRecyclerview.setAdapter(mInvestMoneyAdapter);
        mInvestMoneyAdapter.setOnItemClickListener(new ResumeAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, UserRecordBean data, View view) {
                view.getId();
            }
        });
        mRecyclerview.onLoadMoreFinish();
        mRecyclerview.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override public void onRefresh() {
            }

            @Override public void onLoadMore() {
                getUserRecord();
            }
        });
        //滚动监听
        mRecyclerview.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY sums every dy to track the distance from the top. For example, down 80
                // and then up 80 returns it to 0, and the callback fires because dy was nonzero.
                scrollY = scrollY + dy;
                if (scrollY == 0 && dy != 0) {
                    if (mcallback != null) {
                        mcallback.oncallback();
                    }
                }

            }
        });
        // Paging and scroll state start fresh whenever the list is set up. The first page is
        // fetched here only if the tab is already visible.
        isFirst = false;
        page = 0;
        scrollY = 0;
        if (!isFirst && getUserVisibleHint()) {
            isFirst = true;
            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
            getUserRecord();
        }
        // A retry refetches the current page, because page has not moved since the last full page.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getUserRecord();
            }
        });
    }

    /**
     * 请求消费记录
     */
    private void getUserRecord(){
        LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Without a stored user the request is skipped, and the loading state is never entered.
        if(mLoginBean == null) {
            return;
        }
        mLoadDataView.loading();
        MineRemoteRequestHelper.getUserRecord(this,mLoginBean.id,page,count);
    }
    private void displayData(List<UserRecordBean> mlist) {
        if (null == mlist) {
                    return;
            }
        // The first page wipes the old rows so that a reload replaces the list.
        if (page == 0) {
                    mList.clear();
                    mRecyclerview.notifyDataSetChanged();
            }
        // If the first page is empty, the no-data view is shown. If a later page is empty,
        // load-more is just closed.
        if (null == mlist || mlist.isEmpty()) {
                    if (page == 0) {
                            //没有任何内容
                            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
                            mLoadDataView.loadNoData();
                         }
                    mRecyclerview.onLoadMoreFinish();
            } else {
                    mList.addAll(mlist);
            // 未达到服务器最大允许值，不允许加载更多；
            if (mlist.size() < 10) {
                        mRecyclerview.onLoadMoreFinish();
                } else {
                        page++;
                mRecyclerview.onLoadMoreSuccesse();
                }
            }
            mRecyclerview.notifyDataSetChanged();
    }
}

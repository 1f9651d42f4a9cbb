/*
 * Lists the recharge records of the user stored under APP_USER_KEY, page by page, in a list you
 * pull from the end to load more. initWidget builds the list and starts the first request if the
 * tab is already visible. Otherwise setUserVisibleHint starts it later, and isFirst stops both
 * paths from firing it twice. Each request goes out through MineRemoteRequestHelper, and its
 * answer is handled in dispatchNetResponse, which parses the "msg" array and hands it to
 * displayData. page is the shared cursor: it is reset to 0 when the list is built and advances
 * only after a full page arrives.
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
import com.melritra.zailuliang.adapter.myamount.RechargeAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.money.UserDepositsBean;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:充值记录
 */

public class RechargeTabFragment extends BaseFragment {
    LoadDataView mLoadDataView;//加载数据提示
    NestedScrollView mLoadDataNestedScrollView;
    AutoRefreshLayout mRecyclerview;
    private List<UserDepositsBean> mList = new ArrayList<UserDepositsBean>();
    private RechargeAdapter mInvestMoneyAdapter;
    private Context mContext;
    private int scrollY;
    /**
     * iswidget becomes true only after initWidget has built the list, so setUserVisibleHint never
     * touches views that are not ready. isFirst records that the first request has already gone
     * out.
     */
    private boolean iswidget,isFirst;
    /**
     * Set from outside. The scroll listener calls it when the list comes back to its top.
     */
    public OnScrollTopCallBack mcallback;
    public void setCallBack(OnScrollTopCallBack mcallback){
        this.mcallback  = mcallback;
    };
    //回调 滚动到顶部的回调
    public interface OnScrollTopCallBack{
        void oncallback();
    }
    public static RechargeTabFragment newInstance() {
        return new RechargeTabFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_for_invest_money, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        return view;
    }

    /**
     * Covers a tab that becomes visible after its widgets exist. Before initWidget, iswidget is
     * false and nothing happens; the already-visible case is handled in initRecyclerview.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirst && iswidget) {
            isFirst = true;
            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
            getUserDeposits();
        }
    }
    private Unbinder unbinder;
    @Override protected void initData() {
        super.initData();
        mLoginBean = ( LoginBean)mUserPreference.getObject("APP_USER_KEY");
    }
    @Override protected void initWidget(View root) {
        super.initWidget(root);
        initRecyclerview();
        iswidget = true;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields. Unbinding the same binding a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
    @Override protected void dispatchNetResponse(String code, int method, String responseBody,Object obj) {

        // Only responses tagged 4887 are handled. The loading overlay is hidden first, and each
        // error branch below shows it again.
        if (method == 4887){
            mLoadDataNestedScrollView.setVisibility(View.GONE);
            mLoadDataView.loadSuccess();
            // With code "500", a body that is blank, has no "msg", or is not JSON goes to the
            // error display. Any other body has its "msg" array parsed.
            if ("500".equals(code)) {
                if(StringUtils.isNullWithTrim(responseBody)|| !responseBody.contains("msg") || !GsonUtil.isJson(responseBody)) {
                    mRecyclerview.onLoadMoreError();
                    // A message object is shown as the no-data text only on the first page. On
                    // later pages, the rows already loaded stay and only the load-more error is
                    // reported.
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
                    // The array is turned back into a JSON string so it can be parsed into typed
                    // UserDepositsBean objects. This local list is separate from the adapter's
                    // list; displayData copies it across.
                    List<UserDepositsBean> mList = JSONObject.parseArray(JSONObject.toJSONString(returnedObject), UserDepositsBean.class);
                    displayData(mList);
                }

            }else if (code.equals("-1")) {
            // A "-1" code shows a no-network toast and the failure view. Tapping that view retries
            // the same page.
            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            mRecyclerview.onLoadMoreError();
            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
            mLoadDataView.loadFailure(page);

                return;
            }
            else {
                // Any other code gets the same handling as a bad "500" body.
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
     * page is the zero-based index of the next page to request, and count is the page size sent to
     * the server.
     */
    private int page = 0;
    private int count = 10;
    private LoginBean mLoginBean;
    private void initRecyclerview() {
        //没有刷新，设置加载、
        mRecyclerview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mRecyclerview.setBackgroundColor(Color.WHITE);


        mInvestMoneyAdapter = new RechargeAdapter(mContext, mList);
        mRecyclerview.setAdapter(mInvestMoneyAdapter);
        mInvestMoneyAdapter.setOnItemClickListener(new RechargeAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, UserDepositsBean data, View view) {
                view.getId();
            }
        });
        mRecyclerview.onLoadMoreFinish();
        mRecyclerview.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override public void onRefresh() {
            }

            @Override public void onLoadMore() {
                getUserDeposits();
            }
        });
        //滚动监听
        mRecyclerview.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY adds up every dy to track the offset from the top. For example,
                // scrolling down 120 and then up 120 brings it back to exactly 0 with a nonzero
                // dy, which fires the callback. The dy check stops a zero-distance scroll event at
                // the top from firing it.
                scrollY = scrollY + dy;
                if (scrollY == 0 && dy != 0) {
                    if (mcallback != null) {
                        mcallback.oncallback();
                    }
                }

            }
        });
        // Resets paging and the scroll offset each time the list is built, then loads at once if
        // the tab is already visible to the user.
        isFirst = false;
        page = 0;
        scrollY = 0;
        if (!isFirst && getUserVisibleHint()) {
            isFirst = true;
            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
            getUserDeposits();
        }
        // A retry asks for the current page again, because page only advances after a successful
        // full page.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getUserDeposits();
            }
        });
    }

    /**
     * 请求充值记录
     */
    private void getUserDeposits(){
        LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // With no stored user, nothing is requested and the loading view is not shown.
        if(mLoginBean == null) {
            return;
        }
        mLoadDataView.loading();
        MineRemoteRequestHelper.getUserDeposits(this,mLoginBean.id,page,count);
    }
    private void displayData(List<UserDepositsBean> mlist) {
        if (null == mlist) {
                    return;
            }
        // On the first page, old rows are cleared so that a reload replaces the list rather than
        // adding to it.
        if (page == 0) {
                    mList.clear();
                    mRecyclerview.notifyDataSetChanged();
            }
        // An empty first page shows the no-data view. An empty later page only closes load-more.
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

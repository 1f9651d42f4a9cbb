/*
 * Shows the status timeline of one errand order in a pull-to-refresh list and lets the user open
 * the route map or start a privacy call with the rider. The order id comes from the launch intent
 * and the user id from the application's login bean. Requests go out through RunErrandsHelper and
 * CommonRequestHelper, and both replies return through dispatchNetResponse, keyed by response
 * code. Initial load, pull-to-refresh and retry all call getOrderDetail, which sends nothing when
 * no user is logged in.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.map.RunErrandsRideRouteActivity;
import com.melritra.zailuliang.adapter.delivery.RunErrandsOrderStateAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderStateBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

public class RunErrandsOrderStateActivity extends BaseTitleBarActivity {
    /**
     * Assigned by RunErrandsOrderStateActivity_ViewBinding; package-private so that class can set
     * it.
     */
    PullToRefreshListView mAutorefreshLayout; //自定义刷新

    private RunErrandsOrderStateAdapter mStateAdapter;
    /**
     * Backing list given to the adapter; it is cleared and refilled in place, never replaced,
     * because the adapter holds this same instance.
     */
    private List<RunErrandsOrderStateBean.StatusBean> mBeanList;
    /**
     * Stays null when there is no login bean, which turns getOrderDetail into a no-op.
     */
    private String mUserid;
    private String orderId;
    private Unbinder unbinder;

    public static void launcher(Context context,String orderId) {
        Intent intent = new Intent(context, RunErrandsOrderStateActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_order_state_activity);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        if (mAppcation.getLoginBean() != null) { //已登录
            mUserid = mAppcation.getLoginBean().id;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        intTitleBar();
        initRecyclerView();

        loading();
        getOrderDetail(orderId);
    }

    private void intTitleBar() {
        setTitle("订单状态");
    }

    private void initRecyclerView() {
        // Only pulling down from the top starts a refresh; there is no load-more at the bottom.
        mAutorefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mBeanList = new ArrayList<>();
        mStateAdapter = new RunErrandsOrderStateAdapter(mContext, mBeanList);
        mAutorefreshLayout.setAdapter(mStateAdapter); //设置适配器

        mAutorefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getOrderDetail(orderId);
            }
        });

        //地图点击
        mStateAdapter.setMapClick(new RunErrandsOrderStateAdapter.MapClickListener() {
            @Override
            public void MapClickListener() {
                // The map opens the route for this screen's order id, not a value taken from the
                // clicked row.
                RunErrandsRideRouteActivity.laucnher(mContext,orderId);
            }
        });
        //骑手隐私通话
        mStateAdapter.setPhoneClick(new RunErrandsOrderStateAdapter.PhoneClickListener() {
            @Override
            public void PhoneClickListener(String mRiderId) {
                // The dialog shown here is closed when the response with code 17 arrives.
                showProgressDialog();
                CommonRequestHelper.privacyCall(RunErrandsOrderStateActivity.this,mUserid,mRiderId);
            }
        });
    }

    //获取订单详情
    private void getOrderDetail(String orderId) {
        // Skips the request when mUserid is null or blank; the trailing 0 is passed unchanged to
        // getRunnerOrderStatus.
        if (!StringUtils.isNullWithTrim(mUserid)) {
            RunErrandsHelper.getRunnerOrderStatus(this, mUserid, orderId, 0);
        }
    }

    @Override
    protected void dispatchNetResponse(String tag, int code, String values, Object result) {
        super.dispatchNetResponse(tag, code, values, result);
        switch (code) {
            case 17:
                // Privacy-call reply: a PrivacyCallBean under tag "500" opens the call dialog; any
                // other result or tag goes to Util.parseJsonMsg with the generic failure tip.
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    if(result instanceof PrivacyCallBean){
                        DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext,(PrivacyCallBean)result);
                    }else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), values);
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), values);
                }
                break;
            case 71433://订单状态
                // Loading state and pull indicator end first, so every branch below leaves the
                // list idle.
                loadSuccess();
                mAutorefreshLayout.onRefreshComplete();
                if ("500".equals(tag)) {
                    if (result != null && result instanceof RunErrandsOrderStateBean) {
                        RunErrandsOrderStateBean stateBean = (RunErrandsOrderStateBean) result;
                        // A null or empty status list shows the no-data state and keeps the
                        // previous rows in mBeanList.
                        if (stateBean.status != null && !stateBean.status.isEmpty()) {
                            mBeanList.clear();
                            // The coordinates reach the adapter before the rows are added, so
                            // notifyDataSetChanged redraws with both.
                            mStateAdapter.setLatlng(stateBean.latlng);
                            mBeanList.addAll(stateBean.status);
                            mStateAdapter.notifyDataSetChanged();
                        } else {
                            loadNoData();
                        }
                    } else {//error get data
                        loadNoData();
                    }
                } else if ("-1".equals(tag)) {//net failure
                    loadFailure();
                } else {//fail
                    // For other tags, a non-null result becomes the no-data message via toString;
                    // otherwise the default no-data state is shown.
                    if (result != null) {
                        loadNoData(result.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry repeats the opening sequence: show loading, then request again.
        loading();
        getOrderDetail(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

/*
 * Shows the status records of one order in a pull-to-refresh list and lets the user place a
 * privacy call to the courier. launcher passes the order id as an Intent extra, initData reads it
 * along with the logged-in user id, and initWidget builds the list and sends the first status
 * request. Replies to both requests return through dispatchNetResponse, keyed by request code,
 * which refills the mBeanList that backs the adapter.
 */
package com.melritra.zailuliang.activity.express;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.express.ExpressOrderStateAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.ExpressHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderStateBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑腿的订单信息
 */

public class ExpressOrderStateActivity extends BaseTitleBarActivity {


    /**
     * Assigned by ExpressOrderStateActivity_ViewBinding during setRootView, so it is null before
     * that and after onDestroy.
     */
    PullToRefreshListView mAutorefreshLayout;

    /**
     * The same instance is handed to the adapter and refilled in place, so it must never be
     * replaced.
     */
    private List<RunErrandsOrderStateBean.StatusBean> mBeanList;
    private ExpressOrderStateAdapter mStateAdapter;
    private String orderId;
    /**
     * Stays null when no login bean exists, and then getOrderDetail sends nothing.
     */
    private String mUserid;
    private Unbinder unbinder;

    public static void launcher(Context context, String orderId) {
        Intent runErrandsOrderStateActivity = new Intent(context, ExpressOrderStateActivity.class);
        runErrandsOrderStateActivity.putExtra("orderId", orderId);
        context.startActivity(runErrandsOrderStateActivity);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry path after a failed load: shows loading again and repeats the status request.
        loading();
        getOrderDetail(orderId);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.express_activity_order_state);
        // Binding right after setContentView lets initWidget use mAutorefreshLayout; onDestroy
        // releases the Unbinder.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        if (null != mAppcation.getLoginBean()) {
            mUserid = mAppcation.getLoginBean().id;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("订单状态");
        initRecyclerView();
        loading();
        getOrderDetail(orderId);
    }

    private void initRecyclerView() {
        // Only a pull down from the top triggers a refresh; there is no load-more at the bottom.
        mAutorefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mBeanList = new ArrayList<>();
        mStateAdapter = new ExpressOrderStateAdapter(mContext, mBeanList);
        mAutorefreshLayout.setAdapter(mStateAdapter);

        mAutorefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getOrderDetail(orderId);
            }
        });
        mStateAdapter.setPhoneClick(new ExpressOrderStateAdapter.PhoneClickListener() {
            @Override
            public void PhoneClickListener(String expressPhone) {
                // The dialog stays up until the privacy-call reply reaches case 17, which cancels
                // it whatever the outcome.
                showProgressDialog();
                //虚拟隐私原号
                CommonRequestHelper.privacyCall(ExpressOrderStateActivity.this, mUserid, expressPhone);
            }
        });
    }

    /**
     * 获取数据
     *
     * @param orderId
     */
    private void getOrderDetail(String orderId) {
        // With a null or blank user id nothing is sent, so dispatchNetResponse is not reached for
        // this call.
        if (!StringUtils.isNullWithTrim(mUserid)) {
            ExpressHelper.getOrderStatusRecord(ExpressOrderStateActivity.this, mUserid, orderId);
        }
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int requestCode, String msg, Object o) {
        super.dispatchNetResponse(statusCode, requestCode, msg, o);
        switch (requestCode) {
            case 17://电话隐私
                cancelProgressDialog();
                // "500" is the success status; only then, with a PrivacyCallBean payload, is the
                // call dialog shown, and every other reply shows a failure tip built from msg.
                if ("500".equals(statusCode)) {
                    if (o instanceof PrivacyCallBean) {
                        PrivacyCallBean privacyCallBean = (PrivacyCallBean) o;
                        DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext, privacyCallBean);
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
            case 618512://订单状态记录
                loadSuccess();
                // Runs on every status reply so the pull indicator stops whatever the result.
                mAutorefreshLayout.onRefreshComplete();
                if ("500".equals(statusCode)) {
                    if (null != o && o instanceof RunErrandsOrderStateBean) {
                        RunErrandsOrderStateBean runErrandsOrderStateBean = (RunErrandsOrderStateBean) o;
                        if (runErrandsOrderStateBean.status != null && !runErrandsOrderStateBean.status.isEmpty()) {
                            // Old rows are cleared only when the reply has records; an empty or
                            // missing list shows the no-data state but leaves earlier rows in
                            // mBeanList.
                            mBeanList.clear();
                            // The latlng reaches the adapter before notifyDataSetChanged, so rows
                            // drawn by this refresh use it.
                            mStateAdapter.setLatlng(runErrandsOrderStateBean.latlng);
                            mBeanList.addAll(runErrandsOrderStateBean.status);
                            mStateAdapter.notifyDataSetChanged();
                        } else {
                            loadNoData();
                        }
                    } else {
                        loadNoData();
                    }
                } else
                if ("-1".equals(statusCode)) {
                    // "-1" shows the failure state; LoadingFarlureClickCallBack above reissues the
                    // request.
                    loadFailure();
                } else {
                    // Any other status shows the no-data state, using the payload's text as the
                    // message when a payload exists.
                    if (null != o) {
                        loadNoData(o.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes setRootView ran; otherwise unbinder is null here.
        unbinder.unbind();
    }
}

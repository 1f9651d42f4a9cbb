/*
 * Shows the signed-in user's errand orders in a paged list that supports pull-to-refresh and
 * load-more, and turns each row's buttons into order actions: cancel, pay, add a markup or tip,
 * track the route, confirm receipt, delete, order again or review. Requests go out through helper
 * classes with this activity passed as the receiver. dispatchNetResponse handles the replies,
 * keyed by request type. The list, cancel, confirm and delete replies update mOrderListBeans,
 * which is the adapter's list; the cancel, confirm and delete replies act on the row saved in
 * mPosition when a button was clicked. EventBus order events posted elsewhere patch matching rows
 * by order id. setRootView binds the views and registers with EventBus, and onDestroy reverses
 * both.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.map.RunErrandsRideRouteActivity;
import com.melritra.zailuliang.adapter.delivery.RunErrandsNewReleaseAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.DeliveryHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderListBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.enums.RunnerOrderStatusType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RunErrandsNewMyOrdersActivity extends BaseTitleBarActivity {

    /**
     * Holds the binding returned by ButterKnife.bind in setRootView; onDestroy releases it.
     */
    private Unbinder unbinder;
    /**
     * Despite its name this is an AutoRefreshLayout, which wraps the list and also drives the
     * refresh and load-more indicators and the item notifications.
     */
    @BindView(R.id.autorefreshlayout)
    AutoRefreshLayout mRecyclerView;
    /**
     * Scroll-to-top button. The scroll listener shows it only while scrollHeight is above
     * mMaxHeight, and menuUp hides it.
     */
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;

    /**
     * The same list instance is handed to the adapter, so every add, remove or status change must
     * be followed by a notify call on mRecyclerView.
     */
    private List<RunErrandsOrderListBean> mOrderListBeans;
    /**
     * Zero-based index of the next page to request. At 0 a reply replaces the whole list, and
     * displayData moves it forward only after a full page of 10 rows arrives.
     */
    private int page = 0;
    private String userId;
    private LoginBean mLoginBean;

    private RunErrandsNewReleaseAdapter releaseAdapter;
    /**
     * Running total of vertical scroll since the list was last jumped to the top, compared against
     * mMaxHeight.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    /**
     * Row of the most recent click. The cancel, confirm and delete replies write to this row, so
     * it must still point at the same order when the reply arrives.
     */
    private int mPosition;

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_new_release_order);
        // Binding has to follow setContentView because the annotated views only exist after the
        // layout is inflated.
        unbinder=ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRunOrderStateEvent only receives
        // events while the activity is alive.
        EventBus.getDefault().register(this);
    }

    /**
     * The "userid" extra is read back in initData and sent with every order request.
     */
    public static void launcher(Context context, String userid) {
        Intent intent = new Intent(context, RunErrandsNewMyOrdersActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    public static void launcher(Context context, String userid, int from) {
        Intent intent = new Intent(context, RunErrandsNewMyOrdersActivity.class);
        // from 为 1 时以新任务打开，否则清除其上的页面
        if (from == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // NEW_TASK is added in every case, so when from is not 1 the intent carries both CLEAR_TOP
        // and NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The scroll-to-top threshold is one and a half screen heights. For example, a 1920 px
        // screen gives mMaxHeight 2880.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        // getStringExtra returns null when the activity was started without the extra, and that
        // null is then passed on to every request.
        userId = this.getIntent().getStringExtra("userid");
        // Snapshot of the login state, used by initTitle to decide whether to show the settlement
        // button.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitle();
        initRefreshView();
        // The loading view stays up until the first list reply for page 0 calls loadSuccess or one
        // of the failure or no-data views.
        loading();
        getRunnerOrderListData(userId, page);
    }

    private void initTitle() {
        setTitle(getString(R.string.runerrands_release_order_title));
        // The settlement-statistics button is added only for users whose runvip is 1; every other
        // user gets no right-hand title action.
        if (null != mLoginBean
                && mLoginBean.runvip == 1) {
            setRightTxt(getString(R.string.runerrands_myorderslist_btnname_settlementstatistics));
            setmOnRightClickListener(new OnTitleBarRightClickListener() {
                @Override
                public void onClick(View v) {
                    // 结算统计
                    LoginActivity.navigateNeedLogin(mContext,
                            new LoginCallBack() {

                                @Override
                                public void onLogin(LoginBean data) {
                                    // The bean returned by login replaces the snapshot. The web
                                    // page URL is built from its id, and "0" is used when the
                                    // login data is null.
                                    mLoginBean = data;
                                    Intent intent = new Intent();
                                    intent.setClass(
                                            RunErrandsNewMyOrdersActivity.this,
                                            WebViewActivity.class);
                                    intent.putExtra("uri_key", WebSiteUtils
                                            .getRunerrandsSettlementstatisticsSite(
                                                    AppConfig.PUBLIC_APPID,
                                                    (null == data ? "0"
                                                            : data.id)));
                                    intent.putExtra("name",
                                            getString(R.string.runerrands_myorderslist_btnname_settlementstatistics));
                                    intent.putExtra("shareflag", false);
                                    startActivity(intent);
                                }
                            });
                }
            });
        }
    }


    @OnClick(R.id.mean_up_iv)
    public void menuUp() {
        // menuUp resets the counter to 0 so that it matches the top position again, and hides the
        // button right away.
        mRecyclerView.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    private void initRefreshView() {
        mOrderListBeans = new ArrayList<>();

        // BOTH turns on pull-to-refresh and load-more together, which is what the two
        // RefreshListen callbacks below need.
        mRecyclerView.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        releaseAdapter = new RunErrandsNewReleaseAdapter(this, mOrderListBeans);
        mRecyclerView.setAdapter(releaseAdapter);

        // item 的间距
        mRecyclerView.setItemSpacing(Util.dip2px(mContext, 10f));
        // 每个item的点击事件
        releaseAdapter.setOnItemClickListener(clickListener);

        // 刷新
        mRecyclerView.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // Resetting page to 0 makes displayData clear the old rows before it adds the new
                // first page.
                page = 0;
                getRunnerOrderListData(userId, page);
            }

            @Override
            public void onLoadMore() {
                // 数据请求
                getRunnerOrderListData(userId, page);
            }
        });
        releaseAdapter.setFinishClick(new RunErrandsNewReleaseAdapter.FinishClick() {
            @Override
            public void onFinishBack(int position) {
                // The adapter's finish callback only marks the row Canceled on this screen. No
                // request is sent, and only that one row is redrawn.
                mOrderListBeans.get(position).setOrderStatus(RunnerOrderStatusType.Canceled.getType());
                mRecyclerView.notifyItemRangeChanged(position, 1);
            }
        });

        mRecyclerView.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the total follows the distance from the
                // top. With mMaxHeight 2880, scrolling down 3000 px shows the button, and
                // scrolling back up 200 px to 2800 hides it again.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }
    /**
     * 封装点击事件
     */
    RunErrandsNewReleaseAdapter.PublicItemClickListener clickListener = new RunErrandsNewReleaseAdapter.PublicItemClickListener() {
        @Override
        public void onItemClickListener(int pos, View v) {
            // Saved before dispatching so that the reply handlers in dispatchNetResponse know
            // which row to update.
            mPosition = pos;
            RunErrandsOrderListBean item = releaseAdapter.getItemData(pos);
            // The action buttons are dispatched by the text they currently show, compared against
            // string resources. A label that matches none of the branches does nothing.
            switch (v.getId()) {
                // 操作布局
                case R.id.root_layout: {
                    // The status is sent as a string built by concatenation, for example status 3
                    // becomes "3".
                    RunErrandsNewOrderDetailsActivity.launcher(mContext, userId, item.getOrderId(), item.getOrderStatus() + "");
                    break;
                }
                case R.id.button_tv1: {
                    String btn1 = ((TextView) v).getText().toString();
                    if (getString(R.string.runerrands_cancel_order_label).equals(btn1)) {// 取消订单
                        cancelOrder(item);
                    } else if (getString(R.string.runerrands_order_go_pay).equals(btn1)) {// 去支付
                        toPay(item);
                    } else if (getString(R.string.runerrands_order_pay_spread).equals(btn1)) {// 支付加价
                        // Paying a markup and adding a markup open the same screen in mode 2,
                        // while adding a tip uses mode 1.
                        RunErrandsPayAgioActivity.launcher(mContext, item.getOrderId(), 2, item.getOrderName());
                    } else if (getString(R.string.runerrands_order_spread).equals(btn1)) {// 加价
                        RunErrandsPayAgioActivity.launcher(mContext, item.getOrderId(), 2, item.getOrderName());
                    } else if (getString(R.string.runerrands_order_add_tip).equals(btn1)) {//加小费
                        RunErrandsPayAgioActivity.launcher(mContext, item.getOrderId(), 1, item.getOrderName());
                    } else if (getString(R.string.runerrands_order_check_schedule).equals(btn1)) {// 查看行程
                        RunErrandsRideRouteActivity.laucnher(mContext, item.getOrderId());
                    } else if (getString(R.string.runerrands_order_confirm_receipt).equals(btn1)) {// 确认收货
                        confirmOrder(item);
                    } else if (getString(R.string.runerrands_order_del).equals(btn1)) {// 删除
                        delOrder(item);
                    } else if (getString(R.string.runerrands_order_single_again).equals(btn1)) {// 再来一单，首页数据
                        RunErrandsMainMapActivity.launcher(mContext, item.getOrderId());
                    } else if (getString(R.string.runerrands_order_evaluate).equals(btn1)) {// 评价
                        // The review action uses the launcher without a status argument, unlike a
                        // plain row click.
                        RunErrandsNewOrderDetailsActivity.launcher(mContext, userId, item.getOrderId());
                    }
                    break;
                }
                // This branch repeats the button_tv1 chain label for label, so any new action has
                // to be added to both.
                case R.id.button_tv2: {
                    String btn2 = ((TextView) v).getText().toString();
                    if (getString(R.string.runerrands_cancel_order_label).equals(btn2)) {// 取消订单
                        cancelOrder(item);
                    } else if (getString(R.string.runerrands_order_go_pay).equals(btn2)) {// 去支付
                        toPay(item);
                    } else if (getString(R.string.runerrands_order_pay_spread).equals(btn2)) {// 支付加价
                        RunErrandsPayAgioActivity.launcher(mContext, item.getOrderId(), 2, item.getOrderName());
                    } else if (getString(R.string.runerrands_order_spread).equals(btn2)) {// 加价
                        RunErrandsPayAgioActivity.launcher(mContext, item.getOrderId(), 2, item.getOrderName());
                    } else if (getString(R.string.runerrands_order_add_tip).equals(btn2)) {//加小费
                        RunErrandsPayAgioActivity.launcher(mContext, item.getOrderId(), 1, item.getOrderName());
                    } else if (getString(R.string.runerrands_order_check_schedule).equals(btn2)) {// 查看行程
                        RunErrandsRideRouteActivity.laucnher(mContext, item.getOrderId());
                    } else if (getString(R.string.runerrands_order_confirm_receipt).equals(btn2)) {// 确认收货
                        confirmOrder(item);
                    } else if (getString(R.string.runerrands_order_del).equals(btn2)) {// 删除
                        delOrder(item);
                    } else if (getString(R.string.runerrands_order_single_again).equals(btn2)) {// 再来一单，首页数据
                        RunErrandsMainMapActivity.launcher(mContext, item.getOrderId());
                    } else if (getString(R.string.runerrands_order_evaluate).equals(btn2)) {// 评价
                        RunErrandsNewOrderDetailsActivity.launcher(mContext, userId, item.getOrderId());
                    }
                    break;
                }
            }
        }
    };

    //  去支付操作，跳转到支付页面
    private void toPay(RunErrandsOrderListBean item) {
        // Copies the row's fields into a new order bean for the pay screen. The order money
        // becomes the actual fee, and the pickup time comes from the public field getTime rather
        // than a getter.
        RunErrandsAddOrderBean data = new RunErrandsAddOrderBean();
        data.setOrderId(item.getOrderId());
        data.setOrderNo(item.getOrderNo());
        data.setAddTime(item.getAddTime());
        data.setFaddress(item.getFaddress());
        data.setFcontact(item.getFcontact());
        data.setFmobile(item.getFmobile());
        data.setTaddress(item.getTaddress());
        data.setTcontact(item.getTcontact());
        data.setTmobile(item.getTmobile());
        data.setOrderType(item.getOrderType());
        data.setCountdown(item.getCountdown());
        data.setGetTime(item.getTime);
        data.setActualFee(item.getOrderMoeny());
        RunErrandsNewPayActivity.launcher(mContext, data);
    }

    //  删除事件
    private void delOrder(final RunErrandsOrderListBean item) {
        // Orders from source 4 or 5 whose torderStatus is 1 get a tip dialog and cannot be
        // deleted. torderStatus is set to 1 by event 4121 in onRunOrderStateEvent.
        if (((item.getOrderFrom() == 4)
                || (item.getOrderFrom() == 5))
                && (item.getTorderStatus() == 1)) {
            DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            // Labels go in as (ok, errorly) and callbacks as (action, null). confirmOrder passes
            // both pairs in the opposite order, so in each dialog the action callback sits in the
            // same slot as the ok label.
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_errorly_btn),
                    new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            // The progress dialog is closed in the 71431 branch of
                            // dispatchNetResponse, which then removes the row at mPosition.
                            showProgressDialog("订单删除中...");
                            RunErrandsHelper.getRunnerOrderDelete(RunErrandsNewMyOrdersActivity.this,
                                    userId,
                                    item.getOrderId());
                        }
                    }, null
            ).show();
        }
    }

    /**
     * 确认收货
     * @param item
     */
    private void confirmOrder(final RunErrandsOrderListBean item) {
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                getString(R.string.runerrands_dialog_order_finish_content),
                getString(R.string.runerrands_dialog_errorly_btn),
                getString(R.string.runerrands_dialog_ok_btn),
                null,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // Status 6 is sent to the server, and the 4611 reply sets the same value 6
                        // on the local row.
                        showProgressDialog("确认收货中...");
                        //  确认收货
                        DeliveryHelper.updateRunnerOrderStatus(RunErrandsNewMyOrdersActivity.this,
                                userId,
                                item.getOrderId(),
                                6);
                    }
                }
        ).show();
    }

    /**
     * 取消订单，先弹出对话框让用户确认
     *
     * @param item
     */
    private void cancelOrder(final RunErrandsOrderListBean item) {

        // 订单状态为 1 时使用取消确认的提示，否则使用等待提示
        if (item.getOrderStatus() == 1) {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn),
                    new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            // 取消订单中..
                            cancelOrderThread(item.getOrderId());
                        }
                    }, null
            ).show();
        } else {
            // The waiting variant passes its labels in a different order, but its callback is
            // still in the first slot, so confirming either variant ends in cancelOrderThread.
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_waiting_content),
                    getString(R.string.runerrands_dialog_no_waiting_btn),
                    getString(R.string.runerrands_dialog_waiting_btn),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // 取消订单中..
                            cancelOrderThread(item.getOrderId());
                        }
                    },
                    null
            ).show();
        }
    }

    /**
     * 发起取消订单请求
     *
     * @param orderId 订单编号id
     */
    private void cancelOrderThread(String orderId) {
        // The progress dialog is closed in the 4613 branch of dispatchNetResponse.
        showProgressDialog("订单取消中...");
        OrderRequestHelper.cancelOrder(this, userId, orderId, 2);
    }

    // 获取跑腿数据
    private void getRunnerOrderListData(String userId, int pageNum) {
        // All list loads go through here: the first load, refresh, load-more and retry after a
        // failure.
        RunErrandsHelper.getRunnerOrderList(this, userId, pageNum);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a load failure asks again for the same page.
        getRunnerOrderListData(userId, page);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String msg,
                                       Object object) {
        super.dispatchNetResponse(code, requestType, msg, object);
        switch (requestType) {
            // 订单列表
            case 71430: {
                // The refresh and load-more indicators are stopped before the reply is checked, so
                // they never stay spinning, whatever the outcome.
                mRecyclerView.onRefreshComplete();
                loadSuccess();
                mRecyclerView.onLoadMoreSuccesse();
                // In this handler "500" is the success code and "-1" means there is no network.
                if ("500".equals(code)) {
                    if (null != object && object instanceof List) {
                        // Any object that is not a List, including null, goes to the no-data
                        // branch below.
                        displayData((List<RunErrandsOrderListBean>) object);
                    } else {
                        // 请求第一页数据为null时也显示为空
                        loadNoData(page);
                        mRecyclerView.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // A failure on the first page replaces the screen with the failure view. A
                    // failure on a later page only flags load-more, and the rows already loaded
                    // stay visible.
                    if (page == 0) {
                        loadFailure();
                    } else {
                        mRecyclerView.onLoadMoreError();
                    }
                } else {
                    if (page == 0) {
                        if (null != object) {
                            // For the first page, the reply object's text is shown as the failure
                            // message when one is present; otherwise the page number is passed to
                            // the failure view instead.
                            loadFailure(object.toString());
                        } else {
                            loadFailure(page);
                        }
                    } else {
                        mRecyclerView.onLoadMoreError();
                    }
                }
                break;
            }
            // 取消订单
            case 4613: {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    try {
                        // The reply's "msg" field is itself a JSON string, so it is parsed twice
                        // to reach order_desc.
                        JSONObject jsonObject = new JSONObject(msg);
                        String m = jsonObject.getString("msg");
                        JSONObject param = new JSONObject(m);
                        // 订单描述
                        String order_desc = param.getString("order_desc");
                        // 订单状态id
                        param.getInt("order_status");
                        ToastUtils.showShortToast(this, order_desc);

                        // An order with status 1 or order type 3 becomes Canceled; any other
                        // becomes Refund. For example, status 2 with type 1 becomes Refund.
                        if ((mOrderListBeans.get(mPosition).getOrderStatus() == 1)
                                || (mOrderListBeans.get(mPosition).getOrderType() == 3)) {
                            mOrderListBeans.get(mPosition).setOrderStatus(RunnerOrderStatusType.Canceled.getType());
                        } else {
                            mOrderListBeans.get(mPosition).setOrderStatus(RunnerOrderStatusType.Refund.getType());
                        }
                        mRecyclerView.notifyItemRangeChanged(mPosition, 1);
                    } catch (Exception e) {
                        // Any parse error is only logged: no toast is shown and the row keeps its
                        // old status.
                        OLog.e(e.toString());
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(),
                            msg);
                }
                break;
            }
            // 确认收货
            case 4611: {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // A "500" reply with no status bean is treated as a failure and shows the
                    // server message.
                    TakeOrderStatusBean bean = (TakeOrderStatusBean) object;
                    if (null != bean) {
                        StringBuilder builder = new StringBuilder();
                        if (bean.coupon_count != 0 && !TextUtils.isEmpty(bean.coupon_money)) {
                            builder.append("已赠送您");
                            builder.append(MathExtendUtil.isHashDeimalPoint(bean.coupon_money));
                            builder.append(MoneysymbolUtils.getCurMoneyUnitLabel());
                            builder.append("优惠劵");
                            builder.append(bean.coupon_count);
                            builder.append("张!\n");
                        }
                        // Each reward is added only when it is positive. For example, add_jifen 10
                        // appends "增加10" followed by the points label and a line break.
                        if (bean.add_jifen > 0) {
                            builder.append("增加");
                            builder.append(bean.add_jifen);
                            builder.append(ConfigTypeUtils.getLabelJIfenType());
                            builder.append("\n");
                        }
                        // The experience line and the first-order reward line end without a line
                        // break, so the reward text follows on the same line.
                        if (bean.add_empiric > 0) {
                            builder.append("增加");
                            builder.append(bean.add_empiric);
                            builder.append("经验");
                        }
                        if (bean.add_money > 0) {
                            builder.append("首单奖励");
                            builder.append(bean.add_money);
                            builder.append(ConfigTypeUtils.getLableGoldType());
                        }

                        // The row is set to status 6 before the success dialog opens. The dialog's
                        // callback does nothing.
                        mOrderListBeans.get(mPosition).setOrderStatus(6);
                        mRecyclerView.notifyItemRangeChanged(mPosition, 1);

                        DialogUtils.ComfirmDialog.takeRunnerConsineeSucceedDialog(
                                mContext, builder.toString(), new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                    }
                                }
                        );
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(),
                                msg);
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(),
                            msg);
                }
                break;
            }
            // 删除订单
            case 71431: {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // When the last row is removed the screen switches to the no-data view;
                    // otherwise the whole list is redrawn.
                    mOrderListBeans.remove(mPosition);
                    if (mOrderListBeans.isEmpty()) {
                        loadNoData();
                    } else {
                        mRecyclerView.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(),
                            msg);
                }

                break;
            }
        }
    }

    /**
     * 显示请求
     */
    private void displayData(List<RunErrandsOrderListBean> result) {
        // An empty first page shows the no-data view, while an empty later page only ends
        // load-more.
        if (result == null || result.isEmpty()) {
            if (page == 0) {
                loadNoData();
            } else {
                mRecyclerView.onLoadMoreFinish();
            }
        } else {
            if (page == 0) {
                // Only a first-page reply clears the list, which is how refresh replaces the old
                // rows instead of adding to them.
                mOrderListBeans.clear();
            }
            mOrderListBeans.addAll(result);

            // A page is full at 10 rows. For example, page 0 returns 10 rows and page becomes 1;
            // page 1 then returns 4 rows, the list holds 14, page stays 1 and load-more is
            // finished.
            if (result.size() < 10) {
                //  隐藏footerView
                mRecyclerView.onLoadMoreFinish();
            } else {
                page++;
            }
            mRecyclerView.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views, stops the adapter's timers and unregisters from EventBus, undoing
        // what setRootView and the adapter set up.
        unbinder.unbind();
        releaseAdapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN delivery means that events posted from any thread change the list and notify the view
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(OrderTypeEvent event) {
        if (null == event) {
            return;
        }
        // Rows are searched by order id, and the break after the switch stops at the first match.
        for (int i = 0; i < mOrderListBeans.size(); i++) {
            RunErrandsOrderListBean bean = mOrderListBeans.get(i);
            if (bean.getOrderId().equals(event.orderId)) {
                switch (event.type) {
                    case 4112: {// 订单取消
                        bean.setOrderStatus(RunnerOrderStatusType.Canceled.getType());
                        mRecyclerView.notifyItemRangeChanged(i, 1);
                        break;
                    }
                    case 4113: {
                        // Types 4113 and 4117 both set the row to ToBeSend.
                        bean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getType());
                        mRecyclerView.notifyItemRangeChanged(i, 1);
                        break;
                    }
                    case 4114: {// 订单已完成
                        bean.setOrderStatus(RunnerOrderStatusType.Finish.getType());
                        mRecyclerView.notifyItemRangeChanged(i, 1);
                        break;
                    }
                    case 4115: {// 订单已评论
                        bean.setIsCmt(1);
                        mRecyclerView.notifyItemRangeChanged(i, 1);
                        break;
                    }
                    case 4117: {
                        bean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getType());
                        mRecyclerView.notifyItemRangeChanged(i, 1);
                        break;
                    }
                    case 4118: {// 移除该订单
                        // Removing during the loop is harmless here because the loop breaks right
                        // after the switch.
                        mOrderListBeans.remove(i);
                        if (mOrderListBeans.isEmpty()) {
                            loadNoData();
                        } else {
                            mRecyclerView.notifyItemRemoved(i);
                        }
                        break;
                    }
                    case 4119: {// 订单状态为退款
                        bean.setOrderStatus(RunnerOrderStatusType.Refund.getType());
                        mRecyclerView.notifyItemRangeChanged(i, 1);
                        break;
                    }
                    case 4121: {
                        //  是否存在申诉
                        bean.setTorderStatus(1);
                        mRecyclerView.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }

                break;
            }
        }
    }
}

/*
 * Shows one shop order's details and drives what the user can do with it: pay, change the pay way,
 * cancel, confirm receipt and follow product reviews. The order comes either as a serialized
 * OrderBean in the arguments or as ids, which trigger a detail request whose answer arrives in
 * dispatchNetResponse. updateOrderStatus and displayData re-render every section from the shared
 * mOrderBean. Payment results come from the Alipay callback or a local broadcast, are reported
 * through ugradeOrders, and are answered in updateHandler. payflag, tempOrderStatus, isloading and
 * the isJustPaid and isCountTimeEnd flags carry state between these steps. EventBus and both
 * receivers are registered during setup and released in onDestroy.
 */
package com.melritra.zailuliang.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CancelOrderResultActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationProductDetailsActivity;
import com.melritra.zailuliang.adapter.OrderListItemAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayTypeFalgAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayHelper.PayCallBack;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CancelEntity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.OrderBean.Sub;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.AddOrderEntity.Weixin;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.order.OrderPayResetBean;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.ProductOrderStatus;
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimer;
import com.melritra.zailuliang.utils.MyCountTimer.CountTimerCallBack;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.OrderChangePaywayDialog;
import com.melritra.zailuliang.view.dialog.OrderChangePaywayDialog.ChangePayWayTypeListener;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder.OnLeftClickListener;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder.OnRightClickListener;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class OrderListDetailsOptNormFragment extends BaseFragment {

    /**
     * Result extra key that back() fills with the order's current status, so the screen that
     * opened this one can update its row.
     */
    public static final String DATA_ORDERSTATUS = "orderstatus";
    /**
     * Serves as both the result extra back() returns and the key used to read the cancelled
     * order's id from the cancel screen's result.
     */
    public static final String DATA_ORDERID = "orderid";

    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    /**
     * Request code for CancelOrderResultActivity; onActivityResult only reacts to this code.
     */
    public static final int REQUESTCODE_CANCELORDER = 1002;
    /**
     * A pull from the top re-requests the order details; dispatchNetResponse stops the spinner
     * whatever the outcome.
     */
    @BindView(R.id.swiperefreshlayout)
    PullToRefreshScrollView mSwipeRefreshLayout;
    /**
     * Countdown header, shown only while the order awaits payment and its deadline has not passed;
     * it alternates with mHeadBgVs.
     */
    @BindView(R.id.countdown_time_vs)
    View mCountTimeVs;
    @BindView(R.id.count_down_time)
    TextView countDownTimeTv;
    @BindView(R.id.head_bg_vs)
    View mHeadBgVs;
    @BindView(R.id.message_flag_tv)
    TextView mMessageTitleTv;
    @BindView(R.id.send_order_message)
    TextView mMessageTv;
    @BindView(R.id.message_flag_img)
    ImageView mMessageFlagIv;
    /**
     * Shown instead of the countdown once the payment deadline has passed.
     */
    @BindView(R.id.time_out_message_txt)
    TextView overtimeTv;
    @BindView(R.id.store_name_tv)
    TextView mStoreName;
    @BindView(R.id.order_goods_count_tv)
    TextView mCountMoney;
    @BindView(R.id.freight_money_tv)
    TextView mfreightMoney;
    @BindView(R.id.order_actual_cost)
    TextView mActualMoney;
    @BindView(R.id.address_consignee_tv)
    TextView mConsigneeName;
    @BindView(R.id.phone_num_tv)
    TextView mPhoneTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.enter_time_tv)
    TextView mEnterTimeTv;
    @BindView(R.id.completion_time_tv)
    TextView completeOrderTimeTv;
    @BindView(R.id.add_order_time_tv)
    TextView addOrderTimeTv;
    /**
     * Lists the discount rows (threshold deduction, balance, coupon) that displayOrderProductInfo
     * builds for each render.
     */
    @BindView(R.id.callback_item_ll)
    IListView mFlagLv;
    @BindView(R.id.order_invoice_num)
    TextView mInvoiceNumTitle;
    @BindView(R.id.order_invoice_title)
    TextView mInvoiceTitle;
    @BindView(R.id.order_id_tv)
    TextView mOrderNumber;
    /**
     * Product lines; a click's position indexes mOrderBean.sub, so the adapter must list sub in
     * the same order.
     */
    @BindView(R.id.specific_item_lv)
    IListView mBuyShopLv;
    /**
     * Bottom action bar, visible only for an unexpired awaiting-payment order or a shipped order.
     */
    @BindView(R.id.purchase_action_ll)
    LinearLayout mBottomLayout;
    @BindView(R.id.purchase_submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.logistics_name_tv)
    TextView mLogisticsName;
    @BindView(R.id.logistics_number_tv)
    TextView mLogisticsNumber;
    @BindView(R.id.verify_code_tv)
    TextView verifyCodeTv;
    /**
     * In-store button, shown only for awaiting-shipment or cash orders whose shipping_way is above
     * 0.
     */
    @BindView(R.id.to_store_submit_tv)
    TextView mQrOrderTv;
    @BindView(R.id.order_details_reminder_tv)
    TextView mReachMoneyTv;
    @BindView(R.id.logistics_layout_ll)
    LinearLayout mLogisticsLayout;
    TextView orderDetailsPaywayTv;
    RelativeLayout orderDetailsChangePaywayLayout;
    TextView changePaywayTv;

    /**
     * Ids from the arguments, used only when no OrderBean was passed in.
     */
    private String puserId;
    private String porderId;
    /**
     * When true, payment starts by itself once an awaiting-payment order is shown.
     */
    private boolean isAutoPay;
    private OrderBean mOrderBean;
    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    private OrderListItemAdapter mOrderAdapter;
    /**
     * Only one countdown runs at a time; setWaitPayInfo cancels the old timer before starting a
     * new one.
     */
    private MyCountTimer time;
    /**
     * Set to 1 when the next detail request follows a payment. It is sent with the request, and
     * dispatchNetResponse then saves coupons, sets isJustPaid and resets it to 0. While it is 1,
     * updateOrderStatus refetches instead of updating locally.
     */
    private int payflag;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Passed as the token to ugradeOrders, where a non-blank value selects upgradeOrdersbbg; the
     * Alipay and WeChat success paths clear it first.
     */
    private String mStripeToken;
    private PublicTitleBarBuilder titleBar;
    private LocalBroadcastManager localBroadcastManager;
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Makes WXPaySuccedReceiver handle a single result per payment; toWxPay resets it to false.
     */
    private boolean iscallback;
    /**
     * The status last sent through ugradeOrders; updateHandler uses it to tell a receipt
     * confirmation (6) from a payment report (2).
     */
    private int tempOrderStatus;
    /**
     * Pay way picked in the change dialog; it reaches mOrderBean only after the server accepts it,
     * in changePaywaySetPayParameter.
     */
    private String tempPayway;
    /**
     * True while a request started here is pending; dispatchNetResponse clears it, and
     * onOrderDiscussEvent skips its refresh while it is set.
     */
    private boolean isloading;
    /**
     * Set once the payment deadline has passed, either when the order is drawn or when the timer
     * ends; displayBottomInfo then keeps the bottom bar hidden.
     */
    private boolean isCountTimeEnd = false;
    /**
     * Set by the detail response that follows a payment and consumed once by setPaySuccedInfo to
     * deduct the points spent.
     */
    private boolean isJustPaid = false;

    /**
     * Id-only entry: initWidget sees no bean and requests the details. The "userid" and "orderid"
     * keys must match those read in initData.
     */
    public static OrderListDetailsOptNormFragment newInstance(String orderId, String userId) {
        OrderListDetailsOptNormFragment fragment = new OrderListDetailsOptNormFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        args.putString("orderid", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If orderBean is null nothing is stored, so initData finds neither a bean nor ids and the
     * request is made with null ids.
     */
    public static OrderListDetailsOptNormFragment newInstance(OrderBean orderBean, boolean isAutoPay) {
        OrderListDetailsOptNormFragment fragment = new OrderListDetailsOptNormFragment();
        Bundle args = new Bundle();
        if (orderBean != null) {
            args.putSerializable("order_bean", orderBean);
            args.putBoolean("autopay", isAutoPay);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup rootViewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_publish_details_activity, null);
        // Binding has to come before any @BindView field is used; the Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this, rootView);
        // Registers onOrderDiscussEvent; onDestroy unregisters it, so a fragment that has been
        // destroyed receives no order events.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Every key is optional: a missing bean or id reads as null and a missing autopay reads as
        // false, which selects the branch in initWidget.
        mOrderBean = (OrderBean) getArguments().getSerializable("order_bean");
        // Snapshot of the logged-in user; payHandlerStatus reloads it from preferences before
        // reporting a payment.
        mLoginBean = mAppcation.getLoginBean();
        porderId = getArguments().getString("orderid");
        puserId = getArguments().getString("userid");
        isAutoPay = getArguments().getBoolean("autopay", false);//是否自动发起支付
    }

    @Override
    public void initWidget(View rootView) {
        // 10dp is converted to pixels for the vertical padding of the submit button's themed
        // background.
        int padding = DensityUtils.dip2px(mContext, 10);
        ThemeColorUtils.setBtnBgWithPaddingColor(mSubmitTv, 0, padding, 0, padding);
        // Listeners and receivers are set up before any request is sent, so no early response or
        // broadcast is missed.
        initSwipeRefreshLayout();
        initProductInfoView();
        registerBroadReceiver();
        //订单详情
        if (mOrderBean != null) {//已传入订单数据
            // The detail and status requests need a user id, and a passed bean may lack one, so
            // the logged-in user's id is used.
            if (StringUtils.isNullWithTrim(mOrderBean.user_id)) {
                mOrderBean.user_id = mLoginBean.id;
            }
            // A bean that is already awaiting shipment while autopay is on has just been paid.
            // Setting payflag and refetching sends the fresh details through the post-payment
            // branch of dispatchNetResponse: coupons, the points deduction and the possible
            // redirect.
            if (mOrderBean != null && mOrderBean.order_status == ProductOrderStatusType.ToBeSend.getType() && isAutoPay) {
                payflag = 1;
                showProgressDialog();
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                // Any other passed bean is drawn right away from the argument data; autoToPay then
                // starts payment only for an awaiting-payment order.
                initTitleBar(mOrderBean.order_status);
                displayData(mOrderBean);
                autoToPay(mOrderBean);
            }
        } else {//只有订单 id，请求订单详情
            // -1 skips the redirect check and gives the default title bar until the details arrive
            // and updateOrderStatus redraws it.
            initTitleBar(-1);
            showProgressDialog();
            getOrderDetail(puserId, porderId);
        }
    }

    /**
     * Picks the title bar from the status and wires its right button; it runs again on every
     * status change so the buttons follow the order's state.
     */
    private void initTitleBar(int orderStatus) {
        //ordernum 为 "0" 的订单处于待发货时，直接跳转到待发货订单列表
        if (orderStatus != -1 && "0".equals(mOrderBean.ordernum) && orderStatus == ProductOrderStatusType.ToBeSend.getType()) {
            OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getType());
            getActivity().finish();
        }
        //标题
        if (orderStatus == ProductOrderStatusType.ToBePay.getType()) {
            titleBar = TitleBarUtils.showOrderListDetailsTitleBar(getActivity());
            titleBar.setRightTxtIsShow(false);
            titleBar.setOnRightClickListener(new OnRightClickListener() {

                @Override
                public void onClick(View v, Object... params) {
                    ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            // Disabling the button blocks a second cancel request while one is
                            // pending; case 4613 enables it again whatever the outcome.
                            titleBar.setRightClickAction(false);
                            showProgressDialog("正在取消订单...");
                            isloading = true;
                            OrderRequestHelper.cancelOrder(OrderListDetailsOptNormFragment.this, mLoginBean.id, mOrderBean.orderid, 0);
                        }
                    }, null);
                }
            });
        } else if (orderStatus == ProductOrderStatusType.ToBeSend.getType() || orderStatus == ProductOrderStatusType.Cash.getType() || orderStatus == ProductOrderStatusType.Sended.getType()) {
            titleBar = TitleBarUtils.showOrderListDetailsTitleBar(getActivity());
            titleBar.setRightTxtIsShow(false);
            titleBar.setOnRightClickListener(new OnRightClickListener() {

                @Override
                public void onClick(View v, Object... params) {
                    CancelEntity cancelEntity = new CancelEntity();
                    cancelEntity.setOrderId(mOrderBean.orderid);
                    cancelEntity.setUserId(mLoginBean.id);
                    CancelOrderResultActivity.launchActivityForResult(OrderListDetailsOptNormFragment.this, cancelEntity, REQUESTCODE_CANCELORDER);
                }
            });
        } else {
            titleBar = TitleBarUtils.showOrderListCancelTitleBar(getActivity());
            titleBar.setRightTxtIsShow(true);
        }
        // Back on the title bar goes through back() so the caller gets the current status as a
        // result.
        titleBar.setOnLeftClickListener(new OnLeftClickListener() {

            @Override
            public void onClick(View v, Object... params) {
                back();
            }
        });

    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setAutoRefresh();
        // Refresh is only started by pulling down from the top.
        mSwipeRefreshLayout.setMode(Mode.PULL_FROM_START);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The loaded bean's ids come first; the argument ids are used only when no bean is
                // present yet.
                if (mOrderBean != null) {
                    if (StringUtils.isNullWithTrim(mOrderBean.user_id)) {
                        mOrderBean.user_id = mLoginBean.id;
                    }
                    getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
                } else {
                    getOrderDetail(puserId, porderId);
                }
            }
        });
    }

    private void initProductInfoView() {
        mBuyShopLv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The click position selects the sub line. Typeid 0 launches by id alone; typeid 2
                // also passes the line's time. Other typeids ignore the click.
                Sub story = mOrderBean.sub.get(position);
                if (story.typeid == 0) {
                    OptimizationProductDetailsActivity.laucnherGeneral(mContext, String.valueOf(story.id));
                } else if (story.typeid == 2) {
                    OptimizationProductDetailsActivity.laucnherTime(mContext, String.valueOf(story.id), story.time);
                }
            }
        });
    }

    private void registerBroadReceiver() {
        // Two local (in-app) broadcasts: the pay-success action handled by WXPaySuccedReceiver,
        // and upload task progress handled by msgReceiver.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter uploadFilter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
        localBroadcastManager.registerReceiver(msgReceiver, uploadFilter);
    }

    /**
     * The order matters: displayOrderStateInfo may set isCountTimeEnd before displayBottomInfo
     * reads it, and displayToStore runs last, so its choice of QR button and verify code is final.
     */
    private void displayData(OrderBean result) {
        displayOrderProductInfo(result);
        displayOrderStateInfo(result.order_status);
        displayLogisticsInfo(result.express_company, result.express_no);
        displayBottomInfo(result.order_status, isCountTimeEnd);
        displayToStore(result.shipping_way, result.verify_code, result.order_status);
    }

    private void autoToPay(OrderBean result) {
        if (result != null) {
            // Payment starts only when autopay was requested and the order still awaits payment;
            // toPay then picks the channel from pay_way.
            if (isAutoPay && result.order_status == ProductOrderStatusType.ToBePay.getType()) {
                toPay();
            }
        }
    }

    private void displayOrderProductInfo(OrderBean result) {
        if (result == null)
            return;
        mStoreName.setText(getString(R.string.optimization_main_title));
        String count_money;
        String actual_money;
        // For buy_type 1 both totals read as jfcount plus the points label. Otherwise the currency
        // symbol precedes total_fee and actual_fee.
        if (result.buy_type == 1) {//buy_type 为 1 时按积分显示
            count_money = result.jfcount + ConfigTypeUtils.getLabelJIfenType();
            actual_money = result.jfcount + ConfigTypeUtils.getLabelJIfenType();
        } else {
            count_money = MoneysymbolUtils.getCurMoneysybolLabel() + result.total_fee;
            actual_money = MoneysymbolUtils.getCurMoneysybolLabel() + result.actual_fee;
        }
        if (result.sub != null) {
            // For example, 3 sub lines and total_fee "25.00" give "共3件 " followed by the symbol
            // and 25.00 in red. Without sub the text is left as it was.
            mCountMoney.setText(Html.fromHtml(Util.jointStrColor("共" + result.sub.size() + "件 ", count_money, getResources().getColor(R.color.red_fe))));
        }
        // shipping_way 1 hides the freight row. Otherwise a numeric fee of zero such as "0.00"
        // shows 免运费, while a blank or non-zero fee shows the labelled amount.
        if (result.shipping_way == 1) {
            mfreightMoney.setVisibility(View.GONE);
        } else {
            mfreightMoney.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullWithTrim(result.shipping_fee) && Double.valueOf(result.shipping_fee) == 0) {
                mfreightMoney.setText("免运费");
            } else {
                mfreightMoney.setText(Html.fromHtml(Util.jointStrColor("运费 ", MoneysymbolUtils.getCurMoneysybolLabel() + result.shipping_fee, getResources().getColor(R.color.red_fe))));
            }
        }
        mActualMoney.setText(Html.fromHtml(Util.jointStrColor("实付款 ", actual_money, getResources().getColor(R.color.red_fe))));
        mConsigneeName.setText("收货人: " + result.consignee);
        mPhoneTv.setText("电  话: " + result.mobile);
        if (!StringUtils.isNullWithTrim(result.address)) {
            mAddressTv.setText("地  址: " + result.address.trim());
        } else {
            mAddressTv.setVisibility(View.GONE);
        }
        // shipping_way 1 shows the arrival time. A group_buy order then writes its validity time
        // into the same view, so it wins when both apply. Missing date or time hides the view.
        if (result.shipping_way == 1) {
            if (!StringUtils.isNullWithTrim(result.planned_date) && !StringUtils.isNullWithTrim(result.planned_time)) {
                mEnterTimeTv.setVisibility(View.VISIBLE);
                mEnterTimeTv.setText("到店时间: " + result.planned_date + " " + result.planned_time);
            } else {
                mEnterTimeTv.setVisibility(View.GONE);
            }
        }
        if (result.group_buy == 1) {
            if (!StringUtils.isNullWithTrim(result.planned_date) && !StringUtils.isNullWithTrim(result.planned_time)) {
                mEnterTimeTv.setVisibility(View.VISIBLE);
                mEnterTimeTv.setText("有效时间: " + result.planned_date + " " + result.planned_time);
            } else {
                mEnterTimeTv.setVisibility(View.GONE);
            }
        }
        // The completion time is hidden for cash payment or when no finishTime is present.
        if (result.pay_way.equals(PayWayType.CASH_TYPE.getType()) || StringUtils.isNullWithTrim(result.finishTime)) {
            completeOrderTimeTv.setVisibility(View.GONE);
        } else {
            completeOrderTimeTv.setVisibility(View.VISIBLE);
            completeOrderTimeTv.setText("完成时间: " + result.finishTime);
        }
        if (!StringUtils.isNullWithTrim(result.add_time)) {
            addOrderTimeTv.setVisibility(View.VISIBLE);
            addOrderTimeTv.setText("下单时间: " + result.add_time);
        } else {
            addOrderTimeTv.setVisibility(View.GONE);
        }
        // Rows are added only when their amounts are non-zero; the row type is left unset for the
        // threshold deduction, 3 for balance and 2 for coupon, and TakeAwayTypeFalgAdapter draws
        // each kind.
        List<TakeAwayTypeFlagEntity> list = new ArrayList<TakeAwayTypeFlagEntity>();
        if (result.deduct_cost != 0 && result.deduct_money != 0) {
            TakeAwayTypeFlagEntity eneity = new TakeAwayTypeFlagEntity();
            eneity.enoughMoney = result.deduct_cost + "";
            eneity.subtractMoney = result.deduct_money + "";
            list.add(eneity);
        }
        if (result.balance != 0) {
            TakeAwayTypeFlagEntity eneity = new TakeAwayTypeFlagEntity();
            eneity.type = 3;
            eneity.subtractMoney = result.balance + "";
            list.add(eneity);
        }
        // A coupon_id of "0" counts as no coupon; coupon_type is parsed to an int only when
        // present.
        if (!TextUtils.isEmpty(result.coupon_id) && !result.coupon_id.equals("0")) {
            TakeAwayTypeFlagEntity eneity = new TakeAwayTypeFlagEntity();
            eneity.type = 2;
            if (!TextUtils.isEmpty(result.coupon_type))
                eneity.couponType = Integer.valueOf(result.coupon_type);
            eneity.subtractMoney = result.coupon_fee;
            list.add(eneity);
        }
        boolean validState = (result.order_status == 1 || result.order_status == 2 || result.order_status == 3 || result.order_status == 5 || result.order_status == 6);//订单状态为 1、2、3、5、6
        boolean validRefund = (result.return_cost != 0 && result.return_money != 0);//判断是否有满返优惠券
        boolean validAdd = (result.addJifen > 0);//判断是否有下单送积分功能？
        // A points reward with no return coupon shows the points reminder alone. Otherwise the
        // return-coupon text is built first and the points reminder is added on a new line.
        if ((validState && validAdd) && !validRefund) {
            mReachMoneyTv.setText(TipStringUtils.getPutOrderReminder(result.addJifen));
            mReachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            StringBuilder builder = new StringBuilder();
            // With return_cost 100, return_money 10 and return_money_max 30, the text reads 满,
            // then 100, 返, 10 and the unit, then 优惠券,最高返 30 and the unit, then the closing phrase.
            // Each amount is formatted by MathExtendUtil.
            if (result.return_cost != 0 && result.return_money != 0) {
                builder.append("满");
                builder.append(MathExtendUtil.isHashDeimalPoint(result.return_cost + ""));
                builder.append("返");
                builder.append(MathExtendUtil.isHashDeimalPoint(result.return_money + ""));
                builder.append(MoneysymbolUtils.getCurMoneyUnitLabel());
                builder.append("优惠券,最高返");
                builder.append(MathExtendUtil.isHashDeimalPoint(result.return_money_max + ""));
                builder.append(MoneysymbolUtils.getCurMoneyUnitLabel());
                builder.append(",下次购买即可使用!");
                mReachMoneyTv.setVisibility(View.VISIBLE);
            }
            if ((validState && validAdd)) {//下单送积分
                builder.append("\n");
                builder.append(TipStringUtils.getPutOrderReminder(result.addJifen));
            }
            // The points-only case is taken by the first branch, so here the newline always
            // follows return-coupon text. An empty builder means neither applies and hides the
            // view.
            if (StringUtils.isNullWithTrim(builder.toString())) {
                mReachMoneyTv.setVisibility(View.GONE);
            } else {
                mReachMoneyTv.setText(builder.toString());
            }
        }
        TakeAwayTypeFalgAdapter adapter = new TakeAwayTypeFalgAdapter(mContext, list);
        mFlagLv.setAdapter(adapter);

        // The change link is shown first, then hidden again where the pay way can't change: the
        // pay way at position 4 of PayWayType, or an actual_fee of zero (e.g. "0.00"), which is
        // labelled as balance payment.
        changePaywayTv.setVisibility(View.VISIBLE);
        if (result.pay_way.equals(PayWayType.getNameWithPoistion(4).getType())) {
            orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(result.pay_way));
            orderDetailsChangeEnabled();
        } else {
            if (Double.valueOf(result.actual_fee) == 0) {
                orderDetailsPaywayTv.setText("付款方式: " + "余额支付");
                orderDetailsChangeEnabled();
            } else {
                orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(result.pay_way));
                hideChangePayWay(result.pay_way);
            }
        }
        mOrderNumber.setText("订单编号: " + result.order_no);
        if (!StringUtils.isNullWithTrim(result.invoice_title)) {
            // invoice_title splits on "#". "a#b" shows b as the title only, "a#b#c" adds c as the
            // tax number, and any other count hides both rows.
            String[] invoiceTitleArrays = result.invoice_title.split("#");
            if (invoiceTitleArrays != null) {
                if (invoiceTitleArrays.length == 2) {
                    mInvoiceTitle.setText("发票抬头: " + invoiceTitleArrays[1]);
                    mInvoiceTitle.setVisibility(View.VISIBLE);
                    mInvoiceNumTitle.setVisibility(View.GONE);
                } else if (invoiceTitleArrays.length == 3) {
                    mInvoiceTitle.setText("发票抬头: " + invoiceTitleArrays[1]);
                    mInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + invoiceTitleArrays[2]);
                    mInvoiceTitle.setVisibility(View.VISIBLE);
                    mInvoiceNumTitle.setVisibility(View.VISIBLE);
                } else {
                    mInvoiceTitle.setVisibility(View.GONE);
                    mInvoiceNumTitle.setVisibility(View.GONE);
                }
            } else {
                mInvoiceTitle.setVisibility(View.GONE);
                mInvoiceNumTitle.setVisibility(View.GONE);
            }
        } else {
            mInvoiceTitle.setVisibility(View.GONE);
            mInvoiceNumTitle.setVisibility(View.GONE);
        }
        mMessageTv.setText("留  言: " + result.remarks);
        // A new adapter is made for each render and kept for notifyDataSetChanged when review
        // states change.
        mOrderAdapter = new OrderListItemAdapter(result);
        mBuyShopLv.setAdapter(mOrderAdapter);

    }

    /**
     * Enables the change layout, then locks it again for cash or points pay ways; the link's
     * visibility was already set by the caller.
     */
    private void hideChangePayWay(String payWayType) {
        orderDetailsChangePaywayLayout.setEnabled(true);
        if (payWayType.equals(PayWayType.CASH_TYPE.getType()) || payWayType.equals(PayWayType.JIFEN_TYPE.getType()))
            orderDetailsChangeEnabled();
    }

    /**
     * Locks the pay way: the link disappears and the row no longer takes clicks.
     */
    private void orderDetailsChangeEnabled() {
        changePaywayTv.setVisibility(View.GONE);
        orderDetailsChangePaywayLayout.setEnabled(false);
    }

    private void displayOrderStateInfo(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBePay.getType()) {
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(orderStatus);
        }
    }

    /**
     * Logistics are shown only when an express number exists; the company name is shown as given,
     * even if blank.
     */
    private void displayLogisticsInfo(String expressCompany, String expressNo) {
        if (!StringUtils.isNullWithTrim(expressNo)) {
            mLogisticsLayout.setVisibility(View.VISIBLE);
            mLogisticsName.setText("物流名称: " + expressCompany);
            mLogisticsNumber.setText(Html.fromHtml(Util.jointStrColor("物流编号: ", expressNo, getResources().getColor(R.color.red_e9))));
        } else {
            mLogisticsLayout.setVisibility(View.GONE);
        }
    }

    private void displayBottomInfo(int orderStatus, boolean isCountTimeEnd) {
        // Hidden first so that only the two cases below can show the bar; for shipped orders the
        // submit text turns into confirm receipt, which toPay handles.
        mBottomLayout.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBePay.getType()) {
            if (!isCountTimeEnd) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (orderStatus == ProductOrderStatusType.Sended.getType()) {
            mSubmitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void displayToStore(int shippingWay, String verifyCode, int orderStatus) {
        // Both views are hidden first and shown again only for awaiting-shipment or cash orders
        // with a non-zero shipping_way; the verify code also needs a non-empty value.
        mQrOrderTv.setVisibility(View.GONE);
        verifyCodeTv.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBeSend.getType() || orderStatus == ProductOrderStatusType.Cash.getType()) {
            if (shippingWay > 0) {
                if (!TextUtils.isEmpty(verifyCode)) {
                    verifyCodeTv.setVisibility(View.VISIBLE);
                    verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
                }
                mQrOrderTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setPaySuccedInfo(int orderStatus) {
        // One-time points deduction after a points payment: the stored score minus jfcount,
        // floored at 0, saved under APP_USER_KEY. Score "120" and jfcount "50" give "70"; jfcount
        // "150" gives "0".
        if (isJustPaid && PayWayType.JIFEN_TYPE.getType().equals(mOrderBean.pay_way)) {
            isJustPaid = false;
            int score = Integer.parseInt(mAppcation.getLoginBean().score) - Integer.parseInt(mOrderBean.jfcount);
            if (score < 0) {
                score = 0;
            }
            mAppcation.getLoginBean().score = score + "";
            mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
        }
        overtimeTv.setVisibility(View.GONE);
        mCountTimeVs.setVisibility(View.GONE);
        mHeadBgVs.setVisibility(View.VISIBLE);
        // shipping_way 0 waits for the merchant to ship; any other value is an in-store order
        // showing the QR button and verify code. Every listed status draws a 100dp right-aligned
        // image, with a 20dp margin only in the first three, and locks the pay way. Statuses not
        // listed leave the header text as it was.
        if (orderStatus == ProductOrderStatusType.ToBeSend.getType() || orderStatus == ProductOrderStatusType.Cash.getType()) {//待发货，现金消费
            if (mOrderBean.shipping_way == 0) {
                mMessageTitleTv.setText("等待商家发货中...");
                mMessageFlagIv.setImageResource(R.drawable.order_wait_send_img);
            } else {
                mMessageTitleTv.setText("您的订单已生效,请生成二维码让商家扫一扫");
                mMessageFlagIv.setImageResource(R.drawable.order_wait_send_img);
                if (!TextUtils.isEmpty(mOrderBean.verify_code)) {
                    verifyCodeTv.setVisibility(View.VISIBLE);
                    verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor("验证码: ", mOrderBean.verify_code, getResources().getColor(R.color.red_df))));
                }
                mQrOrderTv.setVisibility(View.VISIBLE);
            }
            LayoutParams para = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 100));
            para.rightMargin = DensityUtils.dip2px(mContext, 20);
            para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(para);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Sended.getType()) {//待收货
            mMessageTitleTv.setText("商家已发货,等待收货!");
            mMessageFlagIv.setImageResource(R.drawable.order_wait_receiving_img);
            LayoutParams para = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 100));
            para.rightMargin = DensityUtils.dip2px(mContext, 20);
            para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(para);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Finish.getType()) {//已完成
            mMessageTitleTv.setText("交易成功!");
            mMessageFlagIv.setImageResource(R.drawable.order_buy_succed_img);
            LayoutParams para = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 100));
            para.rightMargin = DensityUtils.dip2px(mContext, 20);
            para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(para);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Cancel.getType()) {//已取消
            LayoutParams para = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 100));
            para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(para);
            mMessageTitleTv.setText("取消订单已完成");
            mMessageFlagIv.setImageResource(R.drawable.order_buy_refund_img);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Applying.getType()) {//取消申请中
            LayoutParams para = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 100));
            para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(para);
            mMessageTitleTv.setText("取消订单申请中");
            mMessageFlagIv.setImageResource(R.drawable.order_buy_refund_img);
            orderDetailsChangeEnabled();
        }
    }

    private void setWaitPayInfo() {
        mCountTimeVs.setVisibility(View.VISIBLE);
        mHeadBgVs.setVisibility(View.GONE);
        String addTime = mOrderBean.add_time;
        // countTimeInTakeAway returns "false" once the deadline has passed; otherwise the value
        // must be numeric, since it is parsed as the timer's length.
        String daoTime = DateUtils.countTimeInTakeAway(addTime);
        if (daoTime.equals("false")) {
            isCountTimeEnd = true;
            mBottomLayout.setVisibility(View.GONE);
            overtimeTv.setVisibility(View.VISIBLE);
            mCountTimeVs.setVisibility(View.GONE);
        } else {
            mCountTimeVs.setVisibility(View.VISIBLE);
            overtimeTv.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
            countDownTimeTv.setTag(daoTime);
            // Without this, each refresh would leave another timer writing into the same TextView.
            if (time != null)
                time.cancel();
            time = new MyCountTimer(Long.parseLong(daoTime), 10, daoTime, 2);
            time.start();
            time.setShowTxt(countDownTimeTv);
            time.setCallBack(new CountTimerCallBack() {

                @Override
                public void onFinish(String seconds) {
                    // The expiry is recorded before the re-render so that displayBottomInfo hides
                    // the bottom bar when the time runs out.
                    isCountTimeEnd = true;
                    displayOrderStateInfo(mOrderBean.order_status);
                    displayBottomInfo(mOrderBean.order_status, isCountTimeEnd);
                    displayToStore(mOrderBean.shipping_way, mOrderBean.verify_code, mOrderBean.order_status);
                }

            });
        }
    }

    public void toPay() {
        if (mOrderBean == null)
            return;
        // The bottom button doubles as confirm receipt for shipped orders. For other statuses
        // pay_way picks Alipay, WeChat or Stripe, and any other pay way does nothing.
        if (mOrderBean.order_status == ProductOrderStatusType.Sended.getType()) {
            confirmOrder();
        } else {
            if (PayWayType.ALIPAY_TYPE.getType().equals(mOrderBean.pay_way)) {
                toAliPay();
            } else if (PayWayType.WEIXIN_TYPE.getType().equals(mOrderBean.pay_way)) {
                toWxPay();
            } else if (PayWayType.STRIPE_TYPE.getType().equals(mOrderBean.pay_way)) {
                toStripePay();
            }
        }
    }

    private void confirmOrder() {
        if (mLoginBean == null || mOrderBean == null)
            return;
        // After confirmation, status 6 is sent without a token; updateHandler's tempOrderStatus ==
        // 6 branch handles the answer.
        DialogUtils.ComfirmDialog.receivingOrderDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                showProgressDialog();
                tempOrderStatus = 6;
                ugradeOrders(mOrderBean.orderid, mLoginBean.id, tempOrderStatus, null);
            }
        });
    }

    //物流信息
    public void toLogisticsInfo() {
        Bundle bundle = new Bundle();
        // The express page URL is built from express_type and express_no; sharing is turned off
        // for this page.
        bundle.putString("uri_key", WebSiteUtils.getExpressSite(String.valueOf(mOrderBean.express_type), String.valueOf(mOrderBean.express_no)));
        bundle.putString("name", getString(R.string.title_webview_order_logistics));
        bundle.putBoolean("shareflag", false);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(intent);
    }

    //更换支付方式
    public void onChangePayway() {
        if (mOrderBean == null)
            return;
        OrderChangePaywayDialog dialog;
        dialog = new OrderChangePaywayDialog(mContext, mOrderBean.pay_way);
        dialog.show();
        dialog.setOnChangePayWayListener(new ChangePayWayTypeListener() {

            @Override
            public void onPayWayListener(PayWayEntity payway) {
                // Choosing the current pay way does nothing. Otherwise the choice is held in
                // tempPayway until case 4145 in dispatchNetResponse confirms the reset.
                if (!mOrderBean.pay_way.equals(payway.payType)) {
                    tempPayway = payway.payType;
                    showProgressDialog(OrderTipStringUtils.changePayWayLoading());
                    isloading = true;
                    OrderRequestHelper.orderPayReset(OrderListDetailsOptNormFragment.this, mLoginBean.id, mOrderBean.orderid, tempPayway);
                }
            }
        });
    }

    private void toWxPay() {
        AddOrderEntity entity = new AddOrderEntity();
        // Weixin is an inner class, so it is created through an AddOrderEntity instance. All
        // WeChat fields, including the mini-program ones, are copied from the order.
        Weixin weixxin = entity.new Weixin();
        weixxin.setAppid(mOrderBean.wx_appid);
        weixxin.setApikey(mOrderBean.wx_apikey);
        weixxin.setNoncestr(mOrderBean.wx_noncestr);
        weixxin.setPartnerid(mOrderBean.wx_partnerid);
        weixxin.setPrepayid(mOrderBean.wx_prepayid);
        weixxin.setSign(mOrderBean.wx_sign);
        weixxin.setTimestamp(mOrderBean.wx_timestamp);
        //小程序支付
        weixxin.setWxAppage(mOrderBean.wxAppage);
        weixxin.setWxApplets(mOrderBean.wxApplets);
        new WXPay(mContext, mOrderBean.shop_name, mOrderBean.orderid, weixxin);
        // Cleared so that WXPaySuccedReceiver handles the result broadcast for this payment
        // attempt.
        iscallback = false;
    }

    private void toAliPay() {
        AliPayParam alipay = new AliPayParam();
        alipay.setAccount(mOrderBean.al_account);
        alipay.setBusinessPkcs8PrivateKey(mOrderBean.al_private_key);
        alipay.setItBPaytTime(mOrderBean.add_time);
        alipay.setOrderId(mOrderBean.orderid);
        alipay.setOrderNo(mOrderBean.order_no);
        alipay.setPartnerId(mOrderBean.al_partner_id);
        alipay.setPayNotifyUrl(mOrderBean.order_url);
        alipay.setPrice(mOrderBean.actual_fee + "");
        alipay.setPublicKey(mOrderBean.al_public_key);
        alipay.setShopInfo(mOrderBean.order_name);
        alipay.setShopName(mOrderBean.order_name);
        alipay.setOrderInfo(mOrderBean.orderInfo);
        alipay.setAl_type(mOrderBean.getAl_type());
        new AliPayHelper(getActivity()).pay(alipay, new PayCallBack() {

            @Override
            public void onPaySuccess(AliPayParam entity) {
                // On success the token is cleared, so payHandlerStatus reports status 2 through
                // the tokenless request.
                mStripeToken = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int type) {
                String msg;
                // 6001 is shown with the cancel string; every other failure code shows a generic
                // failure. Neither reports anything to the server.
                if (type == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                // An unconfirmed result only shows a toast; no status is reported, so the order
                // stays as it was until a refresh.
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }

    private void toStripePay() {
        List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity payEntity : list) {
            if (PayWayType.STRIPE_TYPE.getType().equals(payEntity.name)) {
                StripePayParam stripePay = new StripePayParam();
                stripePay.setAppKey(payEntity.config.publishable_key);
                stripePay.setMonkey(mOrderBean.actual_fee + "");
            }
        }
    }

    public void onBackPressed() {
        // The system back key takes the same path as the title bar, so the status result is set
        // either way.
        back();
    }

    private String getPayWayName(String type) {
        // The lookup goes by the order's buy_type, not by the argument. Non-points orders get the
        // title of the payment entry whose name matches, or a single space if none does; points
        // orders get the points label plus 支付.
        if (mOrderBean.buy_type != 1) {
            List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).name.equals(type)) {
                    return list.get(i).title;
                }
            }
            return " ";
        } else {//buy_type 为 1 时为积分支付
            return ConfigTypeUtils.getLabelJIfenType() + "支付";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_CANCELORDER:
                if (resultCode == Activity.RESULT_OK) {//取消订单返回该页面
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String orderidTemp = extras.getString(DATA_ORDERID);
                        // Only a result for this order changes it. The order is then set to
                        // Applying locally and list screens are told through a 4112 event.
                        if (mOrderBean.orderid.equals(orderidTemp)) {
                            //订单状态变更，刷新订单列表
                            EventBus.getDefault().post(new OrderTypeEvent(4112, mOrderBean.orderid));
                            updateOrderStatus(ProductOrderStatusType.Applying.getType());
                        }
                    }
                }
                break;
        }
    }

    private void ugradeOrders(String orderid, String user_id, int order_status, String token) {
        isloading = true;
        // A non-blank token picks the token variant of the status request; both variants answer to
        // updateHandler.
        if (!StringUtils.isNullWithTrim(token)) {
            OptimizationRequestHelper.upgradeOrdersbbg(mActivity, orderid, user_id, order_status, token, updateHandler);
        } else {
            OptimizationRequestHelper.upgradeOrders(mActivity, orderid, user_id, order_status, updateHandler);
        }
    }

    /**
     * Receives status-update results on the main looper. Only reponseTag 4133 is handled, and
     * tempOrderStatus tells which request the answer belongs to.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus stu = (NetStatus) msg.obj;
            if (stu.reponseTag == 4133) {
                if (tempOrderStatus == 6) {
                    // A receipt confirmation succeeded: the JSON "msg" field is parsed into
                    // TakeOrderStatusBean for the dialog, and closing it posts 4114 and marks the
                    // order Finish locally. A parse error is only logged.
                    if ("500".equals(stu.info)) {
                        try {
                            JSONObject job = new JSONObject(stu.json);
                            TakeOrderStatusBean infor = GsonUtil.toBean(job.getString("msg"), TakeOrderStatusBean.class);
                            DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext, OrderTipStringUtils.orderPaySucced(infor), new DialogCallBack() {

                                @Override
                                public void onCallBack() {//订单状态变更，刷新订单列表
                                    EventBus.getDefault().post(new OrderTypeEvent(4114, mOrderBean.orderid));
                                    updateOrderStatus(ProductOrderStatusType.Finish.getType());
                                }
                            });
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), stu.json);
                    }
                } else {
                    //订单状态变更，刷新订单列表
                    if ("500".equals(stu.info)) {
                        // A payment report succeeded. After the dialog, payflag 1 makes
                        // updateOrderStatus(ToBeSend) refetch the details instead of updating
                        // locally, so the post-payment branch runs.
                        EventBus.getDefault().post(new OrderTypeEvent(4113, mOrderBean.orderid));
                        ODialog.showOneDialog(mContext, "提示", "确定", "订单支付成功!", new DialogCallBack() {

                            @Override
                            public void onCallBack() {
                                payflag = 1;
                                updateOrderStatus(ProductOrderStatusType.ToBeSend.getType());
                            }
                        });
                    } else {
                        try {
                            JSONObject job = new JSONObject(stu.json);
                            String msgStr = job.optString("msg"); //支付返回错误提示
                            // The failure dialog shows the server's msg (empty if absent), and its
                            // callback calls payHandlerStatus, which sends the same status report
                            // again.
                            DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {

                                @Override
                                public void onCallBack() {
                                    payHandlerStatus();
                                }
                            }, msgStr);
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    }
                }
            }
        }
    };

    private void payHandlerStatus() {
        // The user is reloaded from preferences before reporting; status 2 goes with any Stripe
        // token, and a null token picks the tokenless request.
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        tempOrderStatus = 2;
        ugradeOrders(mOrderBean.orderid, mLoginBean.id, tempOrderStatus, mStripeToken);
    }

    //微信支付失败或取消的提示
    private void weixinPayToOrder(int flag) {
        // Only codes 201 and 202 show a dialog; any other code just closes the progress dialog.
        cancelProgressDialog();
        switch (flag) {
            case 201:
                //支付失败
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202:
                //支付取消
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;
        }
    }

    /**
     * 获取订单信息
     */
    private void getOrderDetail(String userId, String orderId) {
        isloading = true;
        // payflag goes with the request; the answer arrives in dispatchNetResponse case 70417.
        OptimizationRequestHelper.getOrderDetail(this, userId, orderId, payflag);
    }

    @Override
    protected void dispatchNetResponse(String status, int type, String json, Object result) {
        // The progress dialog is dismissed for every response type; isloading is cleared at the
        // end even for types not handled here.
        cancelProgressDialog();
        switch (type) {
            case 70417://订单详情
                mSwipeRefreshLayout.onRefreshComplete();
                if ("500".equals(status)) {
                    OrderBean sub = (OrderBean) result;
                    // Post-payment handling happens once: payflag is reset before updateOrder, so
                    // updateOrderStatus takes the local path instead of refetching again.
                    if (payflag == 1) {
                        payflag = 0;
                        isJustPaid = true;
                        if (sub.coupons != null && !sub.coupons.isEmpty()) {
                            mUserPreference.putObject(sub.coupons, "APP_COUPON_MESSAGE_KEY");
                        }
                        // This checks the old bean's ordernum, since sub replaces mOrderBean only
                        // later in updateOrder.
                        if ("0".equals(mOrderBean.ordernum) && sub.order_status == ProductOrderStatusType.ToBeSend.getType()) {
                            OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getType());
                            getActivity().finish();
                        }
                        try {
                            // The coupon window is shown on whatever activity is on top; any
                            // exception, such as a failed cast, is ignored.
                            BaseActivity mActivity = (BaseActivity) OActivityStack.create().topActivity();
                            mActivity.showCouponMessageWindow();
                        } catch (Exception e) {
                        }
                    }
                    sub.typeId = 1;
                    updateOrder(sub);

                } else if ("-1".equals(status)) {
                    // Status "-1" only shows a toast and keeps the current display.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other status hides the bottom bar so no action runs against details that
                    // failed to load, then shows the server message.
                    mBottomLayout.setVisibility(View.GONE);
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), result);
                }
                break;
            case 4613:
                //订单取消
                titleBar.setRightClickAction(true);
                try {
                    JSONObject job = new JSONObject(json);
                    String msg = job.getString("msg");
                    if ("500".equals(status)) {
                        // On success "msg" is itself a JSON string whose order_desc is shown. Any
                        // parse error, such as a missing field, falls to the commit-failure toast.
                        JSONObject jsonObject = new JSONObject(msg);
                        String orderDesc = jsonObject.getString("order_desc");
                        ToastUtils.showShortToast(mContext, orderDesc);
                        updateOrderStatus(ProductOrderStatusType.Cancel.getType());
                        //订单状态变更，刷新订单列表
                        EventBus.getDefault().post(new OrderTypeEvent(4112, mOrderBean.orderid));
                    } else {
                        ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
                break;
            case 4145:
                //更换支付方式
                cancelProgressDialog();
                // Only a success status with an OrderPayResetBean result applies the new pay way;
                // anything else leaves mOrderBean as it was and shows a failure message.
                if ("500".equals(status)) {
                    if (result != null && result instanceof OrderPayResetBean) {
                        OrderPayResetBean confirm = (OrderPayResetBean) result;
                        if (confirm != null) {
                            changePaywaySetPayParameter(confirm);
                        } else {
                            ToastUtils.showShortToast(mContext, OrderTipStringUtils.changePayWayFailure());
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, OrderTipStringUtils.changePayWayFailure());
                    }
                } else {
                    Util.parseJsonMsg(mContext, OrderTipStringUtils.changePayWayFailure(), result);
                }
                break;
        }
        isloading = false;
    }

    private void changePaywaySetPayParameter(OrderPayResetBean confirm) {
        // Commits the chosen pay way and replaces every Alipay and WeChat parameter, so the next
        // toPay uses the reset values. Only the pay-way label is redrawn.
        mOrderBean.pay_way = tempPayway;
        mOrderBean.order_url = confirm.getOrderUrl();
        mOrderBean.al_account = confirm.getAlAccount();
        mOrderBean.al_partner_id = confirm.getAlPartnerId();
        mOrderBean.al_public_key = confirm.getAlPublicKey();
        mOrderBean.orderInfo = confirm.getAlOrderinfo();
        mOrderBean.al_private_key = confirm.getAlPrivateKey();
        mOrderBean.wx_prepayid = confirm.getWxPrepayid();
        mOrderBean.wx_timestamp = confirm.getWxTimesTamp();
        mOrderBean.wx_noncestr = confirm.getWxNonceStr();
        mOrderBean.wx_appid = confirm.getWxAppId();
        mOrderBean.wx_partnerid = confirm.getWxPartnerId();
        mOrderBean.wx_apikey = confirm.getWxApiKey();
        mOrderBean.wx_sign = confirm.getWxSign();
        //小程序支付
        mOrderBean.wxAppage = confirm.wxAppage;
        mOrderBean.wxApplets = confirm.wxApplets;
        mOrderBean.setAl_type(confirm.getAl_type());
        orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
    }

    private void updateOrderStatus(int status) {
        // Right after a payment the status is refetched, not set locally. In every other case the
        // status is written into the bean and the whole screen, title included, is redrawn. For
        // example, a successful cancel sets Cancel and shows the cancelled header.
        if (status == ProductOrderStatusType.ToBeSend.getType() && payflag == 1) {
            showProgressDialog();
            if (mOrderBean != null) {
                if (StringUtils.isNullWithTrim(mOrderBean.user_id)) {
                    mOrderBean.user_id = mLoginBean.id;
                }
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                getOrderDetail(puserId, porderId);
            }
        } else {
            this.mOrderBean.order_status = status;
            initTitleBar(mOrderBean.order_status);
            displayData(mOrderBean);
            // An ordernum of "0" that reaches awaiting shipment leaves this screen for the
            // awaiting-shipment list.
            if ("0".equals(mOrderBean.ordernum) && status == ProductOrderStatusType.ToBeSend.getType()) {
                OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getType());
                getActivity().finish();
            }
        }
    }

    private void updateOrder(OrderBean orderBean) {
        // A null result is ignored and the current bean stays on screen.
        if (orderBean != null) {
            this.mOrderBean = orderBean;
            updateOrderStatus(orderBean.order_status);
        }
    }

    private void discussSuccedChangeState(UploadItem uploadItem) {
        if (uploadItem != null) {
            if (mOrderBean != null && mOrderBean.sub != null) {
                List<Sub> subList = this.mOrderBean.sub;
                for (int j = 0; j < subList.size(); j++) {
                    // The upload's bbsforumid is matched against each line's lineid; every
                    // matching line is marked as reviewed.
                    if (subList.get(j).lineid.equals(uploadItem.getBean().bbsforumid)) {
                        subList.get(j).is_cmt = 1;
                    }
                }
                mOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(OrderTypeEvent event) {
        // Event 4120 for this order triggers a refetch, but only when no request of this screen is
        // pending; the event's orderId is compared as a string.
        if (event != null && event.type == 4120) {
            if (mOrderBean != null && !isloading) {
                if (mOrderBean.orderid.equals(String.valueOf(event.orderId))) {
                    showProgressDialog();
                    if (StringUtils.isNullWithTrim(mOrderBean.user_id)) {
                        if (mLoginBean != null) {
                            mOrderBean.user_id = mLoginBean.id;
                        }
                    }
                    getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
                }
            }
        } else if (event != null && event.type == 4115) {//检测订单商品是否已经全部评论，全部评论后直接关闭页面
            if (mOrderBean != null && mOrderBean.sub != null) {
                List<Sub> subList = this.mOrderBean.sub;
                for (int j = 0; j < subList.size(); j++) {
                    // Here the event's orderId is compared with lineid, not with the order id.
                    if (subList.get(j).lineid.equals(event.orderId)) {
                        subList.get(j).is_cmt = 1;//变更为已评论状态
                    }
                }
                mOrderAdapter.notifyDataSetChanged();
                boolean isFinishComment = true;
                for (int i = 0; i < subList.size(); i++) {
                    if (subList.get(i).is_cmt == 0) {//未评论
                        isFinishComment = false;
                        break;
                    }
                }
                // With lines whose is_cmt is [1, 0], an event for the second line marks it and
                // closes the screen. An empty sub list also closes it, since the flag stays true.
                if (isFinishComment) {
                    getActivity().finish();
                }
            }
        }
    }

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only finished (status 2) upload tasks of the ORDER type update the review state.
                if (item.getStatus() == 2 && item.getType() == TaskType.ORDER.findById()) {
                    if (item.getStatus() == 2)
                        discussSuccedChangeState(item);
                }
            }
        }
    };

    private class WXPaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores a result stored for a different order id, so another screen's payment
            // doesn't change this order; a blank stored id is accepted.
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(mOrderBean.orderid)) {
                return;
            }
            if (iscallback) {
                return;
            }
            // Set before the switch, so even an unknown code uses up this payment's single
            // callback.
            iscallback = true;
            int flag = intent.getIntExtra("code", -1);
            switch (flag) {
                case 201:
                    //支付失败
                    weixinPayToOrder(201);
                    break;
                case 202:
                    //支付取消
                    weixinPayToOrder(202);
                    break;
                case 200:
                    //支付成功
                    mStripeToken = null;
                    // On success the token is cleared and status 2 is reported; updateHandler
                    // shows the outcome.
                    payHandlerStatus();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and drops queued handler messages so no callback touches views after
        // they are unbound; receivers and EventBus are released before the unbind that comes last.
        if (time != null) {
            time.cancel();
        }
        updateHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    private void back() {
        // With no bean loaded, the activity finishes without setting a result.
        if (mOrderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
            bundle.putString(DATA_ORDERID, mOrderBean.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

}

/*
 * Shows one order's details and runs the actions on it: paying, changing the pay way, cancelling,
 * confirming receipt, showing the pickup QR code and contacting the sender. An order either
 * arrives whole in the arguments and is drawn at once, or only its ids arrive and getOrderDetail
 * fetches it. Replies come back along two routes: dispatchNetResponse handles the detail, pay-way,
 * cancel and points-receipt tags, and updateHandler handles the status upgrades sent by
 * ugradeOrders. Both routes end in updateOrder or updateOrderStatus, which redraw the title bar
 * and every section from mOrderBean. EventBus, ButterKnife, two local receivers and the countdown
 * timer are set up during view creation and released in onDestroy.
 */
package com.melritra.zailuliang.activity.order;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CancelOrderResultActivity;
import com.melritra.zailuliang.activity.OrderQRCodeActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.OrderListItemAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayTypeFalgAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CancelEntity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.ebusiness.EbTheGoodsBean;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.order.OrderPayResetBean;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.eventbus.EbCancelOrderEvent;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimer;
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
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListDetailsNormFragment extends BaseFragment {
    // 支付订单Code
    public static final int REQUESTCODE_STRIPE_PAY = 1001;//Stripe支付页面
    /**
     * Request code for CancelOrderResultActivity. onActivityResult acts only on this code.
     */
    public static final int REQUESTCODE_CANCELORDER = 1002;//取消订单页面
    /**
     * Result-extra key for the order id. onActivityResult reads it from the cancel page's reply,
     * and back() writes it into this screen's own result.
     */
    public static final String DATA_ORDERID = "orderid";
    /**
     * Result-extra key under which back() returns the order's latest status to the caller.
     */
    public static final String DATA_ORDERSTATUS = "orderstatus";
    @BindView(R.id.title_view)
    View mHeadBgVs;
    @BindView(R.id.order_count_time_layout)
    View mCountTimeVs;//倒计时布局
    @BindView(R.id.other_extend_body)
    LinearLayout mBottomLayout;//底层部局
    @BindView(R.id.go_to_back_time_count)
    TextView countDownTimeTv;//倒计时时间
    @BindView(R.id.order_over_time_tv)
    TextView overtimeTv;
    @BindView(R.id.go_to_back_etv)
    TextView mSubmitTv;//底部按钮
    @BindView(R.id.order_log_swipe_container)
    PullToRefreshScrollView mSwipeRefreshLayout;
    @BindView(R.id.enter_time_tv)
    TextView mEnterTimeTv;
    @BindView(R.id.complete_order_time)
    TextView completeOrderTimeTv;
    @BindView(R.id.add_order_time)
    TextView addOrderTimeTv;
    @BindView(R.id.order_details_change_payway_tv)
    TextView changePaywayTv;
    @BindView(R.id.orders_pay_way_tv)
    TextView orderDetailsPaywayTv;
    @BindView(R.id.order_details_change_payway_layout)
    RelativeLayout orderDetailsChangePaywayLayout;

    @BindView(R.id.logistics_layout_bt)
    LinearLayout mLogisticsLayout;
    @BindView(R.id.logistics_name_tv)
    TextView mLogisticsName;
    @BindView(R.id.logistics_number_tv)
    TextView mLogisticsNumber;
    @BindView(R.id.buy_shop_lv)
    IListView mBuyShopLv;//订单详情列表
    @BindView(R.id.store_name_tv)
    TextView mStoreName;//商家名称
    @BindView(R.id.reach_condition_money_tv)
    TextView mReachMoneyTv;//满多少
    @BindView(R.id.consignee_name_tv)
    TextView mConsigneeName;//收货人
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;//电话
    @BindView(R.id.address_tv)
    TextView mAddressTv;//收货地址
    @BindView(R.id.count_money_tv)
    TextView mCountMoney;//共计金额
    @BindView(R.id.actual_money_tv)
    TextView mActualMoney;//实付款
    @BindView(R.id.freight_money_tv)
    TextView mfreightMoney;//运费
    @BindView(R.id.order_number_tv)//订单标号
    TextView mOrderNumber;
    @BindView(R.id.invoice_title_tv)
    TextView mInvoiceTitle;
    @BindView(R.id.invoice_num_tv)
    TextView mInvoiceNumTitle;
    @BindView(R.id.message_main_title_tv)
    TextView mMessageTitleTv;
    @BindView(R.id.massage_tv)
    TextView mMessageTv;
    @BindView(R.id.lay_sender_main_layout)
    LinearLayout senderMainView;
    @BindView(R.id.tv_sender_name)
    TextView senderNickNameTv;
    @BindView(R.id.tv_sender_phone)
    TextView senderPhoneTv;

    @BindView(R.id.qr_code_order_tv)
    TextView mQrOrderTv;
    @BindView(R.id.verify_code_tv)
    TextView verifyCodeTv;
    @BindView(R.id.flag_list_view)
    IListView mFlagLv;//订单标签
    @BindView(R.id.message_flag_iv)
    ImageView mMessageFlagIv;
    /**
     * Set to true when the server-based countdown has already run out or the timer finishes.
     * Nothing resets it, so once it is true the pay button stays hidden for the rest of this
     * fragment's life.
     */
    private boolean isCountTimeEnd = false;
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    ////原始数据
    private OrderBean mOrderBean;
    private LoginBean mLoginBean;//登录数据
    private BatteryGoodsEntity battery;
    /**
     * Ids from the id-based newInstance. They are used only while mOrderBean is still null, for
     * the first fetch and for pull-to-refresh.
     */
    private String porderId;
    private String puserId;
    private Unbinder mUnbinder;
    private OrderListItemAdapter mOrderAdapter;
    /**
     * Holds the pay way picked in the change dialog until the reset request succeeds.
     * changePaywaySetPayParameter then copies it into the order.
     */
    private String tempPayway;
    /**
     * Latch for WXPaySuccedReceiver, so that only the first broadcast after toWxPay is acted on.
     * toWxPay clears it, and the receiver sets it before handling a code.
     */
    private boolean iscallback;
    /**
     * True while a request started here is pending. dispatchNetResponse clears it at its end.
     * onOrderDiscussEvent skips its refresh while it is true.
     */
    private boolean isloading;
    /**
     * Status sent in the last upgrade request: 6 from confirmOrder and 2 from payHandlerStatus.
     * updateHandler uses it to tell a receipt reply from a payment reply.
     */
    private int tempOrderStatus;
    /**
     * Set to 1 when a just-paid order must be refetched. updateOrderStatus then fetches instead of
     * redrawing. The next detail reply resets it to 0 and shows any returned coupons. The flag is
     * also passed in the detail request.
     */
    private int payflag;
    private boolean isAutoPay;
    /**
     * Ensures the local points balance is reduced at most once per fragment, even though
     * setPaySuccedInfo runs on every redraw.
     */
    private boolean isJifenDeducted;
    /**
     * The pay countdown. setWaitPayInfo cancels the old timer before creating a new one, and
     * onDestroy cancels it.
     */
    private MyCountTimer time;
    private PublicTitleBarBuilder titleBar;
    /**
     * When non-blank, ugradeOrders uses the token request variant. The payment success paths clear
     * it before reporting payment.
     */
    private String mStripeToken;
    /**
     * Receives the NetStatus replies of FindRequestHelper's upgrade calls, both after a payment
     * and after a non-points receipt confirmation.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The progress dialog is closed first, whatever the reply, because payHandlerStatus
            // and confirmOrder opened it.
            cancelProgressDialog();
            NetStatus netStatus = (NetStatus) message.obj;
            // Only the upgrade reply tag is handled. Any other message only closes the progress
            // dialog.
            if (netStatus.reponseTag == 4133) {//更新订单状态
                if (tempOrderStatus == 6) {//确认收货
                    // Throughout this file the server's info value "500" is treated as success.
                    if ("500".equals(netStatus.info)) {//成功
                        try {
                            // The msg field holds the reward summary as JSON, parsed into
                            // TakeOrderStatusBean for the success dialog. A missing field throws
                            // JSONException, which is only logged, so no dialog appears.
                            JSONObject obj = new JSONObject(netStatus.json);
                            String msg = obj.getString("msg");
                            TakeOrderStatusBean mExintelBean = GsonUtil.toBean(msg, TakeOrderStatusBean.class);
                            DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext, OrderTipStringUtils.orderPaySucced(mExintelBean), new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    // Other screens are told first. Finish is not ToBeSend, so
                                    // updateOrderStatus redraws locally without a fetch.
                                    EventBus.getDefault().post(new OrderTypeEvent(4114, mOrderBean.orderid));
                                    updateOrderStatus(ProductOrderStatusType.Finish.getType());
                                }
                            });
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    } else {//失败
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), netStatus.json);
                    }
                } else {
                    // This branch handles the reply to payHandlerStatus, which sent status 2.
                    if ("500".equals(netStatus.info)) {//成功
                        EventBus.getDefault().post(new OrderTypeEvent(4113, mOrderBean.orderid));
                        if (mOrderBean.battery != null) {
                            EventBus.getDefault().post(new BatteryEvent(1));
                        }
                        //支付成功
                        ODialog.showOneDialog(mContext, "提示", "确定", "订单支付成功!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // Setting payflag before updateOrderStatus(ToBeSend) makes it
                                // refetch the order rather than redraw stale data. The refetch
                                // reply also shows any coupons the payment produced.
                                payflag = 1;
                                updateOrderStatus(ProductOrderStatusType.ToBeSend.getType());
                            }
                        });
                    } else {//失败
                        try {
                            JSONObject obj = new JSONObject(netStatus.json);
                            // optString returns an empty message when msg is absent. JSONException
                            // can still come from an unparsable body, in which case no retry
                            // dialog is shown.
                            String msg = obj.optString("msg");
                            DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    // The retry resends the same paid-status report. It does not
                                    // restart the payment.
                                    payHandlerStatus();
                                }
                            }, msg);
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    }
                }
            }
        }
    };//处理订单状态更新结果(支付成功或用户点击收货)

    public OrderListDetailsNormFragment() {

    }

    /**
     * Id-only factory. initData reads the "userid" and "orderid" keys, and initWidget then fetches
     * the order because no bean is present.
     */
    public static OrderListDetailsNormFragment newInstance(String orderid, String userid) {
        OrderListDetailsNormFragment fragment = new OrderListDetailsNormFragment();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putString("orderid", orderid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for an already loaded order. A null orderBean leaves the arguments empty, so
     * initData finds no bean, null ids and autopay false.
     */
    public static OrderListDetailsNormFragment newInstance(OrderBean orderBean, boolean autoPay) {
        OrderListDetailsNormFragment fragment = new OrderListDetailsNormFragment();
        Bundle args = new Bundle();
        if (orderBean != null) {
            args.putSerializable("order_bean", orderBean);
            args.putBoolean("autopay", autoPay);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_publish_details_activity,
                null);// 关联布局文件
        // The ButterKnife binding and the EventBus registration both start here, before initData
        // and initWidget, and both are undone in onDestroy.
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        mOrderBean = (OrderBean) getArguments().getSerializable("order_bean");
        if (mOrderBean != null) {
            OLog.e("================OrderListDetailsNormFragment================mOrderBean=" + mOrderBean.toString());
        }
        // Taken from the application at start. payHandlerStatus later reloads it from preferences
        // so that it sees any locally updated score.
        mLoginBean = mAppcation.getLoginBean();
        porderId = getArguments().getString("orderid");
        puserId = getArguments().getString("userid");
        // Defaults to false, so the id-only factory never starts an automatic payment.
        isAutoPay = getArguments().getBoolean("autopay", false);
    }

    @Override
    public void initWidget(View view) {
        OLog.e("================OrderListDetailsNormFragment===========initWidget===========");
        int padding = DensityUtils.dip2px(mContext, 10);
        ThemeColorUtils.setBtnBgWithPaddingColor(mSubmitTv, 0, padding, 0, padding);
        // Listeners and local receivers are set up before any data is drawn or fetched, so a
        // refresh or payment broadcast arriving early still reaches this fragment.
        initSwipeRefreshLayout();
        initProductInfoView();
        registerBroadReceiver();

        if (mOrderBean != null) {
            // Fills in a missing user id from the login. Refresh and later fetches send
            // mOrderBean.user_id.
            if (StringUtils.isNullWithTrim(mOrderBean.user_id)) {
                mOrderBean.user_id = mLoginBean.id;
            }
            if (mOrderBean.battery != null) {
                battery = mOrderBean.battery;
            }
            // A ToBeSend order that arrives with autopay was paid just before this screen opened.
            // It is refetched with payflag 1 so the fresh state and any coupons appear, and the
            // title bar is built when that reply passes through updateOrderStatus.
            if (mOrderBean != null && (mOrderBean.order_status == ProductOrderStatusType.ToBeSend.getType()) && isAutoPay) {
                payflag = 1;
                showProgressDialog();
                if (mOrderBean.battery != null) {
                    EventBus.getDefault().post(new BatteryEvent(1));
                }
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                // Otherwise the passed bean is drawn as is. autoToPay then starts payment only for
                // an unpaid order that arrived with autopay.
                initTitleBar(mOrderBean.order_status);
                displayData(mOrderBean);
                autoToPay(mOrderBean);
            }
        } else {
            // A placeholder status for the bar until the fetched order is drawn and
            // updateOrderStatus rebuilds it.
            initTitleBar(-1);
            showProgressDialog();
            getOrderDetail(puserId, porderId);
        }
    }

    /**
     * Chooses one of three title bars by status. For an unpaid order, the right button cancels
     * through a direct request, whose reply tag is handled in dispatchNetResponse. For paid, cash
     * or shipped orders, it opens the cancel page and waits for a result. Any other status gets
     * the cancel-style bar with its right text shown and no right listener. The left button always
     * calls back().
     */
    private void initTitleBar(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBePay.getType()) {//待付款状态
            titleBar = TitleBarUtils.showOrderListDetailsTitleBar(getActivity());
            titleBar.setRightTxtIsShow(false);
            titleBar.setOnRightClickListener(new PublicTitleBarBuilder.OnRightClickListener() {
                @Override
                public void onClick(View view, Object... ob) {
                    // The dialog is four fifths of the screen width, for example 864 px on a 1080
                    // px screen.
                    ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "提示", "您是否取消该订单!",
                            "确定", "取消", -1, -1, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    // The right button stays disabled while the cancel request is
                                    // in flight. The cancel case in dispatchNetResponse enables it
                                    // again, whatever the result.
                                    titleBar.setRightClickAction(false);
                                    showProgressDialog("正在取消订单...");
                                    isloading = true;
                                    EbussinessHelper.cancelOrder(OrderListDetailsNormFragment.this, mLoginBean.id, mOrderBean.orderid, 0);
                                }
                            }, null);
                }
            });
        } else if ((orderStatus == ProductOrderStatusType.ToBeSend.getType()) || (orderStatus == ProductOrderStatusType.Cash.getType())
                || (orderStatus == ProductOrderStatusType.Sended.getType())) {
            titleBar = TitleBarUtils.showOrderListDetailsTitleBar(getActivity());
            titleBar.setRightTxtIsShow(false);
            titleBar.setOnRightClickListener(new PublicTitleBarBuilder.OnRightClickListener() {
                @Override
                public void onClick(View view, Object... ob) {
                    //跳转到取消页面
                    CancelEntity cancelData = new CancelEntity();
                    cancelData.setOrderId(mOrderBean.orderid);
                    cancelData.setUserId(mLoginBean.id);
                    cancelData.setCancelType(mOrderBean.buy_type);
                    cancelData.setTypeId(mOrderBean.typeId);
                    // The reply arrives in onActivityResult under REQUESTCODE_CANCELORDER.
                    CancelOrderResultActivity.launchActivityForResult(OrderListDetailsNormFragment.this, cancelData, REQUESTCODE_CANCELORDER);
                }
            });
        } else {
            titleBar = TitleBarUtils.showOrderListCancelTitleBar(getActivity());
            titleBar.setRightTxtIsShow(true);
        }
        titleBar.setOnLeftClickListener(new PublicTitleBarBuilder.OnLeftClickListener() {
            @Override
            public void onClick(View view, Object... ob) {
                back();
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Only pull-down from the top is allowed. A refresh uses the loaded order's ids, or the
        // argument ids while nothing is loaded.
        mSwipeRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSwipeRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (mOrderBean != null) {
                    getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
                } else {
                    getOrderDetail(puserId, porderId);
                }
            }
        });
    }

    private void initProductInfoView() {
        mBuyShopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The list position indexes mOrderBean.sub directly, because the adapter is built
                // from the same bean.
                OrderBean.Sub sub = mOrderBean.sub.get(position);
                // buy_type 1 is the case that displayOrderProductInfo prices in points, so the
                // product page is opened with the extra flag 1.
                if (mOrderBean.buy_type == 1) {
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(sub.goods_id), 1);
                } else {
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(sub.goods_id));
                }
            }
        });
    }

    /**
     * Kept as a field so onDestroy can unregister both receivers from the same manager.
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Both receivers are local to the app. One takes WeChat pay results and the other takes upload
     * task updates used to mark lines as commented.
     */
    private void registerBroadReceiver() {
        IntentFilter wxFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter fileFilter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, wxFilter);
        localBroadcastManager.registerReceiver(msgReceiver, fileFilter);
    }

    /**
     * The order of steps matters. displayBottomInfo resets the bottom bar after the state info has
     * touched it. displayToStore settles the QR and verify-code views after setPaySuccedInfo.
     * displaySenderInfo runs last because it hides the logistics block when a sender exists.
     */
    private void displayData(OrderBean orderBean) {
        displayOrderProductInfo(orderBean);
        displayOrderStateInfo(orderBean.order_status);
        displayLogisticsInfo(orderBean.express_company, orderBean.express_no);
        displayBottomInfo(orderBean.order_status, isCountTimeEnd);
        displayToStore(orderBean.shipping_way, orderBean.verify_code, orderBean.order_status);
        displaySenderInfo();
    }


    /**
     * Called only from initWidget, so refreshes and redraws never start a second automatic
     * payment.
     */
    private void autoToPay(OrderBean orderBean) {
        if (orderBean != null && isAutoPay && orderBean.order_status == ProductOrderStatusType.ToBePay.getType()) {
            toPay();
        }
    }

    ////订单产品信息
    private void displayOrderProductInfo(OrderBean orderBean) {
        if (orderBean != null) {
            OLog.e("=======displayOrderProductInfo==========mOrderBean=" + orderBean.toString());
            //商店名称
            mStoreName.setText(orderBean.shop_name);
            //计算销售

            String moneyCount = "";
            String money = "";
            if (orderBean.buy_type == 1) {
                String integral = ConfigTypeUtils.getLabelJIfenType();
                moneyCount = orderBean.jfcount + integral;
                money = orderBean.jfcount + ConfigTypeUtils.getLabelJIfenType();
            } else {
                String moneysymbol = MoneysymbolUtils.getCurMoneysybolLabel();
                moneyCount = orderBean.total_fee + moneysymbol;
                money = orderBean.actual_fee + MoneysymbolUtils.getCurMoneysybolLabel();
            }

            // The balance part gets the points label appended. It is joined to the cash part with
            // "+" only when both parts are non-blank.
            String taginty = orderBean.balance + "";
            String balanceMoney = taginty;

            if (!StringUtils.isNullWithTrim(taginty)) {
                balanceMoney = orderBean.balance + ConfigTypeUtils.getLabelJIfenType();
            } else {
                balanceMoney = "";
            }
            String actual_fee = "";
            // actual_fee must parse as a number. For example, balance 50 and actual_fee "12.5"
            // show as 50 with the points label, then "+12.5元", while actual_fee "0" leaves only
            // the balance part.
            if (Float.parseFloat(orderBean.actual_fee) > 0) {
                actual_fee = orderBean.actual_fee + "元";
            } else {
                actual_fee = "";
            }
            String aliptaztitle = "";
            if (!StringUtils.isNullWithTrim(balanceMoney) && !StringUtils.isNullWithTrim(actual_fee)) {
                aliptaztitle = "+";
            }
            // jointStrColor marks the second part in red, and Html.fromHtml renders that markup in
            // the TextView.
            mCountMoney.setText(Html.fromHtml(Util.jointStrColor("共" + orderBean.goodscount + "件 ", balanceMoney + aliptaztitle
                            + actual_fee, getResources().getColor(R.color.red_fe)))
            );
            mActualMoney.setText(Html.fromHtml(Util.jointStrColor("实付款 ", balanceMoney + aliptaztitle + actual_fee,
                    getResources().getColor(R.color.red_fe))));
            if (orderBean.sub != null) {
                // The freight row is updated only when sub is present, and it is hidden for
                // shipping_way 1. A fee that parses to zero, such as "0.00", shows the
                // free-shipping text. A blank fee falls through to the labelled branch.
                if (orderBean.shipping_way == 1) {
                    mfreightMoney.setVisibility(View.GONE);
                } else {
                    mfreightMoney.setVisibility(View.VISIBLE);
                    if (!StringUtils.isNullWithTrim(orderBean.shipping_fee) && Double.valueOf(orderBean.shipping_fee) == 0) {
                        mfreightMoney.setText("免运费");
                    } else {
                        if (orderBean.buy_type == 1) {
                            mfreightMoney.setText(Html.fromHtml(Util.jointStrColor("运费 ", orderBean.shipping_fee + ConfigTypeUtils.getLabelJIfenType(),
                                    getResources().getColor(R.color.red_fe))));
                        } else {
                            mfreightMoney.setText(Html.fromHtml(Util.jointStrColor("运费 ", MoneysymbolUtils.getCurMoneysybolLabel() + orderBean.shipping_fee,
                                    getResources().getColor(R.color.red_fe))));
                        }
                    }
                }
            }
            //收货人
            mConsigneeName.setText("收货人: " + orderBean.consignee);
            //收货人电话
            mPhoneTv.setText("电  话: " + orderBean.mobile);
            //收货地址
            if (!StringUtils.isNullWithTrim(orderBean.address)) {
                mAddressTv.setText("地  址: " + orderBean.address.trim());
            } else {
                // The address row is hidden when the address is blank. Any non-blank address is
                // trimmed before display.
                mAddressTv.setVisibility(View.GONE);
            }


            //到店时间
            if (orderBean.shipping_way == 1) {
                if (!StringUtils.isNullWithTrim(orderBean.planned_date) && !StringUtils.isNullWithTrim(orderBean.planned_time)) {
                    mEnterTimeTv.setVisibility(View.VISIBLE);
                    mEnterTimeTv.setText("到店时间: " + orderBean.planned_date + " " + orderBean.planned_time);
                } else {
                    mEnterTimeTv.setVisibility(View.GONE);
                }
            }
            // This check runs after the shipping_way check, so a group-buy order's validity label
            // overwrites an arrival-time label on the same view.
            if (orderBean.group_buy == 1) {
                if (!StringUtils.isNullWithTrim(orderBean.planned_date) && !StringUtils.isNullWithTrim(orderBean.planned_time)) {
                    mEnterTimeTv.setVisibility(View.VISIBLE);
                    mEnterTimeTv.setText("有效时间: " + orderBean.planned_date + " " + orderBean.planned_time);
                } else {
                    mEnterTimeTv.setVisibility(View.GONE);
                }
            }
            //完成时间
            if (!orderBean.pay_way.equals(PayWayType.CASH_TYPE.getType()) && !StringUtils.isNullWithTrim(orderBean.finishTime)) {
                completeOrderTimeTv.setVisibility(View.VISIBLE);
                completeOrderTimeTv.setText("完成时间: " + orderBean.finishTime);
            } else {
                completeOrderTimeTv.setVisibility(View.GONE);
            }
            //下单时间
            if (!StringUtils.isNullWithTrim(orderBean.add_time)) {
                addOrderTimeTv.setVisibility(View.VISIBLE);
                addOrderTimeTv.setText("下单时间: " + orderBean.add_time);
            } else {
                addOrderTimeTv.setVisibility(View.GONE);
            }

            //标签列表
            List<TakeAwayTypeFlagEntity> flagList = new ArrayList<TakeAwayTypeFlagEntity>();
            // Flags passed to the adapter: a full-reduction flag when both amounts are non-zero,
            // type 3 for a balance deduction, and type 2 for a coupon whose id is neither empty
            // nor "0". coupon_type must be numeric when present.
            if (orderBean.deduct_cost != 0 && orderBean.deduct_money != 0) {//满减
                TakeAwayTypeFlagEntity enoughFlag = new TakeAwayTypeFlagEntity();
                enoughFlag.enoughMoney = orderBean.deduct_cost + "";
                enoughFlag.subtractMoney = orderBean.deduct_money + "";
                flagList.add(enoughFlag);
            }
            if (orderBean.balance != 0) {
                TakeAwayTypeFlagEntity enoughFlag = new TakeAwayTypeFlagEntity();
                enoughFlag.type = 3;
                enoughFlag.subtractMoney = orderBean.balance + "";
                flagList.add(enoughFlag);
            }
            if (!TextUtils.isEmpty(orderBean.coupon_id) && !orderBean.coupon_id.equals("0")) {//优惠券
                TakeAwayTypeFlagEntity enoughFlag = new TakeAwayTypeFlagEntity();
                enoughFlag.type = 2;
                if (!TextUtils.isEmpty(orderBean.coupon_type)) {
                    enoughFlag.couponType = Integer.valueOf(orderBean.coupon_type);
                }
                enoughFlag.subtractMoney = orderBean.coupon_fee;
                flagList.add(enoughFlag);
            }
            //优惠后满多少返还多少
            if (orderBean.order_status == 1 || orderBean.order_status == 2
                    || orderBean.order_status == 3 || orderBean.order_status == 5
                    || orderBean.order_status == 6) {
                // For the listed statuses, an order with no complete return rule but with points
                // earned shows only the points reminder.
                if ((orderBean.return_cost == 0 || orderBean.return_money == 0) && orderBean.addJifen > 0) {
                    mReachMoneyTv.setText(TipStringUtils.getPutOrderReminder(orderBean.addJifen));
                    mReachMoneyTv.setVisibility(View.VISIBLE);
                } else {
                    // For example, return_cost 100, return_money 10 and return_money_max 30
                    // produce 满100返10…,最高返30… with the currency unit. A newline and the points
                    // reminder follow when addJifen is positive.
                    StringBuilder textBuilder = new StringBuilder();
                    if (orderBean.return_cost != 0 && orderBean.return_money != 0) {//满
                        textBuilder.append("满").append(MathExtendUtil.isHashDeimalPoint(orderBean.return_cost + ""));
                        textBuilder.append("返").append(MathExtendUtil.isHashDeimalPoint(orderBean.return_money + ""));
                        textBuilder.append(MoneysymbolUtils.getCurMoneyUnitLabel()).append("优惠券,").append("最高返").append(MathExtendUtil.isHashDeimalPoint(orderBean.return_money_max + ""));
                        textBuilder.append(MoneysymbolUtils.getCurMoneyUnitLabel()).append(",下次购买即可使用!");
                        mReachMoneyTv.setVisibility(View.VISIBLE);
                    }
                    if ((orderBean.order_status == 1 || orderBean.order_status == 2
                            || orderBean.order_status == 3 || orderBean.order_status == 5
                            || orderBean.order_status == 6) && orderBean.addJifen > 0) {
                        textBuilder.append("\n");
                        textBuilder.append(TipStringUtils.getPutOrderReminder(orderBean.addJifen));
                    }
                    // An empty text hides the row. Otherwise only the text is set, and visibility
                    // stays as the earlier steps left it.
                    if (StringUtils.isNullWithTrim(textBuilder.toString())) {
                        mReachMoneyTv.setVisibility(View.GONE);
                    } else {
                        mReachMoneyTv.setText(textBuilder.toString());
                    }
                }
            } else {
                StringBuilder textBuilder = new StringBuilder();
                if (orderBean.return_cost != 0 && orderBean.return_money != 0) {//满
                    textBuilder.append("满").append(MathExtendUtil.isHashDeimalPoint(orderBean.return_cost + ""));
                    textBuilder.append("返").append(MathExtendUtil.isHashDeimalPoint(orderBean.return_money + ""));
                    textBuilder.append(MoneysymbolUtils.getCurMoneyUnitLabel()).append("优惠券,").append("最高返").append(MathExtendUtil.isHashDeimalPoint(orderBean.return_money_max + ""));
                    textBuilder.append(MoneysymbolUtils.getCurMoneyUnitLabel()).append(",下次购买即可使用!");
                    mReachMoneyTv.setVisibility(View.VISIBLE);
                }
                if ((orderBean.order_status == 1 || orderBean.order_status == 2
                        || orderBean.order_status == 3 || orderBean.order_status == 5
                        || orderBean.order_status == 6) && orderBean.addJifen > 0) {
                    textBuilder.append("\n");
                    textBuilder.append(TipStringUtils.getPutOrderReminder(orderBean.addJifen));
                }
                if (StringUtils.isNullWithTrim(textBuilder.toString())) {
                    mReachMoneyTv.setVisibility(View.GONE);
                } else {
                    mReachMoneyTv.setText(textBuilder.toString());
                }
            }


            // A new flag adapter is built on every redraw, so stale flags from a previous order
            // state never remain.
            TakeAwayTypeFalgAdapter flagAda = new TakeAwayTypeFalgAdapter(mContext, flagList);
            mFlagLv.setAdapter(flagAda);

            //支付方式
            changePaywayTv.setVisibility(View.VISIBLE);
            if (orderBean.pay_way.equals(PayWayType.getNameWithPoistion(4).getType())) {
                orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
                orderDetailsChangeEnabled();
            } else if (Double.valueOf(orderBean.actual_fee) == 0) {
                orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
                orderDetailsChangeEnabled();
            } else {
                orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
                hideChangePayWay(orderBean.pay_way);
            }
            //订单编号label
            mOrderNumber.setText("订单编号: " + orderBean.order_no);
            //发票抬头
            if (!StringUtils.isNullWithTrim(orderBean.invoice_title)) {
                // The invoice title is split on '#'. Two parts mean a personal invoice with the
                // title in the second part. Three parts add a tax number, so "A#B#C" gives title B
                // and number C. Any other count hides both rows.
                String[] splitsTitle = orderBean.invoice_title.split("#");
                if (splitsTitle != null) {//有发票
                    if (splitsTitle.length == 2) {//个人
                        mInvoiceTitle.setText("发票抬头: " + splitsTitle[1]);
                        mInvoiceTitle.setVisibility(View.VISIBLE);
                        mInvoiceNumTitle.setVisibility(View.GONE);
                    } else if (splitsTitle.length == 3) {//单位
                        mInvoiceTitle.setText("发票抬头: " + splitsTitle[1]);
                        mInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + splitsTitle[2]);
                        mInvoiceTitle.setVisibility(View.VISIBLE);
                        mInvoiceNumTitle.setVisibility(View.VISIBLE);
                    } else {//没发票
                        mInvoiceTitle.setVisibility(View.GONE);
                        mInvoiceNumTitle.setVisibility(View.GONE);
                    }
                } else {//没发票
                    mInvoiceTitle.setVisibility(View.GONE);
                    mInvoiceNumTitle.setVisibility(View.GONE);
                }
            } else {//没发票
                mInvoiceTitle.setVisibility(View.GONE);
                mInvoiceNumTitle.setVisibility(View.GONE);
            }
            //留言
            mMessageTv.setText("留  言: " + orderBean.remarks);
            // The item adapter is kept in a field, because discuss events later change the bean's
            // sub lines and call notifyDataSetChanged on it.
            mOrderAdapter = new OrderListItemAdapter(orderBean);
            mBuyShopLv.setAdapter(mOrderAdapter);
        }
    }

    /**
     * The layout is enabled first and then disabled again for cash or points, where there is
     * nothing to switch.
     */
    private void hideChangePayWay(String orderBeanPayWay) {
        orderDetailsChangePaywayLayout.setEnabled(true);
        if (orderBeanPayWay.equals(PayWayType.CASH_TYPE.getType())
                || orderBeanPayWay.equals(PayWayType.JIFEN_TYPE.getType())) {
            orderDetailsChangeEnabled();
        }
    }

    /**
     * Despite its name, this hides the change link and disables its layout. Every paid or closed
     * state calls it.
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
     * The logistics block appears only when there is an express number. displaySenderInfo may hide
     * it again afterwards.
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

    /**
     * The bar starts hidden. It shows for unpaid orders until the countdown ends, using the
     * layout's own text, and for shipped orders with the receipt text.
     */
    private void displayBottomInfo(int orderStatus, boolean countDownTask) {
        mBottomLayout.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBePay.getType()) {
            if (countDownTask == false) {//倒计时未结束
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (orderStatus == ProductOrderStatusType.Sended.getType()) {//收货(商家发货)
            mSubmitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void displayToStore(int shippingWay, String verifyCode, int orderStatus) {
        //到店自提
        mQrOrderTv.setVisibility(View.GONE);
        verifyCodeTv.setVisibility(View.GONE);
        if (((orderStatus == ProductOrderStatusType.ToBeSend.getType())
                || (orderStatus == ProductOrderStatusType.Cash.getType())) && shippingWay > 0) {
            if (!TextUtils.isEmpty(verifyCode)) {
                verifyCodeTv.setVisibility(View.VISIBLE);
                verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
            }
            mQrOrderTv.setVisibility(View.VISIBLE);
        }
    }

    ////支付成功&&取消订单申请信息展示
    private void setPaySuccedInfo(int state) {
        // Deducts the points cost from the cached login once, after an automatic points payment.
        // For example, score "120" and jfcount "50" store 70, and a jfcount of "150" is clamped to
        // 0. Both values must be integer strings. The result is saved under APP_USER_KEY, the key
        // payHandlerStatus reloads from.
        if (PayWayType.JIFEN_TYPE.getType().equals(mOrderBean.pay_way) && isAutoPay && !isJifenDeducted) {
            isJifenDeducted = true;
            int jifen = Integer.parseInt(mAppcation.getLoginBean().score) - Integer.parseInt(mOrderBean.jfcount);
            jifen = jifen < 0 ? 0 : jifen;
            mAppcation.getLoginBean().score = "" + jifen;
            mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
        }

        // In every non-unpaid state, the countdown views give way to the status header.
        overtimeTv.setVisibility(View.GONE);
        mCountTimeVs.setVisibility(View.GONE);
        mHeadBgVs.setVisibility(View.VISIBLE);
        //支付成功or自提
        if ((state == ProductOrderStatusType.ToBeSend.getType()) || (state == ProductOrderStatusType.Cash.getType())) {
            // shipping_way 0 waits for the shop to ship. Any other value is treated as a pickup
            // that needs the QR code.
            if (mOrderBean.shipping_way == 0) {
                mMessageTitleTv.setText("等待商家发货中...");
                mMessageFlagIv.setImageResource(R.drawable.ic_ebussines_intetral_gift);
            } else {
                mMessageTitleTv.setText("您的订单已生效,请生成二维码让商家扫一扫");
                mMessageFlagIv.setImageResource(R.drawable.ic_ebussines_intetral_gift);
                if (!TextUtils.isEmpty(mOrderBean.verify_code)) {
                    verifyCodeTv.setVisibility(View.VISIBLE);
                    verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor("验证码: ", mOrderBean.verify_code, getResources().getColor(R.color.red_df))));
                }
                mQrOrderTv.setVisibility(View.VISIBLE);
            }
            orderDetailsChangeEnabled();
        } else if (state == ProductOrderStatusType.Sended.getType()) {//商家已发货
            mMessageTitleTv.setText("商家已发货,等待收货!");
            mMessageFlagIv.setImageResource(R.drawable.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (state == ProductOrderStatusType.Finish.getType()) {//交易成功

            mMessageTitleTv.setText("交易成功!");
            mMessageFlagIv.setImageResource(R.drawable.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (state == ProductOrderStatusType.Cancel.getType()) {//取消订单已完成

            mMessageTitleTv.setText("取消订单已完成");
            mMessageFlagIv.setImageResource(R.drawable.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (state == ProductOrderStatusType.Applying.getType()) {//取消订单申请中
            mMessageTitleTv.setText("取消订单申请中");
            mMessageFlagIv.setImageResource(R.drawable.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        }
    }

    ////显示订单待支付信息
    private void setWaitPayInfo() {
        mCountTimeVs.setVisibility(View.VISIBLE);
        mHeadBgVs.setVisibility(View.GONE);

        // The remaining time is computed from getTime, which is stamped when the detail arrives,
        // and the order's countdown. The helper returns the string "false" once the time has
        // expired.
        String lastTime = DateUtils.getRunErrandsCountTime(mOrderBean.getTime, mOrderBean.countdown);
        if (lastTime.equals("false")) {
            isCountTimeEnd = true;
            mBottomLayout.setVisibility(View.GONE);
            overtimeTv.setVisibility(View.VISIBLE);
            mCountTimeVs.setVisibility(View.GONE);

        } else {
            mCountTimeVs.setVisibility(View.VISIBLE);
            overtimeTv.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);

            // Any running timer is cancelled before a new one is created, so redraws never leave
            // two timers updating the same view.
            countDownTimeTv.setTag(lastTime);
            if (time != null) {
                time.cancel();
            }
            // The non-"false" result must parse as a long, because it is the timer's starting
            // value.
            time = new MyCountTimer(Long.parseLong(lastTime), 10l, lastTime, 2);
            time.start();
            time.setShowTxt(countDownTimeTv);
            time.setCallBack(new MyCountTimer.CountTimerCallBack() {
                @Override
                public void onFinish(String endTime) {
                    // When the timer ends, it redraws the parts that depend on the countdown.
                    // isCountTimeEnd, now true, keeps the pay button hidden.
                    isCountTimeEnd = true;
                    displayOrderStateInfo(mOrderBean.order_status);
                    displayBottomInfo(mOrderBean.order_status, isCountTimeEnd);
                    displayToStore(mOrderBean.shipping_way, mOrderBean.verify_code, mOrderBean.order_status);
                }
            });
        }
    }

    ////去付款状态
    public void toPay() {
        // Acts as the single bottom-button action. A shipped order is confirmed as received, and
        // an unpaid order is paid with its current pay_way. Pay ways other than the three listed
        // do nothing.
        if (mOrderBean == null) return;
        if (mOrderBean.order_status == ProductOrderStatusType.Sended.getType()) {//收货(商家发货)
            confirmOrder();
        } else {
            if (PayWayType.ALIPAY_TYPE.getType().equals(mOrderBean.pay_way)) {//支付宝支付
                toAliPay();
            } else if (PayWayType.WEIXIN_TYPE.getType().equals(mOrderBean.pay_way)) {//微信支付
                toWxPay();
            } else if (PayWayType.STRIPE_TYPE.getType().equals(mOrderBean.pay_way)) {//Stripe支付
                toStripePay();
            }
        }
    }

    private void confirmOrder() {
        if (mLoginBean == null || mOrderBean == null) return;
        DialogUtils.ComfirmDialog.receivingOrderDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // Status 6 tells updateHandler that the reply is for a receipt. A points order
                // (buy_type 1) goes through EbussinessHelper instead, and its reply is handled
                // under its own tag in dispatchNetResponse.
                showProgressDialog();
                tempOrderStatus = 6;
                if (mOrderBean.buy_type == 1) {
                    EbussinessHelper.ebTheGoods(OrderListDetailsNormFragment.this, mOrderBean.orderid, mLoginBean.id, mOrderBean.order_source);
                } else {
                    ugradeOrders(mOrderBean.orderid, mLoginBean.id, tempOrderStatus, null);
                }
            }
        });
    }

    //到店核销
    public void toOrderQRCode() {
        Bundle bundle = new Bundle();
        // The QR page receives only the order id under "order_id".
        bundle.putString("order_id", mOrderBean.orderid);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), OrderQRCodeActivity.class);
        getActivity().startActivity(intent);

    }

    ///到达物流页面
    public void toLogisticsInfo() {
        Bundle bundle = new Bundle();
        // The tracking page URL is built from the express type and number. Sharing is turned off
        // for that web view.
        bundle.putString("uri_key", WebSiteUtils.getExpressSite(String.valueOf(mOrderBean.express_type),
                String.valueOf(mOrderBean.express_no)));

        bundle.putString("name", getString(R.string.title_webview_order_logistics));
        bundle.putBoolean("shareflag", false);//是否分享
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(intent);
    }

    public void onChangePayway() {
        if (mOrderBean == null) return;
        OrderChangePaywayDialog dialog = new OrderChangePaywayDialog(mContext, mOrderBean.pay_way);
        dialog.show();
        dialog.setOnChangePayWayListener(new OrderChangePaywayDialog.ChangePayWayTypeListener() {
            @Override
            public void onPayWayListener(PayWayEntity entity) {
                // Choosing the current pay way again sends nothing. Otherwise the choice waits in
                // tempPayway until the reset reply arrives under its tag in dispatchNetResponse.
                if (!mOrderBean.pay_way.equals(entity.payType)) {
                    tempPayway = entity.payType;
                    showProgressDialog(OrderTipStringUtils.changePayWayLoading());
                    isloading = true;
                    OrderRequestHelper.orderPayReset(OrderListDetailsNormFragment.this, mLoginBean.id, mOrderBean.orderid, tempPayway);
                }
            }
        });
    }

    ///打电话
    public void callToMerchant() {
        // The call is placed only after the dialog is confirmed and the phone permission request
        // has gone through requestPhonePerssion.
        if (mOrderBean != null && !TextUtils.isEmpty(mOrderBean.sender.getPhone())) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mOrderBean.sender.getPhone(), new DialogCallBack() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(mOrderBean.sender.getPhone());
                }
            });
        }
    }

    ///联系配送员
    public void chatToCustomerService() {
        // Chat needs a sender with a chat user name. The contact is saved to the local chat
        // database before ChatActivity opens, so the chat screen can find it.
        if (mOrderBean.sender == null || StringUtils.isNullWithTrim(mOrderBean.sender.getHxuname())) {
            return;
        }
        ChatUser mChatUser = new ChatUser();
        mChatUser.setHead(mOrderBean.sender.getPic());
        mChatUser.setUserid(mOrderBean.sender.getHxuname());
        mChatUser.setNickname(mOrderBean.sender.getNickName());
        mChatUser.setUsername(mOrderBean.sender.getId());
        mChatUser.setSex(3);
        ChatUserDB.getInstance(mContext).saveOrUpdate(mChatUser);
        ChatActivity.launcher(mContext, mChatUser);
    }

    ////微信支付
    private void toWxPay() {
        // The payment parameters are copied from the order. They come either from the detail fetch
        // or from changePaywaySetPayParameter after a pay-way switch.
        AddOrderEntity addDta = new AddOrderEntity();
        AddOrderEntity.Weixin wx = addDta.new Weixin();
        wx.setAppid(mOrderBean.wx_appid);
        wx.setApikey(mOrderBean.wx_apikey);
        wx.setNoncestr(mOrderBean.wx_noncestr);
        wx.setPartnerid(mOrderBean.wx_partnerid);
        wx.setPrepayid(mOrderBean.wx_prepayid);
        wx.setSign(mOrderBean.wx_sign);
        wx.setTimestamp(mOrderBean.wx_timestamp);
        //小程序问题
        wx.setWxAppage(mOrderBean.wxAppage);
        wx.setWxApplets(mOrderBean.wxApplets);
        WXPay wxpay = new WXPay(mContext, mOrderBean.shop_name, mOrderBean.orderid, wx);
        // Clearing the latch lets WXPaySuccedReceiver act on the result broadcast of this new
        // attempt.
        iscallback = false;
    }

    ///支付宝支付
    private void toAliPay() {
        // Every Alipay parameter comes from the order, so a successful pay-way change must refresh
        // these fields before payment.
        AliPayParam param = new AliPayParam();
        param.setAccount(mOrderBean.al_account);
        param.setBusinessPkcs8PrivateKey(mOrderBean.al_private_key);
        param.setItBPaytTime(mOrderBean.add_time);
        param.setOrderId(mOrderBean.orderid);
        param.setOrderNo(mOrderBean.order_no);
        param.setPartnerId(mOrderBean.al_partner_id);
        param.setPayNotifyUrl(mOrderBean.order_url);
        param.setPrice(mOrderBean.actual_fee + "");
        param.setPublicKey(mOrderBean.al_public_key);
        param.setShopInfo(mOrderBean.order_name);
        param.setShopName(mOrderBean.order_name);
        param.setOrderInfo(mOrderBean.orderInfo);
        param.setAl_type(mOrderBean.getAl_type());
        AliPayHelper helper = new AliPayHelper(getActivity());
        helper.pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                mStripeToken = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int code) {
                String msg = "支付失败";
                // Every code other than 6001 shows the generic failure text.
                if (code == 6001) {//用户取消
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }

    private void toStripePay() {
        // Looks for the Stripe entry in the home payment list and fills a parameter object with
        // its publishable key and the order's actual fee.
        for (AppPaymentEntity paymentEntity : mAppcation.getHomeResult().getmPaymentList()) {
            if (PayWayType.STRIPE_TYPE.getType().equals(paymentEntity.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(paymentEntity.config.publishable_key);
                stripePayParam.setMonkey(mOrderBean.actual_fee + "");

            }
        }
    }

    /**
     * Goes through back() so the caller receives the order's latest status.
     */
    public void onBackPressed() {
        back();
    }

    ////获取本地支付类型的名称
    private String getPayWayName(String paywayType) {
        // Builds the label from two parts, balance and gateway. For example, ordertotal "20" with
        // "weixin" gives 余额支付+微信支付, and ordertotal "0" with "alipay" gives only 支付宝支付. Any other
        // type with a zero total gives an empty label. ordertotal must parse as a float.
        if (mOrderBean == null) return null;
        String balancename = "";
        if (Float.parseFloat(mOrderBean.ordertotal) > 0) {
            balancename = "余额支付";
        } else {
            balancename = "";
        }
        String payWayName = "";
        switch (paywayType) {
            case "weixin"://微信支付
                payWayName = "微信支付";
                break;
            case "alipay":
                payWayName = "支付宝支付";
                break;
        }
        String ptztitle = "";
        if (!StringUtils.isNullWithTrim(payWayName)) {
            ptztitle = "+";
        }
        return balancename + ptztitle + payWayName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_CANCELORDER://退款订单界面
                // A confirmed cancellation for this order posts an event and sets Applying
                // locally, without a fetch. A result for a different order id is ignored.
                if (resultCode == getActivity().RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String orderid = extras.getString(DATA_ORDERID);
                        if (mOrderBean.orderid.equals(orderid)) {
                            EventBus.getDefault().post(new OrderTypeEvent(4112, mOrderBean.orderid));
                            updateOrderStatus(ProductOrderStatusType.Applying.getType());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Chooses one of three upgrade requests. A non-blank token uses the token variant. A battery
     * order reporting status 2 also sends the battery's atype and aid. Everything else uses the
     * plain call. All three reply to updateHandler.
     */
    private void ugradeOrders(String orderId, String userid, int status, String stripeToken) {
        isloading = true;
        if (!StringUtils.isNullWithTrim(stripeToken)) {
            FindRequestHelper.upgradeOrdersbbg(mActivity, orderId, userid, status, stripeToken, updateHandler);
        } else {
            if (mOrderBean.battery != null && status == 2) {//支付成功
                FindRequestHelper.upgradeOrders(mActivity, orderId, userid, status, mOrderBean.battery.getAtype(), mOrderBean.battery.getAid(), updateHandler);
            } else {
                FindRequestHelper.upgradeOrders(mActivity, orderId, userid, status, updateHandler);
            }
        }
    }

    private void payHandlerStatus() {//支付成功通知服务器
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        // The login is reloaded from preferences before its id is used, so that it matches what
        // setPaySuccedInfo may have saved.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        tempOrderStatus = 2;
        ugradeOrders(mOrderBean.orderid, mLoginBean.id, tempOrderStatus, mStripeToken);
    }

    private void weixinPayToOrder(int errorcode) {
        cancelProgressDialog();
        // Only codes 201 and 202 show a dialog. Any other code just closes the progress dialog.
        switch (errorcode) {
            case 201:
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202://取消支付
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;
        }
    }

    private void getOrderDetail(String userid, String orderId) {
        isloading = true;
        // The reply arrives in dispatchNetResponse under the detail tag. payflag is sent along
        // with the request.
        OrderRequestHelper.getOrderDetail(this, userid, orderId, 1, payflag);
    }

    @Override
    protected void dispatchNetResponse(String info, int reponseTag, String json, Object obj) {
        // Every reply closes the progress dialog, including tags this method does not handle.
        cancelProgressDialog();
        switch (reponseTag) {
            case 4614://订单详情
                OLog.e("============1======-----------------------------------");
                mSwipeRefreshLayout.onRefreshComplete();
                if ("500".equals(info)) {// 表示请求成功
                    // This local variable shadows the field. The field is replaced only inside
                    // updateOrder.
                    OrderBean mOrderBean = (OrderBean) obj;
                    // The fetch moment is stamped as the base from which setWaitPayInfo counts the
                    // remaining pay time.
                    mOrderBean.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    if (payflag == 1) {
                        // payflag is cleared before updateOrder. Otherwise updateOrderStatus would
                        // see ToBeSend with payflag 1 and fetch again.
                        payflag = 0;
                        if (mOrderBean.coupons != null && !mOrderBean.coupons.isEmpty()) {
                            mUserPreference.putObject(mOrderBean.coupons, "APP_COUPON_MESSAGE_KEY");
                            // The coupon popup belongs to the top activity. A failing cast or call
                            // is swallowed, so the details still show.
                            try {
                                ((BaseActivity) OActivityStack.create().topActivity()).showCouponMessageWindow();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Every fetched order gets typeId 0, which is the value later passed to the
                    // cancel page.
                    mOrderBean.typeId = 0;
                    updateOrder(mOrderBean);
                } else if ("-1".equals(info)) {
                    // The info value "-1" is shown as a no-network toast, and the current view
                    // stays as it is.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    mBottomLayout.setVisibility(View.GONE);
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), obj);
                }
                break;
            case 4145://改变订单支付方式
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // Success also requires an OrderPayResetBean payload. Anything else shows the
                    // failure toast and leaves the pay way unchanged.
                    if (obj != null && obj instanceof OrderPayResetBean) {
                        OrderPayResetBean orderPayResetBean = (OrderPayResetBean) obj;
                        if (orderPayResetBean != null) {
                            changePaywaySetPayParameter(orderPayResetBean);
                        } else {
                            ToastUtils.showShortToast(mContext, OrderTipStringUtils.changePayWayFailure());
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, OrderTipStringUtils.changePayWayFailure());
                    }

                } else {
                    Util.parseJsonMsg(mContext, OrderTipStringUtils.changePayWayFailure(), obj);
                }
                break;
            case 1151017://取消订单
                // The cancel button is enabled again before parsing, so it works again even when
                // the reply fails to parse.
                titleBar.setRightClickAction(true);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    if ("500".equals(info)) {
                        ToastUtils.showShortToast(mContext, msg);
                        // A successful cancel sets the Cancel status locally rather than
                        // refetching the order.
                        updateOrderStatus(ProductOrderStatusType.Cancel.getType());
                        EventBus.getDefault().post(new OrderTypeEvent(4112, mOrderBean.orderid));
                    } else {
                        ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
                break;
            case 1151028://积分订单确认收货
                cancelProgressDialog();
                if ("500".equals(info)) {
                    EbTheGoodsBean confirmBean = (EbTheGoodsBean) obj;
                    // The points-receipt result is copied into TakeOrderStatusBean so it can use
                    // the same success dialog as updateHandler. The float values are truncated to
                    // int.
                    TakeOrderStatusBean mExintelBean = new TakeOrderStatusBean();
                    mExintelBean.coupon_count = confirmBean.couponCount;
                    mExintelBean.coupon_money = confirmBean.couponMoney + "";
                    mExintelBean.add_jifen = (int) confirmBean.addJifen;
                    mExintelBean.add_empiric = (int) confirmBean.addEmpiric;
                    mExintelBean.add_money = confirmBean.addMoney;
                    DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext, OrderTipStringUtils.orderPaySucced(mExintelBean), new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            EventBus.getDefault().post(new EbCancelOrderEvent(1012, mOrderBean.orderid));
                            updateOrderStatus(ProductOrderStatusType.Finish.getType());
                        }
                    });
                } else if ("-1".equals(info)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), json);
                }
                break;
        }
        // This runs for every tag, including unhandled ones, so onOrderDiscussEvent can refresh
        // again afterwards.
        isloading = false;
    }

    private void changePaywaySetPayParameter(OrderPayResetBean orderPayResetBean) {
        // Every gateway field is overwritten from the reset reply, so the next toPay uses the new
        // pay way's parameters. Only the pay-way label is redrawn.
        mOrderBean.pay_way = tempPayway;
        mOrderBean.order_url = orderPayResetBean.getOrderUrl();
        mOrderBean.al_account = orderPayResetBean.getAlAccount();
        mOrderBean.al_partner_id = orderPayResetBean.getAlPartnerId();
        mOrderBean.al_public_key = orderPayResetBean.getAlPublicKey();
        mOrderBean.al_private_key = orderPayResetBean.getAlPrivateKey();
        mOrderBean.orderInfo = orderPayResetBean.getAlOrderinfo();
        mOrderBean.wx_prepayid = orderPayResetBean.getWxPrepayid();
        mOrderBean.wx_timestamp = orderPayResetBean.getWxTimesTamp();
        mOrderBean.wx_noncestr = orderPayResetBean.getWxNonceStr();
        mOrderBean.wx_appid = orderPayResetBean.getWxAppId();
        mOrderBean.wx_partnerid = orderPayResetBean.getWxPartnerId();
        mOrderBean.wx_apikey = orderPayResetBean.getWxApiKey();
        mOrderBean.wx_sign = orderPayResetBean.getWxSign();

        mOrderBean.wxAppage = orderPayResetBean.wxAppage;
        mOrderBean.wxApplets = orderPayResetBean.wxApplets;
        mOrderBean.setAl_type(orderPayResetBean.getAl_type());
        orderDetailsPaywayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
    }

    private void updateOrderStatus(int order_status) {
        // For example, after a payment success, payflag 1 and ToBeSend trigger a refetch. That
        // reply resets payflag to 0 and comes back here with the fetched status, which takes the
        // redraw branch.
        if ((order_status == ProductOrderStatusType.ToBeSend.getType()) && payflag == 1) {
            showProgressDialog();
            if (mOrderBean != null) {
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                getOrderDetail(puserId, porderId);
            }
        } else {
            // The status is changed only locally. The title bar is rebuilt first because its
            // right-button behaviour depends on the status.
            mOrderBean.order_status = order_status;
            initTitleBar(mOrderBean.order_status);
            displayData(mOrderBean);
        }
    }

    private void updateOrder(OrderBean orderBean) {
        // A null reply is ignored, so the previous order stays on screen.
        if (orderBean != null) {
            mOrderBean = orderBean;
            updateOrderStatus(orderBean.order_status);
        }
    }

    //评论上传成功后设置评论状态
    private void discussSuccedChangeState(UploadItem uploadItem) {
        if (uploadItem == null || mOrderBean == null || mOrderBean.sub == null) return;
        List<OrderBean.Sub> mSubs = mOrderBean.sub;
        for (int index = 0; index < mSubs.size(); index++) {
            // An order line is marked as commented when its lineid matches the uploaded post's
            // bbsforumid. lineid must be non-null.
            if (mSubs.get(index).lineid.equals(uploadItem.getBean().bbsforumid)) {
                mSubs.get(index).is_cmt = 1;
            }
        }
        mOrderAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(OrderTypeEvent orderEvent) {
        // Refreshes only when the event is for this order and no request is pending. The event's
        // id is compared as a string.
        if (orderEvent != null && orderEvent.type == 4120) {
            if (mOrderBean != null && !isloading) {
                if (mOrderBean.orderid.equals(String.valueOf(orderEvent.orderId))) {
                    showProgressDialog();
                    if (StringUtils.isNullWithTrim(mOrderBean.user_id)) {
                        if (mLoginBean != null) {
                            mOrderBean.user_id = mLoginBean.id;
                        }
                    }
                    getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
                }
            }
        } else if (orderEvent != null && orderEvent.type == 4115) {
            // Marks the matching line as commented and redraws the list. When no line remains
            // uncommented, the screen closes. An empty sub list also counts as fully commented.
            if (mOrderBean != null && mOrderBean.sub != null) {
                List<OrderBean.Sub> mSubs = mOrderBean.sub;
                for (int index = 0; index < mSubs.size(); index++) {
                    if (mSubs.get(index).lineid.equals(orderEvent.orderId)) {
                        mSubs.get(index).is_cmt = 1;
                    }
                }
                mOrderAdapter.notifyDataSetChanged();
                boolean isDiscuss = true;
                for (int index = 0; index < mSubs.size(); index++) {
                    if (mSubs.get(index).is_cmt == 0) {
                        isDiscuss = false;
                        break;
                    }
                }
                //如果是全部评论就退出页面
                if (isDiscuss) {
                    getActivity().finish();
                }
            }
        }
    }

    private void back() {
        // The status and id are returned only when an order has been loaded. The activity finishes
        // either way.
        if (mOrderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
            bundle.putString(DATA_ORDERID, mOrderBean.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(getActivity().RESULT_OK, intent);
        }
        getActivity().finish();
    }

    private void displaySenderInfo() {
        // A sender with an id replaces the logistics block, which is hidden here after
        // displayLogisticsInfo may have shown it.
        if (mOrderBean == null || mOrderBean.sender == null || StringUtils.isNullWithTrim(mOrderBean.sender.getId())) {
            senderMainView.setVisibility(View.GONE);
        } else {
            senderMainView.setVisibility(View.VISIBLE);
            senderNickNameTv.setText(mOrderBean.sender.getNickName());
            senderPhoneTv.setText(mOrderBean.sender.getPhone());
            mLogisticsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
        // Pending upgrade replies are dropped, so updateHandler never touches views after unbind.
        updateHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only a finished upload (status 2) of the order task type updates the comment state.
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem task = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                //上传成功
                if (task.getStatus() == 2 && task.getType() == TaskType.ORDER.findById()) {
                    discussSuccedChangeState(task);
                }
            }
        }
    };

    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast whose stored WeChat order id is non-blank and belongs to another order
            // is ignored. A blank id is accepted for any order.
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(mOrderBean.orderid)) {
                return;
            }
            if (iscallback) return;
            // The latch is set before the code is read, so even an unknown code uses up this
            // attempt's broadcast.
            iscallback = true;
            switch (intent.getIntExtra("code", -1)) {
                case 200://支付成功
                    mStripeToken = null;
                    payHandlerStatus();
                    break;
                case 201://支付失败
                    weixinPayToOrder(201);
                    break;
                case 202://取消支付
                    weixinPayToOrder(202);
                    break;
            }
        }
    }
}

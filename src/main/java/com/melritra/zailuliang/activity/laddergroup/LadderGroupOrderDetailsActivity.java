/*
 * Shows one order loaded by id and lets the user act on it according to its ladder status: pay the
 * balance left after the deposit, confirm receipt, or open the evaluation screen. getData requests
 * the detail, and the 70661 branch of dispatchNetResponse hands the bean to setData, which first
 * resets every section in initView and then lets initDisplayOrderStuat, initOrderStuat and the
 * display helpers turn on what the status needs. Paying runs commitOrder, payOrder, the 70662
 * response, toPay and a payment path; success reported by the ALIPAY or WEIXIN path ends in
 * payHandlerStatus, whose server update returns through updateHandler and reloads the order.
 * Fields such as shop_way, balance, mPayWayType and mOrderBean carry the user's choices between
 * these steps, while isloading, iscallback and payflag order reloads, repeated broadcasts and the
 * coupon prompt shown after payment.
 */
package com.melritra.zailuliang.activity.laddergroup;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AddressAddActivity;
import com.melritra.zailuliang.activity.AddressManagerActivity;
import com.melritra.zailuliang.activity.BBGMapPointActivity;
import com.melritra.zailuliang.activity.EvaluateOrderActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MapPointActivity;
import com.melritra.zailuliang.activity.OrderQRCodeActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayTypeFalgAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MapPoint;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.LadderGroupRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.laddergroup.LadderGroupBalancePayBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupOrderDetailBean;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.enums.LadderOrderStatus;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.counttimer.LadderProdCountTimer;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.BalancCheckBox;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.LadderGroupDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LadderGroupOrderDetailsActivity extends BaseTitleBarActivity {

    /**
     * Passed as the second argument to EbussinessCommonFragmentActivity.launcher from the shop
     * links; the same value 1001 is the literal request code that onActivityResult checks, and any
     * non-OK result for it reloads the order.
     */
    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    @BindView(R.id.mScrollView)
    PullToRefreshScrollView mSwipeRefreshLayout;
    ImageView mOrderState01;//未成团
    ImageView mOrderState02;//付尾款
    ImageView mOrderState03;//商家发货
    TextView mQrOrderTv;
    @BindView(R.id.tv_order_number)
    TextView mOrderNumberTv;
    /**
     * Shows "应付" with the balance still due for statuses 1, 2 and 6, and "实付款" with the server's
     * actual_fee for statuses 3 to 5; showPriceView rewrites it whenever the balance checkbox or
     * the pickup switch changes.
     */
    @BindView(R.id.tv_actual_money)
    TextView mActualMoenyTv;//应付  实付款
    @BindView(R.id.im_pic)
    ImageView mShopHeadIv;
    @BindView(R.id.tv_stroe_name)
    TextView mStroeNameTv;
    @BindView(R.id.im_shopping)
    TextView mBuyNumberTv;
    @BindView(R.id.tv_shop_title)
    TextView mShopTitleTv;
    @BindView(R.id.tv_prices)
    TextView mPriceTv;
    /**
     * Bound to the view with id num but shows the deposit amount through the
     * laddergroup_bargain_num string.
     */
    @BindView(R.id.num)
    TextView mBargainMoneyTv;
    /**
     * Bound to the discount view; shows balanceAllPrice, or the "未生成" placeholder while the status
     * is 1.
     */
    @BindView(R.id.discount)
    TextView mBalanceMoneyTv;
    @BindView(R.id.freight)
    TextView mFreightTv;
    /**
     * Bound to tv_freight; holds the delivery-or-pickup label, not the freight amount, and is
     * switched together with shop_way.
     */
    @BindView(R.id.tv_freight)
    TextView mOrderTv;
    @BindView(R.id.tv_prod_price)
    TextView mProdPriceTv;
    @BindView(R.id.mess_title)
    TextView mMessageTitleTv;
    /**
     * Bound to the message view; shows the points reminder built by either calculateAfterShowRem
     * overload and is hidden when that text is blank.
     */
    @BindView(R.id.message)
    TextView mReachMoneyTv;
    /**
     * Shows the payment state text: "未开始" for status 1, "未付款" for 2 and 6, "已付款" for 3 to 5.
     */
    @BindView(R.id.tv_end_distance)
    TextView mEndDistanceTv;
    @BindView(R.id.tv_invoice)
    TextView mInvoiceTv;
    @BindView(R.id.tv_actual_time)
    TextView mActualTimeTv;
    @BindView(R.id.tv_pay_way)
    TextView mPayWayTv;
    @BindView(R.id.tv_payment_time)
    TextView mPayTimeTv;
    @BindView(R.id.tv_completion_time)
    TextView mCompletionTimeTv;
    /*尾款时间*/
    @BindView(R.id.tv_balance_time)
    TextView mBalanceTimeTv;
    @BindView(R.id.view_line01)
    View mViewLine1;
    @BindView(R.id.view_line02)
    View mViewLine2;
    /**
     * Lists deduction rows of type 3 from mFlagList, each holding a balance amount in
     * subtractMoney; the list is refilled by initView and showPriceView.
     */
    @BindView(R.id.lv_flag)
    IListView mFlagLv;
    @BindView(R.id.lv_pay_type)
    IListView mPayWayLv;
    @BindView(R.id.day_tv)
    TextView mDayTv;//倒计时 天
    @BindView(R.id.hour_tv)
    TextView mHourTv;//倒计时 时
    @BindView(R.id.min_tv)
    TextView mMinTv;//倒计时 分
    @BindView(R.id.sec_tv)
    TextView mSecTv;//倒计时 秒
    /**
     * Bottom action button whose text and enabled state depend on the status: pay balance, confirm
     * receipt or evaluate; submit branches on the same status.
     */
    @BindView(R.id.tv_discuss)
    TextView discussIv;
    @BindView(R.id.rlayout_balance)
    RelativeLayout mBalanceLayout;
    /**
     * Balance-payment checkbox; its listener is attached only when isProvideBalance passes, and it
     * sets the balance field that payOrder sends to the server.
     */
    @BindView(R.id.iv_showhide)
    BalancCheckBox mBalancePayCb;
    @BindView(R.id.ll_end_time)
    LinearLayout mEndTime;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.bargain_lly_product_pric)
    LinearLayout senderMainView;
    @BindView(R.id.txtv_sender_name)
    TextView senderNickNameTv;
    @BindView(R.id.txtv_sender_phone)
    TextView senderPhoneTv;
    @BindView(R.id.layout_direct_message_newfriend)
    View orderSenderChat;
    /**
     * 发票相关
     **/
    @BindView(R.id.rlayout_invice)
    RelativeLayout invoiceLayout;
    @BindView(R.id.rlayout_show_address)
    RelativeLayout showAddressLayout;
    @BindView(R.id.layout_add_address)
    LinearLayout addAddressLayout;
    @BindView(R.id.frame_address)
    FrameLayout addAddressFl;
    @BindView(R.id.rlayout_shop)
    RelativeLayout mIsToStoreLayout;
    @BindView(R.id.tv_tip)
    TextView mInvoiceNumTitleTv;
    /**
     * Switch between delivery and pickup; it only gets a listener when the order's shop_way is
     * neither 0 nor 1.
     */
    @BindView(R.id.sv_istostore)
    SwitchView mIsTostoreStv;
    /**
     * 物流单号
     **/
    @BindView(R.id.layout_shop_info)
    LinearLayout mLogisticsLayout;
    @BindView(R.id.txtv_company_name)
    TextView mLogisticsName;
    @BindView(R.id.txtv_orderno)
    TextView mLogisticsNumber;
    @BindView(R.id.rlayout_other)
    RelativeLayout mOtherRl;
    @BindView(R.id.rlayout_send_shop)
    RelativeLayout storeLocationRl;
    @BindView(R.id.tv_shop_location)
    TextView storeLocationTv;
    @BindView(R.id.tv_shopname)
    TextView storeOpenTimeTv;
    @BindView(R.id.rlayout_freight)
    RelativeLayout mFreightRl;
    @BindView(R.id.ll_nouto_asiakas)
    LinearLayout mnoutoasiakasLl;
    @BindView(R.id.tv_province)
    TextView addressTv;
    @BindView(R.id.tv_contact)
    TextView consigneeNameTv;
    @BindView(R.id.tv_mobile)
    TextView consigneePhoneTv;
    /**
     * Separator above the address block; toStoreVisible hides it in pickup mode, and several
     * status branches hide it outright.
     */
    @BindView(R.id.img_head_line)
    ImageView headLineIv;
    @BindView(R.id.tv_invoice_head)
    TextView invoiceTv;
    @BindView(R.id.tv_verify_code)
    TextView verifyCodeTv;
    @BindView(R.id.tv_arrow)
    ImageView arrowIv;
    /**
     * Bar that holds the action button; hidden for statuses 3 and 6 and for a finished order that
     * is already evaluated.
     */
    @BindView(R.id.rlayout_bottom)
    RelativeLayout bottomRl;
    /**
     * Created only by initTime for a status-2 order; cancelled before every reload and in
     * onDestroy so that an old countdown does not keep writing into the views.
     */
    private LadderProdCountTimer mCountTimer;
    /**
     * Stays null unless a status-2 order has been shown; commitOrder treats null as "no payment
     * way chosen".
     */
    OrderPayTypeAdapter mOrderPayTypeAdapter;
    private LoginBean mLoginBean;
    private String orderid;
    /**
     * Set to 1 after a successful payment and sent with the next detail request; when that detail
     * arrives it is reset to 0 and any coupons in it are stored and shown once.
     */
    private int payflag;
    /**
     * 1 means pickup and 0 means delivery; it decides whether showPriceView adds the shipping fee,
     * whether payOrder sends address fields, and it is copied into the order bean on the 70662
     * response.
     */
    private int shop_way;
    /**
     * payType of the checked payment row; payOrder reads it for the installed-app check and sends
     * it with the balance payment.
     */
    private String mPayWayType = "";
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Guards WXPaySuccedReceiver so that one payment result is handled once; toWxPay resets it to
     * false before each new payment.
     */
    private boolean iscallback;
    private BitmapManager mImageLoader = BitmapManager.get();
    private LadderGroupOrderDetailBean mOrderBean;
    /**
     * Payment parameters returned by the balance-pay request; toPay and the payment paths read
     * them, and payHandlerStatus and the receiver need it to be non-null.
     */
    private LadderGroupBalancePayBean mPayBean;
    /**
     * 1 while the balance checkbox is checked, otherwise 0; a failed or cancelled payment with it
     * set triggers a reload of the order.
     */
    private int balance = 0;
    /**
     * Shared with mFalgAdapter, so it is cleared and refilled in place before the adapter is
     * notified or rebuilt.
     */
    private List<TakeAwayTypeFlagEntity> mFlagList = new ArrayList<>();
    private Dialog dialog;
    private TakeAwayTypeFalgAdapter mFalgAdapter;
    /**
     * When true, setData opens a LadderGroupDialog for the order; getData stores its argument
     * here, so only the first load from initData can open it.
     */
    private boolean isShow;
    private Unbinder mUnbinder;
    /**
     * Records which update ugradeOrders sent: 6 for confirming receipt, 2 for confirming a
     * payment; updateHandler reads it to pick the response branch.
     */
    private int tempOrderStatus;
    /**
     * When non-blank, ugradeOrders uses upgradeOrdersbbg with this token; both payment success
     * paths shown clear it first.
     */
    private String mStripeToken;
    /**
     * True from a request until dispatchNetResponse finishes; onOrderDiscussEvent skips its reload
     * while it is set, so two detail requests do not overlap.
     */
    private boolean isloading;
    /**
     * Receives the result of ugradeOrders; only messages tagged 4133 are handled, and the progress
     * dialog is closed first for every message.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus des = (NetStatus) msg.obj;
            if (des.reponseTag == 4133) {
                // Receipt-confirmation result: on "500" the msg field is parsed into a
                // TakeOrderStatusBean for the success dialog, whose callback posts event 4114 and
                // moves the order to Finish before reloading.
                if (tempOrderStatus == 6) {
                    if ("500".equals(des.info)) {
                        TakeOrderStatusBean takeOrderStatusBean = null;
                        try {
                            final JSONObject jObj_02 = new JSONObject(des.json);
                            // Throws JSONException when the body or its msg field is not valid
                            // JSON; the catch below only logs it, so no dialog is shown in that
                            // case.
                            takeOrderStatusBean = GsonUtil.toBean(jObj_02.getString("msg"), TakeOrderStatusBean.class);
                            DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext, OrderTipStringUtils.orderPaySucced(takeOrderStatusBean), new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    EventBus.getDefault().post(new OrderTypeEvent(4114, mOrderBean.getOrderid()));
                                    updateOrderStatus(ProductOrderStatusType.Finish.getType());
                                }
                            });
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), des.json);
                    }
                } else {
                    // Payment-confirmation result, reached when tempOrderStatus is 2.
                    if ("500".equals(des.info)) {
                        // Posts event 4113 with the paid order id before the dialog, so other
                        // screens hear of the payment even if the dialog is left open.
                        EventBus.getDefault().post(new OrderTypeEvent(4113, mPayBean.orderid));
                        ODialog.showOneDialog(mContext, "提示", "确定", "订单支付成功!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // payflag = 1 makes the reload send the flag and then show any
                                // coupons; updateOrderStatus(3) sets the local status before
                                // fetching again.
                                payflag = 1;
                                updateOrderStatus(3);
                            }
                        });
                    } else {
                        // On failure the server's msg text goes into the failure dialog, whose
                        // callback re-sends the confirmation through payHandlerStatus.
                        try {
                            final JSONObject jObj_01 = new JSONObject(des.json);
                            final String jsonMsg = jObj_01.optString("msg");
                            DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    payHandlerStatus();
                                }
                            }, jsonMsg);
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    }
                }
            }
        }
    };
    /**
     * 接收 - 广播接收器
     */
    private LocalBroadcastManager localBroadcastManager;
    private TakeAwayInvoiceBean invoiceBean;//发票抬头
    /**
     * Listens for upload-task broadcasts; an item with status 2 and the ORDER task type hides the
     * action button through discussSuccedChangeState.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2
                        && item.getType() == TaskType.ORDER.findById()) {
                    if (item.getStatus() == 2) {
                        discussSuccedChangeState(item);
                    }
                }
            }
        }
    };


    /**
     * Extras orderid and isShowDialog are read back in initData; FLAG_ACTIVITY_NEW_TASK lets a
     * caller without an activity context start this screen.
     */
    public static void launcher(Context context, String orderId, boolean isShowDialog) {
        Intent intent = new Intent(context, LadderGroupOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderid", orderId);
        intent.putExtra("isShowDialog", isShowDialog);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.laddergroup_order_details_activity);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        orderid = getIntent().getStringExtra("orderid");
        isShow = getIntent().getBooleanExtra("isShowDialog", false);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        getData(isShow);

    }

    /**
     * Cancelling the timer first keeps a reload from leaving an old countdown running beside the
     * one initTime creates for the new data.
     */
    private void getData(boolean isShow) {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        this.isShow = isShow;
        isloading = true;
        LadderGroupRequestHelper.getOrderDetail(LadderGroupOrderDetailsActivity.this, mLoginBean.id, orderid, payflag);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("订单详情");
        initSwipeRefreshLayout();
        registerBroadReceiver();
        loading();
    }


    /**
     * 下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Only pulling down from the top refreshes, and a refresh never opens the intro dialog.
        mSwipeRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSwipeRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (mCountTimer != null) {
                    mCountTimer.cancel();
                }

                getData(false);
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String info, int next, String msg, Object obj) {
        switch (next) {
            case 70661:
                loadSuccess();
                mSwipeRefreshLayout.onRefreshComplete();
                if ("500".equals(info)) {
                    // A "500" answer without a LadderGroupOrderDetailBean is shown as empty data
                    // instead of being passed to setData.
                    if (obj == null || (!(obj instanceof LadderGroupOrderDetailBean))) {
                        loadNoData();
                        ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
                        break;
                    }
                    LadderGroupOrderDetailBean orderDetailBean = (LadderGroupOrderDetailBean) obj;
                    // payflag 1 means this load follows a payment: coupons are stored under
                    // APP_COUPON_MESSAGE_KEY and the top activity is asked to show them; any
                    // exception, such as the top activity not being a BaseActivity, is ignored.
                    if (payflag == 1) {
                        payflag = 0;
                        if (orderDetailBean.coupons!= null && !orderDetailBean.coupons.isEmpty()) {
                            mUserPreference.putObject(orderDetailBean.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                BaseActivity act = (BaseActivity) OActivityStack.create().topActivity();
                                act.showCouponMessageWindow();
                            } catch (Exception e) {
                            }
                        }
                    }
                    setData(orderDetailBean);
                } else if ("-1".equals(info)) {
                    loadFailure();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure();
                    Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), obj);
                }
                break;
            // Result of ladderBalancePay from payOrder.
            case 70662:
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (obj != null && (obj instanceof LadderGroupBalancePayBean)) {
                        mPayBean = (LadderGroupBalancePayBean) obj;
                        // If the balance box was on and the server reports pay_balance above 0,
                        // the screen is redrawn with that amount and the chosen shop_way before
                        // paying; for example pay_balance "30" with balance 1 puts 30 into the
                        // bean and lists it as a deduction row.
                        if (mPayBean.pay_balance != null && Double.valueOf(mPayBean.pay_balance) > 0 && balance == 1) {
                            mOrderBean.setPay_balance(Double.valueOf(mPayBean.pay_balance));
                            mOrderBean.setShipping_way(shop_way);
                            if (mCountTimer != null) {
                                mCountTimer.cancel();
                            }
                            setData(mOrderBean);
                        }
                        // Called after the optional redraw so that toPay reads the fresh mPayBean
                        // whatever the balance state.
                        toPay();
                    } else {
                        ODialog.showOneDialog(mContext, "支付提示", "确定", "尾款支付失败", null);
                    }
                } else if ("-1".equals(info)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Falls back to a fixed failure text when the response carries no object.
                    String jsonMsg = "尾款支付失败";
                    if (obj != null) {
                        jsonMsg = obj.toString();
                    }
                    ODialog.showOneDialog(mContext, "下单提示", "确定", jsonMsg, null);
                }
                break;

        }
        isloading = false;
    }

    /**
     * Derives the totals, attaches an address and hands the bean to the view steps; the order
     * matters, because initView resets every section before the status-specific helpers turn parts
     * back on.
     */
    public void setData(LadderGroupOrderDetailBean orderDetailBean) {
        if (isShow) {
            new LadderGroupDialog(this, orderDetailBean).show();
        }
        // Example: 3 items at 20 give goodsAllPrice 60; with a deposit of 15, balanceAllPrice is
        // 60 - 15 = 45.
        orderDetailBean.goodsAllPrice = MathExtendUtil.multiply(orderDetailBean.getGoods_count(), orderDetailBean.getGoods_price());
        orderDetailBean.balanceAllPrice = MathExtendUtil.subtract(orderDetailBean.goodsAllPrice, orderDetailBean.getDeposit_price());
        // 地址
        if (!StringUtils.isNullWithTrim(orderDetailBean.getProvince_str())
                && !StringUtils.isNullWithTrim(orderDetailBean.getAddress())) {
            AddressBean addressBean = new AddressBean();
            addressBean.setProvince_id(orderDetailBean.getProvince());
            addressBean.setProvince(orderDetailBean.getProvince_str());
            addressBean.setCity_id(orderDetailBean.getCity());
            addressBean.setCity(orderDetailBean.getCity_str());
            addressBean.setDistrict_id(orderDetailBean.getDistrict());
            addressBean.setDistrict(orderDetailBean.getDistrict_str());
            addressBean.setAddress(orderDetailBean.getAddress());
            addressBean.setContact(orderDetailBean.getConsignee());
            addressBean.setZipcode(orderDetailBean.getZipcode());
            addressBean.setMobile(orderDetailBean.getMobile());
            addressBean.setAddress_id(orderDetailBean.getAddressId());
            addressBean.changemobile = orderDetailBean.changemobile;
            orderDetailBean.setAddressBean(addressBean);
        }
        // Stored before initView, which reads mOrderBean and not its argument.
        mOrderBean = orderDetailBean;
        initView(mOrderBean);
        // 订单 - 商品信息
        displayOrderProductInfo(mOrderBean);
        // 根据订单状态显示 - 订单,下单时间 等
        initDisplayOrderStuat(orderDetailBean.getLadder_status(), mOrderBean);
        initOrderStuat(orderDetailBean.getLadder_status());
        initButton(mOrderBean);
        // 显示配送人员信息
        displaySenderInfo();
        // 物流信息
        displayLogisticsInfo();
    }

    /**
     * Fills the balance-payment time, the completion time and the invoice header text, hiding each
     * row whose value is blank.
     */
    private void initButton(LadderGroupOrderDetailBean orderDetailBean) {
        if (StringUtils.isNullWithTrim(orderDetailBean.getPayTime())) {
            mPayTimeTv.setVisibility(View.GONE);
        } else {
            mPayTimeTv.setVisibility(View.VISIBLE);
            mPayTimeTv.setText("支付尾款时间: " + orderDetailBean.getPayTime());
        }
        if (StringUtils.isNullWithTrim(orderDetailBean.getFinish_time())) {
            mCompletionTimeTv.setVisibility(View.GONE);
        } else {
            mCompletionTimeTv.setVisibility(View.VISIBLE);
            mCompletionTimeTv.setText("完成时间: " + orderDetailBean.getFinish_time());
        }
        // 解析发票抬头内容 格式: "typeId#title#tno"
        if (!StringUtils.isNullWithTrim(orderDetailBean.getInvoice_title())) {
            // Example: "1#Title" splits into 2 parts and shows only the title; "1#Title#TNO"
            // splits into 3 and also shows the tax number; any other count hides both rows.
            String[] titleIndexs = orderDetailBean.getInvoice_title().split("#");
            if (titleIndexs != null) {
                if (titleIndexs.length == 2) {
                    mInvoiceTv.setText("发票抬头: " + titleIndexs[1]);
                    mInvoiceTv.setVisibility(View.VISIBLE);
                    mInvoiceNumTitleTv.setVisibility(View.GONE);
                } else if (titleIndexs.length == 3) {
                    mInvoiceTv.setText("发票抬头: " + titleIndexs[1]);
                    mInvoiceNumTitleTv.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + titleIndexs[2]);
                    mInvoiceTv.setVisibility(View.VISIBLE);
                    mInvoiceNumTitleTv.setVisibility(View.VISIBLE);
                } else {
                    mInvoiceTv.setVisibility(View.GONE);
                    mInvoiceNumTitleTv.setVisibility(View.GONE);
                }
            } else {
                mInvoiceTv.setVisibility(View.GONE);
                mInvoiceNumTitleTv.setVisibility(View.GONE);
            }
        } else {
            mInvoiceTv.setVisibility(View.GONE);
            mInvoiceNumTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the product card, order number, order time, goods total and freight from the bean; the
     * balance amount set here is overwritten again for status 1.
     */
    private void displayOrderProductInfo(LadderGroupOrderDetailBean orderBean) {
        mOrderNumberTv.setText(getString(R.string.laddergroup_order_number, orderBean.getOrder_no()));
        mStroeNameTv.setText(orderBean.getShopname());
        mImageLoader.display(mShopHeadIv, orderBean.getOrder_picture());
        mBuyNumberTv.setText("x" + orderBean.getGoods_count());
        mShopTitleTv.setText(orderBean.getGoods_name());
        mPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(orderBean.getGoods_price() + ""));
        mBargainMoneyTv.setText(getString(R.string.laddergroup_bargain_num, MoneysymbolUtils.getComponMoneysybolValue(orderBean.getDeposit_price() + "")));
        mActualTimeTv.setText("下单时间: " + orderBean.getAddTime());
        mProdPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(orderBean.goodsAllPrice + ""));
        /*尾款金额 订单未生成显示 未生成*/
        if (orderBean.getLadder_status() == 1) {
            mBalanceMoneyTv.setText(getString(R.string.laddergroup_balance_num, "未生成"));
        } else {
            mBalanceMoneyTv.setText(getString(R.string.laddergroup_balance_num, MoneysymbolUtils.getComponMoneysybolValue(orderBean.balanceAllPrice + "")));
        }
        // A shipping fee of exactly 0.0 shows "免运费" instead of an amount.
        if (orderBean.getShipping_fee() == 0.0) {
            mFreightTv.setText("免运费");
        } else {
            mFreightTv.setText(MoneysymbolUtils.getComponMoneysybolValue(orderBean.getShipping_fee() + ""));
        }
        mPayWayTv.setText("支付方式: " + getPayWayName(orderBean));
    }

    /**
     * 根据订单状态显示订单信息、地址信息、付尾款信息
     *
     * @param stuat 订单状态
     **/
    private void initDisplayOrderStuat(int stuat, LadderGroupOrderDetailBean orderDetailbean) {
        switch (stuat) {
            case 1://未生成
                mMessageTitleTv.setText(getString(R.string.laddergroup_order_status_1));
                mBalanceMoneyTv.setText(getString(R.string.laddergroup_balance_num, "未生成"));
                mEndDistanceTv.setText("未开始");
                mActualMoenyTv.setText(Html.fromHtml(Util.jointStrColor("应付 ", MoneysymbolUtils.getComponMoneysybolValue(
                        MathExtendUtil.getFormatPoint(orderDetailbean.balanceAllPrice)), getResources().getColor(R.color.red_df))));
                break;

            case 2://待付尾款
                mMessageTitleTv.setText(getString(R.string.laddergroup_order_status_2));
                mEndDistanceTv.setText("未付款");
                initInvoiceView(orderDetailbean);
                // Only status 2 builds the payment list and the balance option, so
                // mOrderPayTypeAdapter stays null for every other status.
                initPayWayListView(mPayWayLv);
                initBalanceView(orderDetailbean);
                initTime(orderDetailbean);
                // 设置地址
                if (orderDetailbean.getAddressBean() != null) {
                    setAddressInfo(orderDetailbean.getAddressBean());
                }
                // 取货方式 1自提 0配送 其他可切换
                if (orderDetailbean.getShop_way() == 1) {// 门店模式
                    toStoreVisible(View.VISIBLE);
                    initShop();
                    shop_way = 1;
                    mFreightRl.setVisibility(View.GONE);
                    mOrderTv.setText(getString(R.string.laddergroup_noutoasiakas));
                } else if (orderDetailbean.getShop_way() == 0) {// 普通配送
                    toStoreVisible(View.GONE);
                    shop_way = 0;
                    mFreightRl.setVisibility(View.VISIBLE);
                    mOrderTv.setText(getString(R.string.laddergroup_delivery));
                } else {
                    initTostore();
                    initShop();
                    mIsToStoreLayout.setVisibility(View.VISIBLE);
                    mFreightRl.setVisibility(View.VISIBLE);
                    mOrderTv.setText(getString(R.string.laddergroup_delivery));
                    toStoreVisible(View.GONE);
                    shop_way = 0;
                }
                // An order already carrying a balance deduction has its separator hidden.
                if (mOrderBean.getPay_balance() != 0.0) {
                    headLineIv.setVisibility(View.GONE);
                }
                // Computes the amount due from balanceAllPrice, the fee for the chosen mode and
                // any balance use, and stores it as the bean's actual_fee.
                showPriceView(orderDetailbean);

                break;
            case 3://待发货
                mEndDistanceTv.setText("已付款");
                // shipping_way 0 is treated as delivery and any other value as pickup, which shows
                // the store block and the verify code.
                if (orderDetailbean.getShipping_way() == 0) {//配送
                    setAddressInfo(orderDetailbean.getAddressBean());
                    toStoreVisible(View.GONE);
                    mFreightRl.setVisibility(View.VISIBLE);
                    mOrderTv.setText(getString(R.string.laddergroup_delivery));
                    mMessageTitleTv.setText(getString(R.string.laddergroup_order_status_3));
                    arrowIv.setVisibility(View.GONE);
                } else {//自提
                    displayToStore(orderDetailbean);
                    initShop();
                    toStoreVisible(View.VISIBLE);
                    mFreightRl.setVisibility(View.GONE);
                    mOrderTv.setText(getString(R.string.laddergroup_noutoasiakas));
                    mMessageTitleTv.setText(getString(R.string.laddergroup_order_status_4));
                }
                headLineIv.setVisibility(View.GONE);
                mActualMoenyTv.setText(Html.fromHtml(Util.jointStrColor("实付款 ", MoneysymbolUtils.getComponMoneysybolValue(
                        MathExtendUtil.getFormatPoint(orderDetailbean.getActual_fee())), getResources().getColor(R.color.red_df))));
                // This overload uses the server's add_jifen for paid orders, not a value computed
                // on the device.
                calculateAfterShowRem(orderDetailbean);
                break;
            case 4://待收货
                mMessageTitleTv.setText(getString(R.string.laddergroup_order_status_7));
                mEndDistanceTv.setText("已付款");
                setAddressInfo(orderDetailbean.getAddressBean());
                arrowIv.setVisibility(View.GONE);
                toStoreVisible(View.GONE);
                headLineIv.setVisibility(View.GONE);
                mFreightRl.setVisibility(View.VISIBLE);
                mOrderTv.setText(getString(R.string.laddergroup_delivery));
                mActualMoenyTv.setText(Html.fromHtml(Util.jointStrColor("实付款 ", MoneysymbolUtils.getComponMoneysybolValue(
                        MathExtendUtil.getFormatPoint(orderDetailbean.getActual_fee())), getResources().getColor(R.color.red_df))));
                calculateAfterShowRem(orderDetailbean);
                break;
            case 5://已完成
                mMessageTitleTv.setText(getString(R.string.laddergroup_order_status_5));
                mEndDistanceTv.setText("已付款");
                if (orderDetailbean.getShipping_way() == 0) {//配送
                    setAddressInfo(orderDetailbean.getAddressBean());
                    arrowIv.setVisibility(View.GONE);
                    toStoreVisible(View.GONE);
                    mFreightRl.setVisibility(View.VISIBLE);
                    mOrderTv.setText(getString(R.string.laddergroup_delivery));
                } else {//自提
                    initShop();
                    displayToStore(orderDetailbean);
                    toStoreVisible(View.VISIBLE);
                    mFreightRl.setVisibility(View.GONE);
                    mOrderTv.setText(getString(R.string.laddergroup_noutoasiakas));
                }
                headLineIv.setVisibility(View.GONE);
                mActualMoenyTv.setText(Html.fromHtml(Util.jointStrColor("实付款 ", MoneysymbolUtils.getComponMoneysybolValue(
                        MathExtendUtil.getFormatPoint(orderDetailbean.getActual_fee())), getResources().getColor(R.color.red_df))));
                calculateAfterShowRem(orderDetailbean);
                // is_cmt 1 hides the evaluate bar; any other value keeps it visible.
                if (orderDetailbean.getIs_cmt() == 1) {//1 有评论
                    bottomRl.setVisibility(View.GONE);
                } else {
                    bottomRl.setVisibility(View.VISIBLE);
                }
                break;
            case 6://已关闭
                mMessageTitleTv.setText(getString(R.string.laddergroup_order_status_6));
                mEndDistanceTv.setText("未付款");
                if (orderDetailbean.getShipping_way() == 0) {
                    mOrderTv.setText(getString(R.string.laddergroup_delivery));
                } else {
                    mOrderTv.setText(getString(R.string.laddergroup_noutoasiakas));
                }
                mActualMoenyTv.setText(Html.fromHtml(Util.jointStrColor("应付 ", MoneysymbolUtils.getComponMoneysybolValue(
                        MathExtendUtil.getFormatPoint(orderDetailbean.balanceAllPrice)), getResources().getColor(R.color.red_df))));
                break;
            default:
                break;
        }
    }

    /**
     * endtime is multiplied by 1000 before use, so 3600 gives 3,600,000; a value of 0 or less
     * disables the action button and starts no timer.
     */
    private void initTime(LadderGroupOrderDetailBean orderDetailbean) {
        mEndTime.setVisibility(View.VISIBLE);
        long endTime = orderDetailbean.getEndtime() * 1000L;
        if (endTime <= 0) {
            discussIv.setBackgroundResource(R.color.gray_8d);
            discussIv.setEnabled(false);
        } else {
            mCountTimer =
                    new LadderProdCountTimer(endTime, 10);
            mCountTimer.start();
            // The callback is set after start(); when the timer finishes the pay button turns gray
            // and is disabled.
            mCountTimer.setCallBack(new LadderProdCountTimer.CountTimerCallBack() {
                @Override
                public void hourMinuteSecond(String d, String h, String m, String s) {
                    showTime(d, h, m, s);
                }

                @Override
                public void onFinish() {
                    discussIv.setBackgroundResource(R.color.gray_8d);
                    discussIv.setEnabled(false);
                }
            });
        }
    }

    /**
     * 显示倒计时
     *
     * @param d 天
     * @param h 时
     * @param m 分
     * @param s 秒
     */
    private void showTime(String d, String h, String m, String s) {
        // A day part of exactly "0" hides the day label; hours, minutes and seconds are always
        // written.
        if ("0".equals(d)) {
            mDayTv.setVisibility(View.GONE);
        } else {
            mDayTv.setVisibility(View.VISIBLE);
            mDayTv.setText(d + "天");
        }
        mHourTv.setText(h);
        mMinTv.setText(m);
        mSecTv.setText(s);
    }

    /**
     * Resets the screen to a base state: button enabled in red, optional sections hidden, checkbox
     * off; then sets the button text and the balance-time line by status.
     */
    private void initView(LadderGroupOrderDetailBean detailBean) {
        // Example: pay_balance 12.5 puts one type-3 row with subtractMoney "12.5" into the shared
        // list before the adapter is rebuilt.
        if (mOrderBean.getPay_balance() > 0) {
            TakeAwayTypeFlagEntity falg = new TakeAwayTypeFlagEntity();
            falg.type = 3;
            falg.subtractMoney = "" + mOrderBean.getPay_balance();
            mFlagList.clear();
            mFlagList.add(falg);
        }
        mFalgAdapter = new TakeAwayTypeFalgAdapter(mContext, mFlagList);
        mFlagLv.setAdapter(mFalgAdapter);
        discussIv.setBackgroundResource(R.color.red_dark);
        discussIv.setEnabled(true);
        bottomRl.setVisibility(View.VISIBLE);
        mPayWayTv.setVisibility(View.VISIBLE);
        mBalanceTimeTv.setText("");
        arrowIv.setVisibility(View.VISIBLE);
        invoiceLayout.setVisibility(View.GONE);
        mEndTime.setVisibility(View.GONE);
        mReachMoneyTv.setVisibility(View.GONE);
        mPayWayLv.setVisibility(View.GONE);
        mOtherRl.setVisibility(View.GONE);
        mBalancePayCb.setChecked(false);
        mBalanceLayout.setVisibility(View.GONE);
        mFreightRl.setVisibility(View.GONE);
        mnoutoasiakasLl.setVisibility(View.GONE);
        mLogisticsLayout.setVisibility(View.GONE);
        addAddressFl.setVisibility(View.VISIBLE);
        headLineIv.setVisibility(View.GONE);
        mIsToStoreLayout.setVisibility(View.GONE);
        // Status 1 shows a disabled pay button and hides the address frame; 3 and 6 hide the whole
        // bottom bar.
        switch (detailBean.getLadder_status()) {
            case 1://未生成
                discussIv.setBackgroundResource(R.color.gray_8d);
                discussIv.setEnabled(false);
                discussIv.setText("支付尾款");
                mBalanceTimeTv.setText(detailBean.getTail_startime() + "开始");
                addAddressFl.setVisibility(View.GONE);
                break;
            case 2://待付尾款
                mPayWayTv.setVisibility(View.GONE);
                discussIv.setText("支付尾款");
                mBalanceTimeTv.setText(detailBean.getTail_startime() + "开始");
                break;
            case 3://待发货
                bottomRl.setVisibility(View.GONE);
                break;
            case 4://待收货
                discussIv.setText("确认收货");
                break;
            case 5://已完成
                discussIv.setText("评价订单");
                break;
            case 6://已关闭
                bottomRl.setVisibility(View.GONE);
                addAddressFl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化流程
     */
    private void initOrderStuat(int stuat) {
        switch (stuat) {
            case 1:
            case 6:
                mViewLine1.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                mViewLine2.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                mOrderState02.setImageResource(R.drawable.laddergroup_order_state_03);
                mOrderState03.setImageResource(R.drawable.laddergroup_order_state_03);
                break;
            case 2:
                mViewLine1.setBackgroundColor(mContext.getResources().getColor(R.color.red_dark));
                mViewLine2.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                mOrderState02.setImageResource(R.drawable.laddergroup_order_state_02);
                mOrderState03.setImageResource(R.drawable.laddergroup_order_state_03);
                break;
            case 3:
                mViewLine1.setBackgroundColor(mContext.getResources().getColor(R.color.red_dark));
                mViewLine2.setBackgroundColor(mContext.getResources().getColor(R.color.red_dark));
                mOrderState02.setImageResource(R.drawable.laddergroup_order_state_01);
                mOrderState03.setImageResource(R.drawable.laddergroup_order_state_03);
                break;
            case 4:
            case 5:
                mViewLine1.setBackgroundColor(mContext.getResources().getColor(R.color.red_dark));
                mViewLine2.setBackgroundColor(mContext.getResources().getColor(R.color.red_dark));
                mOrderState02.setImageResource(R.drawable.laddergroup_order_state_01);
                mOrderState03.setImageResource(R.drawable.laddergroup_order_state_01);
                break;
        }
    }

    /**
     * 初始化余额
     */
    private void initBalanceView(final LadderGroupOrderDetailBean orderDetailbean) {
        if (!isProvideBalance(orderDetailbean, mAppcation.getHomeResult())) {
            mBalanceLayout.setVisibility(View.GONE);
        } else {
            mBalanceLayout.setVisibility(View.VISIBLE);
            showBalance(orderDetailbean.getBalance());
            mBalancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        balance = 1;
                    } else {
                        balance = 0;
                    }
                    showPriceView(orderDetailbean);
                }
            });
        }
    }

    /*
    *
    * 支付方式
    * */
    private void initPayWayListView(ListView paywayLv) {
        mOtherRl.setVisibility(View.VISIBLE);
        mPayWayLv.setVisibility(View.VISIBLE);
        List<PayWayEntity> paywayList = getPayWayList();
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, paywayList, 0);
        paywayLv.setAdapter(mOrderPayTypeAdapter);
        paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity entity = mOrderPayTypeAdapter.getItem(position);
                mOrderPayTypeAdapter.setCheckPosition(position);
                changePayWay(entity);
            }
        });
        PayWayEntity checkItem = mOrderPayTypeAdapter.getCheckPayWayItem();
        changePayWay(checkItem);
    }

    private void changePayWay(final PayWayEntity checkItem) {
        mPayWayType = checkItem.payType;
    }

    /**
     * 判断是否添加余额支付
     *
     * @param orderSettleBean 参数 - 余额
     * @param homeResult      参数 - 是否支持余额 配置
     * @return true显示 反之
     **/
    private boolean isProvideBalance(LadderGroupOrderDetailBean orderSettleBean,
                                     HomeResultBean homeResult) {
        if (homeResult == null || homeResult.getAbout() == null) {
            return false;
        }
        return homeResult.getAbout().balance_flag == 1
                && orderSettleBean.getBalance() > 0 && orderSettleBean.getPay_balance() == 0 ? true : false;
    }

    /**
     * Keeps only entries whose name matches the ALIPAY, WEIXIN or STRIPE type, in the configured
     * order, and takes each icon from the PayWayType enum.
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> payWayEntityList = new ArrayList<>();
        PayWayEntity payWayEntity;
        List<AppPaymentEntity> appPaymentEntityList = mAppcation.getHomeResult().getmPaymentList();
        if (appPaymentEntityList != null) {
            // 只保留支付宝、微信、Stripe
            for (int i = 0; i < appPaymentEntityList.size(); i++) {
                payWayEntity = new PayWayEntity();
                AppPaymentEntity appPaymentEntity = appPaymentEntityList.get(i);
                payWayEntity.payType = appPaymentEntity.name;
                payWayEntity.payName = appPaymentEntity.title;
                if (appPaymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                    payWayEntity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    payWayEntityList.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                    payWayEntity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    payWayEntityList.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                    payWayEntity.url = PayWayType.STRIPE_TYPE.getmDrawable();
                    payWayEntityList.add(payWayEntity);
                }
            }
        }
        return payWayEntityList;
    }

    /**
     * Example: actual_fee 0 on an order that is neither ToPay nor Cancel reads "余额支付"; pay_balance
     * 10 with actual_fee 35 appends the configured title of pay_way after "+"; without a match the
     * method returns a single space.
     */
    private String getPayWayName(LadderGroupOrderDetailBean orderBean) {
        if ((Double.valueOf(orderBean.getActual_fee()) <= 0)
                && orderBean.getLadder_status() != LadderOrderStatus.ToPay.getType()
                && orderBean.getLadder_status() != LadderOrderStatus.Cancel.getType()) {
            return "余额支付";
        } else {
            if (Double.valueOf(orderBean.getPay_balance()) > 0 && orderBean.getActual_fee() > 0) {
                StringBuilder sb = new StringBuilder();//使用余额支付的情况下
                sb.append("余额支付");
                List<AppPaymentEntity> payEntityList = mAppcation.getHomeResult().getmPaymentList();
                for (int i = 0; i < payEntityList.size(); i++) {
                    if (payEntityList.get(i).name.equals(orderBean.getPay_way())) {
                        sb.append("+");
                        sb.append(payEntityList.get(i).title);
                        return sb.toString();
                    }
                }
                return sb.toString();
            } else {
                List<AppPaymentEntity> payEntityList = mAppcation.getHomeResult().getmPaymentList();
                for (int i = 0; i < payEntityList.size(); i++) {
                    if (payEntityList.get(i).name.equals(orderBean.getPay_way())) {
                        return payEntityList.get(i).title;
                    }
                }
            }
        }
        return " ";
    }

    /* 选择收货地址*/
    private void selConsigneeUserInfo() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("come_inf_flag", 1);
        IntentUtils.showActivityForResult(this,
                AddressManagerActivity.class, mBundle, 259);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 259) {
            Bundle bundle = data.getExtras();
            AddressBean addressBean = (AddressBean) bundle.get("address");
            if (addressBean != null && addressBean.getAddress() != null) {
                mOrderBean.setAddressBean(addressBean);
                setAddressInfo(addressBean);
            }
        } else if(requestCode == 1001){
            if(resultCode != RESULT_OK){
                getData(false);
            }
        } else if (resultCode == 273) {//添加发票返回码
            // An invoice with id 0 means the header was cleared, so invoiceBean is reset to null
            // and payOrder then sends an empty invoice string.
            invoiceBean = data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                if (invoiceBean.id != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(invoiceBean.title);
                    if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                        sb.append("\n");
                        sb.append(invoiceBean.tno);
                    }
                    invoiceTv.setText(sb.toString());
                } else {
                    invoiceBean = null;
                    invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        } else if (resultCode == 208) {
            Bundle bundle = data.getExtras();
            AddressBean addressBean = (AddressBean) bundle.get("address");
            if (addressBean != null) {
                mOrderBean.setAddressBean(addressBean);
                setAddressInfo(addressBean);
            }
        }
    }

    /*发票*/
    public void onInvoiceClick() {
        boolean isFristAdd = invoiceBean == null;
        TakeAwayInvoiceMainActivity.launch(this, isFristAdd);
    }


    /* 设置默认常用地址*/
    private void setAddressInfo(AddressBean addressBean) {
        if (addressBean != null) {
            addAddressLayout.setVisibility(View.GONE);
            showAddressLayout.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtils.isNullWithTrim(addressBean.getProvince())) {
                stringBuilder.append(addressBean.getProvince());
            }
            if (!StringUtils.isNullWithTrim(addressBean.getCity())) {
                stringBuilder.append(addressBean.getCity());
            }
            if (!StringUtils.isNullWithTrim(addressBean.getDistrict())) {
                stringBuilder.append(addressBean.getDistrict());
            }
            stringBuilder.append(addressBean.getAddress());
            addressTv.setText(stringBuilder.toString());
            consigneeNameTv.setText(addressBean.getContact());
            consigneePhoneTv.setText(addressBean.getMobile());
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            showAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Example: balanceAllPrice 45 with delivery and fee 5 gives 50; with balance on and 30 in the
     * account the row shows 30 and payfee is 20; with 60 in the account the row shows 50 and
     * payfee stays 0; with balance off payfee is 50. actual_fee becomes payfee minus pay_balance.
     */
    private void showPriceView(LadderGroupOrderDetailBean ladderGroupOrderDetailBean) {
        double actualfee = ladderGroupOrderDetailBean.balanceAllPrice;//应付
        if (shop_way == 0) {
            actualfee = MathExtendUtil.add(actualfee, ladderGroupOrderDetailBean.getShipping_fee());//应付
        }
        double payfee = 0.0;//扣除余额后还需支付
        if (balance == 1) {//现在已运用余额
            // When nothing is due with balance on, the checkbox is only re-marked and payfee stays
            // 0.
            if (actualfee == 0) {
                mBalancePayCb.setIsCheck(true);
            } else {
                TakeAwayTypeFlagEntity flagEntity = new TakeAwayTypeFlagEntity();
                flagEntity.type = 3;
                if (ladderGroupOrderDetailBean.getBalance() >= actualfee) {
                    flagEntity.subtractMoney = "" + actualfee;
                } else {
                    flagEntity.subtractMoney = "" + ladderGroupOrderDetailBean.getBalance();
                    payfee = MathExtendUtil.subtract(actualfee, ladderGroupOrderDetailBean.getBalance());
                }
                mFlagList.clear();
                mFlagList.add(flagEntity);
                mFalgAdapter.notifyDataSetChanged();
            }
        } else {
            mFlagList.clear();
            if (mOrderBean.getPay_balance() > 0) {
                TakeAwayTypeFlagEntity falg = new TakeAwayTypeFlagEntity();
                falg.type = 3;
                falg.subtractMoney = "" + mOrderBean.getPay_balance();
                mFlagList.clear();
                mFlagList.add(falg);
            }
            // The adapter is rebuilt in this branch so that it exists and is bound even before any
            // other step has set it.
            mFalgAdapter = new TakeAwayTypeFalgAdapter(mContext, mFlagList);
            mFlagLv.setAdapter(mFalgAdapter);
            mFalgAdapter.notifyDataSetChanged();
            payfee = actualfee;
        }
        // total_fee keeps the full amount due, while actual_fee, which is shown and later read, is
        // net of the balance.
        ladderGroupOrderDetailBean.setTotal_fee(actualfee);//总共应付
        ladderGroupOrderDetailBean.setActual_fee(MathExtendUtil.subtract(payfee, mOrderBean.getPay_balance()));
        mActualMoenyTv.setText(Html.fromHtml(Util.jointStrColor("应付", MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(ladderGroupOrderDetailBean.getActual_fee())), getResources().getColor(R.color.red_df))));
        calculateAfterShowRem(ladderGroupOrderDetailBean.getActual_fee());
    }

    /**
     * Example: actual fee 20 with bmoney 1.5 gives floor(30.0) = 30 points; nothing is shown when
     * the fee, bmoney or the result is 0, or when mPayWayType is null.
     */
    private void calculateAfterShowRem(double actualfee) {
        StringBuilder sb = new StringBuilder();
        double bmoney = 0.0;
        AppAboutEntity appAboutEntity = mAppcation.getHomeResult().getAbout();
        if (appAboutEntity != null) {//获得消费获取积分
            bmoney = appAboutEntity.getBmoney();
        }
        int possibleGainJifen = (int) Math.floor(actualfee * bmoney);
        if (mPayWayType != null && actualfee > 0 && bmoney > 0 && possibleGainJifen > 0) {  //积分
            mReachMoneyTv.setVisibility(View.VISIBLE);
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(TipStringUtils.getPutOrderReminder(possibleGainJifen));
        }
        if (!StringUtils.isNullWithTrim(sb.toString())) {
            mReachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            mReachMoneyTv.setVisibility(View.GONE);
        }
        mReachMoneyTv.setText(sb.toString());
    }

    /*是否显示积分*/
    private void calculateAfterShowRem(LadderGroupOrderDetailBean ladderGroupOrderDetailBean) {
        StringBuilder sb = new StringBuilder();
        double bmoney = 0.0;
        AppAboutEntity appAboutEntity = mAppcation.getHomeResult().getAbout();
        if (appAboutEntity != null) {//获得消费获取积分
            bmoney = appAboutEntity.getBmoney();
        }
        int possibleGainJifen = ladderGroupOrderDetailBean.getAdd_jifen();
        if (possibleGainJifen > 0 && bmoney > 0) {  //积分
            mReachMoneyTv.setVisibility(View.VISIBLE);
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(TipStringUtils.getPutOrderReminder(possibleGainJifen));
        }
        if (!StringUtils.isNullWithTrim(sb.toString())) {
            mReachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            mReachMoneyTv.setVisibility(View.GONE);
        }
        mReachMoneyTv.setText(sb.toString());
    }

    private void showBalance(double balance) {
        mBalanceTv.setText("余额支付(账户余额:" + MathExtendUtil.isHashDeimalPoint("" + balance) + ConfigTypeUtils.getLableGoldType() + ")");
    }

    /**
     * Retrying after a load failure reloads the order without the intro dialog.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        getData(false);
    }

    /**
     * 初始化自提设置
     */
    private void initTostore() {
        mIsTostoreStv.toggleSwitch(false);
        mIsTostoreStv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                toStoreVisible(View.VISIBLE);
                mIsTostoreStv.toggleSwitch(true);
                mFreightRl.setVisibility(View.GONE);
                shop_way = 1;
                mOrderTv.setText(getString(R.string.laddergroup_noutoasiakas));
                showPriceView(mOrderBean);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                toStoreVisible(View.GONE);
                mIsTostoreStv.toggleSwitch(false);
                mFreightRl.setVisibility(View.VISIBLE);
                shop_way = 0;
                mOrderTv.setText(getString(R.string.laddergroup_delivery));
                showPriceView(mOrderBean);
            }
        });
    }

    /*是否已开启自提*/
    private void toStoreVisible(int toStore) {
        storeLocationRl.setVisibility(toStore);//显示自提布局
        int line = 0;
        if (toStore == View.VISIBLE) {//设置是否显示发货地址模块
            line = View.GONE;
        }
        headLineIv.setVisibility(line);
        if (toStore == View.VISIBLE) {
            showAddressLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.GONE);
        } else {
            if (mOrderBean.getAddressBean() != null) {
                showAddressLayout.setVisibility(View.VISIBLE);
                addAddressLayout.setVisibility(View.GONE);
            } else {
                showAddressLayout.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The prefix "(营业时间: " is always set; the hours and the closing parenthesis follow only when
     * both times are non-blank.
     */
    private void initShop() {
        if (mOrderBean != null) {
            if (!StringUtils.isNullWithTrim(mOrderBean.getCom_address())) {
                storeLocationTv.setText(mOrderBean.getCom_address());
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("(营业时间: ");
            if (!StringUtils.isNullWithTrim(mOrderBean.getFrom_time()) && !StringUtils.isNullWithTrim(mOrderBean.getTo_time())) {
                stringBuilder.append(mOrderBean.getFrom_time());
                stringBuilder.append("-");
                stringBuilder.append(mOrderBean.getTo_time());
                stringBuilder.append(")");
            }
            storeOpenTimeTv.setText(stringBuilder);
        }
    }

    /*门店模式*/
    private void displayToStore(LadderGroupOrderDetailBean orderDetailbean) {
        mnoutoasiakasLl.setVisibility(View.GONE);
        if (orderDetailbean.getLadder_status() == LadderOrderStatus.ToBeSend.getType() && orderDetailbean.getShipping_way() > 0) {
            if (!TextUtils.isEmpty(orderDetailbean.getVerify_code())) {
                mnoutoasiakasLl.setVisibility(View.VISIBLE);
                verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor("验证码: ", orderDetailbean.getVerify_code(), getResources().getColor(R.color.red_df))));
            }
        }
    }

    /**
     * 是否有物流信息
     **/
    private void displayLogisticsInfo() {
        if (mOrderBean != null && !StringUtils.isNullWithTrim(mOrderBean.getExpress_no())) {
            // 显示物流
            mLogisticsLayout.setVisibility(View.VISIBLE);
            mLogisticsName.setText("物流名称: " + mOrderBean.getExpress_company());
            mLogisticsNumber.setText(Html.fromHtml(Util.jointStrColor("物流编号: ", mOrderBean.getExpress_no(), getResources().getColor(R.color.red_e9))));
        } else {
            // 不显示物流
            mLogisticsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 显示配送人员信息: 昵称,电话号码等
     **/
    private void displaySenderInfo() {
        if (mOrderBean != null && (mOrderBean.getLadder_status() == 4 || mOrderBean.getLadder_status() == 5) && mOrderBean.getSender() != null && mOrderBean.getSender().getNickName() != null) {
            senderMainView.setVisibility(View.VISIBLE);
            senderNickNameTv.setText(mOrderBean.getSender().getNickName());
            senderPhoneTv.setText(mOrderBean.getSender().getPhone());
            mLogisticsLayout.setVisibility(View.GONE);
            if (!StringUtils.isNullWithTrim(mOrderBean.getSender().getHxuname())) {
                orderSenderChat.setVisibility(View.VISIBLE);
            } else {
                orderSenderChat.setVisibility(View.GONE);
            }
        } else {
            senderMainView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示收货确认码
     **/
    public void toOrderQRCode() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", mOrderBean.getOrderid());
        showActivity(this, OrderQRCodeActivity.class, bundle);
    }

    /**
     * 显示物流信息
     **/
    public void toLogisticsInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("uri_key", WebSiteUtils.getExpressSite(String.valueOf(mOrderBean.getExpress_type()), String.valueOf(mOrderBean.getExpress_no())));
        bundle.putString("name", getString(R.string.title_webview_order_logistics));
        bundle.putBoolean("shareflag", false);
        showActivity(this, WebViewActivity.class, bundle);
    }

    /**
     * 订单 - 显示门店信息
     */
    public void toStoreInfo() {
        if (mOrderBean == null) {
            return;
        }
        ArrayList<MapPoint> pointList = new ArrayList<>();
        if (mOrderBean.getLatitude() != 0 || mOrderBean.getLongitude() != 0) {
            MapPoint pointShop = new MapPoint();
            pointShop.lat = mOrderBean.getLatitude();
            pointShop.lng = mOrderBean.getLongitude();
            pointShop.title = "自提地址";
            pointShop.address = mOrderBean.getCom_address();
            pointShop.type = 1;
            pointList.add(pointShop);
        }
        MapPoint pointUser = new MapPoint();
        pointUser.title = "我的位置";
        pointUser.type = 0;
        pointList.add(pointUser);
        if (Constant.INDUSTRY_ID == 61
                || Constant.INDUSTRY_ID == 157
                || Constant.INDUSTRY_ID == 337
                || Constant.INDUSTRY_ID == 338
                || Constant.INDUSTRY_ID == 343) {
            Intent intent = new Intent(this, BBGMapPointActivity.class);
            intent.putExtra("KEY_LAT_1", String.valueOf(mOrderBean.getLatitude()));
            intent.putExtra("KEY_LNG_1", String.valueOf(mOrderBean.getLongitude()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MapPointActivity.class);
            intent.putParcelableArrayListExtra("csl.map.lbs.point.arr", pointList);
            startActivity(intent);
        }

    }

    /**
     * 与配送人员沟通
     */
    public void chatToCustomerService() {
        if (mOrderBean.getSender() != null && !StringUtils.isNullWithTrim(mOrderBean.getSender().getHxuname())) {
            ChatUser user = new ChatUser();
            user.setHead(mOrderBean.getSender().getPic());
            user.setUserid(mOrderBean.getSender().getHxuname());
            user.setUsername(mOrderBean.getSender().getId());
            user.setNickname(mOrderBean.getSender().getNickName());
            user.setSex(3);
            ChatUserDB.getInstance(this).saveOrUpdate(user);
            ChatActivity.launcher(this, user);
        }
    }

    /**
     * 拨打配送人员电话
     **/
    public void callToMerchant() {
        if (mOrderBean != null
                && !TextUtils.isEmpty(mOrderBean.getSender().getPhone())) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mOrderBean.getSender().getPhone(),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(mOrderBean.getSender().getPhone());
                        }
                    });
        }
    }

    /**
     * 发票信息
     */
    private void initInvoiceView(LadderGroupOrderDetailBean mOrderBean) {
        showInvoiceLayout(mOrderBean);
    }

    /**
     * 判断发票是否显示
     */
    private void showInvoiceLayout(LadderGroupOrderDetailBean mOrderBean) {
        int visibility = View.GONE;
        if (mOrderBean.getInvoice() == 1 && mOrderBean.getPay_balance() == 0) {
            visibility = View.VISIBLE;
        }
        invoiceLayout.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        if (mOrderBean != null && mOrderBean.getLadder_status() == LadderOrderStatus.ToBePay.getType()) {
            showDelDialog();
        } else {
            finish();
        }
    }

    /**
     * An open dialog is dismissed first so that repeated back presses do not stack dialogs; the
     * first callback closes the screen, the second only closes the dialog.
     */
    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtils.ComfirmDialog.showOrderPayInfoSaveDialog(mContext,
                new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        updateHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.llayout_add_address,
            R.id.rlayout_show_address,
            R.id.tv_stroe_name,
            R.id.prod_info_rl,
            R.id.llayout_call_esq,
            R.id.llayout_call_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_add_address:
            case R.id.rlayout_show_address:
                if (mOrderBean != null&&mOrderBean.getLadder_status() == LadderOrderStatus.ToBePay.getType()&& mOrderBean.getPay_balance() == 0) {// 确认成团后,编辑地址
                        selConsigneeUserInfo();
                }
                break;
            case R.id.llayout_call_esq:// 联系我们
                toChat();
                break;
            case R.id.llayout_call_shop:// 联系商家
                toCall();
                break;
            case R.id.prod_info_rl:
                if(mOrderBean.getLadder_status() == 1) {
                    LadderGroupProdDetailsActivity.laucnher(mContext, mOrderBean.getId());
                }else{
                    EbussinessCommonFragmentActivity.launcher(mContext,REQUESTCODE_STRIPE_PAY,mOrderBean.getShopid());
                }
                break;
            case R.id.tv_stroe_name:
                EbussinessCommonFragmentActivity.launcher(mContext,REQUESTCODE_STRIPE_PAY,mOrderBean.getShopid());
                break;

        }
    }

    @OnClick(R.id.tv_discuss)
    public void submit() {
        if (mOrderBean == null) {
            return;
        }
        if (mOrderBean.getLadder_status() == LadderOrderStatus.TobeReceiver.getType()) {//待收货
            confirmOrder();
        } else if (mOrderBean.getLadder_status() == 2) {//待付尾款
            commitOrder(mOrderBean);
        } else {
            // The evaluation screen takes the single product as an OrderBean.Sub created from a
            // new OrderBean, plus a bean with the shop name and order id.
            final OrderBean.Sub sub = new OrderBean().new Sub();
            sub.goods_price = mOrderBean.getGoods_price() + "";
            sub.goods_number = mOrderBean.getGoods_count();
            sub.goods_name = mOrderBean.getGoods_name();
            sub.picture1 = mOrderBean.getOrder_picture();
            sub.lineid = mOrderBean.getLineid();
            OrderBean bean = new OrderBean();
            bean.typeId = 3;
            bean.shop_name = mOrderBean.getShopname();
            bean.orderid = mOrderBean.getOrderid();
            EvaluateOrderActivity.launchActivity(mContext, bean, sub);
        }
    }

    /**
     * Both checks run before login so that an unchosen payment way is reported first; payOrder
     * runs in the login callback with the returned user.
     */
    private void commitOrder(final LadderGroupOrderDetailBean bean) {
        if (mOrderPayTypeAdapter == null) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }
        PayWayEntity payWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
        if (payWayEntity == null || StringUtils.isNullWithTrim(payWayEntity.payType)) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                payOrder(bean);
            }
        });
    }

    /**
     * The invoice string uses the same "typeId#title#tno" form that initButton splits, for example
     * "1#Title#TNO", and is empty with no header chosen; pickup orders send blank address fields.
     */
    private void payOrder(final LadderGroupOrderDetailBean bean) {

        if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWayType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            boolean isPaySupported = api.isWXAppInstalled();//是否安装微信
            if (!isPaySupported) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (invoiceBean != null) {
            sb.append(invoiceBean.typeId);
            sb.append("#");
            sb.append(invoiceBean.title);
            if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                sb.append("#");
                sb.append(invoiceBean.tno);
            }
        }
        if (shop_way == 1) {
            showProgressDialog("正在支付尾款中...");
            isloading = true;
            LadderGroupRequestHelper.ladderBalancePay(LadderGroupOrderDetailsActivity.this, mLoginBean.id, bean.getOrderid()
                    , "", "", "", "", "", "", mPayWayType, shop_way, "", sb.toString(), balance, "", bean.getGoods_price() + "", bean.goodsAllPrice + "");
        } else {
            if (bean.getAddressBean() == null) {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputReceivingAddress());
                return;
            } else {// 收货手机号异常时先修改地址
                final AddressBean addressbean = bean.getAddressBean();
                if (addressbean != null && addressbean.changemobile == 1) {
                    DialogUtils.ComfirmDialog.abnormalNumberDialog((BaseActivity) mActivity,
                            addressbean.getMobile(), new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    Intent intent = new Intent(mContext,
                                            AddressAddActivity.class);
                                    intent.putExtra("code", 208);
                                    intent.putExtra("address", addressbean);
                                    startActivityForResult(intent, 208);
                                }
                            }, null);
                    return;
                }
                showProgressDialog("正在支付尾款中...");
                isloading = true;
                LadderGroupRequestHelper.ladderBalancePay(LadderGroupOrderDetailsActivity.this, mLoginBean.id, bean.getOrderid()
                        , bean.getAddressBean().getProvince_id(), bean.getAddressBean().getCity_id(), bean.getAddressBean().getDistrict_id(),
                        bean.getAddressBean().getAddress(), bean.getAddressBean().getMobile(), bean.getAddressBean().getZipcode(),
                        mPayWayType, shop_way, "", sb.toString(), balance, bean.getAddressBean().getContact()
                        , bean.getGoods_price() + "", bean.goodsAllPrice + "");
            }
        }
    }

    /**
     * 判断支付类型
     **/
    private void toPay() {
        if ("0".equals(mPayBean.actual_fee)) {
            EventBus.getDefault().post(new OrderTypeEvent(4113, mPayBean.orderid));
            ODialog.showOneDialog(mContext, "提示", "确定", "订单支付成功!", new DialogCallBack() {
                @Override
                public void onCallBack() {
                    payflag = 1;
                    updateOrderStatus(3);
                }
            });
        } else if (PayWayType.ALIPAY_TYPE.getType().equals(mPayBean.pay_way)) {
            toAliPay();
        } else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayBean.pay_way)) {
            toWxPay();
        } else if (PayWayType.STRIPE_TYPE.getType().equals(mPayBean.pay_way)) {
            toStripePay();
        }
    }

    /**
     * 微信支付
     **/
    private void toWxPay() {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(mPayBean.wx_appid);
        weixin.setApikey(mPayBean.wx_apikey);
        weixin.setNoncestr(mPayBean.wx_noncestr);
        weixin.setPartnerid(mPayBean.wx_partnerid);
        weixin.setPrepayid(mPayBean.wx_prepayid);
        weixin.setSign(mPayBean.wx_sign);
        weixin.setTimestamp(mPayBean.wx_timestamp);
        weixin.setWxAppage(mPayBean.wxAppage);
        weixin.setWxApplets(mPayBean.wxApplets);
        new WXPay(mContext, mPayBean.shop_name, mPayBean.orderid, weixin);
        iscallback = false;
    }

    /**
     * 支付宝支付
     **/
    private void toAliPay() {
        AliPayParam payParam = new AliPayParam();
        payParam.setAccount(mPayBean.al_account);
        payParam.setBusinessPkcs8PrivateKey(mPayBean.al_private_key);
        payParam.setItBPaytTime(mPayBean.add_time);
        payParam.setOrderId(mPayBean.orderid);
        payParam.setOrderNo(mPayBean.order_no);
        payParam.setPartnerId(mPayBean.al_partner_id);
        payParam.setPayNotifyUrl(mPayBean.order_url);
        payParam.setPrice(mPayBean.actual_fee);
        payParam.setPublicKey(mPayBean.al_public_key);
        payParam.setShopInfo(mPayBean.order_name);
        payParam.setShopName(mPayBean.order_name);
        payParam.setOrderInfo(mPayBean.orderInfo);
        payParam.setAl_type(mPayBean.getAl_type());
        new AliPayHelper(this).pay(payParam, new AliPayHelper.PayCallBack() {

            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                mStripeToken = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int subCode) {
                if (balance == 1) {
                    getData(false);
                }
                String msg = "支付失败";
                if (subCode == 6001) {// 用户取消
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                String msg = OrderTipStringUtils.payResultAffirmLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * 信用卡支付
     */
    private void toStripePay() {
        List<AppPaymentEntity> appPaymentEntityList = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity appPaymentEntity : appPaymentEntityList) {
            if (PayWayType.STRIPE_TYPE.getType().equals(appPaymentEntity.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(appPaymentEntity.config.publishable_key);
                stripePayParam.setMonkey(mPayBean.actual_fee);
            }
        }
    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        if (mLoginBean == null || mOrderBean == null) {
            return;
        }
        DialogUtils.ComfirmDialog.receivingOrderDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                tempOrderStatus = 6;
                ugradeOrders(mOrderBean.getOrderid(), mLoginBean.id, tempOrderStatus, null);
            }
        });
    }

    /**
     * Both receivers go through LocalBroadcastManager, so only broadcasts sent inside this app
     * reach them; onDestroy assumes this ran first because it unregisters through the same
     * manager.
     */
    private void registerBroadReceiver() {
        IntentFilter wxPayIntentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter taskIntentFilter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, wxPayIntentFilter);
        localBroadcastManager.registerReceiver(msgReceiver, taskIntentFilter);
    }

    /**
     * 微信支付业务完成回调
     *
     * @param code 错误码：201（支付失败），202（取消支付）
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        if (balance == 1) {
            getData(false);
        }
        switch (code) {
            case 201:// 支付失败
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202:// 取消支付
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;

        }
    }

    /**
     * 支付回调  微信回调
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPayBean == null) {
                return;
            }
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) &&
                    (!Constants.wxPayOrderId.equals(mPayBean.orderid))) {
                return;
            }
            if (iscallback) {
                return;
            }
            iscallback = true;
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 202: // 取消支付
                case 201: // 支付失败
                    weixinPayToOrder(code);
                    break;
                case 200:
                    mStripeToken = null;
                    payHandlerStatus();
                    break;
            }
        }
    }

    /**
     * Reads the login again from preferences before sending update status 2 for mPayBean's order,
     * with any stripe token.
     */
    private void payHandlerStatus() {
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        tempOrderStatus = 2;
        ugradeOrders(mPayBean.orderid, mLoginBean.id, tempOrderStatus, mStripeToken);
    }

    /**
     * 更新订单状态
     */
    private void ugradeOrders(String orderid, String userid, int orderStatus, String stripeToken) {
        isloading = true;
        if (!StringUtils.isNullWithTrim(stripeToken)) {
            LadderGroupRequestHelper.upgradeOrdersbbg(mActivity, orderid, userid, orderStatus,
                    stripeToken, 2, updateHandler);
        } else {

            LadderGroupRequestHelper.upgradeOrders(mActivity, orderid, userid, orderStatus,
                    2, updateHandler);
        }
    }

    /**
     * The local status is changed before the reload so that the screen holds the new value until
     * fresh data arrives.
     */
    private void updateOrderStatus(int type) {
        mOrderBean.setLadder_status(type);
        getData(false);
    }


    /**
     * 发表评价首图上传成功后， 改变状态
     *
     */
    private void discussSuccedChangeState(UploadItem item) {
        discussIv.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(OrderTypeEvent event) {
        if (event != null && event.type == 4120) {
            if (mOrderBean != null && !isloading) {
                if (mOrderBean.getOrderid().equals(String.valueOf(event.orderId))) {
                    loading();
                    getData(false);
                }
            }
            return;
        }
        if (event != null && event.type == 4115) {
            discussIv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        if (event != null && !StringUtils.isNullWithTrim(event.getMobile())) {
            if (mOrderBean.getAddressBean() != null) {
                AddressBean addressBean = mOrderBean.getAddressBean();
                String mobile = event.getMobile();
                if (mobile.equals(addressBean.getMobile())) {
                    addressBean.changemobile = 0;
                }
            }
        }
    }




    /**
     * A shop with clerks (clerk_cnt above 0) opens KeFuActivity; otherwise a non-blank hxuname
     * opens a direct chat after saving the user, and with neither nothing happens.
     */
    private void toChat() {
        if (mOrderBean != null) {
            if (mOrderBean.getClerk_cnt() > 0) {
                KeFuActivity.launcher(mContext, mOrderBean.getShopid());
            } else {
                if (!StringUtils.isNullWithTrim(mOrderBean.getHxuname())) {
                    ChatUser user = new ChatUser();
                    user.setHead(mOrderBean.getHeadimage());
                    user.setUserid(mOrderBean.getHxuname());
                    user.setNickname(mOrderBean.getNickname());
                    user.setUsername(mOrderBean.getUserid());
                    ChatUserDB.getInstance(LadderGroupOrderDetailsActivity.this).saveOrUpdate(user);
                    ChatActivity.launcher(LadderGroupOrderDetailsActivity.this, user);
                }
            }
        }
    }

    /**
     * The dial dialog appears only when the shop phone is non-empty, and its callback requests
     * phone permission.
     */
    private void toCall() {
        if (mOrderBean != null
                && !TextUtils.isEmpty(mOrderBean.getTel())) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mOrderBean.getTel(),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(mOrderBean.getTel());
                        }
                    });
        }
    }
}

/*
 * Shows one e-business order passed in the fragment arguments, fills the header, price, bottom and
 * product-list views from an EbOrderDetailsBean, and offers the actions its status allows:
 * continue paying, cancelling, evaluating, calling or chatting with the seller, and sharing.
 * Payment runs as a chain: the payment chooser feeds onPay, which submits the order to the server;
 * a server reply carrying pay parameters is sent to Alipay or WeChat; a success from either starts
 * a status query, and its reply reloads the hosting activity's details. mPayWay and wxCommodityId
 * are set when the user picks a method, and payParameterBean is set from the server reply; later
 * steps in the chain read all three. The EventBus registration, local broadcast receiver and
 * countdown timers set up while the view is built are released in onDestroyView.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbFictitiousOrderListAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyBean;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyProdEntity;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbPayParameterBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.EbCancelOrderEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.counttimer.LadderProdCountTimer;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.EbussinessChoicePaymentDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsBottom;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsPriceCenter;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsTop;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network replies reach this fragment through the overridden dispatchNetResponse, which tells them
 * apart by request id; views are bound with ButterKnife.
 */
public class EbFictitiousOrderDetailsFragment extends BaseTitleBarFragment{

    /**
     * Set by ButterKnife.bind in inflaterView and released in onDestroyView after the other
     * cleanup.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.prod_lv)
    IListView prodLv;
    @BindView(R.id.consignee_tv)
    TextView consigneeTv;
    @BindView(R.id.consignee_phone_tv)
    TextView consigneePhoneTv;
    @BindView(R.id.refund_order_tv)
    TextView refundOrderTv;
    @BindView(R.id.evaluate_order_tv)
    TextView evaluateOrderTv;
    @BindView(R.id.coupon_label_tv)
    TextView activityIdTv;
    @BindView(R.id.continue_pay_tv)
    TextView continuePayTv;

    /**
     * Created in inflaterView before init runs, because setDetails writes into it; cancelled in
     * onDestroyView.
     */
    private EbOrderDetailsTop mDetailsTop;
    /**
     * The order currently shown, replaced by setDetails and by a posted EbOrderDetailsBean. The
     * click handlers and the payment code read it without a null check, so they rely on the
     * arguments having supplied it.
     */
    private EbOrderDetailsBean mDetailBean;
    /**
     * Rebuilt on every setDetails call rather than updated in place.
     */
    private EbFictitiousOrderListAdapter mOrderAdapter;
    /**
     * Both are set in registerBroadReceiver during init and used together to unregister in
     * onDestroyView.
     */
    private LocalBroadcastManager localBroadcastManager;
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Countdown for status-1 orders with a tail start time. It is cancelled before a redraw and on
     * destroy, so an old timer never keeps writing into payTimeTv.
     */
    private LadderProdCountTimer mTimerHHMMSS;
    /**
     * Read once in init; its id goes with every request this fragment sends.
     */
    private LoginBean mLoginBean;

    @BindView(R.id.continue_pay2_tv)
    TextView continuePay2Tv;
    @BindView(R.id.assemble_bg_layout)
    RelativeLayout assembleBgLayout;
    @BindView(R.id.details_bottom_layout)
    LinearLayout detailsBottomLayout;
    @BindView(R.id.details_bottom_2_layout)
    LinearLayout detailsBottom2Layout;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.order_details_center)
    EbOrderDetailsPriceCenter orderDetailsCenter;
    @BindView(R.id.order_details_bottom)
    EbOrderDetailsBottom orderDetailsBottom;

    /**
     * Order id taken from the pay bean when the user picks a method. WXPaySuccedReceiver compares
     * it with Constants.wxPayOrderId to drop broadcasts for other orders, and toWxPay hands it to
     * WXPay.
     */
    private String wxCommodityId;
    /**
     * Pay-way string from the payment chooser; the pay-parameter reply compares it with the Alipay
     * and WeChat types to pick an SDK.
     */
    private String mPayWay;
    /**
     * The "eb_pay" argument; init reads a value of 1 as the trigger for the pre-deducted balance
     * notice.
     */
    private int pay;
    /**
     * The "eb_source" argument, sent with the continue-pay request.
     */
    private int orderSource;
    /**
     * Kept in a field so getSubmitPayOrderStatus can later send its orderId, payType and mergeFlag
     * from inside the SDK callbacks.
     */
    private EbPayParameterBean payParameterBean;

    /**
     * Shows the progress dialog before the request; the reply comes back through
     * dispatchNetResponse, which closes the dialog.
     */
    private void contiuePay(String orderId, int orderSource) {
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(EbFictitiousOrderDetailsFragment.this, mLoginBean.id, orderId, orderSource);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Handles replies after the base class has seen them. Each branch first closes the progress
     * dialog. "500" is the code treated as success, and "-1" shows the no-network toast. Other
     * codes show the server message through Util.parseJsonMsg, except in the 1151016 branch, which
     * shows a dialog.
     */
    @Override
    protected void dispatchNetResponse(String code, int requestId, String msg, Object data) {
        super.dispatchNetResponse(code, requestId, msg, data);
        switch (requestId) {
            // A null payload stops here with no message. An orderId of "0" skips both SDKs and
            // only reloads the details. Otherwise mPayWay decides between Alipay and WeChat, and
            // any other pay way launches neither.
            case 1151008:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Stored in the field, not a local, because the Alipay success callback and
                    // the WeChat broadcast read it afterwards.
                    payParameterBean = (EbPayParameterBean) data;
                    if (payParameterBean == null) {
                        return;
                    }
                    if ("0".equals(payParameterBean.orderId)) {
                        jumpOrderPage();
                        return;
                    }
                    if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWay)) {
                        toAliPay(payParameterBean);
                    } else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWay)) {
                        toWxPay(payParameterBean);
                    }

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            // On success a toast, then a reload. On any failure a one-button dialog whose
            // confirmation also reloads, so every outcome ends on refreshed details.
            case 1151016:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, "支付成功!");
                    jumpOrderPage();
                } else if ("-1".equals(code)) {
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });

                } else {
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
            // On success an EbCancelOrderEvent of type 1010 with this order's id goes to the other
            // EventBus subscribers, and the local bean is set to status 8. Nothing is redrawn
            // here, and this fragment's own onCancelEvent ignores type 1010.
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    EventBus.getDefault().post(new EbCancelOrderEvent(1010, mDetailBean.getOrderId()));
                    mDetailBean.setOrderStatus(8);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            // The payload is read as an EbAgainBuyBean. A non-null one is turned into a
            // submit-order bean by contiuePayOrder; a null one is dropped with no message.
            case 1151030:
                OLog.e("继续支付========================EbFictitiousOrderDtailsFragment============");
                cancelProgressDialog();
                if ("500".equals(code)) {
                    EbAgainBuyBean againBuyBean = (EbAgainBuyBean) data;
                    if (againBuyBean != null) {
                        contiuePayOrder(againBuyBean);
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order of steps matters: inflate, set mContext, bind views, register on EventBus, create
     * the header helper, then init. init reaches setDetails, which needs the bound views,
     * mDetailsTop and mContext, so calling it earlier would dereference unset fields.
     */
    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        OLog.e("===========EbFictitiousOrderDetailsFragment================inflaterView======");
        View view = setContentView(layoutInflater, viewGroup,
                R.layout.ebussiness_fragment_fictitious_order_details);
        mContext = view.getContext();
        mUnbinder = ButterKnife.bind(this, view);
        // Matched by the unregister in onDestroyView; EventBus refuses a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);

        mDetailsTop = new EbOrderDetailsTop(view);
        init();

        return view;
    }

    /**
     * The receiver is registered first, using the mContext set in inflaterView. The login and the
     * "eb_order", "eb_source" and "eb_pay" arguments are read next. With no arguments nothing is
     * drawn and mDetailBean stays null.
     */
    private void init() {
        registerBroadReceiver();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDetailBean = (EbOrderDetailsBean) bundle.getSerializable("eb_order");
            OLog.e("===========init======================mDetailsBean = " + mDetailBean.toString());
            orderSource = bundle.getInt("eb_source");
            pay = bundle.getInt("eb_pay");
            setDetails(mDetailBean);

            // Example: pay 1, balance 5, red money 0 and status 1 shows the notice. The same order
            // with status 2, or with both amounts 0, shows nothing.
            if (pay == 1 && (mDetailBean.getRedmoney() > 0 || mDetailBean.getBlance() > 0)
                    && mDetailBean.getOrderStatus() == 1) {
                ODialog.showOneDialog(mContext, "支付失败", "确定", "您的余额已预先扣除,取消订单或订单过期将退回到您的账户", null);
            }
        }
    }

    /**
     * The phone case acts only when the seller phone is non-empty. The user first confirms the
     * call, and only then is the permission request made with that number.
     */
    @OnClick({R.id.call_phone_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone_layout:
                if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getStel())) {
                    DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mDetailBean.getStel(), new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(mDetailBean.getStel());
                        }
                    });
                }
                break;
            // The seller is saved or updated in ChatUserDB with sex 3 before any screen opens. A
            // clerk count above zero opens the customer-service screen for the seller's member id;
            // otherwise a direct chat with the saved user opens.
            case R.id.contact_seller_layout:
                if (mDetailBean != null && !StringUtils.isNullWithTrim(mDetailBean.getHxuname())) {
                    ChatUser cu = new ChatUser();
                    cu.setHead(mDetailBean.getHeadimage());
                    cu.setUserid(mDetailBean.getHxuname());
                    cu.setNickname(mDetailBean.getShopName());
                    cu.setUsername(mDetailBean.getMemberId());
                    cu.setSex(3);

                    ChatUserDB.getInstance(mContext).saveOrUpdate(cu);
                    if (mDetailBean.getClerk_cnt() > 0) {
                        KeFuActivity.launcher(mContext, mDetailBean.getMemberId(), 0, null);
                    } else {
                        ChatActivity.launcher(mContext, cu);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Stops with a toast when the home result's payment list is null or empty. Otherwise it builds
     * a one-entry pay bean from the current order's fee, shop balance and user balance and opens
     * the chooser, with 0 as the third constructor argument.
     */
    @OnClick({R.id.balance_pay_tv})
    public void onBalancePayClick(View view) {
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList()==null
                || BaseApplication.getInstance().getHomeResult().getmPaymentList().size()==0){
            ToastUtils.showShortToast(mContext,"请开通支付方式!");
            return;
        }
        final EbOrderPayBean bean = new EbOrderPayBean();
        List<EbOrderStatus> list = new ArrayList<>();

        EbOrderStatus status = new EbOrderStatus();
        status.setOrderSource(mDetailBean.getOrderSource());
        status.setOrderId(mDetailBean.getOrderId());
        status.setFee(mDetailBean.getActualFee());
        status.setShopbalance(mDetailBean.getShopbalance());
        list.add(status);

        bean.balance = mDetailBean.getUserBalance();
        bean.setActualFee(mDetailBean.getActualFee());
        bean.setOrder(list);

        new EbussinessChoicePaymentDialog(mContext, bean,0, new EbussinessChoicePaymentDialog.EbChoicePayInterface() {
            @Override
            public void onPayment(String payWay, int payType) {
                // The bean's order list was just set to one entry, so its order id becomes
                // wxCommodityId. The fixed fallback is used only when that list is null. mPayWay
                // must be set before onPay because the reply handler reads it.
                if (bean.getOrder() != null) {
                    wxCommodityId = bean.getOrder().get(0).getOrderId();
                } else {
                    wxCommodityId = "eb100101010";
                }
                mPayWay = payWay;
                onPay(bean, payWay, payType);
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    /**
     * Opens the share menu anchored to the tapped layout.
     */
    @OnClick({R.id.assemble_bg_layout})
    public void onAssembleClick(View view) {
        showMoreItem(view);
    }

    /**
     * Both continue-pay buttons send the same request with the orderSource from the arguments.
     * Refund passes the current status to doCancelOrder, and evaluate opens the evaluation screen
     * for this order id.
     */
    @OnClick({R.id.continue_pay_tv, R.id.refund_order_tv, R.id.evaluate_order_tv, R.id.continue_pay2_tv})
    public void onBottomClick(View view) {
        switch (view.getId()) {
            case R.id.continue_pay_tv:
            case R.id.continue_pay2_tv:
                contiuePay(mDetailBean.getOrderId(), orderSource);
                break;
            case R.id.refund_order_tv:
                doCancelOrder(mDetailBean.getOrderId(), mDetailBean.getOrderType(), mDetailBean.getOrderStatus());
                break;
            case R.id.evaluate_order_tv:
                EbussinessEvaluateOrderActivity.launcher(mContext, mDetailBean.getOrderId());
                break;
        }
    }

    /**
     * Status 1 cancels in place after a confirm dialog, and dispatchNetResponse handles the reply.
     * Any other status opens EbussinessCancelOrderActivity for the order id and type instead.
     */
    private void doCancelOrder(final String orderid, final int ordertype, int status) {

        if (status == 1){
            DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认取消订单?", new DialogCallBack() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrder(EbFictitiousOrderDetailsFragment.this, mLoginBean.id, orderid, ordertype);
                }
            });
        }else{
            EbussinessCancelOrderActivity.launchActivity(mContext, orderid, ordertype);
        }
    }

    /**
     * Only type 1011 for this order's id is handled, and it changes the stored status to 7 without
     * redrawing. getOrderId is called first, so it must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbCancelOrderEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 1011) {
            if (mDetailBean.getOrderId().equals(event.orderId)) {
                mDetailBean.setOrderStatus(7);
            }
        }
    }

    /**
     * Any posted EbOrderDetailsBean replaces the shown order and redraws the whole screen on the
     * main thread. No order id is compared, so a bean for another order is shown too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbOrderDetailsBean detailsBean) {
        if (detailsBean == null) {
            return;
        }
        mDetailBean = detailsBean;
        OLog.e("===========onCancelEvent======================mDetailsBean = " + mDetailBean.toString());
        setDetails(mDetailBean);

    }

    /**
     * Order matters: the header, price and bottom views are filled, then the list, consignee text
     * and action buttons. A null bean returns before any view changes.
     */
    private void setDetails(EbOrderDetailsBean detailsBean) {
        if (detailsBean == null) {
            return;
        }
        this.mDetailBean = detailsBean;
        orderDetailsBottom.setDetails(detailsBean);
        orderDetailsCenter.setDetails(detailsBean);
        OLog.e("===========viewMemberTv======================mDetailsBean = " + mDetailBean.toString());
        // 顶部设置数据
        mDetailsTop.setDetails(detailsBean);

        // addAll copies references, so stamping verify code, shop id, order id and source onto
        // each child also changes the beans inside detailsBean. With no goods the adapter gets an
        // empty list.
        List<EbOrderListChildBean> list = new ArrayList<>();
        if (detailsBean.getGoods() != null && detailsBean.getGoods().size() > 0) {
            list.addAll(detailsBean.getGoods());
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVerifyCode(detailsBean.getVerifyCode());
                list.get(i).setShopId(detailsBean.getShopid());
                list.get(i).setOrderId(detailsBean.getOrderId());
                list.get(i).setOrderSource(detailsBean.getOrderSource());
            }
        }
        mOrderAdapter = new EbFictitiousOrderListAdapter(mContext, list,mDetailBean);
        mOrderAdapter.setOrderStatus(detailsBean.getOrderStatus());
        prodLv.setAdapter(mOrderAdapter);

        EBussinessOrderTypeUtils.getEbOrderStatus(detailsBean.getOrderType());
        consigneeTv.setText("收货人: " + detailsBean.getConsignee());
        consigneePhoneTv.setText("收货短信手机: " + detailsBean.getMobile());

        // Every action view starts hidden, so each redraw starts clean and only the matching
        // branch below turns some back on.
        continuePayTv.setVisibility(View.GONE);
        evaluateOrderTv.setVisibility(View.GONE);
        refundOrderTv.setVisibility(View.GONE);
        detailsBottomLayout.setVisibility(View.GONE);
        detailsBottom2Layout.setVisibility(View.GONE);
        // Stops any running countdown first, so redrawing an order that no longer qualifies leaves
        // no timer running.
        if (mTimerHHMMSS != null) {
            mTimerHHMMSS.cancel();
        }
        // The remaining time is tailEndtime seconds times 1000, minus the current time in ms. If
        // the tail ends 3600 s from now, the timer starts at 3,600,000 ms and ticks every 1000 ms.
        // The 1000L factor keeps the product in long arithmetic.
        if (detailsBean.getOrderStatus() == 1 && detailsBean.getTailStartime() > 0) { // 交定金未支付
            detailsBottom2Layout.setVisibility(View.VISIBLE);
            long time = mDetailBean.getTailEndtime() * 1000L - System.currentTimeMillis();
            if (mTimerHHMMSS != null) {
                mTimerHHMMSS.cancel();
            }
            mTimerHHMMSS = new LadderProdCountTimer(time, 1000L);
            mTimerHHMMSS.setCallBack(new LadderProdCountTimer.CountTimerCallBack() {
                @Override
                public void hourMinuteSecond(String day, String hour, String minute, String second) {
                    payTimeTv.setText("超时会损失您的定金哦! " + day + "天" + hour + "时" + minute + "分" + second + "秒");
                }

                @Override
                public void onFinish() {
                    payTimeTv.setText("超时会损失您的定金哦! " + "0天0时0分0秒");
                }
            });
            mTimerHHMMSS.start();
            payTimeTv.setVisibility(View.VISIBLE);
        } else if (detailsBean.getOrderStatus() == 1) {
            if (mDetailBean.getBlance() > 0 || mDetailBean.getRedmoney() > 0) {
                continuePayTv.setVisibility(View.GONE);
                continuePay2Tv.setVisibility(View.VISIBLE);
                continuePay2Tv.setText("继续支付 " + MoneysymbolUtils.getMoney(mDetailBean.getActualFee() + "") + "（已支付" + MoneysymbolUtils.getMoney(MathExtendUtil.subtract(mDetailBean.getTotalFee(),mDetailBean.getActualFee()) + "") + "）");
            } else {
                continuePayTv.setVisibility(View.VISIBLE);
                continuePay2Tv.setVisibility(View.GONE);
            }
            detailsBottomLayout.setVisibility(View.VISIBLE);
        } else {
            continuePay2Tv.setVisibility(View.GONE);
        }
    }

    /**
     * Menu item clicks return false and do nothing, so the window here only carries the share
     * data. When mDetailBean is null the share object passed in is null.
     */
    private void showMoreItem(View parentView) {
        OLog.e("=======showMoreItem===========parentView=============================");
        TopNavMenuWindow window = new TopNavMenuWindow((BaseActivity) getActivity(), null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menu, int position) {
                return false;
            }
        });
        window.setmShareObj(getShareObj());

        window.showPopupwindow(parentView);
    }

    /**
     * Turns the resume-payment reply into one EbSubmitOrderBean holding one commodity per product,
     * then opens the continue-pay screen with it. A null or empty product list returns before
     * anything launches. All commodities share the shipping data of the first product.
     */
    private void contiuePayOrder(EbAgainBuyBean bean) {
        List<EbAgainBuyProdEntity> prodList = bean.getGoods();
        EbSubmitOrderMainBean mBean = new EbSubmitOrderMainBean();
        mBean.setNoteId(bean.getNotes_id());
        mBean.setCoupon_money(bean.getCoupon_money());
        mBean.setCoupon_label(bean.getCoupon_label());
        mBean.setAddress(bean.getAddress());
        mBean.setSelfAddress(bean.getSelfAddress());
        mBean.setCountShippingFee(bean.getShippingFee() + "");
        mBean.setShippingFree(true);
        mBean.setGroupType(bean.getGroupType());

        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        if (prodList == null || prodList.size() == 0) {
            return;
        }
        EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
        EbShippingBean shippingBean = new EbShippingBean();
        shippingBean.shippingTime = prodList.get(0).getEtime();
        shippingBean.shippingWay = prodList.get(0).getShippingWay();
        shippingBean.isLocal = prodList.get(0).getShippingLocal();
        orderBean.setShippingBean(shippingBean);
        orderBean.setOrderType(bean.getOrderType());
        orderBean.setOrderId(bean.getOrderId());
        orderBean.setOrderSource(bean.getOrderSource());
        orderBean.setInvoice(bean.getInvoice());
        if (!StringUtils.isNullWithTrim(bean.getInvoiceTitle())) {
            // The invoice title is split on "/". For example, "ABC/123" sets title ABC and number
            // 123. A title with no slash sets only the title. With two or more slashes the first
            // part is the title and no number is set.
            String title[] = bean.getInvoiceTitle().split("/");
            orderBean.setInvoiceTitle(title[0]);
            if (title.length == 2) {
                orderBean.setInvoiceNo(title[1]);
            }
        }
        // If both the date and the time are blank, the time is unlimited. Otherwise a non-blank
        // date is read as seconds, multiplied by 1000 and formatted by DateUtil.getYMDDate; a
        // non-numeric date makes Long.valueOf throw NumberFormatException. The time is copied as
        // given.
        if (StringUtils.isNullWithTrim(bean.getExpectDate()) && StringUtils.isNullWithTrim(bean.getExpectTime())) {
            orderBean.setUnlimitedTime(true);
        } else {
            if (!StringUtils.isNullWithTrim(bean.getExpectDate())) {
                orderBean.setExpectDate(DateUtil.getYMDDate(Long.valueOf(bean.getExpectDate()) * 1000));
            }
            orderBean.setExpectTime(bean.getExpectTime());
        }
        orderBean.setRemark(bean.getMarks());
        List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
        if (prodList != null && prodList.size() > 0) {
            for (int i = 0; i < prodList.size(); i++) {
                EbSubmitCommodityEntity p = new EbSubmitCommodityEntity();
                p.setBusinessName(bean.getShopname());
                p.setIsClose(bean.getIsclose());
                ArrayList<EbShippingBean> ebShippingBeanList = new ArrayList<>();
                ebShippingBeanList.add(shippingBean);
                p.setShippingList(ebShippingBeanList);
                p.setShippingSel(shippingBean);
                p.setBusinessId(bean.getShopid());
                p.setBusinessImg(bean.getShopimg());
                p.setCommodityId(prodList.get(i).getGoodsId() + "");
                p.setCommodityName(prodList.get(i).getGoodsName());
                p.setCommodityImg(prodList.get(i).getPicture());
                p.setCommodityType(prodList.get(i).getGoodsType());
                p.setBuyType(prodList.get(i).getBuyType());
                p.setBuyNum(prodList.get(i).getGoodsNumber());
                p.setAttr(prodList.get(i).getGoodsAttr());
                p.setOnhand(prodList.get(i).getOnhand());
                p.setProBuytype(prodList.get(i).getProBuytype());
                // A limit below 1 leaves the activity number unset; for example, a limit of 3 is
                // stored as "3".
                if (prodList.get(i).getLimitNum() < 1) {
                } else {
                    p.setActivityNum(prodList.get(i).getLimitNum() + "");
                }
                p.setValidDate(prodList.get(i).getConsumeEnd());
                p.setGroupType(bean.getGroupType());
                // Group type 5 carries the ladder price and uses the deposit price as the price;
                // every other type uses the goods price.
                if (bean.getGroupType() == 5) {  //交定金
                    p.setLadderPrice(prodList.get(i).getLadderPrice());
                    p.setPrice(prodList.get(i).getDepositPrice());
                } else {
                    p.setPrice(prodList.get(i).getGoodsPrice());
                }

                p.setOrderLineId(prodList.get(i).getLineId());
                // Overwritten on each pass, so the order keeps the last product's etime.
                orderBean.setServiceTimeStamp(prodList.get(i).getEtime() + "");
                commodityList.add(p);
            }
        }
        orderBean.setCommodity(commodityList);
        orderList.add(orderBean);
        mBean.setOrderList(orderList);
        // The paying money comes from the shown order, not the reply: red money plus balance,
        // added by MathExtendUtil.
        mBean.setPayingMoney(MathExtendUtil.add(mDetailBean.getRedmoney(), mDetailBean.getBlance()));
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, mBean);
    }

    /**
     * Returns null when no order is loaded; otherwise it copies the order's share fields with the
     * fixed share type 1111.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mDetailBean != null) {
            shareObj = new ShareObj();
            String imgUrl = mDetailBean.getShareImg();
            shareObj.setTitle(mDetailBean.getShareTitle());
            shareObj.setContent(mDetailBean.getShareDesc());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(1111);
            shareObj.setShareUrl(mDetailBean.getShareUrl());
        }
        return shareObj;
    }

    /**
     * Releases everything set up in inflaterView and init: the header helper, the countdown, the
     * EventBus registration and the broadcast receiver, and last the view bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDetailsTop.cancel();
        if (mTimerHHMMSS != null) {
            mTimerHHMMSS.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (localBroadcastManager != null && wxPaySuccedReceiver != null) {
            localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
    }


    /**
     * <li>立即支付
     *
     * @param bean
     */
    private void onPay(EbOrderPayBean bean, String payWay, int payType) {
        // 支付方式 与 支付类型
        if (PayWayType.WEIXIN_TYPE.getType().equals(payWay)) { // 微信支付
            // When WeChat is chosen and the app is not installed, a toast shows and nothing else
            // runs: no progress dialog and no request.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        // Each order becomes an object with order_id and order_source. A JSONException is only
        // logged, and the object, possibly partial, is still added to the array.
        showProgressDialog();
        JSONArray orderArray = new JSONArray();
        List<EbOrderStatus> orderList = bean.getOrder();
        if (orderList != null && orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("order_id", orderList.get(i).getOrderId());
                    jobj.put("order_source", orderList.get(i).getOrderSource());
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                orderArray.put(jobj);
            }
        }

        int balanceFlag = 0;
        int shopBalanceFlag = 0;
        // Maps payType to the two flags: 0 sets neither, 1 sets the balance flag, 2 sets the
        // shop-balance flag and 3 sets both. Any other value leaves both at 0.
        switch (payType) {
            case 0:
                balanceFlag = 0;
                shopBalanceFlag = 0;
                break;
            case 1:
                balanceFlag = 1;
                shopBalanceFlag = 0;
                break;
            case 2:
                balanceFlag = 0;
                shopBalanceFlag = 1;
                break;
            case 3:
                balanceFlag = 1;
                shopBalanceFlag = 1;
                break;
        }

        // The reply arrives in dispatchNetResponse, which closes the progress dialog shown above.
        EbussinessHelper.submitMerceOrderPay(EbFictitiousOrderDetailsFragment.this, orderArray, bean.getOrderType(), payWay, mLoginBean.id, balanceFlag, shopBalanceFlag);
    }

    /**
     * Passes the server's Alipay order info and type to AliPayHelper. Success queries the order
     * status. Failure shows a dialog, using the cancel text for code 6001 and the generic failure
     * text otherwise, and reloads on confirm. A pending result only shows a toast.
     */
    private void toAliPay(EbPayParameterBean bean) {
        AliPayParam param = new AliPayParam();
        param.setOrderInfo(bean.aliPlayInfo);
        param.setAl_type(bean.getAl_type());

        AliPayHelper helper = new AliPayHelper(mActivity);
        helper.pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam payParam) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int code) {
                String msg = "支付失败";
                if (code == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }

                ODialog.showOneDialog(mContext, "提示", "确定", msg, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }

    /**
     * Reloads only when the host is EbussinessOrderDetailsActivity; when detached or hosted
     * elsewhere nothing happens.
     */
    private void jumpOrderPage() {
        if (getActivity() != null) {
            if (getActivity() != null && getActivity() instanceof EbussinessOrderDetailsActivity){
                ((EbussinessOrderDetailsActivity)getActivity()).loadingDetailsData();
            }
        }
    }

    /**
     * 向服务器查询提交订单状态
     */
    private void getSubmitPayOrderStatus() {
        // Sends the orderId, payType and mergeFlag stored in payParameterBean, plus null and 0 for
        // the last two arguments; the reply goes to dispatchNetResponse.
        showProgressDialog();
        EbussinessHelper.getPayOrderStatus(EbFictitiousOrderDetailsFragment.this, mLoginBean.id, payParameterBean.orderId, payParameterBean.payType,
                payParameterBean.mergeFlag, null, 0);
    }

    /**
     * A LocalBroadcastManager receiver only gets broadcasts sent inside this app's process, and
     * the action string must match the sender's exactly.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
    }


    /**
     * <li>微信支付结果广播接收器
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When Constants.wxPayOrderId is set and differs from wxCommodityId, the broadcast
            // belongs to another order and is ignored. When it is blank, every broadcast is
            // accepted.
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(wxCommodityId)) {
                return;
            }
            // A missing "code" extra gives -1, which matches no case, so nothing happens. 200
            // starts the status query; 201 and 202 go to weixinPayToOrder.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
            }
        }


    }


    /**
     * Always closes the progress dialog first. 201 shows the failure dialog and 202 the cancelled
     * dialog, and both reload on confirm. Any other value only closes the progress dialog.
     */
    private void weixinPayToOrder(int what) {
        cancelProgressDialog();
        switch (what) {
            case 201:
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            case 202:
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
        }
    }


    /**
     * Weixin is an inner class, so it is created through the AddOrderEntity instance. The server's
     * WeChat fields are copied across, and a WXPay is built with the shop name and wxCommodityId;
     * the WXPay object is not kept afterwards.
     */
    private void toWxPay(EbPayParameterBean bean) {
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin wx = entity.new Weixin();
        wx.setAppid(bean.wx_appid);
        wx.setApikey(bean.wx_apikey);
        wx.setNoncestr(bean.wx_noncestr);
        wx.setPartnerid(bean.wx_partnerid);
        wx.setPrepayid(bean.wx_prepayid);
        wx.setSign(bean.wx_sign);
        wx.setTimestamp(bean.wx_timestamp);
        wx.setWxAppage(bean.wxAppage);
        wx.setWxApplets(bean.wxApplets);

        String shopName = mDetailBean.getShopName();
        new WXPay(mContext, shopName, wxCommodityId, wx);
    }


}

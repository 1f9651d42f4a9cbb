/*
 * Shows an order confirmation screen for the product passed in through the intent, lets the user
 * pick a payment method from the app's payment configuration, submits the order and then runs the
 * chosen payment. Control flows from commitOrder through the login check to payOrder, which posts
 * the order request; dispatchNetResponse stores the returned LadderGroupAddOrderBean and toPay
 * dispatches on its pay_way. Alipay callbacks and the WeChat local broadcast both end in
 * payHandlerStatus, which reports the paid status to the server, and updateHandler then posts an
 * OrderTypeEvent and opens the order details screen. mOrderBean is the state all of these later
 * steps read, so it is filled only by a successful order submission.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.LadderGroupRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.laddergroup.LadderGroupAddOrderBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupOrderProdEntity;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LadderGroupCommitOrderActivity extends BaseTitleBarActivity {

    /**
     * Extra key shared by laucnher, which stores the entity, and initData, which reads it back;
     * both sides must use this same key.
     */
    private static final String ORDERPAYMENT = "orderpayment";
    private BitmapManager mImageLoader = BitmapManager.get();
    private Unbinder mUnbinder;
    TextView mTvStroeName;
    TextView mTvBuyNumber;
    ImageView mIvShopHead;
    TextView mTvShopTitle;
    TextView mTvBargainBalance;
    TextView mBalancePriceTv;
    EditText mNumberEt;
    TextView mPriceTv;
    TextView mMoneySymbolv;
    IListView mLvPayWay;
    TextView mProductDetailsBuyTv;
    OrderPayTypeAdapter mOrderPayTypeAdapter;
    /**
     * Type string of the selected payment method, kept in step with the adapter by changePayWay
     * and sent with the order request; it stays empty until initPayWayListView runs.
     */
    private String mPayWayType = "";
    private LadderGroupAddOrderBean mOrderBean;
    private LoginBean mLoginBean;
    /**
     * 微信回调广播
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * 本地广播
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Lets the WeChat receiver act at most once per payment attempt: toWxPay clears it, and the
     * first matching broadcast sets it.
     */
    private boolean iscallback;
    /**
     * Current leave-confirmation dialog, kept so that a repeated back press dismisses the old
     * dialog before showing a new one.
     */
    private Dialog dialog;
    /**
     * 订单状态
     */
    private int tempOrderStatus;
    /**
     * Stripe返回Token
     */
    private String mStripeToken;

    /**
     * Shop, product, count and price data from the launching intent, read by disData and by both
     * order requests in payOrder.
     */
    private LadderGroupOrderProdEntity mEntity;

    public static final int REQUESTCODE_STRIPE_PAY = 1001;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity; the entity
     * travels as a Serializable extra under ORDERPAYMENT.
     */
    public static void laucnher(Context context, LadderGroupOrderProdEntity mEntity) {
        Intent localIntent = new Intent(context, LadderGroupCommitOrderActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(ORDERPAYMENT, mEntity);
        localIntent.putExtras(mBundle);
        context.startActivity(localIntent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.laddergroup_commit_order_activity);
        // Binding runs after setContentView so the layout's views exist; the returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Login state cached in user preferences; commitOrder may replace it with the bean
        // returned after a login.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mEntity = (LadderGroupOrderProdEntity) getIntent().getSerializableExtra(ORDERPAYMENT);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("确定订单");
        // The WeChat result receiver is registered before any payment can start and is
        // unregistered in onDestroy.
        registerBroadReceiver();
        // Runs before disData and sets mPayWayType from the adapter's initially checked item.
        initPayWayListView(mLvPayWay);
        disData();
    }

    private void disData() {
        mTvStroeName.setText(mEntity.getShopName());
        mTvBuyNumber.setText("X" + mEntity.getBuyCount());

        mImageLoader.display(mIvShopHead, mEntity.getSmallImage());
        mTvShopTitle.setText(mEntity.getProductName());
        mMoneySymbolv.setText(MoneysymbolUtils.getCurMoneysybolLabel());

        // Per-unit bargain and balance prices are formatted with the currency helper and inserted
        // into the string resource.
        String bargainPrice = MoneysymbolUtils.getComponMoneysybolValue(mEntity.getBargainPrice());
        String balancePriceOne = MoneysymbolUtils.getComponMoneysybolValue(mEntity.getBalancePrice());
        mTvBargainBalance.setText(getString(R.string.laddergroup_bargain_balance, bargainPrice, balancePriceOne));

        // The total balance is converted to a String before formatting, while the bargain total is
        // shown unformatted next to the symbol label set above.
        String balancePrice = MoneysymbolUtils.getComponMoneysybolValue(String.valueOf(mEntity.getBalanceAll()));
        mPriceTv.setText(String.valueOf(mEntity.getBargainAll()));
        mBalancePriceTv.setText(getString(R.string.laddergroup_balance_price, balancePrice));

        // Pre-fills the phone field with the account mobile and puts the cursor at its end;
        // otherwise the user must type a number, because payOrder rejects an empty field.
        if (!StringUtils.isNullWithTrim(mLoginBean.mobile)) {
            mNumberEt.setText(mLoginBean.mobile);
            mNumberEt.setSelection(mNumberEt.getText().length());
        }

    }

    /**
     * A missing adapter, no checked item or a blank payType each stop with a choose-payment toast;
     * past these checks, the order is paid only after the login callback delivers a user.
     */
    public void commitOrder() {
        if (mOrderPayTypeAdapter == null) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }
        final PayWayEntity checkPayWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();

        if (checkPayWayEntity == null || StringUtils.isNullWithTrim(checkPayWayEntity.payType)) {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            return;
        }

        // onLogin replaces mLoginBean because the user may have just logged in; the checked entity
        // is captured as final for the callback.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean _loginBean) {
                mLoginBean = _loginBean;
                payOrder(checkPayWayEntity);
            }
        });
    }

    /**
     * 提交阶梯优惠订单
     *
     * @param checkPayWayEntity
     */
    private void payOrder(PayWayEntity checkPayWayEntity) {
        // 判断是否安装微信
        if (PayWayType.WEIXIN_TYPE.getType().equals(checkPayWayEntity.payType)) {
            // The API object is created without an app id and is used here only to check that the
            // WeChat app is installed.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }

        }
        // The phone field is required before any request is sent.
        if (StringUtils.isNullWithTrim(mNumberEt.getText().toString())) {
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.inputPhone());
            return;
        }
        // An account without a mobile first gets the bind-phone dialog; both inputs must be
        // non-blank, the first becomes mLoginBean.mobile, and then the same order request as in
        // the else branch is sent.
        if (StringUtils.isNullWithTrim(mLoginBean.mobile)) {
            DialogUtils.ComfirmDialog.showBindPhoneDialog(this, new EditDoubleDialogCallBack() {


                @Override
                public void onCallBack(String mImageUrlstr, String mShopInfoStr, Dialog dialog) {
                    if (StringUtils.isNullWithTrim(mImageUrlstr)) {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        return;
                    }
                    if (StringUtils.isNullWithTrim(mShopInfoStr)) {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        return;
                    }

                    dialog.dismiss();
                    mLoginBean.mobile = mImageUrlstr;
                    showProgressDialog("正在为您提交订单中...");
                    // The response arrives asynchronously in dispatchNetResponse, which also
                    // closes this progress dialog.
                    LadderGroupRequestHelper.addLadderProdOrder(LadderGroupCommitOrderActivity.this, mLoginBean.id, mEntity.getProductId(), mNumberEt.getText().toString(), mEntity.getBuyCount(), mPayWayType);
                }
            });

        } else {
            showProgressDialog("正在为您提交订单中...");
            LadderGroupRequestHelper.addLadderProdOrder(this, mLoginBean.id, mEntity.getProductId(), mNumberEt.getText().toString(), mEntity.getBuyCount(), mPayWayType);
        }
    }

    /**
     * Dispatches on the pay_way returned by the server, not on mPayWayType; a value matching none
     * of the three types does nothing.
     */
    public void toPay() {
        if (mOrderBean == null) {
            return;
        }
        if (PayWayType.ALIPAY_TYPE.getType().equals(mOrderBean.pay_way)) {
            toAliPay();
        } else if (PayWayType.WEIXIN_TYPE.getType().equals(mOrderBean.pay_way)) {
            toWxPay();
        }else if(PayWayType.STRIPE_TYPE.getType().equals(mOrderBean.pay_way)){
            toStripePay();
        }
    }

    @Override
    protected void dispatchNetResponse(String ret, int tag, String errMsg, Object data) {
        super.dispatchNetResponse(ret, tag, errMsg, data);
        // The progress dialog is closed for every response before the tag is checked, so a failure
        // never leaves it showing.
        cancelProgressDialog();
        // 提交订单的返回
        if (tag == 70659) {
            // "500" counts as success only when data is the expected bean; "-1" shows a no-network
            // toast, and any other code shows data's text if present or a default failure message.
            if (ret.equals("500")) {
                if (data != null && data instanceof LadderGroupAddOrderBean) {
                    mOrderBean = (LadderGroupAddOrderBean) data;
                    toPay();
                } else {
                    ODialog.showOneDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                }
            } else if ("-1".equals(ret)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                String showError = "订单提交失败";
                if (data != null) {
                    showError = data.toString();
                }
                ODialog.showOneDialog(mContext, "下单提示", "确定", showError, null);
            }
        }
    }


    private void initPayWayListView(ListView lv) {
        List<PayWayEntity> payWayList = getPayWayList();
        // The adapter is built from the filtered payment list; a tap moves its checked position
        // and updates mPayWayType together.
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, payWayList, 0);
        lv.setAdapter(mOrderPayTypeAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                PayWayEntity entity = mOrderPayTypeAdapter.getItem(position);
                mOrderPayTypeAdapter.setCheckPosition(position);
                changePayWay(entity);

            }
        });
        // Brings mPayWayType in line with whichever item the adapter has checked at start.
        changePayWay(mOrderPayTypeAdapter.getCheckPayWayItem());
    }

    private void changePayWay(PayWayEntity _entity) {
        // 更换支付方式
        mPayWayType = _entity.payType;
    }

    /**
     * Turns the home result's payment entries into list rows, keeping only names equal to the
     * Alipay, WeChat or Stripe type and giving each the enum's drawable; for example, three
     * entries of which one has any other name give a two-row list, and a null payment list gives
     * an empty one.
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> list = new ArrayList<PayWayEntity>();
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
        if (paymentList != null) {
            for (int i = 0; i < paymentList.size(); i++) {
                PayWayEntity entity = new PayWayEntity();
                AppPaymentEntity app = paymentList.get(i);
                entity.payType = app.name;
                entity.payName = app.title;
                if (app.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                    entity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    list.add(entity);
                } else if (app.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                    entity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    list.add(entity);
                } else if (app.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                    entity.url = PayWayType.STRIPE_TYPE.getmDrawable();
                    list.add(entity);
                }
            }
        }

        return list;
    }

    /**
     * Back always asks for confirmation instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        showDelDialog();
    }

    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first callback confirms leaving and finishes the activity; the second only dismisses
        // the dialog.
        dialog = DialogUtils.ComfirmDialog.showOrderPayInfoSaveDialog(mContext, new DialogCallBack() {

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
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 微信支付
     */

    private void toWxPay() {
        // Copies the server's WeChat signing fields into a Weixin inner instance, which needs an
        // enclosing AddOrderEntity; constructing WXPay starts the payment, and the result comes
        // back through WXPaySuccedReceiver.
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setAppid(mOrderBean.wx_appid);
        weixin.setApikey(mOrderBean.wx_apikey);
        weixin.setNoncestr(mOrderBean.wx_noncestr);
        weixin.setPartnerid(mOrderBean.wx_partnerid);
        weixin.setPrepayid(mOrderBean.wx_prepayid);
        weixin.setSign(mOrderBean.wx_sign);
        weixin.setTimestamp(mOrderBean.wx_timestamp);
        weixin.setWxAppage(mOrderBean.wxAppage);
        weixin.setWxApplets(mOrderBean.wxApplets);
        new WXPay(mContext, mOrderBean.shop_name, mOrderBean.orderid, weixin);
        // Cleared so that the next matching broadcast for this attempt is handled.
        iscallback = false;
    }

    private void toAliPay() {
        // Fills the Alipay parameters from the order response; both shop info and shop name take
        // order_name, and the outcome is reported to callBack.
        AliPayParam param = new AliPayParam();
        param.setAccount(mOrderBean.al_account);
        param.setBusinessPkcs8PrivateKey(mOrderBean.al_private_key);
        param.setItBPaytTime(mOrderBean.add_time);
        param.setOrderId(mOrderBean.orderid);
        param.setOrderNo(mOrderBean.order_no);
        param.setPartnerId(mOrderBean.al_partner_id);
        param.setPayNotifyUrl(mOrderBean.order_url);
        param.setPrice(mOrderBean.actual_fee);
        param.setPublicKey(mOrderBean.al_public_key);
        param.setShopInfo(mOrderBean.order_name);
        param.setShopName(mOrderBean.order_name);
        param.setOrderInfo(mOrderBean.orderInfo);
        param.setAl_type(mOrderBean.getAl_type());
        new AliPayHelper(this).pay(param, callBack);
    }

    /**
     * 支付返回
     */
    private AliPayHelper.PayCallBack callBack = new AliPayHelper.PayCallBack() {

        @Override
        public void onPaySuccess(AliPayParam _Param) {
            // Clearing the Stripe token makes ugradeOrders use the non-Stripe update request.
            mStripeToken=null;
            payHandlerStatus();
        }

        @Override
        public void onPayWaitResult() {
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
        }

        @Override
        public void onPayFailre(int code) {
            String error = "支付失败";
            // Code 6001 shows the cancel-payment message from resources; any other failure code
            // shows the generic failure text.
            if (code == 6001) {
                error = getResources().getString(R.string.alipay_cancel_pay);
            }
            ODialog.showOneDialog(mContext, "提示", "确定", error, null);
        }
    };

    private void registerBroadReceiver() {
        // The sender must broadcast this exact action through LocalBroadcastManager, which
        // delivers only within this app.
        IntentFilter wxPaySuccedIntent = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        // 注册本地广播监听，监听微信支付结果
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, wxPaySuccedIntent);
    }

    /**
     * 微信支付结果
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // 判断是否为当前订单推送
            if (mOrderBean == null) {
                return;
            }
            // A broadcast is accepted when the global WeChat order id is blank or equals the
            // current order id; broadcasts for other orders are ignored.
            if (StringUtils.isNullWithTrim(Constants.wxPayOrderId) || Constants.wxPayOrderId.equals(mOrderBean.orderid)) {
                if (iscallback) {
                    return;
                }
                iscallback = true;
                // Code 200 reports payment success, 201 and 202 show the failure or cancel dialog,
                // and a missing extra reads as -1 and does nothing, although iscallback is already
                // set.
                int code = intent.getIntExtra("code", -1);
                switch (code) {
                    case 200:
                        mStripeToken=null;
                        payHandlerStatus();
                        break;
                    case 201:
                    case 202:
                        weixinPayToOrder(code);
                        break;

                    default:
                        break;
                }

            }
        }
    }

    private void weixinPayToOrder(int code) {
        // Closes any progress dialog before showing the failure or cancel message for the given
        // code.
        cancelProgressDialog();
        switch (code) {
            case 201:
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202:
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理支付状态
     */
    private void payHandlerStatus() {
        // The login bean is reloaded from preferences and status 1 is sent as the paid state.
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        tempOrderStatus = 1;
        // 更新线上订单状态
        ugradeOrders(mOrderBean.orderid, mLoginBean.id, tempOrderStatus, mStripeToken);
    }

    /**
     * 更新线上订单状态
     *
     * @param orederId
     * @param tempUserID
     * @param tempOrderStatus
     */
    private void ugradeOrders(String orederId, String tempUserID, int tempOrderStatus, String mToken) {
        // 是否使用stripe支付
        if (!StringUtils.isNullWithTrim(mToken)) {
            // A non-blank token selects the Stripe update request; both variants pass 1 as the
            // extra argument and report to updateHandler.
            LadderGroupRequestHelper.upgradeOrdersbbg(mActivity, orederId, tempUserID, tempOrderStatus, mToken, 1, updateHandler);
        } else {
            LadderGroupRequestHelper.upgradeOrders(mActivity, orederId, tempUserID, tempOrderStatus, 1, updateHandler);
        }
    }

    // 异步消息传递
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every update response closes the progress dialog, and only tag 4133 is acted on.
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            // 更新订单状态的返回
            if (status.reponseTag == 4133) {
                if ("500".equals(status.info)) {

                    // On success an OrderTypeEvent with 4113 and the order id is posted, and
                    // confirming the dialog moves on to the order details screen.
                    EventBus.getDefault().post(new OrderTypeEvent(4113, mOrderBean.orderid));
                    ODialog.showOneDialog(mContext, "提示", "确定", "订单支付成功!", new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            updateOrderStatus(ProductOrderStatusType.ToBeSend.getType());
                        }
                    });

                } else {
                    String errMosg = "支付失败";
                    // The error text comes from the response's "msg" field; if the JSON cannot be
                    // parsed, the default text stays.
                    try {
                        JSONObject obj = new JSONObject(status.json);
                        errMosg = obj.optString("msg");
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // Retrying calls payHandlerStatus again, resending the same order id
                            // and Stripe token.
                            payHandlerStatus();
                        }
                    }, errMosg);
                }
            }

        }
    };

    /**
     * 更新订单状态
     *
     * @param status 订单状态
     */
    private void updateOrderStatus(int status) {
        // 订单状态
        mOrderBean.order_status = status;
        // The status is set locally before the details screen opens with flag true, and this
        // screen then finishes so back does not return to it.
        LadderGroupOrderDetailsActivity.launcher(mContext,mOrderBean.orderid, true);
        finish();
    }

    /**
     * Stripe支付
     */
    private void toStripePay() {
        // Scans the payment configuration for Stripe entries and fills a parameter object with the
        // publishable key and the order's actual fee.
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity app : paymentList) {
            if (PayWayType.STRIPE_TYPE.getType().equals(app.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(app.config.publishable_key);
                param.setMonkey(mOrderBean.actual_fee);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed so no dialog is shown after destroy, and the local
        // receiver is unregistered to release it.
        updateHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        super.onDestroy();
    }
}

/*
 * Shows a recruitment purchase amount, lets the user choose a non-cash payment method, and pays
 * through Alipay, WeChat or Stripe. The launch helper packs the purchase entity and the amount
 * into a Bundle. initWidget reads them back, registers with EventBus and for a local pay-result
 * broadcast, and builds the method list. A tap on the bottom bar runs rechargeDepositorder, then
 * payHandleStatus and commitOrder, which send the deposit order. dispatchNetResponse receives the
 * reply as task 4869 and passes it to toAliPay or toWxPay, and a status query comes back as task
 * 4870. Each success route ends in jumpSendEventBus, which posts a RecruitBuyEvent picked by the
 * purchase type.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.AppWeiXinEntity;
import com.melritra.zailuliang.data.home.RechargePayBean;
import com.melritra.zailuliang.data.recruit.RecruitBuyOperaEntity;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitRechargeMoneyActivity extends BaseTitleBarActivity {

    public static final int REQUESTCODE_STRIPE_PAY = 0x3E9;
    /**
     * The view fields below stay null until ButterKnife.bind in setRootView fills them, and unbind
     * clears them again in onDestroy.
     */
    TextView submitPayTv;
    RelativeLayout bottomBarView;
    TextView rechargeMoneyPriceTv;
    LinearLayout inputRechMoneyLayout;
    IListView payWayList;
    LinearLayout payWayLayout;

    private List<PayWayEntity> mPaymentList;
    private LoginBean mLoginBean;
    /**
     * Index into mPaymentList, starting at 0, which is also the adapter's first checked row.
     * commitOrder reads the pay type at this index.
     */
    private int mPaySelectPosition = 0;
    private RecruitBuyOperaEntity mBuyOperaEntity;
    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    /**
     * Amount read from the launch extras. It is shown in the label and sent to the server as its
     * string form.
     */
    private double rechargeMoney;
    /**
     * Set to null by the WeChat and Alipay paths, so commitOrder calls the request overload that
     * takes no token.
     */
    private String mStripeToken;
    private UpdateMoneyReceiver updateMoneyReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Reply of the last deposit order. searchDepositorder needs it for the order id.
     */
    private RechargePayBean mPayBean;
    private Unbinder mUnbinder;
    /**
     * Makes the pay-result broadcast count only once. toWxPay sets it to false and the receiver
     * sets it to true on the first broadcast.
     */
    private boolean iscallback;
    /**
     * Copied from the purchase entity's type. It decides which event jumpSendEventBus posts.
     */
    private int launchType;

    /**
     * The keys used here must match the ones initWidget reads, and the entity must be non-null
     * because initWidget dereferences it.
     */
    public static void launchRecruitRechargeMoneyActivity(Context context, RecruitBuyOperaEntity operaEntity, double money) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("recharge_object", operaEntity);
        bundle.putDouble("recharge_money", money);
        IntentUtils.showActivity(context, RecruitRechargeMoneyActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_recharge_money_layout);
        // Fills the view fields, which initWidget and setPayWay dereference.
        mUnbinder = ButterKnife.bind(this);
    }

    public RecruitRechargeMoneyActivity(){
        // The same manager instance registers the receiver in initWidget and unregisters it in
        // onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        mBuyOperaEntity = (RecruitBuyOperaEntity) getIntent().getSerializableExtra("recharge_object");
        // Falls back to 0.0 when the extra is missing.
        rechargeMoney = getIntent().getDoubleExtra("recharge_money", 0.0);
        // Throws if the activity was started without the entity extra.
        launchType = mBuyOperaEntity.type;
        setTitle("确认支付");
        // The double is concatenated as is. For example, 12.5 shows the symbol followed by "12.5",
        // and 12 shows "12.0".
        rechargeMoneyPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + rechargeMoney);
        // 10 dp converted to pixels for the button padding.
        int padding = DensityUtils.dip2px(this, 10.0F);
        //按钮样式
        ThemeColorUtils.setBtnBgWithPaddingColor(submitPayTv, 0, padding, 0, padding);
        updateMoneyReceiver = new UpdateMoneyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        // Paired with unregisterReceiver in onDestroy. UpdateMoneyReceiver handles this action.
        localBroadcastManager.registerReceiver(updateMoneyReceiver, filter);
        setPayWay();
    }

    /***
     * 设置支付方式
     */
    private void setPayWay() {
        // Builds the selectable methods from the app-wide payment list, keeping its order and
        // dropping only the "cash" entry.
        List<AppPaymentEntity> payWay = mAppcation.getHomeResult().getmPaymentList();
        mPaymentList = new ArrayList<PayWayEntity>();
        for (AppPaymentEntity entity : payWay) {
            // A null name here would throw, because equals is called on it.
            if (!entity.name.equals("cash")) {//排除现金支付方式
                PayWayEntity payWayItem = new PayWayEntity();
                payWayItem.payType = entity.name;
                payWayItem.payName = entity.title;
                // The icon is chosen by name. Names other than alipay, weixin and stripe keep the
                // entity's default icon value.
                if (entity.name.equals("alipay")) {
                    payWayItem.url = R.drawable.cs_ai_pay;
                } else if (entity.name.equals("weixin")) {
                    payWayItem.url = R.drawable.cs_wx_pay;
                } else if (entity.name.equals("stripe")) {
                    payWayItem.url = R.drawable.cs_stripe_pay;
                }
                mPaymentList.add(payWayItem);
            }
        }
        // With no usable method, the bottom bar is hidden, so no payment can be started.
        if (mPaymentList.size() == 0) {
            bottomBarView.setVisibility(View.GONE);
        }
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(RecruitRechargeMoneyActivity.this, mPaymentList, mPaySelectPosition);
        payWayList.setAdapter(mOrderPayTypeAdapter);
        payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is kept in two places: commitOrder reads this field, while
                // rechargeDepositorder and dispatchNetResponse read the adapter's checked item.
                mPaySelectPosition = position;
                mOrderPayTypeAdapter.setCheckPosition(mPaySelectPosition);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    public void onViewClicked() {
        rechargeDepositorder();
    }

    private void jumpSendEventBus() {
        // Every result path closes the progress dialog here before the outcome event is posted.
        cancelProgressDialog();
        // Type 1118224 posts an event without data, and types 1118225 to 1118227 all post code
        // 1118228 with the purchased object. Any other type posts nothing.
        switch (launchType){
            case 1118224:
                EventBus.getDefault().post(new RecruitBuyEvent(1118224, null));
                break;
            case 1118225:
            case 1118226:
            case 1118227:
                EventBus.getDefault().post(new RecruitBuyEvent(1118228, mBuyOperaEntity.object));
                break;
        }
    }

    /***
     * 充值余额
     */
    private void rechargeDepositorder() {
        // Null when no row is checked, and then only the choose-a-method toast appears.
        PayWayEntity checkPayWayItem = mOrderPayTypeAdapter.getCheckPayWayItem();
        if (checkPayWayItem != null) {
            if (PayWayType.WEIXIN_TYPE.getType().equals(checkPayWayItem.payType)) {
                // The WeChat path needs the WeChat app installed before it checks the login.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
                if (!wxapi.isWXAppInstalled()) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.weixinNoUpload());
                    return;
                }
                // The login comes from preferences and must have a non-empty id, because the order
                // request is sent for that id.
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
                    // Disabled so repeated taps do not send a second order. The 4869 reply enables
                    // it again.
                    bottomBarView.setEnabled(false);
                    mStripeToken = null;
                    payHandleStatus(checkPayWayItem.payType);
                } else {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                }
            } else if (PayWayType.ALIPAY_TYPE.getType().equals(checkPayWayItem.payType)) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
                    bottomBarView.setEnabled(false);
                    mStripeToken = null;
                    payHandleStatus(checkPayWayItem.payType);
                } else {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                }
            } else if (PayWayType.STRIPE_TYPE.getType().equals(checkPayWayItem.payType)) {//Stripe支付
                // The Stripe branch goes straight to toStripePay and skips the login check and the
                // order request.
                toStripePay();
            }
        } else {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
        }
    }

    private void toStripePay() {
        // Finds the stripe entry in the app-wide payment list and fills a parameter object with
        // its publishable key and the amount as a string.
        List<AppPaymentEntity> payWay = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity entity : payWay) {
            if (PayWayType.STRIPE_TYPE.getType().equals(entity.name)) {//Stripe支付
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(entity.config.publishable_key);
                stripePayParam.setMonkey(rechargeMoney + "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 设置支付
     */
    private void payHandleStatus(String pay) {
        // A blank mobile number first opens the bind-phone dialog. Both fields must be non-blank,
        // and then the first one becomes the in-memory mobile before the order is sent.
        if (StringUtils.isNullWithTrim(mLoginBean.mobile)) {
            DialogUtils.ComfirmDialog.showBindPhoneDialog((BaseActivity) mActivity, new EditDoubleDialogCallBack() {
                @Override
                public void onCallBack(String edit1, String edit2, Dialog mDialog) {
                    if (!StringUtils.isNullWithTrim(edit1)) {
                        if (StringUtils.isNullWithTrim(edit2)) {
                            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                            return;
                        } else {
                            mDialog.dismiss();
                            mLoginBean.mobile = edit1;
                            showProgressDialog(TipStringUtils.commitDataLoading());
                            // The amount is sent in string form, so 12.5 becomes "12.5".
                            commitOrder(rechargeMoney + "", mStripeToken);
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        return;
                    }
                }
            });
        } else {
            showProgressDialog(TipStringUtils.commitDataLoading());
            commitOrder(rechargeMoney + "", mStripeToken);
        }
    }

    /**
     * 提交订单
     *
     * @param rechargeMoney
     * @param stripeToken
     */
    private void commitOrder(String rechargeMoney, String stripeToken) {
        // A non-blank token picks the request overload that carries it. The pay type comes from
        // mPaySelectPosition, so that index must still be valid in mPaymentList.
        if (!StringUtils.isNullWithTrim(stripeToken)) {
            MineRemoteRequestHelper.sendDepositorderThread(this, mLoginBean.id, stripeToken, mPaymentList.get(mPaySelectPosition).payType, rechargeMoney);
        } else {
            MineRemoteRequestHelper.sendDepositorderThread(this, mLoginBean.id, mPaymentList.get(mPaySelectPosition).payType, rechargeMoney);
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int taskType, String statuCode, Object responObj) {
        super.dispatchNetResponse(method, taskType, statuCode, responObj);
        switch (taskType) {
            // Reply to the deposit order sent by commitOrder.
            case 4869: {
                cancelProgressDialog();
                // Enabled again whatever the outcome, so the user can retry.
                bottomBarView.setEnabled(true);
                // A method value of "500" is treated as success and carries a RechargePayBean.
                if (method.equals("500")) {
                    mPayBean = (RechargePayBean) responObj;
                    if (mPayBean != null) {
                        // The branch follows the row checked when the reply arrives, not the one
                        // checked when the order was sent.
                        PayWayEntity checkPayWayItem = mOrderPayTypeAdapter.getCheckPayWayItem();
                        if (PayWayType.ALIPAY_TYPE.getType().equals(checkPayWayItem.payType)) {//支付宝支付
                            // When al_type is 1, the Alipay success is later checked through
                            // searchDepositorder, and no progress dialog is opened first.
                            if (mPayBean.getAl_type() != 1) {
                                showProgressDialog();
                            }
                            toAliPay(mPayBean);
                        } else if (PayWayType.WEIXIN_TYPE.getType().equals(checkPayWayItem.payType)) {//微信支付
                            // The progress dialog opens only when wxAppage is blank.
                            if (StringUtils.isNullWithTrim(mPayBean.weixin.wxAppage)) {
                                showProgressDialog();
                            }
                            toWxPay(mPayBean);
                        } else if (PayWayType.STRIPE_TYPE.getType().equals(checkPayWayItem.payType)) {//stripe支付
                            showProgressDialog();
                            jumpSendEventBus();
                        }
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else if ("504".equals(method)) {
                    ToastUtils.showShortToast(mActivity, responObj.toString());
                } else {
                    // For any other code, the failure dialog's retry runs payHandleStatus again
                    // with the current selection.
                    String msg = responObj.toString();
                    DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            payHandleStatus(mOrderPayTypeAdapter.getCheckPayWayItem().payType);
                        }
                    }, msg);
                }
                break;
            }
            // Reply to the status query sent by searchDepositorder.
            case 4870: {
                cancelProgressDialog();
                if ("500".equals(method)) {
                    ForumUpdateorderEntity orderData = (ForumUpdateorderEntity) responObj;
                    if (orderData == null) {
                        ODialog.showOneAndCancelDialog(mContext,  "提示",  "确定", "支付失败!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                searchDepositorder();
                            }
                        });
                    } else {
                        // Only order_status 2 counts as paid. A null reply or any other status
                        // shows the failure dialog, and its button runs the query again.
                        if (orderData.getOrder_status() == 2) {//支付成功
                            jumpSendEventBus();
                        } else {//支付失败
                            ODialog.showOneAndCancelDialog(mContext,  "提示",  "确定", "支付失败!", new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    searchDepositorder();
                                }
                            });
                        }
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), statuCode);
                }
                break;
            }
        }
    }

    /***
     * 查询充值余额
     */
    private void searchDepositorder() {
        // Does nothing unless there is a logged-in user and a stored order reply. The order id is
        // sent as a string.
        if (mLoginBean != null) {
            if (mPayBean != null) {
                showProgressDialog(TipStringUtils.payResultReturnLoading());
                CouponRequestHelper.searchDepositorder(this, mLoginBean.id, mPayBean.order_id + "", 0);
            }
        }
    }

    private void toAliPay(RechargePayBean rechargePayBean) {
        // Copies the server's Alipay fields into the parameter object. The shop info and shop name
        // are fixed labels.
        AliPayParam aliPayParam = new AliPayParam();
        aliPayParam.setAccount(rechargePayBean.al_account);
        aliPayParam.setBusinessPkcs8PrivateKey(rechargePayBean.al_private_key);
        aliPayParam.setOrderId(rechargePayBean.order_id + "");
        aliPayParam.setOrderNo(rechargePayBean.order_no);
        aliPayParam.setPartnerId(rechargePayBean.al_partner_id);
        aliPayParam.setPayNotifyUrl(rechargePayBean.order_url);
        aliPayParam.setPrice(rechargePayBean.order_fee);
        aliPayParam.setPublicKey(rechargePayBean.al_public_key);
        aliPayParam.setShopInfo("充值");
        aliPayParam.setShopName("充值");
        aliPayParam.setOrderInfo(rechargePayBean.orderInfo);
        aliPayParam.setAl_type(rechargePayBean.getAl_type());
        AliPayHelper payHelper = new AliPayHelper(this);
        payHelper.pay(aliPayParam, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                // With al_type 1 the server status decides the result through task 4870. Otherwise
                // the SDK's success is taken as final.
                if (aliPayParam.getAl_type() == 1) {
                    searchDepositorder();
                } else {
                    jumpSendEventBus();
                }
            }

            @Override
            public void onPayFailre(int state) {
                String msg = "";
                // State 6001 gives the cancelled message, and any other state gives the general
                // failure message.
                if (state == 6001) {
                    msg = "您取消了充值!";
                } else {
                    msg = "充值失败";
                }
                cancelProgressDialog();
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                // Closes the dialog and only shows a toast that the result is still being
                // confirmed. No status query is sent.
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.exchangeReulstAffirmLoading());
            }
        });
    }

    private void toWxPay(RechargePayBean rechargePayBean) {
        // Copies the server's WeChat fields into a Weixin object. That type is an inner class, so
        // it is created through the AddOrderEntity instance.
        AppWeiXinEntity weixin = rechargePayBean.weixin;
        AddOrderEntity orderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixinData = orderEntity.new Weixin();
        weixinData.setApikey(weixin.apikey);
        weixinData.setAppid(weixin.appid);
        weixinData.setNoncestr(weixin.noncestr);
        weixinData.setPartnerid(weixin.partnerid);
        weixinData.setPrepayid(weixin.prepayid);
        weixinData.setSign(weixin.sign);
        weixinData.setTimestamp(weixin.timestamp);
        weixinData.setWpackage(weixin.wpackage);
        weixinData.setWxAppage(weixin.wxAppage);
        weixinData.setWxApplets(weixin.wxApplets);
        /***微信支付***/
        new WXPay(mContext, "充值", rechargePayBean.order_id+"", weixinData);
        // Lets UpdateMoneyReceiver handle the next pay-result broadcast for this payment.
        iscallback = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent typeEvent) {
        // Either event type, 1052694 or 1052710, closes this screen. Other types are ignored.
        if (typeEvent == null) {
            return;
        }
        if (typeEvent.mType == 1052694) {
            finish();
        } else if (typeEvent.mType == 1052710) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the three registrations made in setRootView and initWidget. The binding's unbind
        // throws if it is called a second time.
        localBroadcastManager.unregisterReceiver(updateMoneyReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /***
     * 支付结果广播
     */
    private class UpdateMoneyReceiver extends BroadcastReceiver {
        /**
         * Handles only the first broadcast after toWxPay. A code of 200 counts as success, and any
         * other code, including a missing one read as 0, shows the failure dialog.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (iscallback)
                    return;
                iscallback = true;
                int code = intent.getIntExtra("code", 0);
                if (code == 200)
                    jumpSendEventBus();
                else {
                    cancelProgressDialog();
                    ODialog.showOneDialog(mContext, "提示", "确定", "充值失败", null);
                }
            }
        }
    }
}

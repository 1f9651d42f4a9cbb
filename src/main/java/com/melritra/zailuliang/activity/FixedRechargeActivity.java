/*
 * Runs a balance top-up screen: the user picks a preset amount from a grid or arrives with a fixed
 * amount, picks a pay method from the home result's payment list, and taps the bottom bar to
 * submit. rechangeMoneyClick validates payMoney, rechargeDepositorder gates each pay type on
 * install and login checks, payHandleStatus makes sure a phone number exists, and commitOrder
 * sends the deposit request. Replies come back through dispatchNetResponse, which starts the
 * alipay or weixin client flow or queries the order status, while weixin results arrive as a local
 * broadcast. Each success path ends in paySuccess, which broadcasts a refresh and, when payMoney
 * is set, returns the amount to the caller with RESULT_OK. payMoney, mLoginBean, mPayBean and
 * mPaySelectPosition are shared between these steps and must be set before a later step reads
 * them.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.SelectInputMoneyAdapter;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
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
import com.melritra.zailuliang.data.oneshopping.InputMoneyEntity;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.DialogUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class FixedRechargeActivity  extends BaseTitleBarActivity {
    private Unbinder mUnbinder;
    /**
     * Extras key for the preset amount; launcherForResult writes it and initWidget reads it with
     * getDouble, which yields 0.0 when the key is absent.
     */
    public static final String RECHARGE_MONEY_NUMBER = "oneshop_recharge_moeny";

    /**
     * These views are assigned by FixedRechargeActivity_ViewBinding during ButterKnife.bind in
     * setRootView and set back to null by unbind in onDestroy, so they are usable only between
     * those calls.
     */
    GridView selectRechMoneyGv;
    LinearLayout selectRechMoneyLayout;
    LinearLayout inputRechMoneyLayout;
    TextView inputRechMoneyTv;
    IListView payWayList;
    RelativeLayout bottomBarView;
    TextView payCommitTv;
    TextView inputRechMoneyLabelTv;

    private LoginBean mLoginBean;   //登录相关的实例
    private List<InputMoneyEntity> mMoneyEntityList;    //选择充值金额列表
    private SelectInputMoneyAdapter inputMoneyAdapter;
    /**
     * Holds a preset grid label such as "30", the sentinel "其它金额", or a launcher amount such as
     * "25.5"; rechangeMoneyClick and rechargeSuccess parse it with Double.parseDouble.
     */
    private String payMoney;    //支付金额
    /**
     * Index into mPaymentList, kept in step with the adapter's checked row; commitOrder reads the
     * pay type at this index.
     */
    private int mPaySelectPosition = 0;         //支付方式选中项下标
    private List<PayWayEntity> mPaymentList;    //支付方式列表
    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    /**
     * Set from a successful order reply; searchDepositorder needs it for the order id and does
     * nothing while it is null.
     */
    private RechargePayBean mPayBean = null; // 支付订单实体
    /**
     * Cleared before weixin and alipay submissions so commitOrder takes the request form without a
     * token.
     */
    private String mStripeToken;
    private LocalBroadcastManager localBroadcastManager;
    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    /**
     * Guard for UpdateMoneyReceiver: toWxPay sets it false, the first pay broadcast sets it true,
     * and later broadcasts are ignored until toWxPay runs again.
     */
    private boolean iscallback;

    /**
     * Starts the screen for a result. A money above 0 locks the amount, while 0 or less leaves the
     * preset grid in use. After a successful top-up the caller gets RESULT_OK with a "money"
     * double extra.
     */
    public static void launcherForResult(Activity mActivity, double money, int requestCode) {
        Intent intent = new Intent(mActivity, FixedRechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble(RECHARGE_MONEY_NUMBER ,money);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recharge_layout);
        // Binding must follow setContentView because the binder looks up views in the inflated
        // layout; mUnbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_money_tite_chongzhi));
        int mCommitMargin = DensityUtils.dip2px(this, 10.0F);
        ThemeColorUtils.setBtnBgWithPaddingColor(payCommitTv, 0, mCommitMargin, 0, mCommitMargin);
        // The receiver is registered here, before any payment starts, and unregistered in
        // onDestroy, so weixin result broadcasts sent while the screen exists reach it.
        updateMoneyReceiver = new UpdateMoneyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(updateMoneyReceiver, filter);
        inputRechMoneyLabelTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());  //输入框前面显示的币种符号
        // The grid is filled first and shown by default; a positive launcher amount below then
        // hides it in favour of the fixed amount.
        setRechargeInfo();
        selectRechMoneyLayout.setVisibility(View.VISIBLE);
        inputRechMoneyLayout.setVisibility(View.GONE);
        if (getIntent().getExtras() != null){
            double rechargeMoney = getIntent().getExtras().getDouble(RECHARGE_MONEY_NUMBER);
            if (rechargeMoney > 0){
                // Concatenation keeps Java's double text, e.g. 50 becomes "50.0" and 25.5 stays
                // "25.5"; the same string is shown and later parsed back.
                String inputMoney = rechargeMoney + "";
                payMoney = inputMoney;
                inputRechMoneyTv.setText(inputMoney);
                selectRechMoneyLayout.setVisibility(View.GONE);
                inputRechMoneyLayout.setVisibility(View.VISIBLE);
            }
        }
        setPayWay();
    }

    /**
     * 充值成功
     */
    private void paySuccess() {
        // Shared success path for all pay methods; rechargeSuccess runs only after the user
        // confirms the dialog.
        ODialog.showOneDialog(mContext, "提示", "确定", "充值成功", new DialogCallBack() {
            @Override
            public void onCallBack() {
                rechargeSuccess();
            }
        });
    }

    /**
     * 充值成功，刷新界面
     */
    private void rechargeSuccess() {
        // Tells other local listeners to refresh their balance before the screen closes.
        Intent intent = new Intent("csl.recharge.money.broadcast");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        // Example: payMoney "30" returns RESULT_OK with money 30.0 and finishes; a blank payMoney
        // leaves the screen open with no result set.
        if (!StringUtils.isNullWithTrim(payMoney)) {
            Intent intent1 = new Intent();
            intent1.putExtra("money",Double.parseDouble(payMoney));
            setResult(RESULT_OK, intent1);
            finish();
        }
    }

    /**
     * 确认支付
     */
    public void rechangeMoneyClick() {
        // The string checks catch the cases that have their own message: nothing chosen, the
        // "other amount" sentinel from the grid, and a literal "0".
        if (TextUtils.isEmpty(payMoney) || "其它金额".equals(payMoney) || "0".equals(payMoney)) {
            if ("其它金额".equals(payMoney)) {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.inputRechargeMoney());
            } else if ("0".equals(payMoney)) {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.rechargeMoneyNoZero());
            } else {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.choiceRechargeMoney());
            }
        } else {
            //判断选择充值金额是否为0
            double mOrderPrice = 0;
            // Values such as "0.00" pass the string checks but parse to 0.0. Text that fails to
            // parse leaves mOrderPrice at 0. Both get the no-zero toast instead of an order.
            try {
                mOrderPrice = Double.parseDouble(payMoney);
            } catch (Exception e) {
            }
            if (mOrderPrice <= 0) {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.rechargeMoneyNoZero());
            } else {
                rechargeDepositorder();
            }
        }
    }

    /**
     * 选择支付方式
     */
    private void setPayWay() {
        // Builds the selectable list from the home result's payment config in the same order,
        // skipping "cash", so list positions match mPaySelectPosition.
        List<AppPaymentEntity> mHomePayWayList = mAppcation.getHomeResult().getmPaymentList();
        mPaymentList = new ArrayList<>();
        for (AppPaymentEntity mAppPaymentEntity : mHomePayWayList) {
            // 货到付款不在这显示
            if (!mAppPaymentEntity.name.equals("cash")) {
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.payType = mAppPaymentEntity.name;
                mPayWayEntity.payName = mAppPaymentEntity.title;
                if (mAppPaymentEntity.name.equals("alipay")) {
                    mPayWayEntity.url = R.drawable.cs_ai_pay;
                } else if (mAppPaymentEntity.name.equals("weixin")) {
                    mPayWayEntity.url = R.drawable.cs_wx_pay;
                } else if (mAppPaymentEntity.name.equals("stripe")) {
                    mPayWayEntity.url = R.drawable.cs_stripe_pay;
                }
                mPaymentList.add(mPayWayEntity);
            }
        }
        // With no usable method the submit bar is hidden, since commitOrder indexes into this
        // list.
        if (mPaymentList.size() == 0) {
            bottomBarView.setVisibility(View.GONE);
        }
        // The initial selection is position 0, the first non-cash method.
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(FixedRechargeActivity.this, mPaymentList, mPaySelectPosition);
        payWayList.setAdapter(mOrderPayTypeAdapter);
        payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and adapter check are updated together so commitOrder and
                // getCheckPayWayItem agree.
                mPaySelectPosition = position;
                mOrderPayTypeAdapter.setCheckPosition(mPaySelectPosition);
            }
        });
    }

    /**
     * 设置充值的信息（默认金额列表）
     */
    private void setRechargeInfo() {
        mMoneyEntityList = new ArrayList<>();
        // Five fixed amounts plus the "其它金额" entry, which is the only one given status 1.
        String[] money = {"10", "20", "30", "50", "100", "其它金额"};
        int length = money.length;
        for (int i = 0; i < length; i++) {
            InputMoneyEntity mInputMoneyEntity = new InputMoneyEntity();
            mInputMoneyEntity.money = money[i];
            if (!money[i].equals("其它金额"))
                mInputMoneyEntity.status = 0;
            else
                mInputMoneyEntity.status = 1;
            mMoneyEntityList.add(mInputMoneyEntity);
        }
        inputMoneyAdapter = new SelectInputMoneyAdapter(FixedRechargeActivity.this, mMoneyEntityList);
        selectRechMoneyGv.setAdapter(inputMoneyAdapter);
        inputMoneyAdapter.setMoneyListener(new SelectInputMoneyAdapter.MoneySelectCallBack() {
            @Override
            public void selectMoneyListener(int position) {
                // Picking the last entry stores the sentinel text itself, which rechangeMoneyClick
                // rejects with the input-amount toast.
                payMoney = mMoneyEntityList.get(position).money;
            }
        });
    }

    /**
     * 处理支付订单
     */
    private void rechargeDepositorder() {
        // A null result means nothing is checked, which leads to the choose-method toast.
        PayWayEntity mPayWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
        if (mPayWayEntity != null) {
            if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWayEntity.payType)) {
                // 判断是否安装微信
                IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(this, null);
                if (!mIWXAPI.isWXAppInstalled()) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.weixinNoUpload());
                    return;
                }
                // 判断用户状态--是否登陆
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (null == mLoginBean || TextUtils.isEmpty(mLoginBean.id)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                    return;
                }
                // Disabling the bar blocks repeat taps; dispatchNetResponse re-enables it when the
                // order reply arrives.
                bottomBarView.setEnabled(false);
                mStripeToken = null;
                payHandleStatus(mPayWayEntity.payType);

            } else if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWayEntity.payType)) {
                // 判断用户状态--是否登陆
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (null == mLoginBean || TextUtils.isEmpty(mLoginBean.id)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                    return;
                }
                bottomBarView.setEnabled(false);
                mStripeToken = null;
                payHandleStatus(mPayWayEntity.payType);

            } else if (PayWayType.STRIPE_TYPE.getType().equals(mPayWayEntity.payType)) {
                // The stripe branch has no login check and sends no order request here;
                // toStripePay fills a StripePayParam with the config key and payMoney.
                toStripePay();
            }
        } else {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
        }
    }

    /**
     * 支付，显示提示用户的一些状态
     */
    private void payHandleStatus(final String payType) {
        // Needs mLoginBean non-null, which rechargeDepositorder ensures. A blank mobile routes
        // through the bind-phone dialog before submitting.
        if (StringUtils.isNullWithTrim(mLoginBean.mobile)) {
            DialogUtils.ComfirmDialog.showBindPhoneDialog(this, new EditDoubleDialogCallBack() {
                @Override
                public void onCallBack(String editOneStr, String editTwoStr ,Dialog dialog) {
                    // Both fields must be non-blank; otherwise the dialog stays open and a toast
                    // is shown.
                    if (StringUtils.isNullWithTrim(editOneStr)) {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        return;
                    }
                    if (StringUtils.isNullWithTrim(editTwoStr)) {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        return;
                    }
                    dialog.dismiss();
                    // Only the first field is kept, on the loaded login bean, so a retry from the
                    // failure dialog skips the phone prompt.
                    mLoginBean.mobile = editOneStr;
                    showProgressDialog(TipStringUtils.commitDataLoading());
                    commitOrder(mLoginBean.id, payType, payMoney, mStripeToken);
                }
            });
            return;
        }
        showProgressDialog(TipStringUtils.commitDataLoading());
        commitOrder(mLoginBean.id, payType, payMoney, mStripeToken);

    }

    /**
     * 支付-提交订单
     */
    private void commitOrder(String userId, String payType , String payMoney, String stripeToken) {
        // A non-blank token selects the request form that carries it; otherwise the tokenless form
        // is sent. The id and pay type sent come from mLoginBean and from mPaymentList at
        // mPaySelectPosition.
        if (!StringUtils.isNullWithTrim(stripeToken)) {
            MineRemoteRequestHelper.sendDepositorderThread(this, mLoginBean.id, stripeToken, mPaymentList.get(mPaySelectPosition).payType, payMoney);
        } else {
            MineRemoteRequestHelper.sendDepositorderThread(this, mLoginBean.id, mPaymentList.get(mPaySelectPosition).payType, payMoney);
        }
    }

    /*********** 处理Stripe支付 ***********/
    private void toStripePay() {
        // Looks up the stripe entry in the home payment config to take its publishable key and
        // pairs it with payMoney.
        List<AppPaymentEntity> mHomePayWayList = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity mAppPaymentEntity : mHomePayWayList) {
            if (PayWayType.STRIPE_TYPE.getType().equals(mAppPaymentEntity.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(mAppPaymentEntity.config.publishable_key); //appkey
                param.setMonkey(payMoney); //金额
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object result) {
        // Base handling runs first; the switch then acts only on the two recharge replies and
        // ignores other what values.
        super.dispatchNetResponse(code, what, msg, result);
        switch (what) {
            case 4869:
                // Progress and the disabled bar are restored whatever the code, so a failed submit
                // can be retried.
                cancelProgressDialog();
                bottomBarView.setEnabled(true);
                if (code.equals("500")) {
                    //充值--生成充值订单
                    mPayBean = (RechargePayBean) result;
                    if (null == mPayBean) {
                        return;
                    }
                    // Routing uses the pay type checked in the adapter when the reply arrives; a
                    // stripe order is counted as paid at once.
                    PayWayEntity mPayWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
                    if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWayEntity.payType)) {
                        toAliPay(mPayBean);
                    } else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWayEntity.payType)) {
                        toWxPay(mPayBean);
                    } else if (PayWayType.STRIPE_TYPE.getType().equals(mPayWayEntity.payType)) {
                        paySuccess();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    try {
                        // Error replies are read as JSON for their "msg". The dialog's retry
                        // resubmits through payHandleStatus, and a body that is not JSON is only
                        // logged.
                        JSONObject jsonObject = new JSONObject(result.toString());
                        msg = jsonObject.getString("msg");
                        DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                payHandleStatus(mOrderPayTypeAdapter.getCheckPayWayItem().payType);
                            }
                        }, msg);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                }
                break;
            case 4870://充值--查询充值订单结果
                cancelProgressDialog();
                // Order status 2 is the value treated as paid. Any other status, or a null entity,
                // offers a re-query through searchDepositorder.
                if ("500".equals(code)) {
                    ForumUpdateorderEntity mForumUpdateorderEntity = (ForumUpdateorderEntity) result;
                    // 支付成功
                    if (mForumUpdateorderEntity != null && mForumUpdateorderEntity.getOrder_status() == 2 ) {
                        paySuccess();
                    } else {
                        ODialog.showOneAndCancelDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                searchDepositorder();
                            }
                        });
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Other codes fall back to the generic loading-failure text, which is passed
                    // with msg to Util.parseJsonMsg.
                    String failureString = TipStringUtils.getLoadingFaulure();
                    Util.parseJsonMsg(mActivity, failureString, msg);
                }
                break;
        }
    }

    /**
     * 查询充值订单支付是否成功
     */
    private void searchDepositorder() {
        // Both the login bean and an order bean from an earlier reply are needed; without either
        // the query is skipped silently.
        if (mLoginBean == null) {
            return;
        }
        if (mPayBean == null) {
            return;
        }
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        CouponRequestHelper.searchDepositorder(this, mLoginBean.id, mPayBean.order_id+"", 0);
    }

    /**
     * 支付宝支付
     */
    private void toAliPay(final RechargePayBean mPayBean) {
        // Copies the order reply's alipay account, keys, partner id, notify URL, fee and order
        // info into the helper's parameters.
        AliPayParam aliPayParam = new AliPayParam();
        aliPayParam.setAccount(mPayBean.al_account);
        aliPayParam.setBusinessPkcs8PrivateKey(mPayBean.al_private_key);
        aliPayParam.setOrderId(mPayBean.order_id + "");
        aliPayParam.setOrderNo(mPayBean.order_no);
        aliPayParam.setPartnerId(mPayBean.al_partner_id);
        aliPayParam.setPayNotifyUrl(mPayBean.order_url);
        aliPayParam.setPrice(mPayBean.order_fee);
        aliPayParam.setPublicKey(mPayBean.al_public_key);
        aliPayParam.setShopInfo("充值");
        aliPayParam.setShopName("充值");
        aliPayParam.setOrderInfo(mPayBean.orderInfo);
        aliPayParam.setAl_type(mPayBean.getAl_type());
        AliPayHelper helper = new AliPayHelper(this);
        helper.pay(aliPayParam, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                // al_type 1 asks the server for the final order status; other types treat the
                // client result as final.
                if (aliPayParam.getAl_type() == 1) {
                    searchDepositorder();
                } else {
                    paySuccess();
                }
            }

            @Override
            public void onPayFailre(int errorCode) {
                String content = "充值失败";
                // Error code 6001 gets the cancelled wording; every other code shows the generic
                // failure text.
                if (errorCode == 6001) {
                    content = "您取消了充值!";
                }
                ODialog.showOneDialog(mContext, "提示", "确定", content, null);

            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.exchangeReulstAffirmLoading());
            }

        });
    }

    /**
     * 微信支付
     */
    private void toWxPay(final RechargePayBean mPayBean) {
        // Copies the reply's weixin block into an AddOrderEntity.Weixin, an inner class that needs
        // an outer instance, hence mAddOrderEntity.new Weixin().
        AppWeiXinEntity mAppWeiXinEntity = mPayBean.weixin;
        AddOrderEntity mAddOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin mWeixin = mAddOrderEntity.new Weixin();
        mWeixin.setApikey(mAppWeiXinEntity.apikey);
        mWeixin.setAppid(mAppWeiXinEntity.appid);
        mWeixin.setNoncestr(mAppWeiXinEntity.noncestr);
        mWeixin.setPartnerid(mAppWeiXinEntity.partnerid);
        mWeixin.setPrepayid(mAppWeiXinEntity.prepayid);
        mWeixin.setSign(mAppWeiXinEntity.sign);
        mWeixin.setTimestamp(mAppWeiXinEntity.timestamp);
        mWeixin.setWpackage(mAppWeiXinEntity.wpackage);
        mWeixin.setWxAppage(mAppWeiXinEntity.wxAppage);
        mWeixin.setWxApplets(mAppWeiXinEntity.wxApplets);
        WXPay mWXPay = new WXPay(mContext, "充值", mPayBean.order_id + "", mWeixin);
        // Re-arms UpdateMoneyReceiver so the next pay broadcast is handled once.
        iscallback = false;
    }

    private UpdateMoneyReceiver updateMoneyReceiver;// 支付结果广播

    /***
     * 接收支付结果广播，提示充值成功或失败
     *
     */
    private class UpdateMoneyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (iscallback) {
                    return;
                }
                iscallback = true;
                int code = intent.getIntExtra("code", 0);
                if (code == 200) {
                    paySuccess();
                } else {
                    ODialog.showOneDialog(mContext, "提示", "确定", "充值失败", null);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initWidget and clears the view bindings.
        localBroadcastManager.unregisterReceiver(updateMoneyReceiver);
        mUnbinder.unbind();
    }
}

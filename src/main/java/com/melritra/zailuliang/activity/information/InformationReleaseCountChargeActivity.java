/*
 * Screen where the user buys publishing quota for one information type. It loads the purchasable
 * packages and the account balance from the server, lets the user pick a package and a way to pay,
 * submits an order and, once payment is confirmed, returns RESULT_OK to the caller. initWidget
 * does the setup: it registers a local broadcast receiver for WeChat results, builds the payment
 * list from the home result and requests the publish parameters. Every server reply arrives in
 * dispatchNetResponse, which switches on a numeric tag for the package load, order submission and
 * payment-status query. The selected package, the order reply and the login object are fields
 * shared by these steps.
 */
package com.melritra.zailuliang.activity.information;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MyMoneyRechargeActivity;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.information.InformationRechargeMoneyAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.RechargeVipPayBean;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.information.InformationReleaseBalanceBean;
import com.melritra.zailuliang.data.information.InformationReleaseBuyInfoBean;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯发布支付页面
 */
public class InformationReleaseCountChargeActivity extends BaseTitleBarActivity {
    /**
     * Guards the WeChat result broadcast. toWxPay resets it to false when a payment starts, and
     * the receiver sets it to true on the first broadcast, so any later broadcast for the same
     * payment is ignored.
     */
    private boolean iscallback;//微信是否回调
    /**
     * Set to true by showPayWay when the balance covers the price, and to false when the recharge
     * link is shown instead.
     */
    private boolean isRadio;//单选框触发机制
    /**
     * 获取从斯顿帕支付中跳转回来的是否支付成功请求码
     */
    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    /**
     * Request code for MyMoneyRechargeActivity. onActivityResult adds the returned "money" extra
     * to the local balance when this code comes back with RESULT_OK.
     */
    public static final int REQ_MONEYCHARGE = 1002;
    /**
     * Link shown instead of the balance checkbox when the balance is too low and the server flag
     * mMoneyInt is 1.
     */
    @BindView(R.id.rechargeTv)
    TextView rechargeTv;
    // 余额复选框
    @BindView(R.id.balanceCheckbox)
    CheckBox mBalanceCheckbox;
    // 余额
    @BindView(R.id.balanceTv)
    TextView mBalanceTv;
    // 余额
    @BindView(R.id.balanceStrTv)
    TextView mBalanceStrTv;
    // 余额区域
    @BindView(R.id.rlayoutBalance)
    RelativeLayout mRlayoutBalance;
    /*底部支付栏*/
    @BindView(R.id.bottomBarView)
    RelativeLayout mBottomBarView;


    /*支付方式列表控件*/
    @BindView(R.id.payWayList)
    IListView mPayWayList;
    /*选择充值面值列表控件*/
    @BindView(R.id.selectRechMoneyGv)
    IGridView mSelectRechMoneyGv;
    /*确认支付按钮*/
    @BindView(R.id.submitPayTv)
    TextView mSubmitPayTv;
    /*充值面值列表数据*/
    private List<InformationReleaseBuyInfoBean> mMoneyEntityList;
    /*充值面值列表数据适配器*/
    private InformationRechargeMoneyAdapter inputMoneyAdapter;
    /* 支付方式列表数据*/
    private List<PayWayEntity> mPaymentList;
    /* 支付方式列表数据适配器*/
    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    /*当前选择的支付方式位置*/
    private int mPaySelectPosition = 0;
    /*当前添加选中的面值*/
    private InformationReleaseBuyInfoBean mRechargeVipList;
    /*支付参数*/
    private RechargeVipPayBean mPayBean;
    /*登录对象*/
    private LoginBean mLoginBean;
    /*余额*/
    private double balance;

    /**
     * Obtained while the field initialises, using this activity as context. The same instance
     * registers the receiver in initWidget and unregisters it in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
    private UpdateMoneyReceiver updateMoneyReceiver;
    /*发布类型*/
    private int mInfoType;
    /**
     * Kept so onDestroy can release the ButterKnife view bindings made in setRootView.
     */
    private Unbinder mUnbinder;
    /**
     * Balance flag copied from the publish-parameter reply. showPayWay reads it to decide, when
     * the balance is insufficient, between showing the recharge link (1) and hiding the balance
     * area entirely.
     */
    private int mMoneyInt;
    /*获取Stripe支付返回的token*/
    private String mStripeToken;


    @Override
    public void setRootView() {
        // The layout must be set before ButterKnife.bind, because binding looks up the @BindView
        // ids in this content view.
        setContentView(R.layout.information_releasecount_charge_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Puts the information type under the "type" extra, which initData reads back into mInfoType.
     * The caller gets the result in its onActivityResult with the given request code.
     */
    public static void launcherForResult(Activity context, int type, int requestCode) {
        Intent intent = new Intent(context, InformationReleaseCountChargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity variant, but started from the Fragment, so the result goes to that
     * Fragment's onActivityResult.
     */
    public static void launcherForResult(Fragment context, int type, int requestCode) {
        Intent intent = new Intent(context.getActivity(), InformationReleaseCountChargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initWidget() {
        // The order below matters. The receiver is registered before any payment can start, and
        // setPayWay creates mOrderPayTypeAdapter, which the balance checkbox listener and later
        // payment steps use. getComOrderParam then starts the network load. The button starts with
        // no amount until a package arrives.
        super.initWidget();
        setTitle(getString(R.string.information_releasecount_charge_title));
        ThemeColorUtils.setBtnBgColorNoRadio(mSubmitPayTv);
        updateMoneyReceiver = new UpdateMoneyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager.registerReceiver(updateMoneyReceiver, intentFilter);
        initBalanceView();
        setPayWay();
        getComOrderParam();
        setCommitPay(0);

    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the launcher passed no type. getParamsType maps 0 to server type 1.
        mInfoType = getIntent().getIntExtra("type", 0);
    }

    private void initBalanceView() {
        // Checking the balance box clears the payment-list selection (check position -1), so
        // balance and a list entry are never both selected. Unchecking does nothing here. The
        // list's own click handler unchecks the box.
        mBalanceCheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPaySelectPosition = 0;
                    mOrderPayTypeAdapter.setCheckPosition(-1);
                }
            }
        });
        // The balance area is hidden first and is shown again only if the home result enables
        // balance payment. This method runs again whenever the balance or the chosen package
        // changes, so each run starts from the hidden state.
        mRlayoutBalance.setVisibility(View.GONE);
        if (!isProvideBalance(mAppcation.getHomeResult())) {
            mRlayoutBalance.setVisibility(View.GONE);
        } else {
            showBalance(balance);

        }
    }

    /**
     * 提交支付按钮
     */
    private void setCommitPay(double mDoublePrice) {
        // Example: price 0 shows just "确认支付". A price above 0 is formatted by
        // MathExtendUtil.isHashDeimalPoint and MoneysymbolUtils and added after the label.
        if (mDoublePrice > 0) {
            mSubmitPayTv.setText("确认支付 " + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDoublePrice + "")));
        } else {
            mSubmitPayTv.setText("确认支付");
        }
    }

    /*获取发布参数*/
    private void getPublishParams() {
        // Nothing is requested without a logged-in user. The type is translated by getParamsType,
        // and the reply arrives in dispatchNetResponse under tag 602118.
        if (mLoginBean != null) {
            InformationHelper.getPublishParamsNew(InformationReleaseCountChargeActivity.this, getParamsType(mInfoType), 0, 0, 0, 0, 1, 1, mLoginBean.id);
        }

    }

    /*登录后获取后台商品列表信息*/
    private void getComOrderParam() {
        // The login object is read from preferences only if it is not cached yet. A missing login
        // leaves the page without packages and without a loading indicator.
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference
                    .getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            // loading() shows the loading state, and dispatchNetResponse clears it with
            // loadSuccess or loadFailure when the reply arrives.
            loading();
            getPublishParams();
            if (isProvideBalance(mAppcation.getHomeResult())) {
                mRlayoutBalance.setVisibility(View.VISIBLE);
            } else {
                // 隐藏余额布局
                mRlayoutBalance.setVisibility(View.GONE);
                // Runs initBalanceView again on the branch where balance payment is off, which
                // re-hides the area and keeps the checkbox listener attached.
                initBalanceView();
            }
        }

    }

    /**
     * Balance payment counts as enabled only when the home result and its about section exist and
     * balance_flag equals 1. A null at either level reads as disabled.
     */
    private boolean isProvideBalance(HomeResultBean homeResult) {
        if (homeResult != null && homeResult.getAbout() != null) {
            if (homeResult.getAbout().balance_flag == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 余额区域点击
     */
    public void blanceClick() {
        // Works only while the checkbox is visible, i.e. while showPayWay has found that the
        // balance covers the price. It then selects balance and clears the list selection, like
        // the checkbox listener.
        if (mBalanceCheckbox.getVisibility() == View.VISIBLE) {
            mBalanceCheckbox.setChecked(true);
            mPaySelectPosition = 0;
            mOrderPayTypeAdapter.setCheckPosition(-1);
        }
    }

    /*显示余额区域*/
    private void showBalance(double blanceNumber) {
        // Compares the balance with the selected package price, or "0" if no package is chosen
        // yet, so showPayWay can decide how the balance row looks.
        mRlayoutBalance.setVisibility(View.VISIBLE);
        mBalanceTv.setText("(账户余额:"
                + "" + MathExtendUtil.isHashDeimalPoint(blanceNumber + "") + ConfigTypeUtils.getLableGoldType() + ")");
        showPayWay(blanceNumber, mRechargeVipList == null ? 0 + "" : mRechargeVipList.price + "");
        mBalanceStrTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
    }

    private void showPayWay(double blanceNumber, String rechargeMoney) {
        // Example: balance 30 and price 20 give 30 - 20 = 10 >= 0, so the checkbox is shown
        // unchecked and enabled. With balance 10 and price 20, the recharge link appears if
        // mMoneyInt is 1, otherwise the whole balance area is hidden. A balance of exactly 0 never
        // takes the first branch, even for a price of 0.
        if (blanceNumber != 0 && blanceNumber - Double.parseDouble(rechargeMoney) >= 0) {
            isRadio = true;
            // The box is reset to unchecked each time, so changing package or balance never leaves
            // balance payment silently selected.
            mBalanceCheckbox.setChecked(false);
            mBalanceCheckbox.setEnabled(true);
            mBalanceCheckbox.setVisibility(View.VISIBLE);
            mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
            rechargeTv.setVisibility(View.GONE);
        } else if (mMoneyInt == 1) {
            mBalanceCheckbox.setEnabled(false);
            mBalanceCheckbox.setChecked(false);
            isRadio = false;
            rechargeTv.setVisibility(View.VISIBLE);
            mBalanceCheckbox.setVisibility(View.GONE);
            mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
        } else {
            mRlayoutBalance.setVisibility(View.GONE);
        }
    }


    private void rechargeSuccess() {
        // The caller gets RESULT_OK only when an order reply with a non-blank order_fee exists.
        // Otherwise the method returns and the screen stays open.
        if (mPayBean == null || StringUtils.isNullWithTrim(mPayBean.order_fee)) {
            return;
        }
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /*设置支付方式*/
    private void setPayWay() {
        // Builds the list from the home result's payment entries, dropping the "cash" entry.
        // Alipay, WeChat and Stripe get their icons, and any other entry keeps its type and title
        // without an icon.
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
        mPaymentList = new ArrayList<PayWayEntity>();
        int paySelectPosition = 0;
        for (int i = 0; i < paymentList.size(); i++) {
            AppPaymentEntity item = paymentList.get(i);
            if (!item.name.equals("cash")) {// 过滤现金支付方式
                PayWayEntity paywayItem = new PayWayEntity();
                paywayItem.payType = item.name;
                paywayItem.payName = item.title;
                if (item.name.equals("alipay")) {// 支付宝支付
                    paywayItem.url = R.drawable.cs_ai_pay;
                    // 位置按过滤后的列表计算
                    paySelectPosition = mPaymentList.size();
                } else if (item.name.equals("weixin")) {// 微信支付
                    paywayItem.url = R.drawable.cs_wx_pay;
                } else if (item.name.equals("stripe")) {// Stripe支付
                    paywayItem.url = R.drawable.cs_stripe_pay;
                }
                mPaymentList.add(paywayItem);
            }
        }
        if (mPaymentList.size() == 0) {
            // With no usable method the pay bar is hidden, so no order can be started from this
            // screen.
            mBottomBarView.setVisibility(View.GONE);
        }
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(this, mPaymentList, mPaySelectPosition);
        mPayWayList.setAdapter(mOrderPayTypeAdapter);
        mPayWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPaySelectPosition = position;
                mOrderPayTypeAdapter.setCheckPosition(mPaySelectPosition);
                // Picking a list entry unchecks the balance box, the reverse of the checkbox
                // listener's rule.
                mBalanceCheckbox.setChecked(false);
            }


        });
        mPaySelectPosition = paySelectPosition;
        mOrderPayTypeAdapter.setCheckPosition(paySelectPosition);
    }

    /*充值次数面值*/
    private void setRechargeInfo(List<InformationReleaseBuyInfoBean> productsList) {
        // A fresh list is built from the server list. A null list gives an empty adapter, no
        // selected package and a plain pay button.
        mMoneyEntityList = new ArrayList<>();
        if (productsList != null) {
            mMoneyEntityList.addAll(productsList);
        }
        inputMoneyAdapter = new InformationRechargeMoneyAdapter(this, mMoneyEntityList);
        if (!mMoneyEntityList.isEmpty()) {
            // The first package is preselected so the button shows a price right away and
            // commitOrder has a package to send.
            mRechargeVipList = mMoneyEntityList.get(0);
            setCommitPay(mRechargeVipList.price);
            inputMoneyAdapter.setmPosition(0);
        }

        mSelectRechMoneyGv.setAdapter(inputMoneyAdapter);
        inputMoneyAdapter.setMoneyListener(new InformationRechargeMoneyAdapter.MoneySelectCallBack() {
            @Override
            public void selectMoneyListener(int index) {
                mRechargeVipList = mMoneyEntityList.get(index);
                setCommitPay(mRechargeVipList.price);
                // After another package is picked, the balance row is rebuilt because whether the
                // balance covers the price depends on the new price.
                initBalanceView();
            }
        });
    }

    /**
     * 充值提交支付
     */
    public void rechangeMoneyClick() {
        rechargeDepositorder();
    }

    /**
     * 立即充值
     */
    public void rechangeMoney() {
        // Opens the balance top-up screen. Its result comes back under REQ_MONEYCHARGE.
        MyMoneyRechargeActivity.launcherForResult(this, REQ_MONEYCHARGE);
    }

    /**
     * 充值提交支付
     */
    private void rechargeDepositorder() {
        // 使用余额
        if (mBalanceCheckbox.isChecked()) {
            // A checked balance box wins over any list selection and submits the order with the
            // "balance" type.
            payHandleStatus("balance");
        } else {
            PayWayEntity itemData = mOrderPayTypeAdapter.getCheckPayWayItem();
            if (itemData != null) {// 选择了支付方式 开始支付
                if (PayWayType.WEIXIN_TYPE.getType().equals(itemData.payType)) {// 微信支付
                    // WeChat is only started when its app is installed and a logged-in user with a
                    // non-empty id is found. Otherwise a toast explains why, and nothing is
                    // submitted.
                    IWXAPI api = WXAPIFactory.createWXAPI(InformationReleaseCountChargeActivity.this, null);
                    if (api.isWXAppInstalled()) {
                        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                        if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
                            // Disabling the pay bar blocks a second submission while the order
                            // request is pending. The order-reply branch of dispatchNetResponse
                            // enables it again.
                            mBottomBarView.setEnabled(false);
                            // The Stripe token is cleared so a WeChat or Alipay order never
                            // carries a token left over from a Stripe attempt.
                            mStripeToken = null;
                            payHandleStatus(itemData.payType);
                        } else {
                            ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());// 您尚未登录
                        }
                    } else {// 没有安装微信
                        ToastUtils.showShortToast(mContext, TipStringUtils.weixinNoUpload());// 你还没有安装或更新微信
                    }
                } else if (PayWayType.ALIPAY_TYPE.getType().equals(itemData.payType)) {// 支付宝支付
                    // Alipay needs only a logged-in user with an id. No app check is made.
                    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
                        mBottomBarView.setEnabled(false);
                        mStripeToken = null;
                        payHandleStatus(itemData.payType);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());// 您尚未登录
                    }
                } else if (PayWayType.STRIPE_TYPE.getType().equals(itemData.payType)) {// Stripe支付
                    toStripePay();
                }
            } else {// 请选择支付方式
                ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
            }
        }
    }

    /*处理下单之前是否绑定手机号判断*/
    private void payHandleStatus(final String payTypeStr) {
        // Needs mLoginBean to be loaded. A user without a mobile number must bind one first: both
        // the number and the code have to be non-blank, and the number is then stored on the
        // in-memory login object before the order goes out. The code is not sent with the order.
        if (StringUtils.isNullWithTrim(mLoginBean.mobile)) {
            DialogUtils.ComfirmDialog.showBindPhoneDialog(InformationReleaseCountChargeActivity.this,
                    new EditDoubleDialogCallBack() {

                        @Override
                        public void onCallBack(String mobile, String verifyCode,
                                               Dialog comfirmDialog) {

                            if (StringUtils.isNullWithTrim(mobile)) {
                                ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());// 手机或验证码不能为空
                            } else if (StringUtils.isNullWithTrim(verifyCode)) {
                                ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());// 手机或验证码不能为空
                            } else {
                                comfirmDialog.dismiss();
                                InformationReleaseCountChargeActivity.this.mLoginBean.mobile = mobile;
                                showProgressDialog(TipStringUtils.commitDataLoading());
                                commitOrder(mLoginBean.id, payTypeStr, mStripeToken);
                            }
                        }
                    });
        } else {
            showProgressDialog(TipStringUtils.commitDataLoading());
            commitOrder(mLoginBean.id, payTypeStr, mStripeToken);
        }
    }

    /**
     * @param userId
     * @param orderType
     * @param stripe_token 获取Stripe支付返回的token
     */
    private void commitOrder(String userId, String orderType, String stripe_token) {
        // Without a selected package the progress dialog opened by the caller is closed and the
        // user is asked to choose one.
        if (this.mRechargeVipList == null) {
            cancelProgressDialog();
            ToastUtil.show(mContext, "请选择要购买的套餐");
            return;
        }
        // Sends the user id, package id, information type, payment type, package price as text,
        // package duration and optional Stripe token. The reply comes back through
        // dispatchNetResponse under tag 4884.
        MineRemoteRequestHelper.informationPayOrder(this, userId, this.mRechargeVipList.id, null, mInfoType, orderType, this.mRechargeVipList.price + "", mRechargeVipList.products_time, stripe_token);
    }


    /*Stripe支付参数*/
    private void toStripePay() {
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult()
                .getmPaymentList();
        for (AppPaymentEntity payItem : paymentList) {
            if (PayWayType.STRIPE_TYPE.getType().equals(payItem.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(payItem.config.publishable_key);// publish_key
                stripePayParam.setMonkey(mRechargeVipList.price + "");// 支付总金额
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful top-up is handled. A missing intent counts as 0 added. The sum becomes
        // the new local balance, and the balance row is redrawn so the checkbox or recharge link
        // reflects it.
        if (REQ_MONEYCHARGE == requestCode && resultCode == Activity.RESULT_OK) {
            double addMoney = 0;
            if (data != null) {
                addMoney = data.getDoubleExtra("money", 0);
            }
            balance = MathExtendUtil.add(addMoney, balance);
            initBalanceView();
        }
    }

    @Override
    protected void dispatchNetResponse(String errorNo, int tag, String msg, Object values) {
        super.dispatchNetResponse(errorNo, tag, msg, values);
        // Any reply clears the loading state first. The branches below may then switch to the
        // failure view.
        loadSuccess();
        switch (tag) {
            // In these branches "500" marks success and "-1" a network error, and any other code
            // is passed to Util.parseJsonMsg or parsed as a JSON error body.
            case 602118: // 获取发布参数
                if ("500".equals(errorNo)) {
                    InformationPublishParamsBean info = (InformationPublishParamsBean) values;
                    if (info != null && info.getBalance() != null) {
                        // This local variable shadows the field, so the field is written as
                        // this.balance.
                        InformationReleaseBalanceBean balance = info.getBalance();
                        mMoneyInt = balance.flag;
                        this.balance = balance.money;
                        if (info.getList() != null) {
                            setRechargeInfo(info.getList());
                        }
                        // Runs after the packages are set, so the balance check uses the newly
                        // selected first package.
                        initBalanceView();
                    } else {
                        // A reply without a balance section counts as a load failure, even when
                        // the status is success. Tapping the failure view calls
                        // LoadingFarlureClickCallBack.
                        loadFailure();
                    }
                } else if ("-1".equals(errorNo)) {
                    loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());// 无网络，请检测网络连接
                } else {
                    loadFailure();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            case 4884: // 提交下单
                // The progress dialog and the pay bar are released whatever the outcome, which
                // undoes the disabling done before the order was sent.
                cancelProgressDialog();
                mBottomBarView.setEnabled(true);
                if (errorNo.equals("500")) {
                    mPayBean = (RechargeVipPayBean) values;
                    if (mPayBean != null) {
                        // Order status 2 means the order is already paid, so no external payment
                        // app is opened.
                        if (mPayBean.order_status == 2) {// 已经支付完成
                            rechargeSuccess();
                        } else {
                            // The payment app is chosen from the list entry checked now, not from
                            // the type sent with the order. For Stripe only a success dialog is
                            // shown here.
                            PayWayEntity payWayItem = mOrderPayTypeAdapter.getCheckPayWayItem();
                            if (PayWayType.ALIPAY_TYPE.getType().equals(payWayItem.payType)) {// 支付宝支付
                                toAliPay(mPayBean);
                            } else if (PayWayType.WEIXIN_TYPE.getType().equals(payWayItem.payType)) {// 微信支付
                                toWxPay(mPayBean);
                            } else if (PayWayType.STRIPE_TYPE.getType().equals(payWayItem.payType)) {// 斯顿帕支付
                                ODialog.showOneDialog(mContext, "提示", "确定", "购买成功", new DialogCallBack() {

                                    @Override
                                    public void onCallBack() {
                                        rechargeSuccess();
                                    }
                                });
                            }
                        }
                    }
                } else if ("-1".equals(errorNo)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());// 无网络，请检测网络连接
                } else {
                    // The error body must be JSON with a "msg" key. Otherwise the exception is
                    // logged and a generic failure dialog is shown.
                    try {
                        JSONObject jsonObj = new JSONObject(msg);
                        final String errormsg = jsonObj.getString("msg");
                        // These three codes show the server message and then reload the packages
                        // and balance, so the user sees current data. Other codes show a failure
                        // dialog whose retry submits again with the checked payment type.
                        if ("502-20".equals(errorNo) || "502-21".equals(errorNo) || "502-22".equals(errorNo)) {
                            ODialog.showOneDialog(mContext, "提示", "确定", errormsg, new DialogCallBack() {

                                @Override
                                public void onCallBack() {
                                    loading();
                                    getPublishParams();
                                }
                            });
                        } else {
                            DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    if (mOrderPayTypeAdapter != null && mOrderPayTypeAdapter.getCheckPayWayItem() != null) {
                                        // The retry goes through payHandleStatus, so the
                                        // phone-binding check runs again before the order is sent.
                                        payHandleStatus(mOrderPayTypeAdapter.getCheckPayWayItem().payType);
                                    }
                                }
                            }, errormsg);
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        ODialog.showOneDialog(mContext, "提示", "确定", "购买失败", null);
                    }
                }
                break;
            case 4870: // 支付状态查询
                cancelProgressDialog();
                if ("500".equals(errorNo)) {
                    ForumUpdateorderEntity forumUpdateorderEntity = (ForumUpdateorderEntity) values;
                    // Only order status 2 counts as paid. Any other status, or no body, offers a
                    // dialog that runs the status query again.
                    if (forumUpdateorderEntity != null && forumUpdateorderEntity.getOrder_status() == 2) {
                        paySuccess();
                    } else {
                        ODialog.showOneAndCancelDialog(mContext, "提示", "确定", "支付失败!",
                                new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        searchDepositorder();
                                    }
                                });
                    }
                } else if ("-1".equals(errorNo)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
        }
    }

    /*查询订单状态*/
    private void searchDepositorder() {
        // Runs only when both the login and an order reply exist. Otherwise the method does
        // nothing and shows no dialog.
        if (mLoginBean != null && mPayBean != null) {
            showProgressDialog(TipStringUtils.payResultReturnLoading());//支付结果返回中...
            // Queries the order by id with a fixed type 2 and shows a "waiting for result" dialog
            // until the reply arrives.
            CouponRequestHelper.searchDepositorder(this, mLoginBean.id, mPayBean.order_id + "", 2);
        }
    }

    /*支付成功*/
    private void paySuccess() {
        // Only after the user confirms the dialog does rechargeSuccess return the result and close
        // the screen.
        ODialog.showOneDialog(mContext, "提示", "确定", "购买成功", new DialogCallBack() {

            @Override
            public void onCallBack() {
                rechargeSuccess();
            }

        });

    }

    /*阿里支付信息*/
    private void toAliPay(RechargeVipPayBean mCommodityOrderResult) {
        // The Alipay parameters come from the order reply: id, number, fee, signed order string
        // and al_type. The shop name and info are fixed to the purchase label.
        AliPayParam aliPayParam = new AliPayParam();
        aliPayParam.setOrderId(mCommodityOrderResult.order_id + "");// orderId.
        aliPayParam.setOrderNo(mCommodityOrderResult.order_no);// 订单号
        aliPayParam.setPrice(mCommodityOrderResult.order_fee);// price
        aliPayParam.setShopInfo("购买发布次数");// shopInfo.
        aliPayParam.setShopName("购买发布次数");// shopName
        aliPayParam.setOrderInfo(mCommodityOrderResult.orderInfo);// 支付串
        aliPayParam.setAl_type(mCommodityOrderResult.getAl_type());

        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.pay(aliPayParam, new AliPayHelper.PayCallBack() {

            @Override
            public void onPaySuccess(AliPayParam param) {
                // With al_type 1 the client result is not trusted alone: the order status is
                // queried on the server before success is shown. Other values go straight to the
                // success dialog.
                if (param.getAl_type() == 1) {
                    // 验证
                    searchDepositorder();
                } else {
                    paySuccess();
                }

            }

            @Override
            public void onPayFailre(int errorNo) {
                String msg = "购买失败";
                // Alipay error code 6001 gets a "you cancelled" message. Every other code gets the
                // generic failure text.
                if (errorNo == 6001) {// 6001是取消操作
                    msg = "您取消了购买!";
                }
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);

            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.exchangeReulstAffirmLoading());//兑换结果确认中...
            }
        });
    }

    /*微信支付*/
    private void toWxPay(RechargeVipPayBean mCommodityOrderResult) {
        // Copies the WeChat payment fields from the order reply, including prepay id, nonce,
        // timestamp, package and signature, into the entity WXPay uses to start the payment.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setApikey(mCommodityOrderResult.wx_apikey);
        weixin.setApikey(mCommodityOrderResult.wx_apikey);
        weixin.setAppid(mCommodityOrderResult.wx_appid);
        weixin.setNoncestr(mCommodityOrderResult.wx_noncestr);
        weixin.setPartnerid(mCommodityOrderResult.wx_partnerid);
        weixin.setPrepayid(mCommodityOrderResult.wx_prepayid);
        weixin.setSign(mCommodityOrderResult.wx_sign);
        weixin.setTimestamp(mCommodityOrderResult.wx_timestamp);
        weixin.setWpackage(mCommodityOrderResult.wx_package);
        weixin.setWxAppage(mCommodityOrderResult.wxAppage);
        weixin.setWxApplets(mCommodityOrderResult.wxApplets);

        new WXPay(mContext, "购买发布次数", mCommodityOrderResult.order_id + "", weixin);
        // Reset after the payment starts so the receiver accepts the next result broadcast.
        iscallback = false;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure reruns the full load, including reading the login from
        // preferences.
        getComOrderParam();
    }

    /**
     * Receives the local payment-result broadcast. Code 200 shows success and, after confirmation,
     * returns the result; any other code, or a missing code (0), shows a failure dialog.
     */
    private class UpdateMoneyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                    .equals("csl.find.shop.pay.succed.broadcast")) {
                // Only the first broadcast after toWxPay is handled, so duplicate broadcasts do
                // not stack dialogs.
                if (iscallback) {
                    return;
                }
                iscallback = true;
                int code = intent.getIntExtra("code", 0);
                if (code == 200) {
                    ODialog.showOneDialog(mContext, "提示", "确定", "购买成功", new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            rechargeSuccess();
                        }

                    });
                } else {
                    ODialog.showOneDialog(mContext, "提示", "确定", "购买失败", null);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initWidget, so no broadcast reaches
        // this activity after it is destroyed.
        this.localBroadcastManager.unregisterReceiver(updateMoneyReceiver);
        mUnbinder.unbind();
    }

    /*获取接口需要的type类型*/
    private int getParamsType(int mInfoType) {
        // Maps the screen's type to the server's type. Example: 1 becomes 2, 2 becomes 1, 4
        // becomes 6, 5 becomes 7, and 3 and 8 stay the same. Any unlisted value, such as the
        // default 0, becomes 1.
        int type = 1;
        if (mInfoType == 2) {
            type = 1;
        } else if (mInfoType == 1) {
            type = 2;
        } else if (mInfoType == 5) {
            type = 7;
        } else if (mInfoType == 4) {
            type = 6;
        } else if (mInfoType == 3) {
            type = 3;
        } else if (mInfoType == 6) {
            type = 4;
        } else if (mInfoType == 7) {
            type = 5;
        } else if (mInfoType == 8) {
            type = 8;
        }
        return type;
    }
}

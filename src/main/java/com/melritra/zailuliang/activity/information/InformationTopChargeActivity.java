/*
 * Sells a promotion package for one information item, given by a type and id in the launch intent,
 * and pays for it from the account balance or through Alipay, WeChat or Stripe. initWidget
 * registers a local pay-result receiver, builds the pay-way list and asks the server for packages
 * and balance. The reply lands in dispatchNetResponse, which fills the package grid and balance
 * row. A submit commits an order, and its reply chooses the payment route. Every successful route
 * ends in rechargeSuccess, which depends on mPayBean, mInfoType and id, shared across these steps.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.melritra.zailuliang.data.forum.ForumPostEntity;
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
import com.melritra.zailuliang.eventbus.InformationOpEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息套餐购买界面管理（广告，职位）
 */
public class InformationTopChargeActivity extends BaseTitleBarActivity{

    /**
     * Holds the non-cash pay ways built by setPayWay. rechargeDepositorder reads the adapter's
     * checked item, not mPaySelectPosition.
     */
    @BindView(R.id.iv_ordersubmit_paytypeele)
    IListView mPayWayList;// 支付方式列表
    @BindView(R.id.rlayout_balance)
    RelativeLayout mRlayoutBalance;//余额显示
    /**
     * When checked, it overrides the list and rechargeDepositorder pays with "balance". Checking
     * it also clears the list's check mark.
     */
    @BindView(R.id.cbox_balance)
    CheckBox mBalanceCheckbox;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;//余额
    @BindView(R.id.tv_balance_str)
    TextView mBalanceStrTv;// 余额文字
    /**
     * Recharge prompt. showPayWay shows it only when the balance falls short and mMoneyInt is 1.
     */
    @BindView(R.id.rechargetv)
    TextView rechargeTv;

    @BindView(R.id.balancetv)
    TextView mSubmitPayTv;//支付按钮
    /**
     * Hidden when no pay way exists. Disabled while a WeChat or Alipay order is being committed,
     * and re-enabled by the order reply (apiId 4884).
     */
    @BindView(R.id.bottom_pay)
    RelativeLayout mBottomBarView;
    @BindView(R.id.gv_add_top)
    IGridView mSelectRechMoneyGv;//充值套餐列表
    /**
     * Index into mPaymentList. It starts on the Alipay entry, follows list clicks and is reset to
     * 0 whenever the balance is chosen.
     */
    private int mPaySelectPosition = 0;// 支付方式选择
    /**
     * toWxPay sets this false. UpdateMoneyReceiver sets it true on the first pay-result broadcast
     * and ignores later broadcasts until the next toWxPay.
     */
    private boolean iscallback;// 防止回调不一致
    private Unbinder mUnbinder;
    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    private List<PayWayEntity> mPaymentList;
    /**
     * True only after showPayWay finds that the balance covers the selected price.
     */
    private boolean isRadio;//是否可用
    /**
     * Server balance flag from the package reply. When the balance is short, 1 shows the recharge
     * prompt and any other value hides the balance row.
     */
    private int mMoneyInt;//标识余额充值显示
    private InformationRechargeMoneyAdapter inputMoneyAdapter;
    private List<InformationReleaseBuyInfoBean> mMoneyEntityList;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Raw "type" extra. getParamsType maps it for the package request, getInfoType maps it for the
     * success event, and commitOrder sends it unmapped.
     */
    private int mInfoType;
    private String id;
    /**
     * Loaded from the "APP_USER_KEY" preference. payHandleStatus reads its mobile and id, so it
     * must be set before any order is committed.
     */
    private LoginBean mLoginBean;// 用户信息实体类
    /**
     * Latest successful order reply. rechargeSuccess takes share data from it, and
     * searchDepositorder takes order_id from it.
     */
    private RechargeVipPayBean mPayBean;
    private UpdateMoneyReceiver updateMoneyReceiver;
    /**
     * Set from the server money in the package reply, then increased by the amount returned from
     * the recharge screen.
     */
    private double balance;
    /**
     * Currently selected package, which starts as the first list entry. commitOrder refuses to
     * submit while it is null.
     */
    private InformationReleaseBuyInfoBean mRechargeVipList;
    /**
     * Request codes for onActivityResult. REQ_MONEYCHARGE is passed to MyMoneyRechargeActivity.
     */
    public final static int REQUESTCODE_STRIPE_PAY = 1001;// 信用卡支付返回标记
    public final static int REQ_MONEYCHARGE = 1002;// 充值
    /**
     * Cleared to null before a WeChat or Alipay submission and passed through to commitOrder.
     */
    private String mStripeToken;

    @Override
    public void setRootView() {
        setContentView(R.layout.information_top_charge_layout);
        // The binder is kept so that onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Puts the "type" and "id" extras that initData reads back. The caller supplies only the
     * Context, and the screen is not started for a result.
     */
    public static void launcher(Context activity,int type, String id) {
        Intent intent = new Intent(activity, InformationTopChargeActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mBundle.putString("id", id);
        intent.putExtras(mBundle);
        activity.startActivity(intent);
    }


    @Override
    public void initWidget() {
        // Order matters here. The checkbox listener made in initBalanceView uses
        // mOrderPayTypeAdapter, which exists only after setPayWay. The listener acts only on a
        // check, so an uncheck before then is harmless. setCommitPay(0) shows the plain button
        // label until the packages arrive.
        super.initWidget();
        setTitle(getString(R.string.information_top_charge_title));
        //样式修改
        ThemeColorUtils.setBtnBgColorNoRadio(mSubmitPayTv);
        // 需在 Activity 关联 Context 之后获取
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        updateMoneyReceiver = new UpdateMoneyReceiver();
        IntentFilter filter = new IntentFilter();
        // Same action string that UpdateMoneyReceiver checks. onDestroy unregisters the receiver.
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager.registerReceiver(updateMoneyReceiver, filter);
        initBalanceView();
        setPayWay();
        getComOrderParam();
        setCommitPay(0);

    }

    @Override
    public void initData() {
        super.initData();
        // A missing type gives 0, which both type maps send to their fallback: getInfoType returns
        // 2 and getParamsType returns 1.
        mInfoType = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
    }

    /**
     * 初始化余额显示
     */
    private void initBalanceView() {
        mBalanceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Only a check reacts. The list's check position is set to -1 so that the balance
                // and a list entry never look selected together.
                if (arg1) {
                    mPaySelectPosition = 0;
                    mOrderPayTypeAdapter.setCheckPosition(-1);
                }
            }
        });
        // The row is hidden first and comes back only through showBalance when the balance flag is
        // 1. showPayWay can still hide it again.
        mRlayoutBalance.setVisibility(View.GONE);
        if (!isProvideBalance(mAppcation.getHomeResult()))
            mRlayoutBalance.setVisibility(View.GONE);
        else//可以使用余额，显示余额
            showBalance(balance);
    }

    //确认支付
    private void setCommitPay(double price) {
        // For example, a price of 0 gives the plain "确认支付". A package at 12.5 gets the label
        // followed by the amount, formatted by MathExtendUtil and MoneysymbolUtils.
        if (price > 0)
            mSubmitPayTv.setText("确认支付 " + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(price + "")));
        else //下订单按钮没有显示金额
            mSubmitPayTv.setText("确认支付");
    }


    /**
     * 获取购买套餐
     */
    private void getPublishParams() {
        // Does nothing without a login. The reply is handled under apiId 602118, and the user id
        // is the only dynamic argument besides the mapped type.
        if (mLoginBean != null)
            InformationHelper.getPublishParamsNew(this, getParamsType(mInfoType), 0, 0, 0, 0, 2, 1, mLoginBean.id);

    }


    private void getComOrderParam() {//获取购买参数
        // The user is read lazily from preferences. Without a login, neither the loading state nor
        // the request starts.
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean == null)
            return;
        // 如果用户登录了，显示余额
        loading();
        getPublishParams();
        if (isProvideBalance(mAppcation.getHomeResult())) {
            // The row is shown before the balance is known. Its text is filled once the package
            // reply runs initBalanceView.
            mRlayoutBalance.setVisibility(View.VISIBLE);

        } else {//不能使用余额
            mRlayoutBalance.setVisibility(View.GONE);
            initBalanceView();
        }
    }

    /**
     * 是否共享余额
     */
    private boolean isProvideBalance(HomeResultBean homeResult) {
        // A null home result or a null about section counts as no balance support. Only
        // balance_flag == 1 enables it.
        if (homeResult != null && homeResult.getAbout() != null
                && homeResult.getAbout().balance_flag == 1)
            return true;
        return false;
    }

    /**
     * 显示余额可充值提示
     */
    private void showBalance(double mAvailableAmount) {
        mRlayoutBalance.setVisibility(View.VISIBLE);
        mBalanceTv.setText("(账户余额:" + MathExtendUtil.isHashDeimalPoint(mAvailableAmount + "") + ConfigTypeUtils.getLableGoldType() + ")");
        // Checks the balance against the selected package price, or 0.0 before any package is
        // selected.
        showPayWay(mAvailableAmount, (mRechargeVipList == null ? 0.0 : mRechargeVipList.price) + "");//是否显示充值
        mBalanceStrTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
    }


    /**
     * 是否显示充值
     */
    private void showPayWay(double mAvailableAmount, String amount) {
        // The balance must be nonzero and at least the price. For example, a balance of 50 and a
        // price of 30 enable the checkbox. A balance of 20 and a price of 30 fall to the else
        // branch, as does a balance of 0 even with a 0 price.
        if (!(mAvailableAmount == 0) && (mAvailableAmount >= Double.parseDouble(amount))) {// 显示选择框
            isRadio = true;
            // The checkbox is reset to unchecked on every refresh, so after a recharge the user
            // has to pick the balance again.
            mBalanceCheckbox.setChecked(false);
            mBalanceCheckbox.setEnabled(true);
            mBalanceCheckbox.setVisibility(View.VISIBLE);
            mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
            rechargeTv.setVisibility(View.GONE);
        } else {
            // 余额不足，支持充值时显示充值提示
            if (mMoneyInt == 1) {
                mBalanceCheckbox.setEnabled(false);
                mBalanceCheckbox.setChecked(false);
                isRadio = false;
                rechargeTv.setVisibility(View.VISIBLE);//充值提示
                mBalanceCheckbox.setVisibility(View.GONE);
                mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
            } else
                mRlayoutBalance.setVisibility(View.GONE);
        }

    }

    /**
     * 套餐购买后处理
     */
    private void rechargeSuccess() {
        // The event and the success screen need a committed order reply. finish runs in either
        // case.
        if (mPayBean != null) {
            // The event carries the mapped type. For example, mInfoType 1 is sent as 3 and
            // mInfoType 5 as 9.
            InformationOpEvent event = new InformationOpEvent(1);
            event.infoType = getInfoType(mInfoType);
            event.id = id;
            EventBus.getDefault().post(event);
            ForumPostEntity entity = new ForumPostEntity();
            entity.setId(id);
            entity.setInfotype(getInfoType(mInfoType));
            entity.setShare_desc(mPayBean.share_desc);
            entity.setShare_img(mPayBean.share_img);
            entity.setShare_title(mPayBean.share_title);
            entity.setShare_url(mPayBean.share_url);
            InformationTopSuccessActivity.launcher(mContext, entity);
        }
        finish();

    }

    /**
     * 从全局变量读取支付方式
     */
    private void setPayWay() {
        // Builds the selectable list from the server pay methods. Entries named "cash" are
        // dropped, and alipay, weixin and stripe get icons. Any other name is still listed, with
        // no icon.
        List<AppPaymentEntity> mApplists = mAppcation.getHomeResult().getmPaymentList();
        mPaymentList = new ArrayList<>();
        int alipayPosition = 0;
        for (int i = 0; i < mApplists.size(); i++) {
            AppPaymentEntity mPayment = mApplists.get(i);
            if (!mPayment.name.equals("cash")) {//去除货到付款
                PayWayEntity mPayWayEntity = new PayWayEntity();
                mPayWayEntity.payType = mPayment.name;
                mPayWayEntity.payName = mPayment.title;
                if (mPayment.name.equals("alipay")) {//支付宝
                    mPayWayEntity.url = R.drawable.cs_ai_pay;
                    // Index within the filtered list. For example, a server list of [cash, weixin,
                    // alipay] filters to [weixin, alipay], so alipayPosition is 1. Without Alipay
                    // it stays 0, which is the first entry.
                    alipayPosition = mPaymentList.size();
                } else if(mPayment.name.equals("weixin")){//微信
                    mPayWayEntity.url = R.drawable.cs_wx_pay;
                }else if(mPayment.name.equals("stripe")){
                    mPayWayEntity.url = R.drawable.cs_stripe_pay;
                }
                mPaymentList.add(mPayWayEntity);
            }
        }
        if (mPaymentList.size() == 0) {
            // With no pay way, the whole bottom bar and its submit button are hidden.
            mBottomBarView.setVisibility(View.GONE);
        }
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(this, mPaymentList,
                mPaySelectPosition);
        mPayWayList.setAdapter(mOrderPayTypeAdapter);
        mPayWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPaySelectPosition = position;
                mOrderPayTypeAdapter.setCheckPosition(mPaySelectPosition);
                // Picking a list entry unchecks the balance, so that rechargeDepositorder uses the
                // list.
                mBalanceCheckbox.setChecked(false);
            }
        });
        // The default selection is the Alipay entry, or index 0 when no Alipay entry exists.
        mPaySelectPosition = alipayPosition;
        mOrderPayTypeAdapter.setCheckPosition(alipayPosition);
    }

    private void setRechargeInfo(List<InformationReleaseBuyInfoBean> list){
        // Copies the reply into a new list for the adapter. With a null or empty reply the grid is
        // empty, and mRechargeVipList keeps whatever it held before.
        mMoneyEntityList = new ArrayList<>();
        if(list!=null)
            mMoneyEntityList.addAll(list);
        inputMoneyAdapter=new InformationRechargeMoneyAdapter(this,mMoneyEntityList);
        inputMoneyAdapter.setIsTop(1);
        if(!mMoneyEntityList.isEmpty()) {
            // Preselects the first package, so a submit works without a tap and the button shows
            // its price.
            mRechargeVipList = mMoneyEntityList.get(0);
            setCommitPay(mRechargeVipList.price);
            inputMoneyAdapter.setmPosition(0);
        }
        mSelectRechMoneyGv.setAdapter(inputMoneyAdapter);
        inputMoneyAdapter.setMoneyListener(new InformationRechargeMoneyAdapter.MoneySelectCallBack() {
            @Override
            public void selectMoneyListener(int position) {
                // The position indexes mMoneyEntityList, the same list given to the adapter.
                mRechargeVipList = mMoneyEntityList.get(position);
                setCommitPay(mRechargeVipList.price);
            }
        });
    }

    /**
     * Both the finish view and the pay button submit the order.
     */
    @OnClick({R.id.finish_tv, R.id.balancetv})
    public void rechangeMoneyClick() {//提交支付
        rechargeDepositorder();

    }

    @OnClick(R.id.stateorder)
    public void rechangeMoney() {//跳转充值界面
        // The amount recharged comes back in onActivityResult under REQ_MONEYCHARGE.
        MyMoneyRechargeActivity.launcherForResult(this, REQ_MONEYCHARGE);
    }

    @OnClick(R.id.ll_balance_select)
    public void blanceClick(){//点击余额选择
        // Acts only while the checkbox is visible, which means the balance covers the price.
        // Otherwise the tap does nothing.
        if(mBalanceCheckbox.getVisibility()==View.VISIBLE) {
            mBalanceCheckbox.setChecked(true);
            mPaySelectPosition = 0;
            mOrderPayTypeAdapter.setCheckPosition(-1);
        }
    }

    private void rechargeDepositorder() {// 充值提交
        // The balance takes priority over any list selection and skips the login reload and the
        // bar disabling.
        if (mBalanceCheckbox.isChecked()) {// 使用余额支付
            payHandleStatus("balance");
            return;
        }
        PayWayEntity mPayWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
       if(mPayWayEntity!=null){
           // WeChat needs the app installed and a logged-in user with an id. Alipay needs only the
           // login. Stripe goes to toStripePay. Any other type does nothing, and no selection
           // shows the choose-a-pay-way toast.
           if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWayEntity.payType)) {// 微信支付
               if (!WXAPIFactory.createWXAPI(this, null)
                       .isWXAppInstalled()) {
                   ToastUtils.showShortToast(mContext, TipStringUtils.weixinNoUpload());
                   return;
               }
               mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
               if (mLoginBean == null
                       || TextUtils.isEmpty(mLoginBean.id)) {
                   ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                   return;
               }
               // Blocks repeat submits until the order reply re-enables the bar.
               mBottomBarView.setEnabled(false);
               mStripeToken = null;
               payHandleStatus(mPayWayEntity.payType);
           } else if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWayEntity.payType)) {// 支付宝支付
               mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
               if (mLoginBean == null
                       || TextUtils.isEmpty(mLoginBean.id)) {
                   ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                   return;
               }
               mBottomBarView.setEnabled(false);
               mStripeToken = null;
               payHandleStatus(mPayWayEntity.payType);
           }else if(PayWayType.STRIPE_TYPE.getType().equals(mPayWayEntity.payType)){//信用卡支付
               toStripePay();
           }
       }else
           ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
    }

    /**
     * 支付类型处理
     */
    private void payHandleStatus(String payType) {
        // A blank mobile first asks the user to bind a phone. Both dialog fields must be
        // non-blank, and the dialog stays open otherwise. The phone is stored only on the
        // in-memory mLoginBean, then the order is committed with the payType that the dialog
        // captured.
        if (StringUtils.isNullWithTrim(mLoginBean.mobile)) {
            DialogUtils.ComfirmDialog
                    .showBindPhoneDialog(InformationTopChargeActivity.this,
                            new EditDoubleDialogCallBack() {
                                @Override
                                public void onCallBack(String str, String str1,
                                                       Dialog dialog) {
                                    if (StringUtils.isNullWithTrim(str)) {
                                        ToastUtils.showShortToast(mContext,
                                                MineTipStringUtils
                                                        .phoneOrVerificationCodeNoNull());
                                        return;
                                    }
                                    if (StringUtils.isNullWithTrim(str1)) {
                                        ToastUtils.showShortToast(mContext,
                                                MineTipStringUtils
                                                        .phoneOrVerificationCodeNoNull());
                                        return;
                                    }
                                    dialog.dismiss();
                                    mLoginBean.mobile = str;
                                    showProgressDialog(TipStringUtils
                                            .commitDataLoading());
                                    commitOrder(mLoginBean.id, payType,
                                            mStripeToken);
                                }
                            });
        } else {
            showProgressDialog(TipStringUtils.commitDataLoading());
            commitOrder(mLoginBean.id, payType, mStripeToken);
        }

    }

    /**
     * 提交充值数据
     */
    private void commitOrder(String userId, String payType, String stripeToken) {
        // The progress dialog opened by payHandleStatus is closed here, because no reply will
        // arrive to close it.
        if(mRechargeVipList==null){
            cancelProgressDialog();
            ToastUtil.show(mContext,"请选择要购买的套餐");
            return;
        }
        // Sends the user id, package id, item id, raw mInfoType, pay type, price as a string,
        // package duration and Stripe token. The reply is handled under apiId 4884.
        MineRemoteRequestHelper.informationPayOrder(this,userId,mRechargeVipList.id,id,mInfoType,payType,""+mRechargeVipList.price,mRechargeVipList.products_time,stripeToken);
    }

    private void toStripePay(){//信用卡支付参数
        List<AppPaymentEntity> mApplists = mAppcation.getHomeResult().getmPaymentList();
        StripePayParam stripePayParam;
        for (AppPaymentEntity mPayment : mApplists) {
            if(PayWayType.STRIPE_TYPE.getType().equals(mPayment.name)){
                stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(mPayment.config.publishable_key);
                stripePayParam.setMonkey(mRechargeVipList.price+"");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A REQ_MONEYCHARGE result adds the "money" extra, 0 when no data comes back, to the
        // balance and redraws the row. For example, a balance of 20 plus a recharge of 50 gives
        // 70, which now covers a 30 package.
        switch (requestCode){
            case REQUESTCODE_STRIPE_PAY://信用卡支付返回
                break;
            case REQ_MONEYCHARGE:
                if(resultCode== Activity.RESULT_OK) {
                    double price = data != null ? data.getDoubleExtra("money", 0) : 0;
                    balance = MathExtendUtil.add(price, balance);
                    initBalanceView();
                }
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String apiName, int apiId, String results, Object object) {
        // apiName carries the result status: "500" is success, "-1" is no network, and anything
        // else is a server error. loadSuccess runs first for every reply.
        super.dispatchNetResponse(apiName, apiId, results, object);
        loadSuccess();
        switch (apiId) {
            case 602118:// 获取购买套餐
                if ("500".equals(apiName)) {
                    InformationPublishParamsBean bean = (InformationPublishParamsBean) object;
                    // The balance section is required. A reply without it fails the load even when
                    // a package list is present.
                    if (bean != null&&bean.getBalance()!=null) {
                        InformationReleaseBalanceBean balanceBean = bean.getBalance();
                        // mMoneyInt and balance are set before initBalanceView, because showPayWay
                        // reads both.
                        mMoneyInt=balanceBean.flag;
                        balance=balanceBean.money;
                        initBalanceView();
                        if (bean.getList() != null)
                            setRechargeInfo(bean.getList());
                    }else
                        loadFailure();
                } else if ("-1".equals(apiName)) {
                    loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), results);
                }
                break;
            case 4884:// 提交订单
                // Every order reply closes the progress dialog and re-enables the bottom bar,
                // whatever its status.
                cancelProgressDialog();
                mBottomBarView.setEnabled(true);
                if (apiName.equals("500")) {
                    mPayBean = (RechargeVipPayBean) object;
                    if (mPayBean != null) {
                        // order_status 2 goes straight to rechargeSuccess with no payment step.
                        // Otherwise the pay way currently checked in the adapter picks the route.
                        if (mPayBean.order_status == 2)
                            rechargeSuccess();
                        else {
                            PayWayEntity mPayWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
                            if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWayEntity.payType))//支付宝支付
                                toAliPay(mPayBean);
                            else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWayEntity.payType))//微信支付
                                toWxPay(mPayBean);
                            else if(PayWayType.STRIPE_TYPE.getType().equals(mPayWayEntity.payType)){//信用卡支付
                                // For Stripe, an unsettled order reply is shown as a success and
                                // then finishes through rechargeSuccess.
                                ODialog.showOneDialog(mContext, "提示", "确定", "购买成功", new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        rechargeSuccess();
                                    }
                                });
                            }
                        }
                    }
                } else if ("-1".equals(apiName))
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                else {
                    try {
                        JSONObject data = new JSONObject(results);
                        String msg = data.getString("msg");
                        // These three codes show the server message and, once confirmed, reload
                        // the packages. Any other code shows a failure dialog whose retry
                        // resubmits with the balance or the currently checked pay way.
                        if("502-20".equals(apiName) || "502-21".equals(apiName) || "502-22".equals(apiName)){
                            ODialog.showOneDialog(mContext, "提示", "确定", msg, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    loading();
                                    getPublishParams();
                                }
                            });
                        }else {
                            DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    payHandleStatus(mBalanceCheckbox.isChecked() ? "balance" : mOrderPayTypeAdapter.getCheckPayWayItem().payType);
                                }
                            }, msg);
                        }
                    } catch (JSONException e) {
                        // A reply body without a parsable "msg" is only logged, and no dialog
                        // appears.
                        OLog.e(e.toString());
                    }
                }
                break;
            // Reply to searchDepositorder. order_status 2 shows the success dialog, and any other
            // status offers to query again.
            case 4870:// 支付回调验证

                cancelProgressDialog();
                if ("500".equals(apiName)) {
                    ForumUpdateorderEntity orderValidation = (ForumUpdateorderEntity) object;
                    if (orderValidation != null
                            && orderValidation.getOrder_status() == 2) {// 查询成功
                        paySuccess();
                    } else
                        // 支付失败
                        ODialog.showOneAndCancelDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                searchDepositorder();
                            }
                        });
                } else if ("-1".equals(apiName)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), results);
                break;
            default:
                break;
        }
    }

    /**
     * 查询订单状态
     */
    private void searchDepositorder() {
        // Needs both a user and an order reply. Sends the order_id and the constant 2, and the
        // reply is handled under apiId 4870.
        if (mLoginBean == null || mPayBean == null)
            return;
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        CouponRequestHelper.searchDepositorder(this, mLoginBean.id, mPayBean.order_id + "", 2);
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        // Completion runs only after the user confirms the dialog.
        ODialog.showOneDialog(mContext, "提示", "确定", "购买成功", new DialogCallBack() {
            @Override
            public void onCallBack() {
                rechargeSuccess();
            }
        });
    }


    /**
     * 支付宝支付
     */
    private void toAliPay(RechargeVipPayBean order) {
        // Fills the Alipay request from the order reply, with a fixed item name and description.
        AliPayParam aliPay = new AliPayParam();
        aliPay.setOrderId(order.order_id + "");
        aliPay.setOrderNo(order.order_no);
        aliPay.setPrice(order.order_fee);
        aliPay.setShopInfo("购买发布次数");
        aliPay.setShopName("购买发布次数");
        aliPay.setOrderInfo(order.orderInfo);
        aliPay.setAl_type(order.getAl_type());
        new AliPayHelper(this).pay(aliPay, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam payInfo) {
                // An al_type of 1 asks the server for the order status instead of trusting the
                // client result. Any other type shows success directly.
                if (payInfo.getAl_type() == 1) {//去查询订单状态
                    searchDepositorder();
                } else
                    paySuccess();
            }

            @Override
            public void onPayFailre(int status) {
                String msg;
                // Status 6001 gets the cancellation message, and every other status gets the
                // generic failure text.
                if (status == 6001)
                    msg = "您取消了购买!";
                else
                    msg = "购买失败";
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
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
    private void toWxPay(RechargeVipPayBean order) {
        AddOrderEntity entity = new AddOrderEntity();
        // Copies each wx_ field of the order reply into the Weixin request, including the applet
        // page and id.
        AddOrderEntity.Weixin mweixin = entity.new Weixin();
        mweixin.setApikey(order.wx_apikey);// 秘钥
        mweixin.setApikey(order.wx_apikey);// apikey
        mweixin.setAppid(order.wx_appid);// appid
        mweixin.setNoncestr(order.wx_noncestr);// 随机数
        mweixin.setPartnerid(order.wx_partnerid);// partnerid
        mweixin.setPrepayid(order.wx_prepayid);// prepayid
        mweixin.setSign(order.wx_sign);
        mweixin.setTimestamp(order.wx_timestamp);// 时间戳
        mweixin.setWpackage(order.wx_package);// 模版
        mweixin.setWxAppage(order.wxAppage);// pagepath
        mweixin.setWxApplets(order.wxApplets);// originalid
        // The WXPay object is created only for its side effects. The result returns through the
        // local broadcast that UpdateMoneyReceiver handles.
        new WXPay(mContext, "购买发布次数", order.order_id + "", mweixin);
        // Re-arms UpdateMoneyReceiver for this payment's result.
        iscallback = false;
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure repeats the login check, the balance row setup and the
        // package request.
        getComOrderParam();
    }

    /**
     * Handles the pay-result broadcast registered in initWidget. Because iscallback starts false,
     * one broadcast is handled even before any WeChat payment.
     */
    private class UpdateMoneyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "csl.find.shop.pay.succed.broadcast")) {
                if (iscallback)
                    return;
                iscallback = true;

                // Only code 200 counts as success and leads to rechargeSuccess. Any other code
                // shows a failure dialog and keeps the screen open.
                if (intent.getIntExtra("code", 0) == 200) {
                    ODialog.showOneDialog(mContext, "提示", "确定", "购买成功", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            rechargeSuccess();
                        }
                    });
                } else
                    ODialog.showOneDialog(mContext, "提示", "确定",
                            "购买失败", null);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initWidget and releases the ButterKnife bindings.
        localBroadcastManager.unregisterReceiver(updateMoneyReceiver);
        mUnbinder.unbind();
    }


    /**
     * 信息类型转换
     */
    private int getInfoType(int mInfoType) {
        // Maps the launch type to the type used in the event and the success entity. For example,
        // 1→3, 3→6, 8→1, and any unlisted value, including 0, gives 2.
        if (mInfoType == 2)
            return 2;
        else if (mInfoType == 1)
            return 3;
        else if (mInfoType == 5)
            return 9;
        else if (mInfoType == 4)
            return 8;
        else if (mInfoType == 3)
            return 6;
        else if (mInfoType == 6)
            return 5;
        else if (mInfoType == 7)
            return 7;
        else if (mInfoType == 8)
            return 1;
        else
            return 2;
    }

    /**
     * 获取发布参数类型
     */
    private int getParamsType(int mInfoType) {
        // Maps the launch type to the parameter type for the package request. For example, 2→1,
        // 1→2, 5→7, 8→8, and any unlisted value gives 1.
        if (mInfoType == 2)
            return 1;
        else if (mInfoType == 1)
            return 2;
        else if (mInfoType == 5)
            return 7;
        else if (mInfoType == 4)
            return 6;
        else if (mInfoType == 3)
            return 3;
        else if (mInfoType == 6)
            return 4;
        else if (mInfoType == 7)
            return 5;
        else if (mInfoType == 8)
            return 8;
        else
            return 1;
    }


}

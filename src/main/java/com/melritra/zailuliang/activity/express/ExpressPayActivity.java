/*
 * Runs the payment screen for an express pickup order that arrives through the Intent extras,
 * counts down the time left to pay, and submits the payment. On start it reads the order, its
 * entries and the delivery address. It asks the server how much balance is already applied, and
 * builds a payment-method list from the app's home result. The amount fields accFeeMoney,
 * mTotalBalance and mInitUseBalanceMoney are shared state; actPayPrice recomputes them into the
 * button label whenever the balance view or a failed payment changes them. Tapping pay submits the
 * order; the reply then leads to direct success, Alipay or WeChat Pay. A successful third-party
 * payment sends an order-status update, whose reply is handled by updateHandler.
 */
package com.melritra.zailuliang.activity.express;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPayWayAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.express.ExpressAddOrderBean;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressOrderPayBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.ExpressHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.runerrands.RunErrandsBalance;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.AddressTypeUtile;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwayPaywayDownTimer;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.DeliveryTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.BalancePaymentView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressPayActivity extends BaseTitleBarActivity {

    @BindView(R.id.time_se1_tv)
    TextView mTimeSe1Tv;
    @BindView(R.id.time_se2_tv)
    TextView mTimeSe2Tv;
    @BindView(R.id.time_min1_tv)
    TextView mTimeMin1Tv;
    @BindView(R.id.time_min2_tv)
    TextView mTimeMin2Tv;
    @BindView(R.id.order_no_tv)
    TextView mOrderNoTv;
    @BindView(R.id.get_img)
    ImageView mGetImg;
    @BindView(R.id.get_address_tv)
    TextView mGetAddressTv;
    @BindView(R.id.get_address_rl)
    RelativeLayout mGetAddressRl;
    @BindView(R.id.snedImg)
    ImageView mSnedImg;
    @BindView(R.id.send_name_tv)
    TextView mSendNameTv;
    @BindView(R.id.send_phone_tv)
    TextView mSendPhoneTv;
    @BindView(R.id.send_address_import_rl)
    RelativeLayout mSendAddressImportRl;
    @BindView(R.id.send_address_tv)
    TextView mSendAddressTv;
    @BindView(R.id.send_address_rl)
    RelativeLayout mSendAddressRl;
    @BindView(R.id.order_price_tv)
    TextView mOrderPriceTv;
    @BindView(R.id.payment_view)
    BalancePaymentView mPaymentView;
    @BindView(R.id.sure_pay_tv)
    TextView surePayTv;
    @BindView(R.id.paid_tv)
    TextView paidTv;
    @BindView(R.id.sure_pay_rl)
    RelativeLayout surePayRl;
    @BindView(R.id.pay_way_lv)
    IListView payWayLv;

    /**
     * Holds the ButterKnife binding made in setRootView; onDestroy releases it.
     */
    private Unbinder unbinder;
    private ExpressAddOrderBean mAddOrderBean;
    private TakeAwayAddressBean mAddress;
    private ArrayList<ExpressAddOrderEntity> mOrderEntities;//填单的对象
    private LocalBroadcastManager localBroadcastManager;
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Kept in fields so the retry callback of the failure dialog can resend the same status
     * update; every path shown sets mStripeToken to null.
     */
    private String mPayOrderId,mStripeToken;
    private ArrayList<AppPaymentEntity> mPaymentDataList;
    private LoginBean mLoginBean;
    private ArrayList<PayWayEntity> payWayDataList;
    private TakeAwayPayWayAdapter mPayWayAdapter;
    private TakeAwayPaywayDownTimer mPaywayDownTimer;
    private RunErrandsBalance mRunErrandsBalance;
    private ExpressOrderPayBean mOrderPayBean;
    private int mFromType;
    /**
     * Puts no fromtype extra, so initData reads 0 and the timeout dialog goes back to
     * ExpressMainActivity.
     */
    public static void launcher(Context context, ExpressAddOrderBean addOrderBean, ArrayList<ExpressAddOrderEntity> orderEntities, TakeAwayAddressBean mAddress) {
        Intent intent = new Intent(context, ExpressPayActivity.class);
        intent.putExtra("entity", addOrderBean);
        intent.putExtra("arrayList", orderEntities);
        intent.putExtra("Address", mAddress);
        context.startActivity(intent);
    }
    /**
     * A fromType above 0 makes the timeout dialog open MainActivity with CLEAR_TOP and NEW_TASK
     * instead of ExpressMainActivity.
     */
    public static void launcher(Context context, ExpressAddOrderBean addOrderBean, ArrayList<ExpressAddOrderEntity> orderEntities, TakeAwayAddressBean mAddress,int fromType) {
        Intent intent = new Intent(context, ExpressPayActivity.class);
        intent.putExtra("entity", addOrderBean);
        intent.putExtra("arrayList", orderEntities);
        intent.putExtra("Address", mAddress);
        intent.putExtra("fromtype", fromType);
        context.startActivity(intent);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.express_activity_pay);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Currency label that is put in front of the prices shown on this screen.
        mCurflag= MoneysymbolUtils.getCurMoneysybolLabel();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAddOrderBean= (ExpressAddOrderBean) getIntent().getSerializableExtra("entity");
        mFromType=getIntent().getIntExtra("fromtype",0);
        mOrderEntities= (ArrayList<ExpressAddOrderEntity>) getIntent().getSerializableExtra("arrayList");
        mAddress= (TakeAwayAddressBean) getIntent().getSerializableExtra("Address");
        // The balance request needs the user id, so it is sent only when a logged-in user is
        // stored.
        if (mLoginBean != null) {
            getOrderPay();
        }

        // displayOrderInfo first sets accFeeMoney to the full fee; initBalanceView lowers it once
        // the balance reply arrives.
        displayOrderInfo();
        registerBroadReceiver();

        //设置余额并同步计算支付状态
        mPaymentView.setBalanceCall(new BalancePaymentView.UseBalance() {
            @Override
            public void setBalance(double balance, double red, int paymentType) {
                // Stores the user's balance choice; mTotalBalance is balance plus red money, e.g.
                // 3.5 and 1.5 give 5.0, which actPayPrice then subtracts from the amount still
                // owed.
                ExpressPayActivity.this.mPaymentType =paymentType;
                mTotalBalance =MathExtendUtil.add(balance,red);
                mBalance =balance;
                mRed =red;
                actPayPrice();
            }
        });
        // initPay creates mPayWayAdapter, which showPayWay, the item click listener and onClick
        // all read.
        initPay();
    }
    /**
     * Balance plus red money the user has chosen now, not yet applied to the order.
     */
    private double mTotalBalance =0;
    private double mBalance=0;
    private double mRed=0;
    /**
     * Fee still owed after the balance the server reports as already applied, but before the
     * balance chosen now.
     */
    private double accFeeMoney;//当前需要支付的金额


    /**
     * Set by the balance view: 1 means balance, 2 red money, 3 both; onClick sends neither for any
     * other value.
     */
    private int mPaymentType;
    /**
     * Shows loading and requests the order's balance state; for merged orders (mergeFlag 1) the
     * order id is sent with a leading "-". It also runs on load-failure retry, after a failed or
     * cancelled WeChat payment, and from the failure dialog.
     */
    private void getOrderPay() {
        loading();
        if (mAddOrderBean.mergeFlag==1){
            RunErrandsHelper.getOrderPayAlone(this, mLoginBean.id, "-"+mAddOrderBean.orderId, 4);
        }else{
            RunErrandsHelper.getOrderPayAlone(this, mLoginBean.id, mAddOrderBean.orderId, 4);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ThemeColorUtils.setBtnBgColorNoRadio(surePayRl);
        setTitle(getString(R.string.runerrands_pay_title));
    }

    //注册微信支付成功失败回调
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
    }


    /**
     * 判断HomeResultBean对象有没有余额支付接口
     */
    private boolean isProvideBalance(@Nullable HomeResultBean result) {
        // A null home result or a null about section counts as no balance payment, like a
        // balance_flag other than 1.
        return result != null && result.getAbout() != null && result.getAbout().balance_flag == 1;
    }

    //余额显示
    private double mInitUseBalanceMoney=0;
    //初始化余额数值
    private void initBalanceView(RunErrandsBalance mRunErrandsBalance) {
        // Already-applied amount is order balance plus red money, and the owed amount is fee minus
        // that: fee 20, order_balance 5 and order_redmoney 2 give 7 paid and 13 owed.
        mInitUseBalanceMoney =MathExtendUtil.add(mRunErrandsBalance.order_balance,mRunErrandsBalance.order_redmoney);
        accFeeMoney =MathExtendUtil.subtract(mAddOrderBean.fee,mInitUseBalanceMoney);
        // The view receives the number of filled entries through orderNum.
        mRunErrandsBalance.orderNum=mOrderEntities.size();
        // Collects the fee of each sub-order for the balance view; it stays empty when the order
        // has no orderList.
        List mList=new ArrayList();
        if (mAddOrderBean!=null&&mAddOrderBean.orderList!=null&&!mAddOrderBean.orderList.isEmpty()){
            for (int i=0;i<mAddOrderBean.orderList.size();i++){
                mList.add(mAddOrderBean.orderList.get(i).fee);
            }
        }
        // The amount still owed is passed as a string.
        mPaymentView.setData(mRunErrandsBalance, "" + getMoney(),mList);
        // The selected total is read back from the view, because setData may change what it
        // offers.
        mTotalBalance =mPaymentView.getBalance();
        // The balance view is hidden and its selection closed when the app offers no balance
        // payment, or when the order already has balance or red money applied.
        if (!isProvideBalance(mAppcation.getHomeResult()) || mRunErrandsBalance.order_balance > 0 || mRunErrandsBalance.order_redmoney > 0) {
            mPaymentView.setVisibility(View.GONE);
            mPaymentView.closeBlance();
        }
        actPayPrice();
    }
    /**实际需要支付的金额*/
    private void actPayPrice(){
        // Amount to pay now is the owed amount minus the selected balance, never below zero: owed
        // 13 with 5 selected gives 8; with 15 selected it gives 0.
        double mPayPrice =0;
        if (mTotalBalance >=accFeeMoney){
            mPayPrice=0;
        }else {
            mPayPrice=MathExtendUtil.subtract(accFeeMoney, mTotalBalance);
        }
        // The "already paid" note is only ever made visible here; this method never hides it
        // again.
        if (mInitUseBalanceMoney > 0) {
            //显示初始化余额值
            paidTv.setVisibility(View.VISIBLE);
            paidTv.setText("(已支付" + mCurflag + MathExtendUtil.isHashDeimalPoint(mInitUseBalanceMoney+"") + ")");
        }
        // When part of the fee is already paid the button reads "继续支付" (continue) plus the amount.
        // Otherwise it reads "确认支付". In both cases no amount is shown when nothing is left to pay.
        if (mInitUseBalanceMoney > 0) {
            if (mPayPrice<= 0) {
                surePayTv.setText("确认支付 ");
            } else {
                surePayTv.setText("继续支付 " + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mPayPrice+"")));
            }
        } else {
            if (mPayPrice == 0) {
                surePayTv.setText("确认支付 ");
            } else {
                surePayTv.setText("确认支付 " + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mPayPrice+"")));
            }
        }
        // Runs last so the method selection follows the amount just computed.
        showPayWay();
    }
    /**初始化支付类型参数*/
    private void initPay() {
        // Turns the home result's payment list into list rows. Only the alipay, weixin and stripe
        // entries get an icon and a row; any other name is dropped.
        payWayLv.setVisibility(View.VISIBLE);
        HomeResultBean homeresult = mAppcation.getHomeResult();
        mPaymentDataList = new ArrayList<>();
        payWayDataList = new ArrayList<>();
        mPaymentDataList.addAll(homeresult.getmPaymentList());
        for (int i = 0; i < mPaymentDataList.size(); i++) {
            PayWayEntity payWayEntity = new PayWayEntity();
            AppPaymentEntity appPaymentEntity = mPaymentDataList.get(i);
            payWayEntity.payType = appPaymentEntity.name;
            payWayEntity.payName = appPaymentEntity.title;
            if (appPaymentEntity.name.equals("alipay")) {
                payWayEntity.url = R.drawable.cs_ai_pay;
                payWayDataList.add(payWayEntity);
            } else if (appPaymentEntity.name.equals("weixin")) {
                payWayEntity.url = R.drawable.cs_wx_pay;
                payWayDataList.add(payWayEntity);
            } else if (appPaymentEntity.name.equals("stripe")) {
                payWayEntity.url = R.drawable.cs_stripe_pay;
                payWayDataList.add(payWayEntity);
            }
        }
        mPayWayAdapter = new TakeAwayPayWayAdapter(this, payWayDataList, 0);
        payWayLv.setAdapter(mPayWayAdapter);
        // While the selected balance covers the amount owed, a tap clears the selection instead of
        // choosing a method.
        payWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTotalBalance >= getMoney()) {
                    mPayWayAdapter.setCheckPosition(-1);
                } else {
                    mPayWayAdapter.setCheckPosition(position);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String mCurflag;

    /**
     * 需要支付的金额
     */
    private double getMoney() {
        return accFeeMoney;
    }

    //显示支付的方式列表
    private void showPayWay() {
        // Clears the selection when the balance covers the amount; otherwise it picks the first
        // row if none is selected, so onClick and payResult find a checked item.
        if (mTotalBalance >= getMoney()) {
            mPayWayAdapter.setCheckPosition(-1);//不选择支付类型
        } else {
            if (mPayWayAdapter.getCheckPosition() == -1) {//未选择支付类型时默认选第一项
                mPayWayAdapter.setCheckPosition(0);
            }
        }
    }


    /**
     * Fills the order labels and starts the countdown. The pickup label joins the distinct point
     * names with "、". The HashSet drops duplicates but has no defined order, so names A, B, A show
     * as "A、B" or "B、A". count stops a separator after the last name. Trimming happens after the
     * set is built, so names that differ only in spaces appear twice.
     */
    private void displayOrderInfo() {
        if (mAddOrderBean!=null){
            countTimeInfo(mAddOrderBean);
            mOrderPriceTv.setText( mCurflag+ mAddOrderBean.fee);
            mOrderNoTv.setText(getString(R.string.runerrands_order_no, mAddOrderBean.orderNo));
            // Starts from the full fee; initBalanceView later subtracts the balance the server
            // reports as already applied.
            accFeeMoney =mAddOrderBean.fee;
            int count=0;
            HashSet hashSet=new HashSet<>();
            for (int i=0;i<mOrderEntities.size();i++){
                hashSet.add(mOrderEntities.get(i).getExpressPoint().sname);
            }
            StringBuilder mStringBuilder=new StringBuilder();
           for (String addressS: (HashSet<String>)hashSet){
               mStringBuilder.append(addressS.trim());
               if (count!=hashSet.size()-1){
                   mStringBuilder.append("、");
               }
               count++;
           }
            mGetAddressTv.setText(mStringBuilder.toString());
            mSendPhoneTv.setText(mAddress.mobile);
            mSendNameTv.setText(mAddress.contact);
            mSendAddressTv.setText(AddressTypeUtile.getDetailsAddress(mAddress));
        }
    }

    /**
     * Maps mPaymentType to the useBalance and useRed flags, and submits the order with the checked
     * method. It falls back to "alipay" when no method is checked, for example when the balance
     * covers everything and the selection was cleared. The progress dialog stays up until the
     * reply carrying an ExpressOrderPayBean, or an error, arrives.
     */
    @OnClick(R.id.sure_pay_rl)
    public void onClick() {
        //根据余额使用方式设置支付参数
        int useBalance = 0;
        int useRed = 0;
        switch (mPaymentType) {
            case 1:
                useBalance = 1;
                break;
            case 2:
                useRed = 1;
                break;
            case 3:
                useBalance = 1;
                useRed = 1;
                break;
        }
        String mPayType="alipay";
        if (mPayWayAdapter.getCheckItem()!=null){
            mPayType = mPayWayAdapter.getCheckItem().payType;
        }
        showProgressDialog();
        ExpressHelper.payRunnerOrder(this, mLoginBean.id, mAddOrderBean.orderId,
                mPayType,useBalance,useRed,mAddOrderBean.mergeFlag);
    }

    /**
     * 支付，点击详情计算出剩余的支付时间
     */
    private void countTimeInfo(final ExpressAddOrderBean addOrderBean) {
        // The code treats the string "false" as no time left: the pay button is disabled and
        // greyed without a dialog. Any other value is parsed as a long and used as the timer
        // length, ticking at the 10 interval.
        String countTime= DateUtils.getExpressCountTime(addOrderBean.getTime, addOrderBean.downtime);
        if (countTime.equals("false")) {
            surePayRl.setEnabled(false);
            surePayRl.setBackgroundColor(this.getResources().getColor(R.color.gray_8e));
        } else {
            mPaywayDownTimer = new TakeAwayPaywayDownTimer(Long.parseLong(countTime), 10L);
            mPaywayDownTimer.start();
            mPaywayDownTimer.setOnCountDownListener(new TakeAwayPaywayDownTimer.CountDownTimerPayInerface() {
                @Override
                public void onPayCountDownListener(int count1, int count2, int count3, int count4) {
                    mTimeSe1Tv.setText(count1 + "");
                    mTimeSe2Tv.setText(count2 + "");
                    mTimeMin1Tv.setText(count3 + "");
                    mTimeMin2Tv.setText(count4 + "");
                    // When all four digits reach zero, this posts event 4112 for the order, stops
                    // the timer and disables the button. It then shows the overtime dialog, whose
                    // callback leaves this screen.
                    if (count1 == 0 && count2 == 0 && count3 == 0 && count4 == 0) {
                        EventBus.getDefault().post(new OrderTypeEvent(4112, addOrderBean.orderId));
                        mPaywayDownTimer.cancel();
                        surePayRl.setEnabled(false);
                        surePayRl.setBackgroundColor(ExpressPayActivity.this.getResources().getColor(R.color.gray_8e));
                        DialogUtils.ComfirmDialog.showRunErrandsPayOverTimeDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // fromType above 0 returns to MainActivity, clearing activities
                                // above it; otherwise ExpressMainActivity opens. In both cases
                                // this screen finishes.
                                if (mFromType>0) {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }else {
                                    ExpressMainActivity.launcher(mContext);
                                }
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Handles the replies this screen waits for, by action id. "500" is treated as success and
     * "-1" as no network; any other code shows the message parsed from the reply body.
     */
    @Override
    protected void dispatchNetResponse(String responseCode, int actionId, String result,Object resultData) {
        super.dispatchNetResponse(responseCode, actionId, result, resultData);
        switch (actionId){
            case 71442:
                loadSuccess();
                if (responseCode.equals("500")) {
                    if (resultData != null && resultData instanceof RunErrandsBalance) {
                        mRunErrandsBalance = (RunErrandsBalance) resultData;
                        initBalanceView(mRunErrandsBalance);
                        // The price label now shows the fee minus the already-applied balance and
                        // red money, the same value initBalanceView put in accFeeMoney.
                        mOrderPriceTv.setText( mCurflag+ MathExtendUtil.subtract(mAddOrderBean.fee, MathExtendUtil.add(mRunErrandsBalance.order_balance, mRunErrandsBalance.order_redmoney)));
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(responseCode)) {
                    loadNoData();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), result);
                }
                break;
            case 618499:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    if (resultData != null && resultData instanceof ExpressOrderPayBean) {
                        mOrderPayBean = (ExpressOrderPayBean) resultData;
                        payResult();
                    } else {
                        ToastUtils.showShortToast(this, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
                break;
        }
    }
    /**
     * An order with money 0, or with status 2, 3 or 5, counts as done and goes straight to success
     * with type "balance". Otherwise the checked row is read directly, so a method must be
     * selected at this point.
     */
    private void payResult() {
        if (mOrderPayBean.getOrderMoney() == 0 || mOrderPayBean.getOrderStatus() == 2
                || mOrderPayBean.getOrderStatus() == 3 || mOrderPayBean.getOrderStatus() == 5) {
            String payType="balance";
            paySuccess(payType);
        } else {
            String payType =  mPayWayAdapter.getCheckItem().payType;//支付value值
            toPay(mOrderPayBean, payType);
        }
    }

    /**
     * 去支付
     * @param orderDetailsEntity
     */
    public void toPay(ExpressOrderPayBean orderDetailsEntity, String payType) {
        if (PayWayType.ALIPAY_TYPE.getType().equals(payType)) {
            toAliPay(orderDetailsEntity);
        } else if (PayWayType.WEIXIN_TYPE.getType().equals(payType)) {
            toWxPay(orderDetailsEntity);
        } else if (PayWayType.STRIPE_TYPE.getType().equals(payType)) {

        }
    }
    /**
     * Builds the Alipay request from the order and the server-provided order info and type.
     * Success sends the status update with no stripe token. Failure first restores the balance
     * state and then shows a dialog; error 6001 uses the cancel text instead of "支付失败".
     */
    private void toAliPay(ExpressOrderPayBean detailsEntity) {
        AliPayParam param = new AliPayParam();
        param.setOrderId(mAddOrderBean.orderId);
        param.setOrderNo(mAddOrderBean.orderNo);
        param.setPrice(detailsEntity.getOrderMoney()+"");
        param.setShopInfo("代取快递费用");
        param.setShopName("代取快递费用");
        param.setOrderInfo(detailsEntity.getAl_orderinfo());
        param.setAl_type(detailsEntity.getAl_type());
        AliPayHelper pal = new AliPayHelper(ExpressPayActivity.this);
        pal.pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                mStripeToken=null;
                mPayOrderId=aliPayParam.getOrderId();
                playHandleStatus(mPayOrderId,mStripeToken);
            }

            @Override
            public void onPayFailre(int error) {
                payFaileUpdateBalance();
                String errorStr = "支付失败";
                if (error == 6001) {
                    errorStr =  getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", errorStr, null);
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext, DeliveryTipStringUtils.getInPaymentTip());
            }
        });

    }

    /**
     * Makes sure only the first WeChat result broadcast per attempt is handled; toWxPay resets it
     * to false before each attempt.
     */
    private boolean iscallback;

    /**
     * Copies the WeChat fields from the server reply into a Weixin object and hands it to WXPay
     * with this order id; the result comes back through WXPaySuccedReceiver.
     */
    private void toWxPay(ExpressOrderPayBean detailsEntity) {
        AddOrderEntity mInfo=new AddOrderEntity();
        AddOrderEntity.Weixin wxinfo=mInfo.new Weixin();
        wxinfo.setAppid(detailsEntity.getWx_appid());
        wxinfo.setApikey(detailsEntity.getWx_apikey());
        wxinfo.setNoncestr(detailsEntity.getWx_noncestr());
        wxinfo.setPartnerid(detailsEntity.getWx_partnerid());
        wxinfo.setPrepayid(detailsEntity.getWx_prepayid());
        wxinfo.setSign(detailsEntity.getWx_sign());
        wxinfo.setTimestamp(detailsEntity.getWx_timestamp());
        iscallback = false;
        wxinfo.setWxAppage(detailsEntity.wxAppage);
        wxinfo.setWxApplets(detailsEntity.wxApplets);
        new WXPay(mContext,"代取快递费用",mAddOrderBean.orderId,wxinfo);
    }

    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts tagged with another order's id; a blank or null tag is accepted.
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(mAddOrderBean.orderId)) {
                return;
            }
            if (iscallback) {
                return;
            }
            iscallback = true;
            // 200 sends the status update. 201 and 202 re-request the balance state, then restore
            // the balance and show a message. Any other code does nothing, but iscallback still
            // stays true.
            switch (intent.getIntExtra("code", -1)) {
                case 200://支付成功
                    mStripeToken=null;
                    mPayOrderId = mAddOrderBean.orderId;
                    playHandleStatus(mAddOrderBean.orderId,mStripeToken);
                    break;
                case 201://支付失败
                    getOrderPay();
                    weixinPayToOrder(201);
                    break;
                case 202://支付取消
                    getOrderPay();
                    weixinPayToOrder(202);
                    break;
            }
        }
    }

    //处理状态，支付成功
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 618500) {
                cancelProgressDialog();
                if ("500".equals(netStatus.info)) {
                    paySuccess(mPayWayAdapter.getCheckItem().payType);
                } else {
                    // If the body has no "msg" or is not JSON, the exception is logged and the
                    // dialog shows a general failure text.
                    String info = TipStringUtils.executeFailure();
                    try {
                        JSONObject jb = new JSONObject(netStatus.json);
                        info = jb.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            playHandleStatus(mPayOrderId,mStripeToken);
                        }
                    }, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            getOrderPay();
                        }
                    }, info);
                }
            }
        }
    };

    /**
     * Stops the countdown so it cannot fire the timeout dialog, posts event 4113 with order id and
     * pay type, opens the success screen for the express type, and finishes.
     */
    private void paySuccess(String payType){
        if (mPaywayDownTimer != null) {
            mPaywayDownTimer.cancel();
        }
        EventBus.getDefault().post(new OrderTypeEvent(4113, mAddOrderBean.orderId,payType));
        TakeAwayPaySuccessActivity.launcher(mContext, mAddOrderBean.orderId, TakeAwayPaySuccessActivity.TYPE_EXPRESS, mAddOrderBean.mergeFlag);
        finish();
    }
    /**
     * Shows the waiting dialog and sends the status update with receiveIscord 2, using the
     * logged-in user's id.
     */
    private void playHandleStatus(String payOrderID,String stripeToken) {
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        ugradeOrders(payOrderID, mLoginBean.id,2, stripeToken);
    }

    /**
     * 更新订单状态
     */
    private void ugradeOrders(String orderId, String userId,int receiveIscord, String stripeToken) {
        // The reply is delivered to updateHandler rather than dispatchNetResponse.
        ExpressHelper.updateRunnerOrderStatus(mActivity, orderId, userId, receiveIscord, stripeToken,mAddOrderBean.mergeFlag, updateHandler);
    }

    /**
     * 微信支付失败或取消后恢复余额并提示
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        payFaileUpdateBalance();
        switch (code) {
            case 202:
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;
            case 201:
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
        }
    }
    /**
     * 恢复订单初始化状态
     */
    private void payFaileUpdateBalance() {
        if (mTotalBalance> 0) {
            mInitUseBalanceMoney = MathExtendUtil.add(mTotalBalance, mInitUseBalanceMoney);
            accFeeMoney = MathExtendUtil.subtract(accFeeMoney, mTotalBalance);
            mTotalBalance =0;
            mRunErrandsBalance.balance = MathExtendUtil.subtract(mRunErrandsBalance.balance, mBalance);
            mRunErrandsBalance.redmoney = MathExtendUtil.subtract(mRunErrandsBalance.redmoney, mRed);
            mRunErrandsBalance.order_balance = MathExtendUtil.add(mRunErrandsBalance.order_balance, mBalance);
            mRunErrandsBalance.order_redmoney = MathExtendUtil.add(mRunErrandsBalance.order_redmoney, mRed);
            mPaymentView.setData(mRunErrandsBalance, "" + accFeeMoney);
        }
        actPayPrice();
    }
    /**
     * Stops the timer so its callbacks no longer touch views, unregisters the WeChat receiver
     * registered in initData, and releases the view bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPaywayDownTimer!=null) {
            mPaywayDownTimer.cancel();
        }
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        unbinder.unbind();
    }
    @Override
    public void LoadingFarlureClickCallBack() {
        getOrderPay();
    }
}

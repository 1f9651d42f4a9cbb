/*
 * Shows a created errand order's number, fee, pickup and drop-off contacts and a payment
 * countdown, then takes payment through wallet balance, red money and a third-party method.
 * initData reads the order and the logged-in user, and initWidget fills the screen, requests the
 * balance data and registers a local broadcast receiver for WeChat results. Every balance change
 * goes through actPayPrice, which recomputes the amount still owed and the button text. onClick
 * submits the payment; the reply either completes the order at once or opens the chosen
 * third-party method. Third-party success is reported back through ugradeOrders, and each failure
 * shifts the attempted balance into the already-paid figures.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Dialog;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.melritra.zailuliang.adapter.delivery.RunErrandsPayWayAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.delivery.RunnerOrderPayBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.DeliveryHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsBalance;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑腿新支付中心
 *
 */
public class RunErrandsNewPayActivity extends BaseTitleBarActivity {

    private final static String NO_PAYWAY = "nopay";
    public static final int REQUESTCODE_STRIPE_PAY = 1001;

    // 确认支付按钮
    @BindView(R.id.surePayRl)
    RelativeLayout surePayRl;
    // 订单编号
    @BindView(R.id.orderNoTv)
    TextView mOrderNoTv;
    // 订单金额
    @BindView(R.id.orderPriceTv)
    TextView mOrderPriceTv;
    @BindView(R.id.timeMin1Tv)
    TextView mTimeMin1Tv;
    @BindView(R.id.timeMin2Tv)
    TextView mTimeMin2Tv;
    @BindView(R.id.timeSe1Tv)
    TextView mTimeSe1Tv;
    @BindView(R.id.timeSe2Tv)
    TextView mTimeSe2Tv;
    @BindView(R.id.sendAddressRl)
    RelativeLayout mSendAddressRl;
    @BindView(R.id.getAddressRl)
    RelativeLayout mGetAddressRl;
    @BindView(R.id.sendAddressImportRl)
    RelativeLayout mSendAddressImportRl;
    @BindView(R.id.getAddressImportRl)
    RelativeLayout mGetAddressImportRl;
    @BindView(R.id.sendName_Tv)
    TextView mSendNameTv;
    @BindView(R.id.sendAddressTv)
    TextView mSendAddressTv;
    @BindView(R.id.sendPhoneTv)
    TextView mSendPhoneTv;
    @BindView(R.id.getName_Tv)
    TextView mGetNameTv;
    @BindView(R.id.getPhoneTv)
    TextView mGetPhoneTv;
    @BindView(R.id.getaddressTv)
    TextView mGetAddressTv;
    @BindView(R.id.getimg)
    ImageView mGetImg;
    @BindView(R.id.sendimg)
    ImageView mSnedImg;
    @BindView(R.id.errandpayBalancePaymentView)
    BalancePaymentView mPaymentView;
    @BindView(R.id.peppolePayWayLv)
    IListView payWayLv;
    @BindView(R.id.paidTv)
    TextView paidTv;//已支付多少元
    @BindView(R.id.surePayTv)
    TextView surePayTv;


    /**
     * Currency label prefixed to the order fee and to the already-paid amount.
     */
    private String mCurflag;//币种
    /**
     * Balance plus red money currently chosen in the balance view. It is compared with getMoney()
     * to decide whether any third-party payment is still needed.
     */
    private double mTotalBalance = 0;
    /**
     * Wallet part of mTotalBalance. payFaileUpdateBalance uses it to move the amount from the
     * wallet into the order.
     */
    private double mBalance = 0;
    /**
     * Red-money part of mTotalBalance, moved the same way as mBalance on a failed payment.
     */
    private double mRed = 0;
    /**
     * Balance and red money already applied to this order. It starts as order_balance plus
     * order_redmoney and grows after each failed attempt that used balance.
     */
    private double mInitUseBalanceMoney;

    // 合成订单返回金额
    private RunErrandsAddOrderBean mAddOrderBean;
    // 支付返回实体
    private RunnerOrderPayBean mOrderPayBean;
    // 支付方式适配器
    private RunErrandsPayWayAdapter mPayWayAdapter;
    /**
     * Read from user preferences under "APP_USER_KEY". Its id goes with every request this screen
     * sends.
     */
    private LoginBean mLoginBean;
    // 支付状态订单
    private String mPayOrderId;
    /**
     * Stays null when the countdown reports "false", so every cancel call checks it first.
     */
    private TakeAwayPaywayDownTimer mPaywayDownTimer;
    /**
     * Sent as the result payload of the status update. Both shown success paths set it to null
     * first, and the retry dialog resends whatever it holds.
     */
    private String mStripeToken;//stripe支付token

    private Unbinder unbinder;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in registerBroadReceiver and unregistered in onDestroy, so the two calls must
     * stay paired.
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Stops the WeChat receiver from handling more than one broadcast per launch. toWxPay resets
     * it to false before each launch.
     */
    private boolean iscallback;

    private RunErrandsBalance mRunErrandsBalance;


    /**
     * onClick maps it to request flags: 1 sends only useBalance, 2 sends only payOk, 3 sends both,
     * and any other value sends neither.
     */
    private int mPaymentType;//余额支付方式 0用第三方

    /**
     * 支付方式
     */
    private List<PayWayEntity> payWayDataList;
    private Dialog runErrandsDialog;

    /**
     * Copy of the home result's payment list. Only alipay, weixin and stripe entries become
     * adapter rows.
     */
    private List<AppPaymentEntity> mPaymentDataList;
    /**
     * Set from the order's actual fee in displayOrderInfo and reduced in payFaileUpdateBalance.
     * getMoney returns it.
     */
    private double accFeeMoney;//到期支付的钱

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_new_pay_layout);
    }

    /**
     * The order travels as a Serializable extra under "entity", which initData reads back, so the
     * two keys must match.
     */
    public static void launcher(Context context, RunErrandsAddOrderBean orderBean) {
        Intent intent = new Intent(context, RunErrandsNewPayActivity.class);
        intent.putExtra("entity", orderBean);
        context.startActivity(intent);
    }

    /**
     * initWidget and the payment code depend on mAddOrderBean and mLoginBean, which are set here.
     */
    @Override
    public void initData() {
        super.initData();
        mCurflag = MoneysymbolUtils.getCurMoneysybolLabel();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAddOrderBean = (RunErrandsAddOrderBean) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Views are bound here, before any later line in this method touches them.
        unbinder = ButterKnife.bind(this);
        //设置按钮颜色
        ThemeColorUtils.setBtnBgColorNoRadio(surePayRl);

        initTitleBar();
        // Puts the screen into its loading state. dispatchNetResponse ends it with loadSuccess,
        // loadNoData or loadFailure.
        loading();

        if (mLoginBean != null) {
            // The balance request goes out only when a user is logged in.
            // LoadingFarlureClickCallBack repeats the same call on retry.
            RunErrandsHelper.getOrderPayAlone(this, mLoginBean.id, mAddOrderBean.getOrderId(), 2);
        }
        // displayData sets accFeeMoney and creates mPayWayAdapter before any balance reply
        // arrives. actPayPrice and showPayWay need both.
        displayData(mAddOrderBean);

        registerBroadReceiver();

        // Each change in the balance view recomputes the amount owed. For example, money 3 and
        // redMoney 2 give mTotalBalance 5.
        mPaymentView.setBalanceCall(new BalancePaymentView.UseBalance() {
            @Override
            public void setBalance(double money, double redMoney, int paymentType) {
                mPaymentType = paymentType;
                mTotalBalance = MathExtendUtil.add(money, redMoney);
                mBalance = money;
                mRed = redMoney;
                actPayPrice();
            }
        });

    }

    /**
     * Listens on the local broadcast manager, so only broadcasts sent inside this app reach
     * WXPaySuccedReceiver.
     */
    private void registerBroadReceiver() {
        // 注册微信支付成功广播
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
    }


    // 界面赋值
    private void displayData(RunErrandsAddOrderBean bean) {
        // 计时
        countTimeInfo(bean);
        // 订单金额
        displayOrderInfo(bean);
        // 地址
        displayAddressInfo(bean);
        //初始化支付
        initPay();
    }


    private void initTitleBar() {
        setTitle(getString(R.string.runerrands_pay_title));
    }


    /**
     * DateUtils turns the order's get time and countdown into the remaining time. A result of
     * "false" disables payment outright and creates no timer.
     */
    private void countTimeInfo(final RunErrandsAddOrderBean orderBean) {
        String countDownTime = DateUtils.getRunErrandsCountTime(orderBean.getGetTime(), orderBean.getCountdown());
        if (countDownTime.equals("false")) {
            //禁用按钮
            surePayRl.setEnabled(false);
            surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
        } else {
            // Any result other than "false" must be numeric, because Long.parseLong throws on
            // anything else.
            mPaywayDownTimer = new TakeAwayPaywayDownTimer(Long.parseLong(countDownTime), 10);
            mPaywayDownTimer.start();
            mPaywayDownTimer.setOnCountDownListener(new TakeAwayPaywayDownTimer.CountDownTimerPayInerface() {
                @Override
                public void onPayCountDownListener(int second1, int second10, int minute1, int minute10) {
                    // Each of the four digits the timer reports goes to its own text view on every
                    // tick.
                    mTimeSe1Tv.setText("" + second1);
                    mTimeSe2Tv.setText("" + second10);
                    mTimeMin1Tv.setText("" + minute1);
                    mTimeMin2Tv.setText("" + minute10);
                    // Runs only when all four digits reach zero. It posts the event with the order
                    // id, stops the timer, greys out the pay button and shows the timeout dialog.
                    if (second1 == 0 && second10 == 0 && minute1 == 0 && minute10 == 0) {
                        EventBus.getDefault().post(new OrderTypeEvent(4112, orderBean.getOrderId()));
                        mPaywayDownTimer.cancel();
                        //禁用按钮
                        surePayRl.setEnabled(false);
                        surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
                        //支付超时
                        runErrandsDialog = DialogUtils.ComfirmDialog.showRunErrandsPayOverTimeDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                //点击确定，打开跑腿地图页
                                if (mAddOrderBean.getOrderType() == 2) {
                                    // Confirming the timeout dialog opens the map screen with "-1"
                                    // for order type 2 and "null" for every other type.
                                    RunErrandsMainMapActivity.launcher(mContext, "-1");
                                } else {
                                    RunErrandsMainMapActivity.launcher(mContext, "null");
                                }
                            }
                        });

                    }
                }
            });
        }
    }

    // 地址
    private void displayAddressInfo(RunErrandsAddOrderBean bean) {
        // Types 1 and 3 get the same start and end icons, while type 2 uses the buy icon for the
        // pickup side. Other types keep the layout's default icons.
        switch (bean.getOrderType()) {
            case 1:
                //设置标签
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 2:
                //设置标签
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_buy));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 3:
                //设置标签
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            default:
                break;
        }

        //取  手机号  姓名
        if (StringUtils.isNullWithTrim(bean.getFmobile())) {
            mGetPhoneTv.setVisibility(View.GONE);
        } else {
            mGetPhoneTv.setVisibility(View.VISIBLE);
            mGetPhoneTv.setText(bean.getFmobile());
        }
        if (StringUtils.isNullWithTrim(bean.getFcontact())) {
            mGetNameTv.setVisibility(View.GONE);
        } else {
            mGetNameTv.setVisibility(View.VISIBLE);
            mGetNameTv.setText(bean.getFcontact());
        }
        //送  手机号  姓名
        if (StringUtils.isNullWithTrim(bean.getTmobile())) {
            mSendPhoneTv.setVisibility(View.GONE);
        } else {
            mSendPhoneTv.setVisibility(View.VISIBLE);
            mSendPhoneTv.setText(bean.getTmobile());
        }
        if (StringUtils.isNullWithTrim(bean.getTcontact())) {
            mSendNameTv.setVisibility(View.GONE);
        } else {
            mSendNameTv.setVisibility(View.VISIBLE);
            mSendNameTv.setText(bean.getTcontact());
        }
        //取地址
        if (!StringUtils.isNullWithTrim(bean.getFdaddress())) {
            // The detail address is joined straight onto the base address with no separator. When
            // the detail is blank, only the base address is shown.
            mGetAddressTv.setText(bean.getFaddress() + bean.getFdaddress());
        } else {
            mGetAddressTv.setText(bean.getFaddress());
        }
        mSendAddressTv.setText(bean.getTaddress());
    }


    /**
     * Returns true only when the home result and its about block both exist and balance_flag
     * equals 1. Any null along the way counts as no balance support.
     */
    private boolean isProvideBalance(HomeResultBean bean) {
        if (bean != null) {
            if (bean.getAbout() != null) {
                if (bean.getAbout().balance_flag == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化钱包
     *
     * @param runErrandsBalance
     */
    private void initBalanceView(RunErrandsBalance runErrandsBalance) {
        // When balance is not supported, the view is hidden and mTotalBalance keeps its earlier
        // value, 0 at first, so the whole fee is charged through the third-party method.
        if (!isProvideBalance(mAppcation.getHomeResult())) {
            //没有余额信息隐藏控件
            mPaymentView.setVisibility(View.GONE);
        } else {
            //订单已使用的余额和红包
            mInitUseBalanceMoney = MathExtendUtil.add(runErrandsBalance.order_balance, runErrandsBalance.order_redmoney);
            // The view receives the remaining fee as a string, and mTotalBalance is seeded from
            // whatever the view then reports.
            mPaymentView.setData(runErrandsBalance, getMoney() + "");
            mTotalBalance = mPaymentView.getBalance();
        }
        // Runs in both branches, so the button text always reflects the balance data once it
        // arrives.
        actPayPrice();
    }

    // 抵扣合计
    private void actPayPrice() {
        // Worked example: with accFeeMoney 20 and mTotalBalance 5, usePayPrice is 15. With
        // mTotalBalance 25 it is clamped to 0 rather than going negative.
        double usePayPrice;//需要到期支付的钱
        if (mTotalBalance >= accFeeMoney) {
            usePayPrice = 0;
        } else {
            usePayPrice = MathExtendUtil.subtract(accFeeMoney, mTotalBalance);
        }

        // Once an earlier attempt has used balance, the label shows that amount, for example
        // "(已支付" plus the currency label and 5 followed by ")".
        if (mInitUseBalanceMoney > 0) {
            paidTv.setVisibility(View.VISIBLE);
            paidTv.setText("(已支付" + mCurflag + MathExtendUtil.isHashDeimalPoint(mInitUseBalanceMoney + "") + ")");
        }

        // With balance already applied, the button says 继续支付 followed by the remaining amount.
        // Without it, the button says 确认支付 followed by the amount, and the amount is left out when
        // nothing is owed.
        if (mInitUseBalanceMoney > 0) {
            if (usePayPrice <= 0) {
                surePayTv.setText("确认支付 ");
            } else {
                //有余额就继续支付
                surePayTv.setText("继续支付 " + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + usePayPrice)));
            }
        } else {
            if (usePayPrice == 0) {
                surePayTv.setText("确认支付 ");
            } else {
                surePayTv.setText("确认支付 " + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + usePayPrice)));
            }
        }
        // Must run after initPay, because showPayWay dereferences mPayWayAdapter.
        showPayWay();
    }

    /**
     * Builds the method list from the cached home result, which this code expects to be non-null.
     * Entries whose name is not alipay, weixin or stripe are skipped, so the list can be empty.
     */
    private void initPay() {
        payWayLv.setVisibility(View.VISIBLE);
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        //获取支持方式
        mPaymentDataList = new ArrayList<AppPaymentEntity>();
        payWayDataList = new ArrayList<>();
        mPaymentDataList.addAll(homeResultBean.getmPaymentList());
        for (int i = 0; i < mPaymentDataList.size(); i++) {
            PayWayEntity payWayEntity = new PayWayEntity();
            AppPaymentEntity appPaymentEntity = mPaymentDataList.get(i);
            payWayEntity.payType = appPaymentEntity.name;
            payWayEntity.payName = appPaymentEntity.title;
            if (appPaymentEntity.name.equals("alipay")) {
                payWayEntity.url = (R.drawable.cs_ai_pay);
                payWayDataList.add(payWayEntity);
            } else if (appPaymentEntity.name.equals("weixin")) {
                payWayEntity.url = (R.drawable.cs_wx_pay);
                payWayDataList.add(payWayEntity);
            } else if (appPaymentEntity.name.equals("stripe")) {
                payWayEntity.url = (R.drawable.cs_stripe_pay);
                payWayDataList.add(payWayEntity);
            }
        }
        mPayWayAdapter = new RunErrandsPayWayAdapter(this, payWayDataList, 0);
        payWayLv.setAdapter(mPayWayAdapter);
        payWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When balance covers the whole fee, a tap clears the selection instead of
                // selecting the row. onClick and payResult then fall back to "alipay".
                if (mTotalBalance >= getMoney()) {
                    mPayWayAdapter.setCheckPosition(-1);
                } else {
                    mPayWayAdapter.setCheckPosition(position);
                }
            }
        });
    }

    /**
     * 返回需要支付的钱
     *
     * @return
     */
    private double getMoney() {
        // Returns the remaining fee, not the original one. After a failed attempt with balance 5
        // on a fee of 20, it returns 15.
        return accFeeMoney;
    }

    /**
     * Clears the selection when balance covers the fee. Otherwise it reapplies the position the
     * adapter already reports, so a -1 set earlier stays until the user taps a row.
     */
    private void showPayWay() {
        // 余额足够全部抵扣
        if (mTotalBalance >= getMoney()) {
            mPayWayAdapter.setCheckPosition(-1);
        } else {
            mPayWayAdapter.setCheckPosition(mPayWayAdapter.getCheckPosition());
        }
    }

    // 订单合计
    private void displayOrderInfo(RunErrandsAddOrderBean bean) {
        // A null bean leaves accFeeMoney at 0, which makes any balance count as covering the whole
        // fee.
        if (bean != null) {
            mOrderPriceTv.setText(mCurflag + bean.getActualFee());
            mOrderNoTv.setText(getString(R.string.runerrands_order_no, bean.getOrderNo()));
            accFeeMoney = bean.getActualFee();
        }
    }

    /**
     * The balance flags come from mPaymentType, and the method name comes from the selected row,
     * falling back to "alipay" when nothing is selected.
     */
    public void onClick() {
        int useBalance = 0;
        int payOk = 0;
        String buttonTip;

        switch (mPaymentType) {
            case 1:
                useBalance = 1;
                payOk = 0;
                break;
            case 2:
                useBalance = 0;
                payOk = 1;
                break;
            case 3:
                useBalance = 1;
                payOk = 1;
                break;
            default:
                useBalance = 0;
                payOk = 0;
                break;
        }

        if (mPayWayAdapter.getCheckItem() != null) {
            buttonTip = mPayWayAdapter.getCheckItem().payType;
        } else {
            buttonTip = "alipay";
        }
        // The progress dialog stays open until request type 20500 returns to dispatchNetResponse.
        showProgressDialog();
        DeliveryHelper.payRunnerOrder(this, mLoginBean.id, mAddOrderBean.getOrderId(), buttonTip, useBalance, payOk);
    }

    /**
     * Response code "500" means success and "-1" means no network. Any other code shows the
     * server's message parsed from responseMsg.
     */
    @Override
    protected void dispatchNetResponse(String responseCode, int requestType, String responseMsg, Object resultObj) {
        switch (requestType) {

            case 71442:
                //跑腿合成获取抵扣价
                loadSuccess();
                if (responseCode.equals("500")) {
                    // A success code with a missing or wrongly typed body is shown as no data
                    // rather than as a failure.
                    if (resultObj != null && resultObj instanceof RunErrandsBalance) {
                        mRunErrandsBalance = (RunErrandsBalance) resultObj;
                        initBalanceView(mRunErrandsBalance);
                    } else {
                        loadNoData();
                    }
                } else {
                    if ("-1".equals(responseCode)) {
                        loadNoData();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        loadFailure();
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseMsg);
                    }
                }
                break;
            case 20500: {// 支付
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    // The payment reply is stored in mOrderPayBean so payResult and toPay can read
                    // its payment parameters.
                    if (resultObj != null && resultObj instanceof RunnerOrderPayBean) {
                        mOrderPayBean = (RunnerOrderPayBean) resultObj;
                        payResult();
                    } else {
                        ToastUtils.showShortToast(this, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseMsg);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 支付结果
     */
    private void payResult() {
        // A zero order amount, or order status 2, 3 or 5, is treated as already paid and reported
        // with type "balance". Every other case moves on to a third-party payment.
        if (mOrderPayBean.getOrderMoney() == 0.0 || mOrderPayBean.getOrderStatus() == 2
                || mOrderPayBean.getOrderStatus() == 3 || mOrderPayBean.getOrderStatus() == 5) {
            paySuccess("balance");
        } else {// 到下一级付款
            // Uses the same "alipay" fallback as onClick, so both steps agree on the method when
            // nothing is selected.
            String payMethod = mPayWayAdapter.getCheckItem() != null ? mPayWayAdapter.getCheckItem().payType : "alipay";
            toPay(mOrderPayBean, payMethod);
        }

    }

    /**
     * 支付失败，更新余额数据
     */
    private void payFaileUpdateBalance() {
        // Runs only when balance was used. Worked example: fee 20 with balance 3 and red money 2
        // moves 5 into mInitUseBalanceMoney and leaves accFeeMoney at 15. The wallet loses 3 and
        // 2, the order gains 3 and 2, and mTotalBalance drops to 0 until the view reports again.
        if (mTotalBalance > 0) {
            mInitUseBalanceMoney = MathExtendUtil.add(mTotalBalance, mInitUseBalanceMoney);//扣除支付不成功的余额
            accFeeMoney = MathExtendUtil.subtract(accFeeMoney, mTotalBalance);
            mTotalBalance = 0.0;
            mRunErrandsBalance.balance = MathExtendUtil.subtract(mRunErrandsBalance.balance, mBalance);
            mRunErrandsBalance.redmoney = MathExtendUtil.subtract(mRunErrandsBalance.redmoney, mRed);
            mRunErrandsBalance.order_balance = MathExtendUtil.add(mRunErrandsBalance.order_balance, mBalance);
            mRunErrandsBalance.order_redmoney = MathExtendUtil.add(mRunErrandsBalance.order_redmoney, mRed);
            mPaymentView.setData(mRunErrandsBalance, getMoney() + "");
        }
        // Recomputes the button text even when no balance was used.
        actPayPrice();
    }

    /**
     * Cancels the timer first so the timeout cannot fire after payment. It then posts the event
     * with the pay type, opens the success screen and closes this one.
     */
    private void paySuccess(String payType) {
        if (mPaywayDownTimer != null) {
            mPaywayDownTimer.cancel();
        }
        EventBus.getDefault().post(new OrderTypeEvent(4113, mAddOrderBean.getOrderId(), payType));

        //支付成功
        TakeAwayPaySuccessActivity.launcher(mContext, mAddOrderBean.getOrderId());
        finish();
    }


    // 支付
    public void toPay(RunnerOrderPayBean orderBean, String payType) {
        // Compares payType with the PayWayType constants. A type that matches none of them does
        // nothing.
        if (PayWayType.ALIPAY_TYPE.getType().equals(payType)) {// 支付宝支付
            toAliPay(orderBean);
        } else if (PayWayType.WEIXIN_TYPE.getType().equals(payType)) {// 微信支付
            toWxPay(orderBean);
        } else if (PayWayType.STRIPE_TYPE.getType().equals(payType)) {//stripe支付
            toStripePay(orderBean);
        }
    }

    // 支付宝支付
    private void toAliPay(RunnerOrderPayBean orderBean) {
        // Builds the request from the server's payment reply plus the order id, number and actual
        // fee taken from the intent bean.
        AliPayParam aliPayParam = new AliPayParam();
        aliPayParam.setAccount(orderBean.getAl_account());
        aliPayParam.setBusinessPkcs8PrivateKey(orderBean.getAl_private_key());
        aliPayParam.setOrderId(mAddOrderBean.getOrderId());
        aliPayParam.setOrderNo(mAddOrderBean.getOrderNo());
        aliPayParam.setPartnerId(orderBean.getAl_partner_id());
        aliPayParam.setPayNotifyUrl(orderBean.getOrder_url());
        aliPayParam.setPrice(mAddOrderBean.getActualFee() + "");
        aliPayParam.setPublicKey(orderBean.getAl_public_key());
        aliPayParam.setShopInfo("跑腿费用");//和商家无关
        aliPayParam.setShopName("跑腿费用");//和商家无关
        aliPayParam.setOrderInfo(orderBean.getAl_orderinfo());
        aliPayParam.setAl_type(orderBean.getAl_type());

        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.pay(aliPayParam, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                // On success, the order id returned by the Alipay helper is kept in mPayOrderId so
                // the retry dialog can resend it.
                mStripeToken = null;
                mPayOrderId = aliPayParam.getOrderId();
                playHandleStatus(mPayOrderId, mStripeToken);
            }

            @Override
            public void onPayFailre(int responseCode) {
                // Failure first moves the attempted balance into the paid figures. Code 6001 gets
                // the cancel message and every other code gets the generic failure text.
                payFaileUpdateBalance();
                String message = "支付失败";
                if (responseCode == 6001) {
                    message = getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", message, null);
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(RunErrandsNewPayActivity.this, DeliveryTipStringUtils.getInPaymentTip());
            }
        });
    }

    /**
     * Handles results broadcast on the local pay-success action. It acts only on a broadcast for
     * this order that has not already been handled.
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {

        /**
         * When Constants.wxPayOrderId is set, broadcasts for another order are ignored. A blank id
         * lets every broadcast through.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //标记预支付订单号
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId)) {
                if (!Constants.wxPayOrderId.equals(mAddOrderBean.getOrderId())) {
                    return;
                }
            }
            //防重复
            if (iscallback) {//回调过了
                return;
            } else {//这是这个页面的回调
                iscallback = true;
            }
            // A missing "code" extra reads as -1, which falls to the default branch and is
            // ignored. iscallback has already been set by then.
            int payStatus = intent.getIntExtra("code", -1);
            switch (payStatus) {
                case 200:
                    // 支付成功
                    mStripeToken = null;
                    mPayOrderId = mAddOrderBean.getOrderId();
                    playHandleStatus(mAddOrderBean.getOrderId(), mStripeToken);
                    break;
                case 201:
                    // 支付失败
                    weixinPayToOrder(201);
                    break;
                case 202:
                    // 支付取消
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The update result comes back through updateHandler rather than dispatchNetResponse.
     */
    private void ugradeOrders(String orderId, String userId, int type, String resultJson) {
        DeliveryHelper.updateRunnerOrderStatus(mActivity, orderId, userId, type, resultJson, updateHandler);
    }

    /**
     * Turns the result of the status update into either the success screen or a retry dialog.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only messages tagged 4133 are handled, and every message is expected to carry a
            // NetStatus.
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 4133) {
                cancelProgressDialog();
                if ("500".equals(netStatus.info)) {
                    // On success, the pay type passed on is the currently selected row's payType.
                    paySuccess(mPayWayAdapter.getCheckItem().payType);
                } else {
                    String msg2 = TipStringUtils.executeFailure();
                    // Tries to read "msg" from the reply JSON. If parsing fails, the generic
                    // failure text is kept and the exception is logged.
                    try {
                        JSONObject jsonObject = new JSONObject(netStatus.json);
                        msg2 = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // Retry resends the stored order id and token, so mPayOrderId must be
                            // set before the first report.
                            playHandleStatus(mPayOrderId, mStripeToken);
                        }
                    }, msg2);
                }
            }
        }
    };

    /**
     * 第三方支付结果返回给自己后台处理
     *
     * @param orderId
     * @param stripeToken
     */
    private void playHandleStatus(String orderId, String stripeToken) {
        // Status update type 2 is sent with the logged-in user's id, and the progress dialog stays
        // up until updateHandler handles the reply.
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        ugradeOrders(orderId, mLoginBean.id, 2, stripeToken);
    }

    // stripe支付
    private void toStripePay(RunnerOrderPayBean orderBean) {
        // Finds the stripe entry in the home payment list and fills a StripePayParam with its
        // publishable key and the order's actual fee.
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        List<AppPaymentEntity> list = homeResultBean.getmPaymentList();
        for (AppPaymentEntity appPaymentEntity : list) {
            if (PayWayType.STRIPE_TYPE.getType().equals(appPaymentEntity.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(appPaymentEntity.config.publishable_key);
                stripePayParam.setMonkey(mAddOrderBean.getActualFee() + "");
            }
        }

    }

    // 微信支付
    private void toWxPay(RunnerOrderPayBean orderBean) {
        // Copies the server-signed WeChat fields from the payment reply into the request object.
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(orderBean.getWx_appid());
        weixin.setApikey(orderBean.getWx_apikey());
        weixin.setNoncestr(orderBean.getWx_noncestr());
        weixin.setPartnerid(orderBean.getWx_partnerid());
        weixin.setPrepayid(orderBean.getWx_prepayid());
        weixin.setSign(orderBean.getWx_sign());
        weixin.setTimestamp(orderBean.getWx_timestamp());
        weixin.setWxAppage(orderBean.wxAppage);
        weixin.setWxApplets(orderBean.wxApplets);
        // Reset before each launch so the receiver handles the next result. A second launch would
        // otherwise be ignored.
        iscallback = false;
        new WXPay(mContext, "跑腿费用", mAddOrderBean.getOrderId(), weixin);
    }

    // 微信支付返回失败
    private void weixinPayToOrder(int weixinPayResult) {
        // Closes any progress dialog and moves the attempted balance into the paid figures before
        // showing the failure or cancel message.
        cancelProgressDialog();
        payFaileUpdateBalance();
        if (weixinPayResult == 201) {
            ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
        } else if (weixinPayResult == 202) {
            ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops the timer and drops pending updateHandler messages, so neither can touch views after
     * destroy. It then unregisters the receiver and releases the bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPaywayDownTimer != null) {
            mPaywayDownTimer.cancel();
        }
        updateHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        unbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Restarts the loading state and repeats the same balance request that initWidget sends.
        loading();
        RunErrandsHelper.getOrderPayAlone(this, mLoginBean.id, mAddOrderBean.getOrderId(), 2);

    }
}

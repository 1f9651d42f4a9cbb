/*
 * Runs the online payment screen for a takeaway order: it reads the order from the launching
 * intent, starts a payment deadline countdown, asks the server how much balance and red packet
 * apply to this order, and lets the user combine those with one third-party pay method. The fields
 * mTotalBalance, accFeeMoney and mInitUseBalanceMoney are shared by the balance callback,
 * actPayPrice, showPayWay and payFaileUpdateBalance, and together they decide the button text and
 * whether a pay method stays selected. Network replies return through dispatchNetResponse, WeChat
 * results arrive as a local broadcast, and the final status update reports back through
 * updateHandler. The success paths open the success screen and finish this one.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPayWayAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.runerrands.RunErrandsBalance;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayPayBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.eventbus.OrderUpdatePriceEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwayPaywayDownTimer;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.BalancePaymentView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.TakeAwayPayOrderInfoDialog;
import com.melritra.zailuliang.wxapi.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayPayActivity extends BaseTitleBarActivity {

    /**
     * Extras key under which launch stores the serialized order and initWidget reads it back with
     * getSerializableExtra.
     */
    public static final String TAKEAWAY_ORDER_BEAN = "TAKEAWAY_ORDER_BEAN";
    TextView takeawayStoreNameTv;//商家名称
    TextView takeawayPayPriceUnitTv;//总价符号
    TextView takeawayPayPriceTv;//总金额
    TextView takeawayDetailNameTv;//查看订单详情
    /**
     * The countdown listener writes the whole "mm:ss" string into timeSe1Tv.
     */
    TextView timeMin1Tv,timeMin2Tv,timeSe1Tv,timeSe2Tv;
    BalancePaymentView mPaymentView;//选择支付view
    IListView paywayLv;
    TextView sureCommitPayTv;
    TextView balanceTitleTv;
    private Unbinder mUnbinder;

    private LoginBean mLoginBean;
    private TakeAwayPayWayAdapter mPayWayAdapter;
    /**
     * Compared against accFeeMoney to work out the remaining price and to decide whether a
     * third-party pay method must stay selected.
     */
    private double mTotalBalance = 0;//总用多少金额使用
    private double mBalance = 0;//用了多少余额
    private double mRed = 0;//用了多少红包
    /**
     * The default 0 means neither is used, so pay sends both flags as 0.
     */
    private int mPaymentType;//1代表使用余额 2代表使用红包 3代表使用余额加红包
    /**
     * Index of the pay method to restore when the balance no longer covers the order;
     * getPayWayList seeds it from the order's pay_way and user taps update it.
     */
    private int isCheckPosition = 0;
    /**
     * Parsed from actual_fee in initOrderData and reduced in payFaileUpdateBalance by the amounts
     * moved into the paid total.
     */
    private double accFeeMoney;//订单实际金额
    private RunErrandsBalance mRunErrandsBalance;
    private TakeawayOrderBean mTakeAwayOrderBean;//美食外卖订单信息
    private TakeAwayPayBean mPayBean;//支付返回数据
    private String mStripeToken;//stripe支付的token
    private TakeAwayPaywayDownTimer mPaywayDownTimer;
    private PaySuccedBraodCastReceiver mCastReveiver;
    private LocalBroadcastManager weixinBroadcastManager;
    /**
     * Lets the receiver handle only the first result broadcast after toWxPay; toWxPay resets it to
     * false before waiting.
     */
    private boolean iscallback;
    /**
     * Starts as the order_balance plus order_redmoney reported by the server and grows in
     * payFaileUpdateBalance; while positive the button shows a smaller "paid" suffix.
     */
    private double mInitUseBalanceMoney;//订单使用余额和红包数量

    /**
     * Puts the order into a Bundle as a Serializable under TAKEAWAY_ORDER_BEAN so initWidget can
     * read it back.
     */
    public static void launch(Context context, TakeawayOrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAKEAWAY_ORDER_BEAN, orderBean);
        IntentUtils.showActivity(context, TakeAwayPayActivity.class, bundle);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_pay_layout);
        mUnbinder = ButterKnife.bind(this);
    }
    @Override
    public void onBackPressed() {
        TakeAwayOrderDetailsActivity.launcher(mContext,mTakeAwayOrderBean);
        this.finish();
    }
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        //关闭右滑关闭
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("在线支付");
        // The login may be null; pay and getBalance check for that before using its id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mTakeAwayOrderBean = (TakeawayOrderBean) getIntent().getSerializableExtra(TAKEAWAY_ORDER_BEAN);
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        ThemeColorUtils.setBtnBgColorNoRadio(sureCommitPayTv);
        initCountDownTimer();
        //广播接收支付回调信息
        initBroadcast();
        initOrderData();
        // Keeping balance and red packet as separate fields lets payFaileUpdateBalance later move
        // exactly those amounts. Example: balance 3.5 and red 1 give mTotalBalance 4.5, and
        // actPayPrice then recomputes the button.
        mPaymentView.setBalanceCall(new BalancePaymentView.UseBalance() {
            @Override
            public void setBalance(double balance, double red, int patType) {
                mPaymentType = patType;
                mTotalBalance = MathExtendUtil.add(balance,red);
                mBalance = balance;
                mRed = red;
                actPayPrice();
            }
        });
        //初始化功能列表
        intPayWay();
        loading();
        //请求用户余额信息
        getBalance();
    }
    /**
     * Registers with the local broadcast manager for the pay-success action; the result code is
     * read from the "code" extra, and onDestroy unregisters the receiver.
     */
    private void initBroadcast() {
        mCastReveiver =  new PaySuccedBraodCastReceiver();
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        weixinBroadcastManager = LocalBroadcastManager.getInstance(this);
        weixinBroadcastManager.registerReceiver(mCastReveiver, filter);
    }
    private void initCountDownTimer() {
        // The helper returns the remaining time as a string, or "false" when no time is left; any
        // other value is parsed as a long for the timer.
        String time = DateUtils.getRunErrandsCountTime(mTakeAwayOrderBean.getTime, mTakeAwayOrderBean.countdown);
        // With no time left, the pay button is disabled and greyed and no timer is created, so
        // mPaywayDownTimer stays null.
        if (time.equals("false")) {//无可用倒计时
            sureCommitPayTv.setEnabled(false);
            sureCommitPayTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
            return;
        }
        // The timer is started before its listener is attached.
        mPaywayDownTimer = new TakeAwayPaywayDownTimer(Long.parseLong(time), 10);
        mPaywayDownTimer.start();
        mPaywayDownTimer.setOnCountDownListener(new TakeAwayPaywayDownTimer.CountDownTimerPayInerface() {
            @Override
            public void onPayCountDownListener(int min1, int min2, int sec1, int sec2) {
                timeSe1Tv.setText(min1+""+min2+":"+sec1+""+sec2);
                // When all four digits reach zero, the timer stops, paying is disabled, and the
                // dialog's only button opens the shop using the order's company_id and product
                // count.
                if(min1 == 0 && min2 == 0 && sec1 == 0 && sec2 == 0){
                    mPaywayDownTimer.cancel();
                    sureCommitPayTv.setEnabled(false);
                    sureCommitPayTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
                    ODialog.showOneDialog(mContext, "提示", "重新下单", "支付超时，请重新下单", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                            bean.prod_count =
                                    mTakeAwayOrderBean.prod_count;
                            bean.id = mTakeAwayOrderBean.company_id;
                            IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count, 0);
                        }
                    });
                }
            }
        });
    }
    /**
     * Shows the shop name, the raw actual_fee string and the currency label; the button gets the
     * amount appended unless the fee parses to exactly zero.
     */
    private void initOrderData(){
        if(mTakeAwayOrderBean == null){
            return;
        }
        takeawayStoreNameTv.setText(mTakeAwayOrderBean.shop_name);
        takeawayPayPriceTv.setText(mTakeAwayOrderBean.actual_fee);
        takeawayPayPriceUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());

        // Example: "0" or "0.00" leaves just the plain confirm label, while "12.5" appends the
        // formatted 12.5.
        if (!StringUtils.isNullWithTrim(mTakeAwayOrderBean.actual_fee)&&Double.valueOf(mTakeAwayOrderBean.actual_fee) == 0) {
            sureCommitPayTv.setText("确认支付");
        }else {
            sureCommitPayTv.setText("确认支付"+MoneysymbolUtils.getComponMoneysybolValue(mTakeAwayOrderBean.actual_fee));
        }
        accFeeMoney = Double.valueOf(mTakeAwayOrderBean.actual_fee);
    }
    /**
     * Opens a dialog with the details of this order.
     */
    public void onOrderClick(){
        new TakeAwayPayOrderInfoDialog(mContext,mTakeAwayOrderBean).show();
    }
    public void onPayClick() {
        pay();
    }
    /**
     * Converts mPaymentType into two 0/1 flags and sends the pay request with the selected method;
     * the reply comes back to dispatchNetResponse in the pay-order branch. Example: type 3 sends
     * balance=1 and red=1, type 2 sends balance=0 and red=1.
     */
    private void pay(){
        if (mLoginBean==null) {
            return;
        }
        showProgressDialog();
        int balance = 0;
        int red = 0;

        /**
         * 支付方式type，1、使用余额，2、使用红包，3、使用余额+红包
         */
        switch (mPaymentType) {
            //使用余额
            case 1:
                balance = 1;//代表使用余额

                break;
            case 2:
                red =1;//代表使用红包

                break;
            case 3:
                balance = 1;//代表使用余额
                red =1;//代表使用红包

                break;

            default:

                break;
        }

        // Falls back to "alipay" when no method is checked, which is the case after showPayWay
        // cleared the selection because the balance covers the whole amount.
        String payWay = "alipay";
        if(mPayWayAdapter.getCheckItem() != null){
            payWay = mPayWayAdapter.getCheckItem().payType;
        }
        TakeAwayRequestHelper.payOrderMethod(this,mTakeAwayOrderBean.orderid,mLoginBean.id,
                mTakeAwayOrderBean.company_id,payWay,balance,red,1);
    }
    /**
     * 初始化余额布局
     * @param runErrandsBalance
     */
    private void initBalanceView(RunErrandsBalance runErrandsBalance)
    {
        if(isOpenBalanceLayout()){
            mPaymentView.setVisibility(View.VISIBLE);
            //记录用到用了多少余额和红包
            mInitUseBalanceMoney = MathExtendUtil.add(runErrandsBalance.order_balance, runErrandsBalance.order_redmoney);
            mPaymentView.setData(runErrandsBalance,getMoney() +"");
            mTotalBalance = mPaymentView.getBalance();
        }else{
            mPaymentView.setVisibility(View.GONE);
        }
        actPayPrice();

    }
    /**
     * Remaining price is accFeeMoney minus mTotalBalance, floored at 0. Example: fee 20 with 4.5
     * applied gives 15.5, so the button reads the confirm label plus 15.5; if 5 was already paid
     * earlier it instead reads the continue label with 15.5 and a smaller "(paid 5)" suffix.
     */
    private void actPayPrice() {
        double actPrice = 0;
        if (mTotalBalance >= accFeeMoney) {
            actPrice = 0;
        } else {
            actPrice = MathExtendUtil.subtract(accFeeMoney, mTotalBalance);
        }
        String text = "确认支付";
        if (mInitUseBalanceMoney > 0) {
            // When the balance covers everything but something was paid earlier, the text stays
            // the plain confirm label and only the paid suffix is added.
            if (actPrice <= 0) {
            } else {
                text = "继续支付" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(actPrice + ""));
            }
            setPayBottomTextSize(text, " (已支付" + MoneysymbolUtils.getComponMoneysybolValue(mInitUseBalanceMoney + "") + ")");
        } else {
            if (actPrice == 0) {
                //总金额计算为0时使用默认确认支付
                sureCommitPayTv.setText("确认支付");
            } else {
                sureCommitPayTv.setText("确认支付" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(actPrice + "")));
            }
        }
        showPayWay();

    }
    /**
     * Position -1 clears the selection when the balance covers the whole amount; otherwise the
     * remembered index is restored.
     */
    private void showPayWay() {
        if (mTotalBalance >= getMoney()) {
            mPayWayAdapter.setCheckPosition(-1);
        } else {
            mPayWayAdapter.setCheckPosition(isCheckPosition);
        }
    }
    /**
     * Taps are ignored while the balance covers the order, so isCheckPosition only records choices
     * made when a third-party payment is needed.
     */
    private void intPayWay() {
        List<PayWayEntity> payWays = getPayWayList();
        mPayWayAdapter = new TakeAwayPayWayAdapter(this, payWays, isCheckPosition);
        paywayLv.setAdapter(mPayWayAdapter);

        paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTotalBalance >= getMoney()) {
                    mPayWayAdapter.setCheckPosition(-1);
                } else {
                    isCheckPosition = position;
                    mPayWayAdapter.setCheckPosition(position);
                }

            }
        });
    }
    private double getMoney(){
        return accFeeMoney;
    }
    /**
     * 支付方式
     * @return
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> payWayEntityList = new ArrayList<PayWayEntity>();

        List<AppPaymentEntity> paymentBeans = mAppcation.getHomeResult().getmPaymentList();
        if (paymentBeans != null) {
            payWayEntityList = new ArrayList<PayWayEntity>();
            for (int i = 0; i < paymentBeans.size(); i++) {
                PayWayEntity entity = new PayWayEntity();
                AppPaymentEntity paymentBean = paymentBeans.get(i);
                entity.payType = paymentBean.name;
                entity.payName = paymentBean.title;
                if (PayWayType.ALIPAY_TYPE.getType().equals(paymentBean.name)) {//支付宝
                    entity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    payWayEntityList.add(entity);
                }else if (PayWayType.WEIXIN_TYPE.getType().equals(paymentBean.name)) {//微信
                    entity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    payWayEntityList.add(entity);
                } else if (PayWayType.STRIPE_TYPE.getType().equals(paymentBean.name)) {//strip
                    entity.url = PayWayType.STRIPE_TYPE.getmDrawable();
                    payWayEntityList.add(entity);
                }
            }
        }

        // The first matching entry wins; with no match isCheckPosition keeps its previous value, 0
        // on first use.
        for (int i = 0; i < payWayEntityList.size(); i++) {
            if (!StringUtils.isNullWithTrim(mTakeAwayOrderBean.pay_way)&&payWayEntityList.get(i).payType.equals(mTakeAwayOrderBean.pay_way)) {
                isCheckPosition = i;
                break;
            }
        }
        return payWayEntityList;
    }
    /**
     * 获取用户余额
     */
    private void getBalance(){
        if(mLoginBean != null){
            RunErrandsHelper.getOrderPayAlone(this,mLoginBean.id,mTakeAwayOrderBean.orderid,1);
        }else{
            loadSuccess();
        }
    }
    /**
     * The balance layout shows only when the app's about config exists and its balance_flag equals
     * 1.
     */
    private boolean isOpenBalanceLayout(){
        AppAboutEntity appAbout = mAppcation.getHomeResult().getAbout();
        return appAbout != null && appAbout.balance_flag == 1;
    }
    @Override
    protected void dispatchNetResponse(String url, int tag, String message, Object object) {
        super.dispatchNetResponse(url, tag, message, object);
        switch (tag){
            case 5669:
                //数据返回
                cancelProgressDialog();
                // A success with a reply object goes on to toPay; a success without one is shown
                // as a failure toast.
                if(url.equals("500")){
                    mPayBean = (TakeAwayPayBean)object;
                    if(mPayBean != null){
                        toPay();
                    }else{
                        ToastUtils.showShortToast(mContext,TipStringUtils.executeFailure());
                    }
                }else if (url.equals("-1")){
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else if("510".equals(url)){
                    ToastUtils.showShortToast(mContext,"您的" + ConfigTypeUtils.getLableGoldType() + "余额有变化");
                    loading();
                    getBalance();
                }else{
                    Util.parseJsonMsg(mContext,TipStringUtils.executeFailure(),object);
                }
                break;
            case 71442://获取订单的支付动态
                if(url.equals("500")){
                    if(object != null && object instanceof RunErrandsBalance){
                        mRunErrandsBalance = (RunErrandsBalance) object;
                        // Bit 32 of buyType marks the balance object with takeawayvip = 1 before
                        // the view is built; buyType 33 has the bit set, 1 does not.
                        if((mTakeAwayOrderBean.buyType & 32) == 32){
                            mRunErrandsBalance.takeawayvip = 1;
                        }
                        initBalanceView(mRunErrandsBalance);
                    }else{
                        mPaymentView.setVisibility(View.GONE);
                    }

                }else{
                    mPaymentView.setVisibility(View.GONE);
                }
                // Runs on every outcome of this branch so the loading state always ends.
                loadSuccess();
                break;
        }

    }
    @Override
    public void LoadingFarlureClickCallBack() {

    }
    /**
     * A server amount of zero means nothing is left to pay. Otherwise an OrderUpdatePriceEvent
     * carries the new amount and method, then payWay picks the route; any unknown value is treated
     * as already paid.
     */
    private void toPay() {
        if(mPayBean.actualFee == 0){//无需再支付
            TakeAwayPaySuccessActivity.launcher(mContext,mTakeAwayOrderBean);
            this.finish();
        }else{
            EventBus.getDefault().post(new OrderUpdatePriceEvent(mTakeAwayOrderBean.orderid,mPayBean.actualFee,mPayBean.payWay));
            if (mPayBean.payWay.equals( "alipay")) {//支付宝支付
                toAliPay();
            } else if (mPayBean.payWay.equals("weixin")) {//微信支付
                toWxPay();
            } else if (mPayBean.payWay.equals("stripe")) {//strip支付
                toStripePay();
            }else{
                //没支付选着或不需要支付
                paySuccedUpdateOrderStatus();
            }
        }
    }
    /**
     * Shows the success toast, posts an OrderTypeEvent for this order, opens the success screen
     * and finishes.
     */
    private void paySuccedUpdateOrderStatus(){
        ToastUtils.showShortToast(mContext, OrderTipStringUtils.payOrderSucced());
        EventBus.getDefault().post(new OrderTypeEvent(4113,mTakeAwayOrderBean.orderid));
        TakeAwayPaySuccessActivity.launcher(mContext,mTakeAwayOrderBean);
        this.finish();
    }
    /**
     * Copies the server-signed fields into the Weixin object and starts the payment; the result
     * comes back through the local broadcast rather than a callback, so iscallback is reset to
     * accept one broadcast.
     */
    private void toWxPay(){
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(mPayBean.wxAppid);
        weixin.setApikey(mPayBean.wxApikey);
        weixin.setNoncestr(mPayBean.wxNoncestr);
        weixin.setPartnerid(mPayBean.wxPartnerid);
        weixin.setPrepayid(mPayBean.wxPrepayid);
        weixin.setSign(mPayBean.wxSign);
        weixin.setTimestamp(mPayBean.wxTimestamp);
        weixin.setWxAppage(mPayBean.wxAppage);
        weixin.setWxApplets(mPayBean.wxApplets);
        new WXPay(mContext,mTakeAwayOrderBean.shop_name,mTakeAwayOrderBean.orderid,weixin);
        /**是否成功接受广播*/
        iscallback = false;
    }
    /**
     * Fills AliPayParam from the server reply and the order, using order_name for both shop info
     * and shop name. Each callback checks isDestoryed first because it may arrive after the screen
     * is gone.
     */
    private void toAliPay(){
        AliPayParam aliPayParam = new AliPayParam();
        aliPayParam.setAccount(mPayBean.alAccount);
        aliPayParam.setBusinessPkcs8PrivateKey(mPayBean.alPrivateKey);
        aliPayParam.setItBPaytTime(mPayBean.addTime);
        aliPayParam.setOrderId(mTakeAwayOrderBean.orderid);
        aliPayParam.setOrderNo(mPayBean.orderNo);
        aliPayParam.setPartnerId(mPayBean.alPartnerId);
        aliPayParam.setPayNotifyUrl(mPayBean.orderUrl);
        aliPayParam.setPrice(mPayBean.actualFee + "");
        aliPayParam.setPublicKey(mPayBean.alPublicKey);
        aliPayParam.setShopInfo(mTakeAwayOrderBean.order_name);
        aliPayParam.setShopName(mTakeAwayOrderBean.order_name);
        aliPayParam.setOrderInfo(mPayBean.orderInfo);
        aliPayParam.setAl_type(mPayBean.getAl_type());
        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.pay(aliPayParam, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                if(isDestoryed()){
                    return;
                }
                // Alipay success carries no token, so the status update is sent with a null token.
                mStripeToken = null;
                playHandleStatus(mStripeToken);
            }

            @Override
            public void onPayFailre(int resultCode) {
                if(isDestoryed()){
                    return;
                }
                // On failure the deducted balance is moved into the paid total before the dialog;
                // result code 6001 shows the alipay_cancel_pay string instead of the generic
                // failure text.
                payFaileUpdateBalance();
                String text = "支付失败";
                if (resultCode == 6001) {
                    text = getResources().getString(R.string.alipay_cancel_pay);
                }
                if (!isFinishing()) {
                    ODialog.showOneDialog(mContext, "提示", "确定", text, null);
                }
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }
    private void toStripePay(){
        List<AppPaymentEntity> paymentBeans = mAppcation.getHomeResult()
                .getmPaymentList();
        for (AppPaymentEntity entity : paymentBeans) {
            if (PayWayType.STRIPE_TYPE.getType().equals(entity.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(entity.config.publishable_key);
                param.setMonkey(mPayBean.actualFee + "");
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Reloads the login from preferences, shows the progress dialog and asks the server to set the
     * order's status to 2 with the given token; the reply reaches updateHandler.
     */
    private void playHandleStatus(String token) {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        outOrderStatus(mLoginBean.id, mTakeAwayOrderBean.orderid, 2, token);
    }
    /**
     * Handles only messages tagged 5648. An info of "500" means success; otherwise the "msg" field
     * of the JSON body is shown in a retry dialog whose callback repeats the status update with
     * the same token. An empty body or a parse error leaves the message empty.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus neStatus = (NetStatus) msg.obj;
            int tag = neStatus.reponseTag;
            if (tag == 5648) {
                cancelProgressDialog();
                if ("500".equals(neStatus.info)) {//支付成功
                    paySuccedUpdateOrderStatus();
                } else {
                    String msgText = "";
                    try {
                        if (neStatus != null && !StringUtils.isNullWithTrim(neStatus.json)) {
                            JSONObject mObject = new JSONObject(neStatus.json);
                            msgText = mObject.optString("msg");
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }

                        DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {

                            @Override
                            public void onCallBack() {
                                //回调修改订单状态
                                playHandleStatus(mStripeToken);
                            }
                        }, msgText);
                }
            }
        }
    };
    /**
     * Passes the application context and updateHandler so the reply is delivered as a Message to
     * this activity's handler.
     */
    private void outOrderStatus(String userId,String orderId,int status,String token){
        TakeAwayRequestHelper.outOrderStatusHandler(getApplicationContext(),userId,orderId,status,token,updateHandler);
    }

    /**
     * The balance is moved into the paid total first, then a dialog shows the cancel message for
     * 202 or the failure message for any other code.
     */
    private void weixinPayToOrder(int code){
        payFaileUpdateBalance();
        String msg = "订单支付失败!";
        if (code == 201) {
            msg = "订单支付失败!";
        } else if (code == 202) {
            msg = "您取消了支付!";
        }
        ODialog.showOneDialog(mContext, "支付提示", "确定", msg, null);
    }
    /**
     * 当使用余额支付的时候支付失败
     */
    private void payFaileUpdateBalance() {
        if (mTotalBalance > 0) {
            mInitUseBalanceMoney = MathExtendUtil.add(mInitUseBalanceMoney, mTotalBalance);
            accFeeMoney = MathExtendUtil.subtract(accFeeMoney, mTotalBalance);
            mTotalBalance = 0;
            //支付失败时，如果用了余额，重置余额
            mRunErrandsBalance.balance = MathExtendUtil.subtract(mRunErrandsBalance.balance,mBalance);
            mRunErrandsBalance.redmoney = MathExtendUtil.subtract(mRunErrandsBalance.redmoney,mRed);
            mRunErrandsBalance.order_balance = MathExtendUtil.add(mRunErrandsBalance.order_balance,mBalance);
            mRunErrandsBalance.order_redmoney = MathExtendUtil.add(mRunErrandsBalance.order_redmoney,mRed);
            mPaymentView.setData(mRunErrandsBalance, accFeeMoney + "");
        }

        String text = "确认支付";
        if (mInitUseBalanceMoney > 0) {
            if (accFeeMoney <= 0) {
            } else {
                text = "继续支付" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(accFeeMoney + ""));
            }
            setPayBottomTextSize(text, " (已支付" + MoneysymbolUtils.getComponMoneysybolValue(mInitUseBalanceMoney + "") + ")");
        } else {
            sureCommitPayTv.setText("确认支付" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(accFeeMoney + "")));
        }
    }

    /**
     * 设置支付总金额字体大小
     */
    private void setPayBottomTextSize(String text, String value) {
        Spannable sp = new SpannableString(text + value);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 15)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11)), text.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sureCommitPayTv.setText(sp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPaywayDownTimer != null){
            mPaywayDownTimer.cancel();
        }
        weixinBroadcastManager.unregisterReceiver(mCastReveiver);
        updateHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }

    /**
     * Reacts only to the pay-success action: code 200 runs the status update with a null token,
     * and 201 or 202 take the failure path. Any other code still sets iscallback and does nothing
     * else.
     */
    private class PaySuccedBraodCastReceiver extends BroadcastReceiver {
        //只允许调用一次回调
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (iscallback) {//第二调用直接返回
                    return;
                }
                iscallback = true;
                int payCode = intent.getIntExtra("code", -1);
                switch (payCode) {
                    case 200:
                        mStripeToken = null;
                        playHandleStatus(mStripeToken);
                        break;
                    case 201:
                    case 202:
                        weixinPayToOrder(payCode);
                        break;
                }
            }
        }
    }
}

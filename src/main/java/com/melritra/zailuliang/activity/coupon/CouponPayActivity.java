/*
 * Lets the user buy the coupon package passed in through launch. It can be paid from account
 * balance, through Alipay or WeChat, or with balance plus one of those. initWidget lists the pay
 * ways from the cached home result and shows the package. When the home result enables balance, it
 * also requests the balance, and the 4149 response decides whether balance alone covers the price.
 * That choice switches the balance checkbox and the pay-way list between exclusive and combined
 * selection. On confirm, a covering balance goes straight to a coupon pay request; otherwise an
 * order is created (4885) and handed to the chosen SDK, whose success leads to an order status
 * query, while pay results (4886 or 71685) post events, lock the back key on success and open a
 * result popup.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.battery.BatteryJoinTaskActivity;
import com.melritra.zailuliang.adapter.delivery.RunErrandsPayWayAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.PackagesDetailBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.OtherAddOrderBean;
import com.melritra.zailuliang.data.order.OrderBalanceBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.eventbus.CouponEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.DeliveryTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买卡券界面
 */
public class CouponPayActivity extends BaseTitleBarActivity{

    /**
     * Bundle key under which launch stores the serialized PackagesDetailBean and initData reads it
     * back.
     */
    public static final String COUPON = "coupon";
    @BindView(R.id.coupon_icon_iv)
    ImageView mCouponIv;
    @BindView(R.id.coupon_title_tv)
    TextView mOrderTv;
    @BindView(R.id.pay_item_line_view)
    View mItemLineView;//先跟价格线中间间隔
    @BindView(R.id.pay_item_order_price_tv)
    TextView mOrderPriceTv;//价格
    @BindView(R.id.pay_checkbox_balance)
    CheckBox mBalanceCheckbox;
    @BindView(R.id.pay_item_gap_line_view)
    PercentLinearLayout mGapLineView;//间隔线
    @BindView(R.id.pay_item_balance_str_tv)
    TextView mBalanceStrTv;//余额 波浪线左边文字
    @BindView(R.id.pay_item_balance_tv)
    TextView mBalanceTv;//余额
    @BindView(R.id.pay_lv)
    IListView mPayWayLv;
    @BindView(R.id.rl_balance)
    RelativeLayout mRlayoutBalance;//是否显示余额模块
    @BindView(R.id.pay_tv)
    TextView mSurePayTv;//确定支付
    @BindView(R.id.pay_rl)
    RelativeLayout mSurePayRl;//确定支付
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /**
     * Logged-in user read from preferences; its id goes into each of the four requests made here,
     * and each request is skipped while it is null.
     */
    private LoginBean mLoginBean;
    private RunErrandsPayWayAdapter mPayWayAdapter;
    private PackagesDetailBean mDetailBean;//传递过来的卡券信息

    /**
     * Order body from the 4885 response; toPay sends it to the SDK and getCouponOtherOrderStatus
     * uses its orderid, so the status query sends nothing before an order exists.
     */
    private OtherAddOrderBean mOtherAddOrderBean;
    private List<PayWayEntity> payWayDataList;//支付列表数据
    private LocalBroadcastManager localBroadcastManager;
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Guards the WeChat result broadcast: toWxPay resets it to false and the receiver sets it true
     * on the first broadcast, so later broadcasts are ignored until the next WeChat payment
     * starts.
     */
    private boolean iscallback;
    /**
     * Currency label prefixed to the price and to the amounts on the pay button.
     */
    private String mCurflag;
    /**
     * Balance from the 4149 response; it stays 0 when balance is disabled or the response carries
     * no OrderBalanceBean, so it then never covers a positive price.
     */
    private double balance = 0d;
    /**
     * True when balance alone covers the price: the balance checkbox and the pay-way list then act
     * as one radio group; when false, balance can be checked alongside a pay way.
     */
    private boolean isRadio;//是否单选
    private BitmapManager mManager=BitmapManager.get();
    private List<AppPaymentEntity> mPaymentDataList;//用于储存主页面接口返回来的支付类型

    private Unbinder mBind;
    private String mStripeToken;
    private PopupWindow mNoticePopupWindow;
    /**
     * Set true only by a successful pay result; onKeyDown then swallows the back key, so the
     * popup's buttons are the way out.
     */
    private boolean isIntercept = false;

    public static void launch(Context context,PackagesDetailBean detailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COUPON,detailBean);
        IntentUtils.showActivity(context,CouponPayActivity.class,bundle);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_pay_activity);
        mBind =  ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        mCurflag = MoneysymbolUtils.getCurMoneysybolLabel();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Package being bought; name, image, price, isVip, id and isBattery are all read from it
        // later.
        mDetailBean = (PackagesDetailBean) getIntent().getExtras().getSerializable(COUPON);
        // Registered here and unregistered in onDestroy, so WeChat results are received for the
        // whole life of the activity.
        registerBroadReceiver();

    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle(getString(R.string.runerrands_pay_title));
        //修改底部颜色
        ThemeColorUtils.setBtnBgColorNoRadio(mSurePayRl);
        // Order matters: the adapter built by initPay is used by showPayWay once the balance
        // response arrives.
        initPay();
        setData();
        getComOrderParam();
        mBalanceCheckbox.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes away so its window is not leaked; the
        // receiver from initData is removed here as well.
        if (mNoticePopupWindow != null && mNoticePopupWindow.isShowing()) {
            mNoticePopupWindow.dismiss();
        }
        mBind.unbind();
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a successful payment the back key is consumed; otherwise the activity finishes
        // itself and returns false instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //支付成功后拦截返回键
            if (isIntercept) {
                return true;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerBroadReceiver() {

        // Same action string the receiver checks; LocalBroadcastManager delivers it only inside
        // this app's process.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);

    }

    private void initPay() {

        mPayWayLv.setVisibility(View.VISIBLE);


        // Pay ways come from the home result cached on the application, not from a request made
        // here.
        HomeResultBean mBean = mAppcation.getHomeResult();
        mPaymentDataList=new ArrayList<AppPaymentEntity>();
        payWayDataList=new ArrayList<PayWayEntity>();
        mPaymentDataList.addAll(mBean.getmPaymentList());
        // Only entries named alipay, weixin or stripe are kept, each with its own icon; any other
        // name is dropped, so adapter positions follow this filtered order.
        for (int i = 0; i < mPaymentDataList.size(); i++) {
            PayWayEntity payWay=new PayWayEntity();
            AppPaymentEntity appPaymentEntity = mPaymentDataList.get(i);
            payWay.payType=appPaymentEntity.name;
            payWay.payName=appPaymentEntity.title;
            if(appPaymentEntity.name.equals("alipay")){
                payWay.url=R.drawable.cs_ai_pay;
                payWayDataList.add(payWay);
            }else if(appPaymentEntity.name.equals("weixin")){
                payWay.url=R.drawable.cs_wx_pay;
                payWayDataList.add(payWay);
            }else if(appPaymentEntity.name.equals("stripe")){
                payWay.url=R.drawable.cs_stripe_pay;
                payWayDataList.add(payWay);
            }
        }
        mPayWayAdapter = new RunErrandsPayWayAdapter(CouponPayActivity.this, payWayDataList,0);
        mPayWayLv.setAdapter(mPayWayAdapter);
        mPayWayLv.setOnItemClickListener(new OnItemClickListenerImpl());
    }

    private void setData() {
        mOrderTv.setText(mDetailBean.getCouponName());//标题
        mManager.display(mCouponIv, mDetailBean.getImage());//内容
        // Price comes from getMoney, so a VIP sees smoney and a blank amount shows as 0.
        mOrderPriceTv.setText(mCurflag+MathExtendUtil.isHashDeimalPoint(getMoney()));//价格
    }

    private void getComOrderParam() {
        // Re-read in case initData found no user; with no user nothing is requested and the
        // balance row keeps its layout visibility.
        if (mLoginBean == null)
            mLoginBean = (LoginBean) mUserPreference
                    .getObject("APP_USER_KEY");
        if (mLoginBean != null) {

            // With balance enabled, the row is shown and the balance request starts under a
            // loading state, and the pay-button label waits for the 4149 response. With balance
            // disabled, the label is set at once from a balance of 0.
            if (isProvideBalance(mAppcation.getHomeResult())) {
                loading();
                MineRemoteRequestHelper.cmorderParam(this,
                        mLoginBean.id, 1, 0);
                mRlayoutBalance.setVisibility(View.VISIBLE);
            }else{
                mRlayoutBalance.setVisibility(View.GONE);
                initBalanceView();
            }

        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int requestCode, String msg, Object o) {
        super.dispatchNetResponse(errorCode, requestCode, msg, o);

        // Request codes are matched by number; in each case errorCode "500" is the success branch
        // and "-1" the no-network branch.
        switch (requestCode) {
            case 4149://获取余额
                loadSuccess();
                if (errorCode.equals("500")) {
                    // A success whose body is not an OrderBalanceBean still builds the view,
                    // leaving balance at 0.
                    if (o != null && o instanceof OrderBalanceBean) {
                        OrderBalanceBean orderBalanceBean = (OrderBalanceBean) o;
                        balance = orderBalanceBean.getBalance();
                        initBalanceView();
                    } else {
                        initBalanceView();
                    }

                } else if ("-1".equals(errorCode)) {
                    loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;

            // Both codes share the pay-result handling; whatever the outcome, the result popup
            // opens with isIntercept as its success flag.
            case 71685:
            case 4886://优惠券支付结果
                cancelProgressDialog();
                if (errorCode.equals("500")) {

                    isIntercept = true;
                    //更新卡券数据
                    EventBus.getDefault().post(new CouponEvent(1001));
                    // A non-blank isBattery marks a purchase made for the battery flow, which gets
                    // a BatteryEvent besides the coupon refresh event.
                    if(!StringUtils.isNullWithTrim(mDetailBean.isBattery)){
                        //成功后需要刷新首页及电池详情页的数据
                        EventBus.getDefault().post(new BatteryEvent(0));
                    }

                } else if ("-1".equals(errorCode)) {
                    isIntercept = false;
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else if("502".equals(errorCode)){
                    isIntercept = false;
                    if(!StringUtils.isNullWithTrim(mDetailBean.isBattery)){
                        //由领券办理该业务的失败都跳回到领券成功页
                        EventBus.getDefault().post(new BatteryEvent(7));
                    }
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                } else {
                    isIntercept = false;
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                showDialog(isIntercept);
                break;

            // Order created: the body becomes mOtherAddOrderBean and goes to whichever pay way is
            // selected when the response arrives.
            case 4885://优惠券生成付款订单
                cancelProgressDialog();
                if (errorCode.equals("500")) {
                    mOtherAddOrderBean = (OtherAddOrderBean) o;
                    if (mOtherAddOrderBean != null) {
                        toPay(mOtherAddOrderBean);
                    } else {
                        ToastUtils.showShortToast(mActivity, "提交失敗");
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;

            default:
                break;
        }
    }

    private void initBalanceView() {
        // Hidden first, then shown again by showBalance only when balance is enabled.
        mRlayoutBalance.setVisibility(View.GONE);
        if (!isProvideBalance(mAppcation.getHomeResult())) {
            mRlayoutBalance.setVisibility(View.GONE);
        } else {
            showBalance(balance);
        }

        // Example: with price 50 and balance 30, needMoney is 30 and the label shows the currency
        // plus 20. A negative balance counts as 0, so the full 50 is shown. With balance 60 the
        // label carries no amount. This text replaces any label the checkbox listener wrote during
        // showPayWay.
        if (balance>=Double.parseDouble(getMoney())){
            mSurePayTv.setText("确认支付 ");
        }else {
            double money = Double.parseDouble(getMoney());
            double needMoney =  balance>=0 ? balance : 0d;
            money = MathExtendUtil.subtract(money, needMoney);
            mSurePayTv.setText("确认支付 "+mCurflag + money);
        }
    }

    /**
     * 确定支付
     */
    public void onPayClick() {
        // In radio mode, a pay way or the balance box alone is enough. In combined mode a pay way
        // is required even when balance is checked, because balance there does not cover the
        // price.
        if(isRadio){
            if(mPayWayAdapter == null || mPayWayAdapter.getCheckItem() == null){
                if(!mBalanceCheckbox.isChecked()){
                    ToastUtils.showShortToast(this, TipStringUtils.choicePayWay());
                    return;
                }
            }
            toCommitPayInfo(mBalanceCheckbox.isChecked() ? 1 : 0);
        }else{
            if(mPayWayAdapter == null || mPayWayAdapter.getCheckItem() == null){
                ToastUtils.showShortToast(this, TipStringUtils.choicePayWay());
                return;
            }
            toCommitPayInfo(mBalanceCheckbox.isChecked() ? 1 : 0);
        }


    }
    /**
     * In radio mode, checking balance clears the pay-way selection with position -1; in combined
     * mode the box just toggles.
     */
    public void checkBlance(){
        if(isRadio){
            mBalanceCheckbox.setChecked(true);
            mPayWayAdapter.setCheckPosition(-1);
        }else{
            mBalanceCheckbox.setChecked(!mBalanceCheckbox.isChecked());
        }
    }

    public void toPay(OtherAddOrderBean mOtherAddOrderBean) {
        // The selection is read when the order comes back, not when it was requested; only the
        // Alipay and WeChat types are dispatched here.
        PayWayEntity item = mPayWayAdapter.getCheckItem();
        if (PayWayType.ALIPAY_TYPE.getType().equals(item.payType)) {
            toAliPay(mOtherAddOrderBean);
        }else if(PayWayType.WEIXIN_TYPE.getType().equals(item.payType)){
            toWxPay(mOtherAddOrderBean);
        }
    }

    /**
     * 去支付宝支付
     */
    private void toAliPay(OtherAddOrderBean order) {
        AliPayParam param = new AliPayParam();
        param.setOrderId(order.orderid + "");
        param.setShopName("券包费用");
        param.setOrderInfo(order.al_orderinfo);
        param.setAl_type(order.getAl_type());
        new AliPayHelper(this).pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam param) {
                // On SDK success, the order status is queried from the server with
                // mOtherAddOrderBean's orderid.
                getCouponOtherOrderStatus();
            }

            @Override
            public void onPayFailre(int errorCode) {
                String errText = "支付失败";
                //用户取消支付
                if (errorCode == 6001) {

                    errText = getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", errText, null);
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(CouponPayActivity.this, DeliveryTipStringUtils.getInPaymentTip());
            }
        });
    }

    /**
     * 微信支付
     */
    private void toWxPay(OtherAddOrderBean param) {
        // The order's WeChat fields are copied into the inner Weixin object and handed to WXPay
        // with the order id; unlike Alipay there is no callback here, and WXPaySuccedReceiver
        // handles broadcasts under its action.
        AddOrderEntity po = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = po.new Weixin();
        weixin.setApikey(param.wx_apikey);
        weixin.setAppid(param.wx_appid);
        weixin.setNoncestr(param.wx_noncestr);
        weixin.setPartnerid(param.wx_partnerid);
        weixin.setPrepayid(param.wx_prepayid);
        weixin.setSign(param.wx_sign);
        weixin.setTimestamp(param.wx_timestamp);
        weixin.setWpackage(param.wx_package);
        weixin.setWxAppage(param.wxAppage);
        weixin.setWxApplets(param.wxApplets);
        new WXPay(mContext, "券包费用", param.orderid + "",
                weixin);
        // Reset after starting WXPay so the receiver accepts the next result broadcast.
        iscallback = false;
    }

    /**
     * Returns the price as a string: smoney when isVip is 1, money otherwise, and "0" when the
     * bean is missing or the chosen amount is blank. Callers parse it with Double.parseDouble on
     * each use.
     */
    private String getMoney(){
        String money = "0";
        if(mDetailBean != null){
            String checkMoney = mDetailBean.isVip == 1 ? mDetailBean.getSmoney() :mDetailBean.getMoney();
            money = StringUtils.isNullWithTrim(checkMoney)? "0" : checkMoney ;
        }
        return money;
    }

    /**
     * Balance is offered only when the home result's about section has balance_flag 1; a null bean
     * or a null about yields false.
     */
    private boolean isProvideBalance(HomeResultBean bean) {
        boolean floag = false;

        if (bean!=null && bean.getAbout()!=null
            && bean.getAbout().balance_flag == 1) {
            floag = true;
        }
        return floag;
    }

    /**
     * 显示余额模块了
     */
    private void showBalance(double mBalance) {
        mRlayoutBalance.setVisibility(View.VISIBLE);
        // The balance text is built from the formatted amount, the gold-type label and the
        // surrounding brackets.
        String showText = "(账户余额:" + MathExtendUtil.isHashDeimalPoint(mBalance + "");

        String gold = ConfigTypeUtils.getLableGoldType();
        showText += gold + ")";
        mBalanceTv.setText(showText);
        // With no positive balance, the checkbox is hidden, the label greyed and showPayWay
        // skipped. isRadio therefore keeps its value, false unless an earlier response set it, and
        // in that case a pay way must be chosen.
        if (mBalance <= 0) {
            //没有余额
            mBalanceCheckbox.setVisibility(View.GONE);
            mBalanceStrTv.setTextColor(CouponPayActivity.this.getResources().getColor(R.color.base_txt_three_color));
        } else {
            showPayWay(mBalance);
            mBalanceCheckbox.setVisibility(View.VISIBLE);
            mBalanceStrTv.setTextColor(CouponPayActivity.this.getResources().getColor(R.color.base_txt_one_color));
        }
    }

    private void showPayWay(double mBalance){
        // A covering balance turns on radio mode, with balance preselected and no pay way.
        // Otherwise balance is preselected together with the first pay way: for example, balance
        // 30 against price 50 leaves 20 for position 0. The two modes use different checkbox
        // drawables.
        if(mBalance >= Double.parseDouble(getMoney())){
            isRadio = true;
            mBalanceCheckbox.setChecked(true);
            mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
            mPayWayAdapter.setCheckPosition(-1);
        }else{
            isRadio = false;
            mBalanceCheckbox.setChecked(true);
            mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.takeaway_balance_pay_selector));

            mPayWayAdapter.setCheckPosition(0);
        }

    }

    private void toCommitPayInfo(int isBalance) {

        // Only a checked and covering balance uses the coupon pay request. A checked but short
        // balance still goes through order creation, with the full price and the balance flag 1.
        if(isBalance == 1 && (balance >=Double.parseDouble(getMoney()))){
            //余额足够支付时走这条
            showProgressDialog(TipStringUtils.commitDataLoading());
            couponPay();
            return;
        }else{
            //不用余额支付或者余额不足
            buyCoupon(getMoney());
        }

    }

    /**
     * 优惠券支付请求
     */
    private void couponPay(){
        if(mLoginBean != null && mDetailBean != null){
            // The VIP flag and isBattery are passed so the request matches the price getMoney
            // chose.
            CouponRequestHelper.couponPay(this,mLoginBean.id,mDetailBean.getId(),mDetailBean.isVip,mDetailBean.isBattery);
        }
    }


    /**
     * 优惠券生成订单
     */
    private void buyCoupon(String money) {
        // Without a selected pay way or a user, nothing is sent; no progress dialog was shown on
        // this path, so none is left open.
        PayWayEntity item = mPayWayAdapter.getCheckItem();
        if(mLoginBean != null && item != null){
            MineRemoteRequestHelper.buyCoupon(this , mLoginBean.id ,
                    mDetailBean.isBattery,money,
                    mDetailBean.getId() ,item.payType,
                    mBalanceCheckbox.isChecked() ? 1 : 0);
        }
    }


    /**
     * 获取其他业务订单的支付状态
     */
    private void getCouponOtherOrderStatus() {
        if(mLoginBean != null && mOtherAddOrderBean != null){
            MineRemoteRequestHelper.getCouponOtherOrderStatus(this,mLoginBean.id,mOtherAddOrderBean.orderid);
        }
    }

    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(
                    "csl.find.shop.pay.succed.broadcast") ) {
                if (iscallback){
                    return;
                }
                iscallback = true;
                // Code 200 clears mStripeToken and queries the order status; 201 and 202 show
                // failure or cancel dialogs. Any other code, including the default -1, does
                // nothing but still uses up the one accepted broadcast.
                switch (intent.getIntExtra("code", -1)) {
                    case 200:
                        //成功
                        mStripeToken  = null;//支付成功后将支付凭证清楚
                        getCouponOtherOrderStatus();
                        break;
                    case 201:
                        //失败的处理
                        ODialog.showOneDialog(mContext, "提示", "确定",
                                "支付失败!", null);
                        break;
                    case 202:
                        //取消支付的处理
                        ODialog.showOneDialog(mContext, "提示", "确定",
                                "您取消了支付!", null);
                        break;
                }
            }
        }
    }


    /**
     * 单选和多选选择按钮点击事件监听器
     */
    private final class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Example in combined mode with price 50 and balance 30: checking shows the currency
            // plus 20, and unchecking shows 50.0. In radio mode, checking shows no amount.
            double needMoney = Double.parseDouble(getMoney());
            if(isChecked){
                if(isRadio){

                    mSurePayTv.setText("确认支付");

                }else{

                    double money = MathExtendUtil.subtract(needMoney, balance);
                    mSurePayTv.setText("确认支付 "+mCurflag + money);
                }

            }else{
                if(isRadio){
                    mSurePayTv.setText("确认支付 "+mCurflag + needMoney);
                }else{
                    mSurePayTv.setText("确认支付 "+mCurflag + needMoney);
                }
            }

        }
    }

    /**
     * 余额和支付方式单选 多选条目点击事件监听器
     */
    private final class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In radio mode, picking a pay way unchecks balance, so the two stay exclusive; in
            // combined mode balance stays as it was.
            mPayWayAdapter.setCheckPosition(position);
            if (isRadio) {
                mBalanceCheckbox.setChecked(false);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     *
     * @param isSuccess true 成功     false 失败
     */
    private void showDialog(boolean isSuccess) {
        // Any earlier popup is dismissed first so repeated results do not stack windows.
        if (mNoticePopupWindow != null && mNoticePopupWindow.isShowing()) {
            mNoticePopupWindow.dismiss();
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.coupon_popwindow_status, null);
        view.setFocusable(true);// 这个很重要
        view.setFocusableInTouchMode(true);
        // Full-screen popup that does not take focus, so the back key still reaches the activity's
        // onKeyDown.
        mNoticePopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mNoticePopupWindow.setFocusable(false);
        mNoticePopupWindow.setOutsideTouchable(true);
        mNoticePopupWindow.update();


        LinearLayout popwindowllyout = (LinearLayout) view.findViewById(R.id.coupon_popwindow_success_ly);
        // The inner card is four fifths of the screen width, e.g. 864 px on a 1080 px wide
        // display.
        int mScreenWidth = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 4f / 5f);
        ViewGroup.LayoutParams layoutParams = popwindowllyout.getLayoutParams();
        layoutParams.width = mScreenWidth;
        if(isSuccess){
            // Battery-flow success shows one button that opens BatteryJoinTaskActivity.
            if(!StringUtils.isNullWithTrim(mDetailBean.isBattery)){
                TextView mGetTv = (TextView) view.findViewById(R.id.get_tv);
                mGetTv.setText("恭喜您，支付成功，可到我的查看券包信息");
                mGetTv.setVisibility(View.VISIBLE);
                final TextView mSubmitTv = (TextView) view.findViewById(R.id.submit);
                mSubmitTv.setText("我知道了!");
                LinearLayout mOneBtnLayout = (LinearLayout) view.findViewById(R.id.one_btn_layout);
                mOneBtnLayout.setVisibility(View.VISIBLE);
                mSubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.showActivity(mContext, BatteryJoinTaskActivity.class,2);
                    }
                });
            }else{
                view.findViewById(R.id.get_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.get_tv).setVisibility(View.VISIBLE);
                final TextView mContinueTv = (TextView) view.findViewById(R.id.yes);
                final TextView mBackHomeTv = (TextView) view.findViewById(R.id.no);
                LinearLayout mTwoBtnLayout = (LinearLayout) view.findViewById(R.id.two_btn_layout);
                mTwoBtnLayout.setVisibility(View.VISIBLE);
                // Both buttons restart MainActivity with CLEAR_TOP and NEW_TASK: back-home passes
                // go_home 1010, and continue passes 1012 and also opens MineCouponActivity.
                mBackHomeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("go_home",1010);
                        mContext.startActivity(intent);
                    }
                });
                mContinueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("go_home",1012);
                        mContext.startActivity(intent);
                        IntentUtils.showActivity(mContext, MineCouponActivity.class);
                    }
                });
            }
        }else {
            view.findViewById(R.id.failure_tv).setVisibility(View.VISIBLE);
            final TextView mSubmitTv = (TextView) view.findViewById(R.id.submit);
            // Failure offers a retry that runs onPayClick again with the current selections.
            mSubmitTv.setText("继续支付");
            LinearLayout mOneBtnLayout = (LinearLayout) view.findViewById(R.id.one_btn_layout);
            mOneBtnLayout.setVisibility(View.VISIBLE);
            mSubmitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPayClick();
                }
            });
        }
        // The popup is centred, anchored on the inflated card's view.
        mNoticePopupWindow.showAtLocation(popwindowllyout, Gravity.CENTER, 0, 0);
    }

}

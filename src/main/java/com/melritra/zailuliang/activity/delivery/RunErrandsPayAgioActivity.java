/*
 * Runs the payment screen for an errand order, in one of two modes: type 1 adds a tip and any
 * other type pays the discount amount the order data returns. initWidget builds the external
 * pay-way list, requests the order money data and registers a local receiver; the response stores
 * mMoneyBean and renders the balance view plus the tip grid or the discount panel. Tapping pay
 * either pays from the account balance directly, or creates a recharge order for the whole amount
 * or the shortfall and launches Alipay or WeChat Pay. After a confirmed recharge, rechargeSuccess
 * sends the add-pay request, and its success posts an EventBus event, opens the order details and
 * finishes. mTipMoney, mTotalBalance, mPaymentType and the adapter's checked pay way are the
 * shared state every step reads.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsPayWayAdapter;
import com.melritra.zailuliang.adapter.delivery.RunerrandsAddTipGirdAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.delivery.RunnerOrderPayBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.AppWeiXinEntity;
import com.melritra.zailuliang.data.home.RechargePayBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsBalance;
import com.melritra.zailuliang.data.runerrands.RunErrandsMakeMoneyBean;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.DeliveryTipStringUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.BalancePaymentView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.runerrands.RunErrandsAddTipDialog;
import com.melritra.zailuliang.wxapi.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description   跑腿,订单支付优惠
 */
public class RunErrandsPayAgioActivity extends BaseTitleBarActivity {

    /**
     * 支付优惠
     */
    @BindView(R.id.runerrands_activity_order_other_money_tv)
    TextView mOtherMoneyTv;
    @BindView(R.id.goodsNameTv)
    TextView mGoodsNameTv;
    /**
     * Discount mode only: the order's original and current weights, formatted by
     * RunErrandsUtil.getWeight from the money bean.
     */
    @BindView(R.id.beforeWeightTv)
    TextView mBeforeWeightTv;
    @BindView(R.id.nowWeightTv)
    TextView mNowWeightTv;
    /**
     * Discount mode only: the currency label followed by the bean's run balance, the amount this
     * mode charges.
     */
    @BindView(R.id.payAgioTv)
    TextView mPayAgioTv;
    /**
     * External pay ways, built in initPay from the home payment list; only "alipay", "weixin" and
     * "stripe" entries get a row.
     */
    @BindView(R.id.runerrands_activity_pay_linear_list_view)
    IListView payWayLv;

    @BindView(R.id.runerrands_activity_pay_btn)
    TextView mSurePayTv;


    /**
     * 账户余额
     */
    @BindView(R.id.paymentView)
    BalancePaymentView mPaymentView;


    /**
     * Tip mode only: one cell per preset tip amount from the money bean.
     */
    @BindView(R.id.tip_gridview)
    IGridView mTipGridview;

    @BindView(R.id.tip_ll)
    LinearLayout mTipLl;

    @BindView(R.id.tip_describe_tv)
    TextView mTipDescribeTv;

    /**
     * Visible in discount mode and hidden in tip mode, opposite to mTipLl.
     */
    @BindView(R.id.pay_agio_rl)
    RelativeLayout mPayAgioRl;

    /**
     * 加入小费
     */
    private RunerrandsAddTipGirdAdapter mTipGirdAdapter;
    /**
     * Rebuilt on every displayTipData call, one entry per preset amount, so repeated loads never
     * append duplicates.
     */
    private List<ForumRewardMoneyEntity> mTipMoneyList;

    /**
     * Tip to pay in type 1: set to the first preset on load, then replaced by a grid tap or by the
     * amount typed in the add-tip dialog.
     */
    private double mTipMoney;

    /**
     * Null until the order money response arrives; showPayWay returns early while it is null.
     */
    private RunErrandsMakeMoneyBean mMoneyBean;

    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    /**
     * Only one dialog is held: otherMoney dismisses and drops the previous one before creating a
     * new one.
     */
    private RunErrandsAddTipDialog mAddTipDialog;
    private RunnerOrderPayBean mOrderPayBean;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Currency symbol read once in initData and prefixed to every amount this screen shows.
     */
    private String mCurflag;

    private int type; //配送单类型,1-加小费,2-支付优惠

    private double accFeeMoney;

    private String orderId;

    private String orderName;

    private Unbinder unbinder;

    /**
     * The extras written here are read back in initData under the same keys; type 1 opens tip
     * mode, any other value opens discount mode.
     */
    public static void launcher(Context context, String order_id, int type, String orderName) {
        Intent intent = new Intent(context, RunErrandsPayAgioActivity.class);
        intent.putExtra("orderId", order_id);
        intent.putExtra("type", type);
        intent.putExtra("orderName", orderName);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_pay_agiolayout);
        // Binding has to follow setContentView so the bound views exist; the Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mCurflag = MoneysymbolUtils.getCurMoneysybolLabel();
        // Every request reads mLoginBean.id, and getMakeMoney dereferences it directly, so a
        // stored logged-in user is expected when this screen opens.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra defaults to 1, so the screen opens in tip mode.
        type = getIntent().getIntExtra("type", 1);
        orderName = getIntent().getStringExtra("orderName");
    }

    /**
     * The response is handled asynchronously in dispatchNetResponse; the load-failure retry calls
     * this again.
     */
    private void getMakeMoney() {
        loading();
        RunErrandsHelper.getRunnerOrderMakeMoney(this, mLoginBean.id, orderId, type);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        ThemeColorUtils.setBtnBgColorNoRadio(mSurePayTv);
        if (type == 1) {
            setTitle("加小费");
        } else {
            setTitle(getString(R.string.runerrands_pay_title));
        }

        // The balance view reports its own balance, red amount and pay type; the total used for
        // every comparison is their sum, e.g. balance 5 and red 2 give 7, and showPayWay then
        // reselects the pay way against it.
        mPaymentView.setBalanceCall((balance, red, payType) -> {
            mPaymentType = payType;
            mTotalBalance = MathExtendUtil.add(balance, red);
            mBalance = balance;
            mRed = red;
            showPayWay();
        });
        // initPay must run before the money data arrives, because showPayWay, reached from the
        // response through displayData, calls mPayWayAdapter without a null check.
        initPay();
        getMakeMoney();
        initBalanceView();
        // Registered here for WeChat Pay results and unregistered in onDestroy.
        registerBroadReceiver();
    }

    private void registerBroadReceiver() {
        // onReceive compares the incoming action against this same string before acting.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
    }

    private void displayData() {
        // setBalance runs first because it sets mTotalBalance, which the showPayWay call inside
        // either display method compares against.
        setBalance();
        if (type == 1){
            displayTipData();
        }else {
            displayAgioData();
        }
    }

    /**
     * Builds one grid entry per preset: the value as a double, the display text from
     * isHashDeimalPoint, and checked only where the value equals mTipMoney.
     */
    private void initTipMoneyList() {
        List<Double> temp = mMoneyBean.getTipmoney();
        for (int i = 0; i < temp.size(); i++) {
            ForumRewardMoneyEntity entity = new ForumRewardMoneyEntity();
            entity.setShowValue(MathExtendUtil.isHashDeimalPoint("" + temp.get(i)));
            entity.setValue(temp.get(i));
            // Double.equals compares exact values, so only a preset identical to mTipMoney is
            // checked; on first display that is the first preset.
            if (temp.get(i).equals(mTipMoney)) {
                entity.setIscheck(true);
            } else {
                entity.setIscheck(false);
            }
            mTipMoneyList.add(entity);
        }
    }

    /**
     * 显示小费
     */
    private void displayTipData() {
        // Without presets the grid adapter is never created and mTipMoney keeps its previous
        // value, which starts at 0.
        mTipMoneyList = new ArrayList<ForumRewardMoneyEntity>();
        if (mMoneyBean.getTipmoney() != null && !mMoneyBean.getTipmoney().isEmpty()) {

            mTipMoney = mMoneyBean.getTipmoney().get(0);

            initTipMoneyList();
            showPayWay();
            mTipGirdAdapter = new RunerrandsAddTipGirdAdapter(mTipGridview, mTipMoneyList);
            mTipGridview.setAdapter(mTipGirdAdapter);

            mTipGirdAdapter.setCheck(new RunerrandsAddTipGirdAdapter.setCheck() {
                @Override
                public void setCheck(View v) {
                    ForumRewardMoneyEntity moneyEntity = (ForumRewardMoneyEntity) v.getTag();
                    // The tip is parsed from the displayed text rather than read from the stored
                    // value, e.g. show value "5" gives 5.0.
                    mTipMoney = Double.valueOf(moneyEntity.getShowValue());
                    showPayWay();
                }
            });
        }

        mPayAgioRl.setVisibility(View.GONE);
        mTipLl.setVisibility(View.VISIBLE);
        // The description always states a maximum of 200 in the current money unit, whatever
        // presets the bean holds.
        mTipDescribeTv.setText("最高200" + MoneysymbolUtils.getCurMoneyUnitLabel());
    }

    /**
     * 显示支付优惠
     */
    private void displayAgioData(){
        mPayAgioRl.setVisibility(View.VISIBLE);
        mTipLl.setVisibility(View.GONE);
        mGoodsNameTv.setText(orderName);
        showPayWay();
        mBeforeWeightTv.setText(RunErrandsUtil.getWeight(mMoneyBean.getOriginalWeight()));
        mNowWeightTv.setText(RunErrandsUtil.getWeight(mMoneyBean.getWeight()));
        mPayAgioTv.setText(mCurflag + mMoneyBean.getRunBalance());
        // In discount mode the button label is set once here; getMoney only rewrites it in tip
        // mode.
        mSurePayTv.setText("确认支付 " + mCurflag + mMoneyBean.getRunBalance());
    }


    /*
        判断是否支持余额支付
     */
    private boolean isProvideBalance(HomeResultBean homeResult) {

        // Balance payment is offered only when the home result and its about block exist and
        // balance_flag is 1; anything else returns false.
        if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().balance_flag == 1)
            return true;
        return false;
    }


    /**
     * 初始化余额支付入口
     */
    private void initBalanceView() {
        // The balance view stays hidden until showBalance decides visibility after the money data
        // arrives.
        mPaymentView.setVisibility(View.GONE);
        if (!isProvideBalance(mAppcation.getHomeResult())) {
            mPaymentView.setVisibility(View.GONE);
        }
    }

    // 初始化支付方式
    private void initPay() {
        payWayLv.setVisibility(View.VISIBLE);
        HomeResultBean mHomeResultBean = mAppcation.getHomeResult();

        mPaymentDataList = new ArrayList<>();
        payWayDataList = new ArrayList<>();
        // Because unsupported names are skipped, adapter positions index payWayDataList, not
        // mPaymentDataList.
        mPaymentDataList.addAll(mHomeResultBean.getmPaymentList());
        for (int i = 0; i < mPaymentDataList.size(); i++) {
            PayWayEntity entity = new PayWayEntity();
            AppPaymentEntity temp = mPaymentDataList.get(i);
            entity.payType = temp.name;
            entity.payName = temp.title;
            if (temp.name.equals("alipay")) { // 支付宝
                entity.url = R.drawable.cs_ai_pay;
                payWayDataList.add(entity);
            } else if (temp.name.equals("weixin")) {  // 微信
                entity.url = R.drawable.cs_wx_pay;
                payWayDataList.add(entity);
            } else if (temp.name.equals("stripe")) { // stripe
                entity.url = R.drawable.cs_stripe_pay;
                payWayDataList.add(entity);
            }
        }

        mPayWayAdapter = new RunErrandsPayWayAdapter(this, payWayDataList, 0);
        payWayLv.setAdapter(mPayWayAdapter);
        payWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // A tap is ignored as a selection when the balance covers the amount (total at or
                // above it): the check is cleared so the balance alone pays; otherwise the tapped
                // row is checked.
                if (mTotalBalance >= getMoney()) {
                    mPayWayAdapter.setCheckPosition(-1);
                } else {
                    mPayWayAdapter.setCheckPosition(position);
                }
            }
        });
    }


    private void showBalance() {
        // Visibility is decided only now, after the money data exists.
        if (isProvideBalance(mAppcation.getHomeResult())) {
            mPaymentView.setVisibility(View.VISIBLE);
        } else {
            mPaymentView.setVisibility(View.GONE);
        }
        displayData();
    }

    private void setBalance() {
        // The money bean's balance and red amount feed the view; redmax is fixed at 0 and
        // order_redmoney at 1, and the amount is passed as text from getMoney.
        RunErrandsBalance data = new RunErrandsBalance();
        data.redmoney = mMoneyBean.getRedmoney();
        data.balance = mMoneyBean.getBalance();
        data.redmax = 0.000;
        data.order_redmoney = 1;
        mPaymentView.setData(data, "" + getMoney());
        // Read back from the view so mTotalBalance matches what it shows until its balance
        // callback fires again.
        mTotalBalance = mPaymentView.getBalance();
    }

    /**
     * Returns the amount due; in tip mode it also rewrites the pay button label, so each
     * showPayWay call refreshes the label with the current tip.
     */
    private double getMoney(){
        double money ;
        if (type == 1){
            money = mTipMoney;
            mSurePayTv.setText("确认支付 " + mCurflag + MathExtendUtil.isHashDeimalPoint("" + money));
        }else {
            money = mMoneyBean.getRunBalance();
        }
        return money;
    }

    private void showPayWay() {

        if (mMoneyBean == null) return;
        double money = getMoney();
        // A strict comparison: with a total of 10 and a tip of 10 the first external way is
        // preselected, while a total of 10.5 clears the selection.
        if (mTotalBalance > money) {
            mPayWayAdapter.setCheckPosition(-1);
        } else {
            mPayWayAdapter.setCheckPosition(0);
        }

    }

    /**
     * 其他金额
     */
    public void otherMoney() {
        if (mAddTipDialog != null) {
            mAddTipDialog.dismiss();
            mAddTipDialog = null;
        }
        mAddTipDialog = new RunErrandsAddTipDialog(mContext, new RunErrandsAddTipDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(String text) {
                // The dialog text must parse as a number; Double.valueOf throws
                // NumberFormatException otherwise.
                mTipMoney = Double.valueOf(text);
                showPayWay();
                mTipGirdAdapter.setTip(mTipMoney);
            }
        });
        mAddTipDialog.show();
    }

    /**
     * 立即支付
     */
    public void onClick(){
        // && binds tighter than ||, so payment proceeds when an external way is checked, or when
        // the balance view reports pay type 1 even with nothing checked.
        if (mPayWayAdapter !=null && mPayWayAdapter.getCheckItem() != null || mPaymentType == 1){
            toCommitPayInfo(mPaymentType);
        }else {
            ToastUtils.showShortToast(this, TipStringUtils.choicePayWay());
        }
    }


    /**
     * Computes the same amount as getMoney without touching the button label.
     */
    private void toCommitPayInfo(int payType) {

        double money;
        if (type == 1){
            money = mTipMoney;
        }else {
            money = mMoneyBean.getRunBalance();
        }

        if (payType==1){
            // Balance pay type: if the total covers the amount, the add-pay request is sent
            // straight away; otherwise only the shortfall is recharged, e.g. 12 due with a total
            // of 7.5 recharges 4.5.
            if (mTotalBalance >= money){
                //余额支付
                showProgressDialog(TipStringUtils.commitDataLoading());
                RunErrandsHelper.getRunnerOrderAddPay(RunErrandsPayAgioActivity.this, mLoginBean.id, orderId, type, ""+money);
            }else {
                rechargeDepositorder(MathExtendUtil.subtract(money, mTotalBalance));
            }
        }else {
            // With any other pay type the whole amount goes through an external way.
            rechargeDepositorder(money);
        }
    }

    /**
     * 充值下单
     */
    private void rechargeDepositorder( double money) {
        // Kept so the retry in the recharge-failure dialog resends the same amount.
        mMoney = money;
        PayWayEntity entity = mPayWayAdapter.getCheckItem();
        if (entity != null) {

            if (PayWayType.WEIXIN_TYPE.getType().equals(entity.payType)) {
                IWXAPI iWXAPI = WXAPIFactory.createWXAPI(this, null);
                // Checked before any recharge order is created, so no server order exists when
                // WeChat is not installed.
                if (!iWXAPI.isWXAppInstalled()) {//检测手机是否没有安装微信
                    ToastUtils.showShortToast(mContext, TipStringUtils.weixinNoUpload());
                    return;
                }
                if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) { //已登录
                    // Clearing the token makes commitOrder use the request form without a token.
                    mStripeToken = null;
                    payHandleStatus(entity.payType, money);
                } else {  // 未登录
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                }
            } else if (PayWayType.ALIPAY_TYPE.getType().equals(entity.payType)) {
                if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) { //已登录
                    mStripeToken = null;
                    payHandleStatus(entity.payType, money);
                } else {  // 未登录
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
                }
            } else if (PayWayType.STRIPE_TYPE.getType().equals(entity.payType)) {
                // stripe
                toStripePay(money);
            }

        } else {
            ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
        }
    }


    /**
     * Forwards to commitOrder with whatever token is currently held.
     */
    private void payHandleStatus(String payType, double mCoin) {
        commitOrder(payType, mCoin, mStripeToken);
    }

    /**
     * 生成充值订单信息
     */
    private void commitOrder(String payType, double money, String stripeToken) {
        showProgressDialog();
        // A non-blank token selects the request overload that carries it; null or blank falls back
        // to the plain overload.
        if (!StringUtils.isNullWithTrim(stripeToken)) {
            MineRemoteRequestHelper.sendDepositorderThread(this, mLoginBean.id, stripeToken, payType, "" + money);
        } else {
            MineRemoteRequestHelper.sendDepositorderThread(this, mLoginBean.id, payType, "" + money);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object data) {
        // Responses are routed by request id; in each branch "500" is treated as success, "-1" as
        // a network error, and other codes show the server message.
        switch (what) {
            // Success here ends the flow through paySuccess.
            case 71441: //支付结果
                cancelProgressDialog();
                if (code.equals("500")) {
                    paySuccess();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
            // Money data: success only counts when the payload is a RunErrandsMakeMoneyBean, which
            // is stored and then rendered through showBalance.
            case 71440:
                loadSuccess();
                if (code.equals("500")) {
                    if (data != null && data instanceof RunErrandsMakeMoneyBean) {
                        mMoneyBean = (RunErrandsMakeMoneyBean) data;
                        //显示余额
                        showBalance();
                    } else {
                        ToastUtils.showShortToast(RunErrandsPayAgioActivity.this, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(code)) {
                    loadNoData();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure(data.toString());
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            // Recharge order creation: a non-null RechargePayBean is kept for later status queries
            // and handed to toPay.
            case 4869: //  生成充值订单
                cancelProgressDialog();
                if (code.equals("500")) {
                    mRechargePayBean = (RechargePayBean) data;
                    if (mRechargePayBean != null) {
                        toPay(mRechargePayBean);
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else if ("504".equals(code)) {
                    ToastUtils.showShortToast(mActivity, data.toString());
                } else {

                    String tip = data.toString();
                    DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // The retry reads the pay way that is checked at that moment, so the
                            // selection must still be set.
                            payHandleStatus(mPayWayAdapter.getCheckItem().payType, mMoney);
                        }
                    }, tip);
                }
                break;
            case 4870:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumUpdateorderEntity entity = (ForumUpdateorderEntity) data;
                    // Only order_status 2 counts as paid and moves on to rechargeSuccess; any
                    // other status offers a dialog that queries the recharge order again.
                    if (entity != null && entity.getOrder_status() == 2) {
                        rechargeSuccess();
                    } else {
                        ODialog.showOneAndCancelDialog(mContext, "提示", "确定", "支付失败!",
                                new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        //再次查询
                                        searchDepositorder();
                                    }
                                });
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
        }
    }

    /**
     * 充值成功[调用余额]
     */
    private void rechargeSuccess() {
        // Requests add-pay for the full amount, not the recharged shortfall, e.g. 12 due with 4.5
        // recharged still sends 12.
        showProgressDialog("正在处理，请稍等...");
        double money;
        if (type == 1){
            money = mTipMoney;
        }else {
            money = mMoneyBean.getRunBalance();
        }
        //支付宝，或微信购买余额
        RunErrandsHelper.getRunnerOrderAddPay(this, mLoginBean.id, orderId, type, money + "");
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        ToastUtils.showShortToast(RunErrandsPayAgioActivity.this, DeliveryTipStringUtils.getPaySuccessTip());
        // The event's first argument separates the tip case from the discount case, and it carries
        // the amount and order id; the screen then opens the order details and finishes.
        if (type == 1){
            EventBus.getDefault().post(new OrderTypeEvent(4116, mTipMoney, orderId));
        }else {
            EventBus.getDefault().post(new OrderTypeEvent(4117, mMoneyBean.getRunBalance(), orderId));
        }
        RunErrandsNewOrderDetailsActivity.launcher(mContext, mLoginBean.id, orderId);
        finish();
    }


    /**
     * Pay type last reported by the balance view; 1 selects the balance branch in onClick and
     * toCommitPayInfo.
     */
    private int mPaymentType;
    private LoginBean mLoginBean;
    private List<AppPaymentEntity> mPaymentDataList;
    private List<PayWayEntity> payWayDataList;

    /**
     * 支付
     */
    public void toPay(RechargePayBean payBean) {
        // Dispatches by the pay way still checked in the list, so it has to match the one the
        // recharge order was created for.
        PayWayEntity entity = mPayWayAdapter.getCheckItem();
        if (PayWayType.ALIPAY_TYPE.getType().equals(entity.payType)) {
            //支付宝支付
            toAliPay(payBean);
        } else if (PayWayType.WEIXIN_TYPE.getType().equals(entity.payType)) {
            //发起微信支付
            toWxPay(payBean);
        } else if (PayWayType.STRIPE_TYPE.getType().equals(entity.payType)) {
            // stripe 发起支付
            rechargeSuccess();
        }
    }


    /**
     * Amount of the last recharge request, reused by the failure retry.
     */
    private double mMoney;

    /*查询支付结果*/
    private void searchDepositorder() {

        // Without a user or a created recharge order nothing is queried.
        if (mLoginBean == null || mRechargePayBean == null) {
            return;
        }
        showProgressDialog(TipStringUtils.payResultReturnLoading());
        // Its response arrives in the order-status branch of dispatchNetResponse.
        CouponRequestHelper.searchDepositorder(this, mLoginBean.id, "" + mRechargePayBean.order_id, 0);
    }

    /**
     * 支付宝支付
     */
    private void toAliPay(RechargePayBean payBean) {
        // Every Alipay parameter comes from the server's recharge response except the fixed shop
        // name and info.
        AliPayParam param = new AliPayParam();
        param.setAccount(payBean.al_account);
        param.setBusinessPkcs8PrivateKey(payBean.al_private_key);
        param.setOrderId("" + payBean.order_id);
        param.setOrderNo(payBean.order_no);
        param.setPartnerId(payBean.al_partner_id);
        param.setPayNotifyUrl(payBean.order_url);
        param.setPrice(payBean.order_fee);
        param.setPublicKey(payBean.al_public_key);
        param.setShopInfo("跑腿费用");
        param.setShopName("跑腿费用");
        param.setOrderInfo(payBean.orderInfo);
        param.setAl_type(payBean.getAl_type());

        new AliPayHelper(this).pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam payParam) {
                // al_type 1 asks the server for the recharge status before continuing; any other
                // type goes straight to rechargeSuccess.
                if (payParam.getAl_type() == 1) { //支付宝充值

                    //再查询后台
                    searchDepositorder();
                } else  //充值成功余额变更
                    rechargeSuccess();
            }

            @Override
            public void onPayFailre(int result) {
                String msg;
                // 6001 shows the cancel message from resources; any other result shows a generic
                // failure text.
                if (result == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                //支付结果等待
                ToastUtils.showShortToast(RunErrandsPayAgioActivity.this, DeliveryTipStringUtils.getInPaymentTip());

            }
        });
    }


    /**
     * 发起微信支付
     */
    private void toWxPay(RechargePayBean payBean) {
        AppWeiXinEntity weiXinEntity = payBean.weixin;
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weiXin = entity.new Weixin();
        weiXin.setApikey(weiXinEntity.apikey);
        weiXin.setAppid(weiXinEntity.appid);
        weiXin.setNoncestr(weiXinEntity.noncestr);
        weiXin.setPartnerid(weiXinEntity.partnerid);
        weiXin.setPrepayid(weiXinEntity.prepayid);
        weiXin.setSign(weiXinEntity.sign);
        weiXin.setTimestamp(weiXinEntity.timestamp);
        weiXin.setWpackage(weiXinEntity.wpackage);
        weiXin.setWxAppage(weiXinEntity.wxAppage);
        weiXin.setWxApplets(weiXinEntity.wxApplets);
        new WXPay(mContext, "充值", "" + payBean.order_id, weiXin);
        // The WeChat result comes back through WXPaySuccedReceiver; resetting the flag lets the
        // next broadcast through.
        iscallback = false;
    }

    /*stripe支付*/
    private void toStripePay(double money) {

        List<AppPaymentEntity> data = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity payment : data) {
            if (PayWayType.STRIPE_TYPE.getType().equals(payment.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(payment.config.publishable_key);
                param.setMonkey("" + money);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Closes the progress dialog and shows a failure or cancel message for 201 and 202; any other
     * code shows nothing.
     */
    private void weixinPayToOrder(int pay_code) {
        cancelProgressDialog();
        switch (pay_code) {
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


    private class WXPaySuccedReceiver extends BroadcastReceiver {

        public WXPaySuccedReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {

                // Only the first matching broadcast after toWxPay is handled; later ones are
                // ignored until toWxPay resets the flag.
                if (iscallback)
                    return;
                iscallback = true;
                // A missing code becomes -1 and falls through to default, doing nothing.
                int pay_code = intent.getIntExtra("code", -1);
                switch (pay_code) {
                    case 201:
                        weixinPayToOrder(201);
                        break;
                    case 202:
                        weixinPayToOrder(202);
                        break;
                    // 200 treats the recharge as done and moves on to the add-pay request.
                    case 200:
                        mStripeToken = null;
                        rechargeSuccess();     //充值成功余额变更
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts false, so a broadcast arriving before any WeChat payment is also handled once.
     */
    private boolean iscallback;
    /**
     * Sum of balance and red amount, compared against the amount due to choose between balance and
     * external payment.
     */
    private double mTotalBalance = 0;
    private double mBalance = 0;
    private double mRed = 0;
    private RechargePayBean mRechargePayBean;
    private String mStripeToken;
    private RunErrandsPayWayAdapter mPayWayAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in registerBroadReceiver and releases the view bindings.
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        unbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the load-failure view requests the money data again.
        getMakeMoney();
    }
}

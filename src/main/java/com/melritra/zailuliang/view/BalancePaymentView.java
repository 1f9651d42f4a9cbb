/*
 * Shows a payment section where the user can apply a red-packet amount and an account balance
 * toward an order, and reports the chosen amounts to a UseBalance callback. The constructor
 * inflates one of two layouts and makes this view the listener of the three SwitchViews. setData
 * then computes the usable red-packet amount into red, fills the texts and sets the initial switch
 * states. Every state change from setData, closeBlance or a switch toggle ends in setUseBalance,
 * which calls the callback without a null check, so setBalanceCall must run before setData or any
 * toggle.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsBalance;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.List;

/**
 * 账户余额支付、红包支付、M币支付
 */
public class BalancePaymentView extends LinearLayout implements SwitchView.OnStateChangedListener {
    private Context mContext;
    private LinearLayout mBalanceLl;
    private RelativeLayout mRlayoutBalance;//账户余额容器
    private TextView mBalanceTv;//账户余额显示View
    private LayoutInflater mLayoutInflater;
    //主view
    private View mRootView;
    private SwitchView mBalanceStv;
    // 红包Ll
    private View mRedpacketLl;
    private TextView unBalanceTv;
    private TextView mRedpacketNumTv;//红包数量
    private TextView mRedpacketChangeTv;
    private SwitchView mRedpacketStv;
    // M币
    private View mCurrencyLl;
    private TextView mCurrencyTagTv;
    private TextView mCurrencyNumTv;
    private TextView mCurrencyChangeTv;
    private SwitchView mCurrencyStv;
    private LoginBean mLoginBean;
    private ImageView mRedpacketIntrodcutionTv;
    /**
     * Red-packet amount deductible from this order; computed in setData, used by the intro dialog,
     * getBalance and setUseBalance, and forced to 0 once anything is already paid.
     */
    private double red;
    private double redMoney;
    /**
     * Per-order red-packet cap; in the path without calData, setData overwrites it with the cap
     * times orderNum.
     */
    private double redMax;
    private double mBalance;
    private RunErrandsBalance mRunErrandsBalance;
    private String mPayMoney;
    private int orderNum;
    private double mPaidMoney;//已经支付的钱数
    private int mType;  //0：默认布局，1：外卖布局
    UseBalance mUseBalance;

    public BalancePaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BalancePaymentView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Initialize the view.
     */
    private void init(Context context, AttributeSet attrs) {

        this.mContext = context;
        mType = 0;
        if (attrs != null) {
            TypedArray ca = mContext.obtainStyledAttributes(attrs, R.styleable.BalancePaymentView);
            // Index 0 is the first entry of the BalancePaymentView styleable; any value other than
            // 0 selects the takeaway layout below.
            mType = ca.getInt(0, 0);
            ca.recycle();
        }
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mType == 0) {
            mRootView = mLayoutInflater.inflate(R.layout.balance_payment_view, this);
        } else {
            mRootView = mLayoutInflater.inflate(R.layout.balance_payment_takeaway_view, this);
        }
        mBalanceLl = (LinearLayout) mRootView.findViewById(R.id.balance_ll);
        mRlayoutBalance = (RelativeLayout) mRootView.findViewById(R.id.rlayout_balance);
        mBalanceTv = (TextView) mRootView.findViewById(R.id.balance_tv);
        mBalanceStv = (SwitchView) mRootView.findViewById(R.id.balance_stv);
        mRedpacketLl = mRootView.findViewById(R.id.redpacket_ll);
        unBalanceTv = (TextView) mRootView.findViewById(R.id.un_balance_tv);
        mRedpacketNumTv = (TextView) mRootView.findViewById(R.id.redpacket_num_tv);
        mRedpacketIntrodcutionTv = (ImageView) mRootView.findViewById(R.id.redpacket_introdcution_tv);
        mRedpacketChangeTv = (TextView) mRootView.findViewById(R.id.redpacket_change_tv);
        mRedpacketStv = (SwitchView) mRootView.findViewById(R.id.redpacket_stv);
        mCurrencyLl = mRootView.findViewById(R.id.currency_ll);
        mCurrencyTagTv = (TextView) mRootView.findViewById(R.id.currency_tag_tv);
        mCurrencyNumTv = (TextView) mRootView.findViewById(R.id.currency_num_tv);
        mCurrencyChangeTv = (TextView) mRootView.findViewById(R.id.currency_change_tv);
        mCurrencyStv = (SwitchView) mRootView.findViewById(R.id.currency_stv);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        initData();

        // Toggle requests from the three switches go to toggleToOn and toggleToOff, which set the
        // switch state themselves through toggleSwitch.
        mBalanceStv.setOnStateChangedListener(this);
        mRedpacketStv.setOnStateChangedListener(this);
        mCurrencyStv.setOnStateChangedListener(this);
        mRedpacketIntrodcutionTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message uses red as it is at click time, so it reflects the last setData.
                ODialog.showOneLeftAndCancelDialog(mContext, "红包使用条件","我知道了" , mContext.getString(R.string.conditions_of_use, MathExtendUtil.isHashDeimalPoint(""+red)), new DialogCallBack() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }
        });
    }

    private void initData() {
        mCurrencyTagTv.setText(ConfigTypeUtils.getLableGoldType());
    }

    public void setData(RunErrandsBalance balance, String payMoney) {
        setData(balance, payMoney, null);
    }

    /**
     * payMoney is parsed with Double.parseDouble, so it must be a numeric string. A non-empty
     * calData gives per-item amounts whose individual caps are summed, instead of taking a percent
     * of payMoney.
     */
    public void setData(RunErrandsBalance balance, String payMoney, List<Double> calData) {
        this.mRunErrandsBalance = balance;
        redMoney = balance.redmoney;//红包金额
        redMax = balance.redmax;//每个红包最大
        mBalance = balance.balance;//用户余额
        orderNum = balance.orderNum;
        mPayMoney = payMoney;
        if (mRunErrandsBalance.unBalanceFee > 0) {
            unBalanceTv.setVisibility(View.VISIBLE);
            if (orderNum == 0) {
                // With no orders, the whole view is hidden and only the message is set.
                setVisibility(View.GONE);
                unBalanceTv.setText("商家不接受余额支付，请使用支付宝或微信付款");
            } else {
                //部分商家不接受余额支付，订单金额中1.00需要使用支付宝或微信付款
                // 订单金额中1.00需要使用支付宝或微信付款
                String str = "部分商家不接受余额支付，订单金额中" + MoneysymbolUtils.getMoney(mRunErrandsBalance.unBalanceFee + "")
                        + "需要使用支付宝或微信付款";
                SpannableString spannableString = new SpannableString(str);
                // Colours the text from the first currency symbol up to the last "需要", which
                // covers the formatted amount.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.order_price)), str.indexOf(MoneysymbolUtils.getCurMoneysybolLabel()), str.lastIndexOf("需要"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                unBalanceTv.setText(spannableString);
            }
        }
        // Amount already paid from balance or red packets; if it is positive, red packets are
        // disabled further down.
        mPaidMoney = MathExtendUtil.add(balance.order_balance, balance.order_redmoney);
        if(calData==null||calData.isEmpty()){
            if (orderNum != 0) {
                // Example: redMax 3 with orderNum 2 gives a total cap of 6.
                redMax = MathExtendUtil.multiply(orderNum, redMax);//总使用相加
            }
            red = Math.min(redMoney, redMax);
            red = Math.min(red, Double.parseDouble(mPayMoney));
            //余额的筹补
            red= Math.min(red, MathExtendUtil.multiply(MathExtendUtil.multiply(mPayMoney, mRunErrandsBalance.redpercent), 0.01));
            red = MathExtendUtil.save2pointWidthDouble(red);
            // If red would cover the whole amount and redpercent is not 100, 0.01 is taken off,
            // leaving 0.01 to pay otherwise. For payMoney "0" this gives -0.01, which is clamped
            // to 0.
            if (Double.parseDouble(mPayMoney)==red&&mRunErrandsBalance.redpercent!=100) {
                red= MathExtendUtil.subtract(red , 0.01);
                if(red<0){
                    red=0;
                }
            }
        }else{
            double maxRedTotal=0;
            for(int i=0;i<calData.size();i++){
                Double redTem = calData.get(i);
                Double calDatum = calData.get(i);
                //余额的筹补
                calDatum= Math.min(MathExtendUtil.save2pointWidthDouble(Math.min(calDatum,MathExtendUtil.multiply(MathExtendUtil.multiply(calDatum, mRunErrandsBalance.redpercent), 0.01))), redMax);
                if (calDatum.doubleValue()==redTem.doubleValue()&&mRunErrandsBalance.redpercent!=100) {
                    calDatum= MathExtendUtil.subtract(calDatum , 0.01);
                    if(calDatum<0){
                        calDatum=0.0;
                    }
                }
                maxRedTotal= MathExtendUtil.add(maxRedTotal,calDatum);
            }

            // Continuing the example, redMoney 8 and payMoney "14" give red = 5.
            red = Math.min(redMoney, maxRedTotal);
            red = Math.min(red, Double.parseDouble(mPayMoney));
        }
        red = MathExtendUtil.save2pointWidthDouble(red);

        // Shows red-packet money plus account balance, followed by the gold label from
        // ConfigTypeUtils.
        mBalanceTv.setText("(账户余额:" + MathExtendUtil.isHashDeimalPoint(MathExtendUtil.add(redMoney, mBalance) + "") + ConfigTypeUtils.getLableGoldType()+")");

        // The takeaway layout (mType not 0) prefixes both amounts with "可用余额".
        if (mType == 0) {
            mRedpacketNumTv.setText(MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(redMoney + "")));
            mCurrencyNumTv.setText(MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(mBalance + "")));
        } else {
            mRedpacketNumTv.setText("可用余额" + MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(mRunErrandsBalance.redmoney + "")));
            mCurrencyNumTv.setText("可用余额" + MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(mBalance + "")));
        }
        mRedpacketChangeTv.setText("使用" + MathExtendUtil.isHashDeimalPoint(red + "") + "红包抵扣" + MoneysymbolUtils.getComponMoneysybolValue(red + ""));

        /**
         * 部分商家不接受余额支付，则默认关闭余额支付
         */
        if (mRunErrandsBalance.unBalanceFee > 0) {
            // The master switch starts off with its rows and warning hidden. The sub-switches are
            // still pre-set on when they have an amount and orderNum is not 0, so they are already
            // on when the master is turned on.
            mBalanceStv.toggleSwitch(false);
            mCurrencyLl.setVisibility(GONE);
            mRedpacketLl.setVisibility(GONE);//红包、M币支付
            unBalanceTv.setVisibility(GONE);
            if (red > 0 && orderNum != 0) {
                mRedpacketStv.toggleSwitch(true);
            }
            if (mBalance > 0 && orderNum != 0) {
                mCurrencyStv.toggleSwitch(true);

            }
        } else if (red > 0 || mBalance > 0) {
            // If red is above 0 but orderNum is 0, the red-packet switch keeps whatever state it
            // had.
            mBalanceStv.toggleSwitch(true);
            if (red > 0 && orderNum != 0) {
                mRedpacketStv.toggleSwitch(true);
            } else if (red <= 0) {
                mRedpacketStv.toggleSwitch(false);
            }
            if (mBalance > 0 && orderNum != 0) {
                mCurrencyStv.toggleSwitch(true);

            }
        } else {
            mBalanceStv.toggleSwitch(false);
            mCurrencyLl.setVisibility(GONE);
            mRedpacketLl.setVisibility(GONE);//红包、M币支付
            unBalanceTv.setVisibility(GONE);
        }
        if (mPaidMoney > 0) {
            // Zeroing red after the texts are written means getBalance, setUseBalance and the
            // intro dialog see no red-packet deduction once anything is paid.
            red = 0;
            mRedpacketStv.toggleSwitch(false);
            mRedpacketIntrodcutionTv.setVisibility(View.GONE);
            mRedpacketChangeTv.setVisibility(View.GONE);
        }

        // With takeawayvip 1 the red-packet switch is hidden and off. The balance switch is also
        // hidden and off, with mCurrencyChangeTv shown, when mBalance is below payMoney.
        if(mRunErrandsBalance.takeawayvip==1){// 已经订制了会员
            mRedpacketIntrodcutionTv.setVisibility(View.GONE);
            mRedpacketStv.setVisibility(View.INVISIBLE);
            mRedpacketStv.toggleSwitch(false);
            mRedpacketChangeTv.setText("包含会员开通费的订单不能使用红包");
            if(mBalance<Double.parseDouble(mPayMoney)){
                mCurrencyStv.setVisibility(View.INVISIBLE);
                mCurrencyStv.toggleSwitch(false);
                mCurrencyChangeTv.setVisibility(View.VISIBLE);
            }else{
                mCurrencyChangeTv.setVisibility(View.GONE);
            }
        }

        setUseBalance();
    }

    /**
     * Matches the no-funds branch of setData, then reports zeros through setUseBalance.
     */
    public void closeBlance(){
        mBalanceStv.toggleSwitch(false);
        mCurrencyLl.setVisibility(GONE);
        mRedpacketLl.setVisibility(GONE);//红包、M币支付
        unBalanceTv.setVisibility(GONE);

        setUseBalance();
    }

    @Override
    public void toggleToOn(SwitchView view) {
        switch (view.getId()) {
            case R.id.redpacket_stv:
                if (red > 0 && mPaidMoney <= 0) {
                    view.toggleSwitch(true);
                    setUseBalance();
                }
                break;
            case R.id.currency_stv:
                if (mBalance > 0) {
                    view.toggleSwitch(true);
                    setUseBalance();
                }
                break;
            case R.id.balance_stv:
                if (redMoney > 0 || mBalance > 0) {
                    view.toggleSwitch(true);
                    mCurrencyLl.setVisibility(VISIBLE);
                    mRedpacketLl.setVisibility(VISIBLE);//红包、M币支付
                    if (mRunErrandsBalance.unBalanceFee > 0) {
                        unBalanceTv.setVisibility(VISIBLE);
                    }
                    setUseBalance();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        view.toggleSwitch(false);
        switch (view.getId()) {
            case R.id.redpacket_stv:
                setUseBalance();
                break;
            case R.id.currency_stv:
                setUseBalance();
                break;
            case R.id.balance_stv:
                // Only the rows are hidden; the sub-switch states are kept, so they return
                // unchanged when the master is turned back on.
                mCurrencyLl.setVisibility(GONE);
                mRedpacketLl.setVisibility(GONE);//红包、M币支付
                unBalanceTv.setVisibility(GONE);
                setUseBalance();
                break;
            default:
                break;
        }
    }

    /**
     * Sums red and mBalance for whichever sub-switches are on, without checking the master switch.
     * Example: red 5 and mBalance 20, both on, give 25.
     */
    public double getBalance() {
        return MathExtendUtil.add(mRedpacketStv.isOpened() ? red : 0, mCurrencyStv.isOpened() ? mBalance : 0);
    }

    /**
     * Type codes: 0 when the master is off or neither row is on, 1 for balance only, 2 for red
     * packet only, 3 for both. balance carries mBalance and card carries red. Example: master on
     * with only the red switch on and red 5 sends (0, 5, 2).
     */
    private void setUseBalance() {
        int type=0;
        double balance = 0;
        double card = 0;
        if(mBalanceStv.isOpened()){
            if (mRedpacketStv.isOpened()) {
                card = red;
                type=2;
            }
            if (mCurrencyStv.isOpened()) {
                balance = mBalance;
                type=1;
            }
            if (mRedpacketStv.isOpened() && mCurrencyStv.isOpened()) {
                type=3;
            }
            mUseBalance.setBalance(balance, card, type);
        }else{
            mUseBalance.setBalance(0, 0, 0);
        }


    }

    public void setBalanceCall(UseBalance mUseBalance) {
        this.mUseBalance = mUseBalance;
    }

    public interface UseBalance {
        public void setBalance(double balance, double card, int type);
    }
}

/*
 * Shows a fee breakdown screen for an errand-buying order. launcher packs a RunErrandsBuyBean and
 * a RunErrandsFeeExplainBean into the Intent, and initData reads them back before filling the
 * views. setData fills the pricing-rule section from the buy bean's settings and the buy type.
 * setExplainData fills this order's charge rows and hides each row whose amount is not positive or
 * whose flag is off. Views are injected by ButterKnife in setRootView and released in onDestroy,
 * so view access belongs between those calls, and an inner adapter lists the time-period fee
 * rules.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsFeeExplainBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.view.IListView;

import java.util.Collection;

/**
 * @ Describe 钱款说明
 */
public class RunErrandsBuyCostExplainActivity extends BaseTitleBarActivity {
    private Unbinder mBind;
    @BindView(R.id.base_free_tv) TextView mBaseFreeTv;
    @BindView(R.id.distance_add_str) TextView mDistanceAddStr;
    @BindView(R.id.distance_tv) TextView mDistanceTv;
    @BindView(R.id.distance_free_tv) TextView mDistanceFreeTv;
    @BindView(R.id.distance_rl) RelativeLayout mDistanceRl;
    @BindView(R.id.tip_free_tv) TextView mTipFreeTv;
    @BindView(R.id.tip_rl) RelativeLayout mTipRl;
    @BindView(R.id.specialist_free_tv) TextView mSpecialistFreeTv;
    @BindView(R.id.specialist_rl) RelativeLayout mSpecialistRl;
    @BindView(R.id.first_free_tv) TextView mFirstFreeTv;
    @BindView(R.id.first_rl) RelativeLayout mFirstRl;
    @BindView(R.id.coupon_rl) RelativeLayout mCouponRl;
    @BindView(R.id.coupon_free_tv) TextView mCouponFreeTv;
    @BindView(R.id.total_money_tv) TextView mTotalMoneyTv;
    @BindView(R.id.designated_buy_rl) RelativeLayout mDesignatedBuyRl;
    @BindView(R.id.rule_base_free_str) TextView mRuleBaseFreeStr;
    @BindView(R.id.rule_base_free_tv) TextView mRuleBaseFreeTv;
    @BindView(R.id.nearby_buy_rl) RelativeLayout mNearbyBuyRl;
    @BindView(R.id.nearby_buy_tv) TextView mNearbyBuyTv;
    @BindView(R.id.rule_distance_tv) TextView mRuleDistanceTv;
    @BindView(R.id.rule_distance_rl) RelativeLayout mRuleDistanceRl;
    @BindView(R.id.rule_specialist_tv) TextView mRuleSpecialistTv;
    @BindView(R.id.rule_specialist_rl) RelativeLayout mRuleSpecialistRl;
    @BindView(R.id.rule_time_lv) IListView mRuleTimeLv;
    @BindView(R.id.rule_time_rl) RelativeLayout mRuleTimeRl;
    @BindView(R.id.rule_premium_tv) TextView mRulePremiumTv;
    /**
     * Order-specific amounts (base, distance, tip, specialist, coupon, other and total fees),
     * deserialized from the "explainBean" extra in initData.
     */
    private RunErrandsFeeExplainBean mExplainBean;
    /**
     * Pricing settings (fixed fees, base range, per-distance fees, new-user discount, time-period
     * rules), deserialized from the "bean" extra in initData.
     */
    private RunErrandsBuyBean mBuyBean;
    private String mYMoney;
    @BindView(R.id.shipping_fee_769) TextView shipping_fee_769;
    @BindView(R.id.basic_shipping_fee_769) TextView basicshipping_fee_769;
    /**
     * Declared as a plain View, so the binding looks it up with findRequiredView and needs no type
     * cast.
     */
    @BindView(R.id.otherfee_rl)
    View mOtherFeeLy;

    @BindView(R.id.otherfee_label_tv)
    TextView mOtherFeeTv;
    /**
     * Both beans go in as Serializable extras under the keys "bean" and "explainBean", which
     * initData reads back. setFlags replaces all existing flags and addFlags then adds to them, so
     * swapping the two calls would drop NEW_TASK. NEW_TASK allows starting from a non-Activity
     * context.
     */
    public static void launcher(Context context, RunErrandsBuyBean buyBean, RunErrandsFeeExplainBean explainBean) {
        Intent localIntent = new Intent(context, RunErrandsBuyCostExplainActivity.class);
        localIntent.putExtra("bean", buyBean);
        localIntent.putExtra("explainBean", explainBean);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // @BindView id in it.
        setContentView(R.layout.runerrands_activity_buy_cost_explain_layout);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Both beans are read before setData and setExplainData, since both methods dereference
        // them right away.
        mBuyBean = (RunErrandsBuyBean) getIntent().getSerializableExtra("bean");
        mExplainBean = (RunErrandsFeeExplainBean) getIntent().getSerializableExtra("explainBean");
        mYMoney = MoneysymbolUtils.getCurMoneyUnitLabel();
        setTitle(getString(R.string.runerrands_free_detail));
        setData();
        setExplainData();
        // For industry id 769 the two fee captions use service-fee wording; for any other id they
        // use delivery-fee wording.
        if (Constant.INDUSTRY_ID==769){
            basicshipping_fee_769.setText("基础服务费");
            shipping_fee_769.setText("标准服务费");
        }else {
            basicshipping_fee_769.setText("基础配送费");
            shipping_fee_769.setText("标准配送费");
        }

    }

    private void setData() {
        //代买方式或附近购买方式
        if (mExplainBean.getBuyType() == 0) {
            mDesignatedBuyRl.setVisibility(View.GONE);
            mNearbyBuyRl.setVisibility(View.VISIBLE);
            mNearbyBuyTv.setText(getLabelHashDeimalPoint(mBuyBean.fixfee));
            mRuleDistanceRl.setVisibility(View.GONE);
        } else {//代买方式
            mDesignatedBuyRl.setVisibility(View.VISIBLE);
            mNearbyBuyRl.setVisibility(View.GONE);
            mRuleDistanceRl.setVisibility(View.VISIBLE);
            if (Constant.INDUSTRY_ID==769){
                mRuleBaseFreeStr.setText(getHashDeimalPoint(mBuyBean.bscope) + "公里以内(基础服务费)");
            }else {
                mRuleBaseFreeStr.setText(getHashDeimalPoint(mBuyBean.bscope) + "公里以内(基础配送费)");
            }
            mRuleBaseFreeTv.setText(getLabelHashDeimalPoint(mBuyBean.bfee));
            // The perfee value is inserted into the runerrands_distance_addition_free string
            // resource and coloured by RunErrandsUtil.formatColour.
            Spannable spannable = RunErrandsUtil.formatColour(mContext, R.string.runerrands_distance_addition_free, mBuyBean.perfee);
            mRuleDistanceTv.setText(spannable);
        }
        //是否开启指定或走动达人
        if (mBuyBean.open != 0&&mExplainBean.getTimeEntity().getD()!=0){
            mRuleSpecialistRl.setVisibility(View.VISIBLE);
            if (mExplainBean.getBuyType() == 0) {
                // For buyType 0 the text is "+", the currency symbol and the formatted efixfee.
                // The same string is passed as both the text and the part to colour, so all of it
                // is coloured.
                String str = "+" + MoneysymbolUtils.getCurMoneysybolLabel() + getHashDeimalPoint(mBuyBean.efixfee);
                Spannable spannable = RunErrandsUtil.formatColour(mContext, str, str);
                mRuleSpecialistTv.setText(spannable);
            } else {
                // In designated mode, type 1 formats persfee through the distance-surcharge
                // resource; any other type shows it as a flat "+symbol amount" like the branch
                // above.
                if (mBuyBean.type == 1) {
                    Spannable spannable = RunErrandsUtil.formatColour(mContext, R.string.runerrands_distance_addition_free, mBuyBean.persfee);
                    mRuleSpecialistTv.setText(spannable);
                } else {//默认
                    String str = "+" + MoneysymbolUtils.getCurMoneysybolLabel() + getHashDeimalPoint(mBuyBean.persfee);
                    Spannable spannable = RunErrandsUtil.formatColour(mContext, str, str);
                    mRuleSpecialistTv.setText(spannable);
                }
            }
        }else {
            mRuleSpecialistRl.setVisibility(View.GONE);
        }
        mRulePremiumTv.setText(mBuyBean.bdesc);

        //设置费用规则
        if(mBuyBean.fsetup!=null&&!mBuyBean.fsetup.isEmpty()){//等于null代表没有开启费用规则
            mRuleTimeRl.setVisibility(View.VISIBLE);
            RunErrandsRuleTimeAdapter ruleTimeAdapter = new RunErrandsRuleTimeAdapter(mRuleTimeLv, mBuyBean.fsetup);
            mRuleTimeLv.setAdapter(ruleTimeAdapter);
        }else {
            mRuleTimeRl.setVisibility(View.GONE);
        }
    }

    private void setExplainData() {
        //服务费
        mBaseFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getTimeEntity().getFee()));
        // The distance row requires a positive distance fee and buyType exactly 1. Any other
        // nonzero type still gets the designated layout in setData but no distance row here.
        if (mExplainBean.getTotalDistanceFee()>0&&mExplainBean.getBuyType()==1){
            mDistanceRl.setVisibility(View.VISIBLE);
            mDistanceFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getTotalDistanceFee()));
            // The shown distance is the value MathExtendUtil.subtract derives from the order's
            // total distance and the base range bscope, followed by the kilometre unit.
            mDistanceTv.setText(getHashDeimalPoint(MathExtendUtil.subtract(mExplainBean.getTotalDistance(),mBuyBean.bscope))+"公里");
        }else{
            mDistanceRl.setVisibility(View.GONE);
        }
        //小费

        if (Double.valueOf(mExplainBean.getTipMoney())>0){
            mTipRl.setVisibility(View.VISIBLE);
            mTipFreeTv.setText(getLabelHashDeimalPoint(Double.valueOf(mExplainBean.getTipMoney())));
        }else {
            mTipRl.setVisibility(View.GONE);
        }
        //权益
        if (mExplainBean.isSpecialist()){
            mSpecialistFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getSpecialistFee()));
            mSpecialistRl.setVisibility(View.VISIBLE);
        }else {
            mSpecialistRl.setVisibility(View.GONE);
        }
        //新用户优惠
        if (mBuyBean.isFirst==1&&mBuyBean.first>0){
            mFirstFreeTv.setText("-"+getLabelHashDeimalPoint(mBuyBean.first));
            mFirstRl.setVisibility(View.VISIBLE);
        }else {
            mFirstRl.setVisibility(View.GONE);
        }
        //优惠券
        if (mExplainBean.getCouponFee()>0){
            mCouponFreeTv.setText("-"+getLabelHashDeimalPoint(mExplainBean.getCouponFee()));
            mCouponRl.setVisibility(View.VISIBLE);
        }else {
            mCouponRl.setVisibility(View.GONE);
        }
        // The total is always displayed, whatever other rows were hidden.
        mTotalMoneyTv.setText(getLabelHashDeimalPoint(mExplainBean.getTotalFee()));
        if (mExplainBean.getmOtherFee()>0){
            mOtherFeeLy.setVisibility(View.VISIBLE);
            mOtherFeeTv.setText(getLabelHashDeimalPoint(Double.valueOf(mExplainBean.getmOtherFee())));
        }else {
            mOtherFeeLy.setVisibility(View.GONE);
        }
    }

    /**
     * String.valueOf turns the double into Java's decimal text, so 3.0 arrives as "3.0", and
     * MathExtendUtil.isHashDeimalPoint produces the final text from that string.
     */
    public String getHashDeimalPoint(double str) {
        return MathExtendUtil.isHashDeimalPoint(String.valueOf(str));
    }

    /**
     * Same formatting as getHashDeimalPoint, with the current currency symbol from
     * MoneysymbolUtils in front.
     */
    public String getLabelHashDeimalPoint(double str) {
        return MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(String.valueOf(str));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. After unbind every bound view field is null, and a second
        // unbind would throw IllegalStateException.
        mBind.unbind();
    }

    //费用规则适配器
    public class RunErrandsRuleTimeAdapter extends OAdapter<RunErrandsBuyBean.FsetupBean> {

        /**
         * Each row of the given list is rendered with the runerrands_rule_time_item layout.
         */
        public RunErrandsRuleTimeAdapter(AbsListView listView, Collection<RunErrandsBuyBean.FsetupBean> mDatas) {
            super(listView, mDatas, R.layout.runerrands_rule_time_item);
        }

        @Override
        public void convert(AdapterHolder holder, RunErrandsBuyBean.FsetupBean fsetupBean, boolean toBeAdd) {
            ((TextView) holder.getView(R.id.rule_time_str)).setText(fsetupBean.startTime + "~" + fsetupBean.endTime);
            // Each period shows "start~end" and a multiplier line built from the
            // runerrands_base_free_multiple resource. Only the " * l" part is coloured: for
            // example, startTime "08:00", endTime "10:00" and l 1.5 give "08:00~10:00", with " * "
            // plus the formatted 1.5 highlighted.
            String ruleTimeStr = mCxt.getString(R.string.runerrands_base_free_multiple, MathExtendUtil.isHashDeimalPoint(String.valueOf(fsetupBean.l)));
            String redStr = " * " + MathExtendUtil.isHashDeimalPoint(String.valueOf(fsetupBean.l));
            Spannable spannable = RunErrandsUtil.formatColour(mCxt, ruleTimeStr, redStr);
            ((TextView) holder.getView(R.id.rule_time_free_tv)).setText(spannable);
        }
    }

}

/*
 * Shows how an errand delivery fee breaks down and which pricing rules produced it. launcher packs
 * the order bean, an optional fee-explain bean and a flag into the Intent, and initData reads them
 * back to choose a path. With an explain bean, setData fills the rule section and setExplainData
 * fills the itemized charges; without one, setVipData fills the rules only and the itemized
 * section is hidden. The flag switches the title and hides the fee title and the itemized section.
 * Amounts go through getLabelHashDeimalPoint and plain numbers through getHashDeimalPoint;
 * ButterKnife binds the views in setRootView and releases them in onDestroy.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsRuleShopTypeAdapter;
import com.melritra.zailuliang.adapter.delivery.RunErrandsRuleTimeAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.data.runerrands.RunErrandsFeeExplainBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.List;

public class RunErrandsSendCostExplainActivity extends BaseTitleBarActivity {
    /**
     * These view fields are filled by ButterKnife.bind in setRootView and stay null until that
     * runs.
     */
    TextView mBaseFreeTv;
    TextView mDistanceFreeTv;
    RelativeLayout mDistanceRl;
    TextView mDistanceTv;
    TextView mWeightFreeTv;
    RelativeLayout mWeightRl;
    TextView mWeightTv;
    TextView mTipFreeTv;
    RelativeLayout mTipRl;
    TextView mSpecialistFreeTv;
    RelativeLayout mSpecialistRl;
    TextView mFirstFreeTv;
    RelativeLayout mFirstRl;
    TextView mCouponFreeTv;
    RelativeLayout mCouponRl;
    TextView mTotalMoneyTv;
    TextView mRuleBaseFreeStr;
    TextView mRuleBaseFreeTv;
    TextView mRuleWeightTv;
    RelativeLayout mRuleWeightLl;
    TextView mRuleDistance1Str;
    TextView mRuleDistance1Tv;
    RelativeLayout mRuleDistance1Rl;
    TextView mRuleDistance2Str;
    TextView mRuleDistance2Tv;
    RelativeLayout mRuleDistance2Rl;
    RelativeLayout mRuleSpecialistRl;
    TextView mRuleSpecialistTv;
    TextView mRulePremiumTv;
    LinearLayout mRuleDistanceLl;
    IListView mRuleTimeLv;
    View mOtherFeeLy;
    TextView mOtherFeeTv;
    RelativeLayout mRuleTimeRl;
    TextView mRuleFeeTitleTv;
    LinearLayout mExplainLl;
    IListView mRuleShopTypeLv;
    /**
     * Label whose text depends on Constant.INDUSTRY_ID; it is set at the end of initData.
     */
    TextView mBasicShippingFee769;
    Unbinder mBind;
    /**
     * Order data from the "bean" extra. Every path reads it for the base fee runbfee, the base
     * distance bscope, the weight threshold wsetup and the rule lists.
     */
    private RunErrandsSendBean mMainSendBean;
    /**
     * Itemized fee data from the "explainBean" extra. When it is null, initData takes the
     * setVipData path.
     */
    private RunErrandsFeeExplainBean mExplainBean;
    /**
     * When true, the alternate title is used and both the fee-rule title and the itemized section
     * are hidden.
     */
    private boolean showJgFlag;

    /**
     * Stores the flag as "jgflag". setFlags replaces any earlier flags before NEW_TASK is added,
     * so the intent carries exactly CLEAR_TOP and NEW_TASK. NEW_TASK lets a non-Activity Context
     * start the screen, and CLEAR_TOP finishes any activities above an existing instance in the
     * task.
     */
    public static void launcher(Context context, RunErrandsSendBean mainSendBean, RunErrandsFeeExplainBean explainBean, boolean jgflag) {
        Intent intent = new Intent(context, RunErrandsSendCostExplainActivity.class);
        intent.putExtra("bean", mainSendBean);
        intent.putExtra("explainBean", explainBean);
        intent.putExtra("jgflag", jgflag);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument launcher but without "jgflag", so initData reads the default
     * false.
     */
    public static void launcher(Context context, RunErrandsSendBean mainSendBean, RunErrandsFeeExplainBean explainBean) {
        Intent intent = new Intent(context, RunErrandsSendCostExplainActivity.class);
        intent.putExtra("bean", mainSendBean);
        intent.putExtra("explainBean", explainBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        // The layout must be set before ButterKnife.bind looks up views in it; mBind is kept so
        // onDestroy can release the bindings.
        setContentView(R.layout.runerrands_activity_send_cost_explain_layout);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Both beans come back through getSerializableExtra, so they must be passed as
        // Serializable extras. A missing "explainBean" yields null. mMainSendBean is dereferenced
        // on every path, so the "bean" extra must be present.
        mMainSendBean = (RunErrandsSendBean) getIntent().getSerializableExtra("bean");
        mExplainBean = (RunErrandsFeeExplainBean) getIntent().getSerializableExtra("explainBean");
        showJgFlag = getIntent().getBooleanExtra("jgflag", false);
        // This branch hides mExplainLl up front. The later check re-shows it only when the flag is
        // false, so with the flag set it stays hidden on both paths.
        if (showJgFlag) {
            setTitle("计费规则");
            mRuleFeeTitleTv.setVisibility(View.GONE);
            mExplainLl.setVisibility(View.GONE);
        } else {
            setTitle(getString(R.string.runerrands_free_detail));
            mRuleFeeTitleTv.setVisibility(View.VISIBLE);
        }

        // The explain path fills the rules first and then the itemized charges; the other path
        // fills rules only and forces the itemized section off.
        if (mExplainBean != null) {
            setData();
            setExplainData();
            if (!showJgFlag) {
                mExplainLl.setVisibility(View.VISIBLE);
            }
        } else {
            setVipData();
            mExplainLl.setVisibility(View.GONE);
        }
        // Only this label's text changes with INDUSTRY_ID here; the amount rows do not.
        if(Constant.INDUSTRY_ID==769) {
            mBasicShippingFee769.setText("基础服务费");
        }else {
            mBasicShippingFee769.setText("基础配送费");
        }
    }

    /**
     * Fills the itemized charge rows from mExplainBean. Each optional row gets an explicit
     * visibility on both branches of its condition. The total is taken from getTotalFee as given
     * rather than summed from the rows.
     */
    private void setExplainData() {

        // 基础费用
        mBaseFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getTimeEntity().getFee()));

        // 距离费用
        if (mExplainBean.getTotalDistanceFee() > 0) {
            mDistanceRl.setVisibility(View.VISIBLE);
            mDistanceFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getTotalDistanceFee()));
            // The base distance falls back to bscope when the explain bean reports a negative
            // value. Example: a total of 7.5 with a base of 3 gives subtract(7.5, 3) = 4.5, shown
            // with 公里 as the chargeable extra distance.
            double mBaseDistance = mMainSendBean.bscope;
            if (mExplainBean.getmBaseDistance() >= 0) {
                mBaseDistance = mExplainBean.getmBaseDistance();
            }
            mDistanceTv.setText(getHashDeimalPoint(MathExtendUtil.subtract(mExplainBean.getTotalDistance(), mBaseDistance)) + "公里");
        } else {
            mDistanceRl.setVisibility(View.GONE);
        }
        //重量费用
        if (mExplainBean.getWeightFee() > 0) {
            mWeightRl.setVisibility(View.VISIBLE);
            mWeightFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getWeightFee()));
            // The chargeable weight is goodsWeight minus the order's wsetup threshold. Example: 8
            // and 5 give 3, shown with 公斤.
            mWeightTv.setText(getHashDeimalPoint(MathExtendUtil.subtract(mExplainBean.getGoodsWeight(), mMainSendBean.wsetup)) + "公斤");
        } else {
            mWeightRl.setVisibility(View.GONE);
        }

        //小费费用
        if (Double.valueOf(mExplainBean.getTipMoney()) > 0) {
            // The tip goes through Double.valueOf both for the positive check above and for the
            // amount shown here.
            mTipRl.setVisibility(View.VISIBLE);
            mTipFreeTv.setText(getLabelHashDeimalPoint(Double.valueOf(mExplainBean.getTipMoney())));
        } else {
            mTipRl.setVisibility(View.GONE);
        }

        //专人配送费
        if (mExplainBean.isSpecialist()) {
            // Visibility follows isSpecialist rather than the fee, so a zero specialist fee is
            // still shown when the flag is set.
            mSpecialistFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getSpecialistFee()));
            mSpecialistRl.setVisibility(View.VISIBLE);
        } else {
            mSpecialistRl.setVisibility(View.GONE);
        }

        // 首单优惠
        if (mMainSendBean.newguest == 1) {
            // The first-order row appears only when newguest is 1 and firstsingle is positive,
            // shown as a deduction with a leading minus. Any other newguest value hides it.
            if(mMainSendBean.firstsingle>0){
                mFirstFreeTv.setText("-" + getLabelHashDeimalPoint(mMainSendBean.firstsingle));
                mFirstRl.setVisibility(View.VISIBLE);
            }else {
                mFirstRl.setVisibility(View.GONE);
            }

        } else {
            mFirstRl.setVisibility(View.GONE);
        }

        // 优惠券优惠
        if (mExplainBean.getCouponFee() > 0) {
            // The coupon is shown as a deduction with a leading minus and only when it is
            // positive.
            mCouponFreeTv.setText("-" + getLabelHashDeimalPoint(mExplainBean.getCouponFee()));
            mCouponRl.setVisibility(View.VISIBLE);
        } else {
            mCouponRl.setVisibility(View.GONE);
        }

        //总费用
        mTotalMoneyTv.setText(getLabelHashDeimalPoint(mExplainBean.getTotalFee()));

        //其他费用
        if(mExplainBean.getmOtherFee()>0){
            mOtherFeeLy.setVisibility(View.VISIBLE);
            mOtherFeeTv.setText(getLabelHashDeimalPoint(Double.valueOf(mExplainBean.getmOtherFee())));
        }else {
            mOtherFeeLy.setVisibility(View.GONE);
        }

        //商圈配送费等其它费用
        mRuleShopTypeLv.setVisibility(View.GONE);
        // The list was hidden just above, so it stays hidden unless some runtype has a non-null
        // sendFeeConfig. Only those entries reach the adapter; a null or empty runtypes list
        // leaves it hidden.
        List<RunErrandsSendBean.RuntypesBean> beans=new ArrayList<>();
        if(mMainSendBean.runtypes!=null&&!mMainSendBean.runtypes.isEmpty()){
            for (RunErrandsSendBean.RuntypesBean bean:mMainSendBean.runtypes
                 ) {
                if(bean.sendFeeConfig!=null){
                    beans.add(bean);
                }
            }
            if(!beans.isEmpty()){
                mRuleShopTypeLv.setVisibility(View.VISIBLE);
                RunErrandsRuleShopTypeAdapter adapter=new RunErrandsRuleShopTypeAdapter(mRuleShopTypeLv,beans);
                mRuleShopTypeLv.setAdapter(adapter);
            }
        }

    }

    /**
     * Fills the rule section from mMainSendBean alone when there is no explain bean. It uses the
     * base fee runbfee, the per-km rates vipperfee1 and vipperfee2, and the fsetup time rules.
     */
    private void setVipData() {
        //运费
        mBaseFreeTv.setText(getLabelHashDeimalPoint(mMainSendBean.runbfee));
        //起步价
        if(Constant.INDUSTRY_ID==769) {
            mRuleBaseFreeStr.setText(getString(R.string.runerrands_base_free_vip_detail_769, getHashDeimalPoint(mMainSendBean.bscope)));
        }else {
            mRuleBaseFreeStr.setText(getString(R.string.runerrands_base_free_vip_detail, getHashDeimalPoint(mMainSendBean.bscope)));
        }
        mRuleBaseFreeTv.setText(getLabelHashDeimalPoint(mMainSendBean.runbfee));

        //重量规则
        if (mExplainBean != null) {
            Spannable weightPriceSpann = RunErrandsUtil.formatColour(mContext, R.string.runerrands_weight_addition_free, mMainSendBean.weightperfee);
            mRuleWeightTv.setText(weightPriceSpann);
        } else {
            mRuleWeightLl.setVisibility(View.GONE);
        }

        // The specialist rule is always hidden on this path; the premium text still comes from
        // bdesc.
        mRuleSpecialistRl.setVisibility(View.GONE);
        mRulePremiumTv.setText(mMainSendBean.bdesc);

        //距离规则
        if (mMainSendBean.exceedsend != null) {
            // A null exceedsend hides the whole distance-rule block. Otherwise both tiers are
            // shown, and INDUSTRY_ID 769 uses inline text in place of the resource strings.
            RunErrandsSendBean.ExceedsendBean exceedsendBean = mMainSendBean.exceedsend;
            mRuleDistanceLl.setVisibility(View.VISIBLE);
            if(Constant.INDUSTRY_ID==769) {
                mRuleDistance1Str.setText("超过基础配送距离" + getHashDeimalPoint(exceedsendBean.extraDistance1) + "公里以内");
                mRuleDistance2Str.setText("超过基础配送距离" + getHashDeimalPoint(exceedsendBean.extraDistance2) + "公里以上");
            }else {
                mRuleDistance1Str.setText(getString(R.string.runerrands_distance_addition_1, getHashDeimalPoint(exceedsendBean.extraDistance1)));
                mRuleDistance2Str.setText(getString(R.string.runerrands_distance_addition_2, getHashDeimalPoint(exceedsendBean.extraDistance2)));
            }
            Spannable extraDistancePriceSpann = RunErrandsUtil.formatColour(mContext, R.string.runerrands_distance_addition_free, exceedsendBean.vipperfee1);
            mRuleDistance1Tv.setText(extraDistancePriceSpann);
            Spannable extraDistancePriceSpann2 = RunErrandsUtil.formatColour(mContext, R.string.runerrands_distance_addition_free, exceedsendBean.vipperfee2);
            mRuleDistance2Tv.setText(extraDistancePriceSpann2);
        } else {
            mRuleDistanceLl.setVisibility(View.GONE);
        }

        // 规则
        if (mMainSendBean.fsetup == null || mMainSendBean.fsetup.isEmpty()) {
            // A null or empty fsetup hides the time rules; otherwise the adapter renders the list
            // as given.
            mRuleTimeRl.setVisibility(View.GONE);
        } else {
            mRuleTimeRl.setVisibility(View.VISIBLE);
            RunErrandsRuleTimeAdapter mAdapter = new RunErrandsRuleTimeAdapter(mRuleTimeLv, mMainSendBean.fsetup);
            mRuleTimeLv.setAdapter(mAdapter);
        }
    }

    /**
     * Rule section for the explain path. It is like setVipData but puts wsetup into the base-fee
     * text, uses runperfee1 and runperfee2 as distance rates, always shows the weight rule and
     * adds a conditional specialist rule.
     */
    private void setData() {
        //运费
        mBaseFreeTv.setText(getLabelHashDeimalPoint(mMainSendBean.runbfee));
        //起步价
        if(Constant.INDUSTRY_ID==769) {
            mRuleBaseFreeStr.setText(getString(R.string.runerrands_base_free_detail_769, getHashDeimalPoint(mMainSendBean.bscope), getHashDeimalPoint(mMainSendBean.wsetup)));
        }else {
            mRuleBaseFreeStr.setText(getString(R.string.runerrands_base_free_detail, getHashDeimalPoint(mMainSendBean.bscope), getHashDeimalPoint(mMainSendBean.wsetup)));
        }
        mRuleBaseFreeTv.setText(getLabelHashDeimalPoint(mMainSendBean.runbfee));

        //重量规则
        Spannable weightPriceSpann = RunErrandsUtil.formatColour(mContext, R.string.runerrands_weight_addition_free, mMainSendBean.weightperfee);
        mRuleWeightTv.setText(weightPriceSpann);

        //专人配送规则
        if (mMainSendBean.dedicated != 0 && mExplainBean.getTimeEntity().getD() != 0) {
            // Shown only when the order's dedicated is nonzero and the explain bean's time entity
            // has a nonzero D; dedicatedfee is read only inside this branch.
            mRuleSpecialistRl.setVisibility(View.VISIBLE);
            // Type "1" formats money through the per-unit resource template. Any other type shows
            // a flat "+" amount with the currency label.
            if("1".equals(mMainSendBean.dedicatedfee.type)){
                Spannable specialistPriceSpann = RunErrandsUtil.formatColour(mContext, R.string.runerrands_distance_addition_free, mMainSendBean.dedicatedfee.money);
                mRuleSpecialistTv.setText(specialistPriceSpann);
            }else {
                String content="+"+ MoneysymbolUtils.getCurMoneysybolLabel()+getHashDeimalPoint(mMainSendBean.dedicatedfee.money);
                Spannable specialistPriceSpann = RunErrandsUtil.formatColour(mContext, content, content);
                mRuleSpecialistTv.setText(specialistPriceSpann);
            }

        } else {
            mRuleSpecialistRl.setVisibility(View.GONE);
        }

        mRulePremiumTv.setText(mMainSendBean.bdesc);


        //距离规则
        if (mMainSendBean.exceedsend != null) {

            RunErrandsSendBean.ExceedsendBean exceedsendBean = mMainSendBean.exceedsend;
            mRuleDistanceLl.setVisibility(View.VISIBLE);
            // Unlike setVipData, these distance labels always use the resource strings, whatever
            // INDUSTRY_ID is.
            mRuleDistance1Str.setText(getString(R.string.runerrands_distance_addition_1, getHashDeimalPoint(exceedsendBean.extraDistance1)));
            mRuleDistance2Str.setText(getString(R.string.runerrands_distance_addition_2, getHashDeimalPoint(exceedsendBean.extraDistance2)));
            Spannable extraDistancePriceSpann = RunErrandsUtil.formatColour(mContext, R.string.runerrands_distance_addition_free, exceedsendBean.runperfee1);
            mRuleDistance1Tv.setText(extraDistancePriceSpann);
            Spannable extraDistancePriceSpann2 = RunErrandsUtil.formatColour(mContext, R.string.runerrands_distance_addition_free, exceedsendBean.runperfee2);
            mRuleDistance2Tv.setText(extraDistancePriceSpann2);
        } else {
            mRuleDistanceLl.setVisibility(View.GONE);
        }

        // 配送规则
        if (mMainSendBean.fsetup == null || mMainSendBean.fsetup.isEmpty()) {
            mRuleTimeRl.setVisibility(View.GONE);
        } else {
            mRuleTimeRl.setVisibility(View.VISIBLE);
            RunErrandsRuleTimeAdapter mAdapter = new RunErrandsRuleTimeAdapter(mRuleTimeLv, mMainSendBean.fsetup);
            mRuleTimeLv.setAdapter(mAdapter);
        }
    }

    /**
     * balance + "" uses Double.toString, so 5 becomes "5.0" and very large or small values take
     * exponent form such as "1.0E7". MathExtendUtil.isHashDeimalPoint then formats that string.
     */
    public String getHashDeimalPoint(double balance) {
        return MathExtendUtil.isHashDeimalPoint(balance + "");
    }

    /**
     * Same formatting with the current currency label prepended; every amount row goes through it.
     */
    public String getLabelHashDeimalPoint(double balance) {
        return MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(balance + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in setRootView.
        mBind.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}

/*
 * Shows the billing rules for a VIP errand order, using a serialized RunErrandsSendBean and an
 * extra fee passed in the start Intent. launcher packs both values. setRootView inflates the
 * layout and binds the view fields. initData reads the values back, fills the views through
 * setData and attaches the area cost list. The fields are set only by the binding in setRootView,
 * so that call has to come before initData.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsAreaCostAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.view.IListView;

import java.util.Collection;

/**
 * 运费规则页面
 */
public class RunErrandsVipCostExplainActivity extends BaseTitleBarActivity{

    IListView mAreaLv;
    IListView mRuleTimeLv;
    RelativeLayout mRuleTimeRl;
    TextView mRulePremiumTv;
    View mOtherFeeLy;
    TextView mOtherFeeTv;

    private Unbinder mBind;
    private RunErrandsSendBean mSendBean;
    private double mOtherfee;

    /**
     * The keys "bean" and "otherfee" must match the ones initData reads. FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity Context start this screen, and CLEAR_TOP removes any activities above an
     * existing instance in the task.
     */
    public static void launcher(Context cxt, RunErrandsSendBean sendBean, double otherfee) {
        Intent intent = new Intent(cxt, RunErrandsVipCostExplainActivity.class);
        intent.putExtra("bean", sendBean);
        intent.putExtra("otherfee", otherfee);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_vip_cost_explain_layout);
        // The returned Unbinder is kept so that onDestroy can release the bound view fields.
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        mSendBean = (RunErrandsSendBean) intent.getSerializableExtra("bean");
        // If the extra is missing the fee is 0, which setData treats as no extra fee.
        mOtherfee = intent.getDoubleExtra("otherfee", 0);

        setTitle(getString(R.string.runerrands_billing_rules));
        setData();

        // The "bean" extra must be present, because it is used here without a null check.
        RunErrandsAreaCostAdapter areaAdapter = new RunErrandsAreaCostAdapter(this, mSendBean.vip_fee_type, mSendBean.runtags);
        mAreaLv.setAdapter(areaAdapter);
    }

    private void setData() {
        // Only a strictly positive fee shows the row. A fee of 0 or less sets it to GONE, so the
        // row takes no space.
        if (mOtherfee > 0) {
            mOtherFeeLy.setVisibility(View.VISIBLE);
            mOtherFeeTv.setText(getLabelHashDeimalPoint(mOtherfee));
        } else {
            mOtherFeeLy.setVisibility(View.GONE);
        }
        // The premium text is trimmed and then converted from full width, so "１０" is shown as
        // "10".
        mRulePremiumTv.setText(ToDBC(mSendBean.bdesc.trim()));

        // The time-rule section appears only when fsetup has entries. Both null and an empty list
        // hide it.
        if (mSendBean.fsetup != null && !mSendBean.fsetup.isEmpty()) {
            mRuleTimeRl.setVisibility(View.VISIBLE);
            RunErrandsRuleTimeAdapter wighterAdapter = new RunErrandsRuleTimeAdapter(mRuleTimeLv, mSendBean.fsetup);
            mRuleTimeLv.setAdapter(wighterAdapter);
        }else{
            mRuleTimeRl.setVisibility(View.GONE);
        }
    }

    public String getLabelHashDeimalPoint(double money) {
        // Puts the current currency label in front of the formatted amount. For example, 5.0
        // becomes the string "5.0" before MathExtendUtil formats it.
        return MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(String.valueOf(money));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    //全角转半角
    public static String ToDBC(String input) {
        // Changes a copy of the chars, so the caller's string stays the same. Null input throws
        // NullPointerException, and empty input returns an empty string.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 (12288) becomes an ASCII space, and continue skips the
            // range test for it.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 are shifted by 65248 to ASCII 33 to 126. For
            // example, '１' (65297) becomes 49, which is '1'. Other characters are left unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Renders each FsetupBean as one runerrands_vip_rule_time_item row in the list passed in.
     */
    public class RunErrandsRuleTimeAdapter extends OAdapter<RunErrandsSendBean.FsetupBean> {

        public RunErrandsRuleTimeAdapter(AbsListView gv, Collection<RunErrandsSendBean.FsetupBean> data) {
            super(gv, data, R.layout.runerrands_vip_rule_time_item);
        }

        @Override
        public void convert(AdapterHolder holder, RunErrandsSendBean.FsetupBean formBean, boolean isLastItem) {
            TextView ruletime_tv = (TextView) holder.getView(R.id.rule_time_str);
            ruletime_tv.setText(formBean.startTime + "~" + formBean.endTime);

            // The multiplier l is placed in the string resource. The same value, written as " * "
            // plus its text, goes to RunErrandsUtil.formatColour together with the full string to
            // build the styled text.
            String str = mCxt.getString(R.string.runerrands_base_free_multiple, MathExtendUtil.isHashDeimalPoint(String.valueOf(formBean.l)));
            String param = " * " + MathExtendUtil.isHashDeimalPoint(String.valueOf(formBean.l));
            Spannable sp = RunErrandsUtil.formatColour(mCxt, str, param);

            TextView freeValue_tv = (TextView) holder.getView(R.id.rule_time_free_tv);
            freeValue_tv.setText(sp);
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}

/*
 * Draws one fee-rule card per run type through OAdapter's convert callback: the type's name, the
 * base distance with its base fee, and two over-distance tiers with their per-kilometre fees. Each
 * number is turned into text with String.valueOf and then passed through
 * MathExtendUtil.isHashDeimalPoint. Fee amounts also get the current money label from
 * MoneysymbolUtils in front.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.Collection;

public class RunErrandsRuleShopTypeAdapter extends OAdapter<RunErrandsSendBean.RuntypesBean> {

    /**
     * Hands the row layout to OAdapter, which inflates it and calls convert for each element of
     * datas.
     */
    public RunErrandsRuleShopTypeAdapter(AbsListView absListView, Collection datas) {
        super(absListView, datas, R.layout.runerrands_rule_shoptype_item);
    }


    @Override
    public void convert(AdapterHolder holder, RunErrandsSendBean.RuntypesBean data, boolean isSelected) {
        TextView rule_name = holder.getView(R.id.runerrands_rule_shoptype_item_name);
        TextView runerrands_rule_base_free_str = holder.getView(R.id.runerrands_rule_base_free_str);
        TextView runerrands_rule_base_free_tv = holder.getView(R.id.runerrands_rule_base_free_tv);
        TextView runerrands_rule_distance1_str = holder.getView(R.id.runerrands_rule_distance1_str);
        TextView runerrands_rule_distance1_fee_tv = holder.getView(R.id.runerrands_rule_distance1_fee_tv);
        TextView runerrands_rule_distance2_str = holder.getView(R.id.runerrands_rule_distance2_str);
        TextView runerrands_rule_distance2_fee_tv = holder.getView(R.id.runerrands_rule_distance2_fee_tv);
        rule_name.setText(data.name);
        // data.sendFeeConfig must be non-null, since every fee field is read from it. This line
        // reads "within X km (base delivery fee)".
        runerrands_rule_base_free_str.setText(getHashDeimalPoint(data.sendFeeConfig.baseDistance) + "公里以内(基础配送费)");
        runerrands_rule_base_free_tv.setText(getLabelHashDeimalPoint(data.sendFeeConfig.baseFee));
        // The two tiers read "beyond the base distance, within X km" and "beyond the base
        // distance, over X km".
        runerrands_rule_distance1_str.setText("超过基础配送距离" + getHashDeimalPoint(data.sendFeeConfig.overDistance1) + "公里以内");
        runerrands_rule_distance2_str.setText("超过基础配送距离" + getHashDeimalPoint(data.sendFeeConfig.overDistance2) + "公里以上");
        // Per-kilometre surcharges, prefixed with "per km +" and the money label.
        runerrands_rule_distance1_fee_tv.setText("每公里+" + getLabelHashDeimalPoint(data.sendFeeConfig.overDistanceFee1));
        runerrands_rule_distance2_fee_tv.setText("每公里+" + getLabelHashDeimalPoint(data.sendFeeConfig.overDistanceFee2));
    }

    /**
     * String.valueOf on a double always includes a decimal point: 3 becomes "3.0" and 2.5 becomes
     * "2.5"; that text is what the helper receives.
     */
    public String getHashDeimalPoint(double num) {
        return MathExtendUtil.isHashDeimalPoint(String.valueOf(num));
    }

    /**
     * Same formatting as getHashDeimalPoint, with the money label prepended.
     */
    public String getLabelHashDeimalPoint(double num) {
        return MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(String.valueOf(num));
    }
}

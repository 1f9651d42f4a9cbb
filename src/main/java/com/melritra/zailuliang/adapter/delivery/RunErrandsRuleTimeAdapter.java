/*
 * Shows one time-period pricing rule per row through OAdapter: the period as startTime~endTime and
 * a fee line built from a string resource holding the multiplier l. The whole line and the " * l"
 * part are passed together to RunErrandsUtil.formatColour, and the Spannable it returns is what
 * the row displays.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.text.Spannable;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.RunErrandsUtil;

import java.util.Collection;

public class RunErrandsRuleTimeAdapter extends OAdapter<RunErrandsSendBean.FsetupBean> {

    public RunErrandsRuleTimeAdapter(AbsListView absListView, Collection datas) {
        super(absListView, datas, R.layout.runerrands_rule_time_item);
    }


    @Override
    public void convert(AdapterHolder holder, RunErrandsSendBean.FsetupBean data, boolean isSelected) {
        TextView runerrands_rule_time_str = holder.getView(R.id.rule_time_str);
        TextView rule_time_free_tv = holder.getView(R.id.rule_time_free_tv);
        runerrands_rule_time_str.setText(data.startTime + "~" + data.endTime);
        // mCxt is inherited from OAdapter. The multiplier goes through String.valueOf first, so l
        // = 1.5 gives "1.5" as the helper's input.
        String money = mCxt.getString(R.string.runerrands_base_free_multiple, MathExtendUtil.isHashDeimalPoint(String.valueOf(data.l)));
        // Built from the same formatted value as the resource argument above, so both strings
        // carry the same number.
        String oldStr = " * " + MathExtendUtil.isHashDeimalPoint(String.valueOf(data.l));
        Spannable ss = RunErrandsUtil.formatColour(mCxt, money, oldStr);
        rule_time_free_tv.setText(ss);
    }

}

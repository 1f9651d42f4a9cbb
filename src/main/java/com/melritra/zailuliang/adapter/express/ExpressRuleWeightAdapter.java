/*
 * Binds per-item weight surcharge rules to list rows, showing each rule's name and a price label
 * with the current currency symbol in front.
 */
package com.melritra.zailuliang.adapter.express;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.express.ExpressConfBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.Collection;

public class ExpressRuleWeightAdapter extends OAdapter<ExpressConfBean.PickWeights> {

	public ExpressRuleWeightAdapter(AbsListView view, Collection<ExpressConfBean.PickWeights> mDatas) {
		super(view, mDatas, R.layout.express_rule_weight_item);
	}

	@Override
	public void convert(AdapterHolder holder, ExpressConfBean.PickWeights item, boolean isScrolling) {
		TextView title = holder.getView(R.id.rule_item_title);
		TextView free = holder.getView(R.id.rule_item_free_tv);

		title.setText(item.name);
		// The label is "每件+" followed by the currency symbol and the formatted price.
		free.setText("每件+"+getLabelHashDeimalPoint(item.price));
	}

	/**
	 * The price is turned into text with String.valueOf before formatting, so 2.0 reaches
	 * MathExtendUtil.isHashDeimalPoint as "2.0"; the currency symbol is prepended to whatever that
	 * call returns.
	 */
	public String getLabelHashDeimalPoint(double value){
		return MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(String.valueOf(value));
	}
}

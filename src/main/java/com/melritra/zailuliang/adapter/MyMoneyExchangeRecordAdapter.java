/*
 * Lists exchange records in a plain BaseAdapter over a list the caller owns. getView inflates
 * item_mymoney_result_info only when no recycled row is given. It then writes the record time and
 * a one-line summary whose order and colored dot depend on the record's type.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.MyMoneyExchangeListBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 兑换记录
 */
public class MyMoneyExchangeRecordAdapter extends BaseAdapter {

	private Context mContext;
	private List<MyMoneyExchangeListBean> myMoneyExchangeList;

	/**
	 * Both labels are read once when the adapter is built, so a later label change shows only in a
	 * new adapter.
	 */
	private String goldLabel = ConfigTypeUtils.getLableGoldType();
	private String jifenLabel = ConfigTypeUtils.getLabelJIfenType();

	public MyMoneyExchangeRecordAdapter(Context mContext, List<MyMoneyExchangeListBean> myMoneyExchangeList) {
		this.mContext = mContext;
		this.myMoneyExchangeList = myMoneyExchangeList;
	}

	@Override
	public int getCount() {
		return myMoneyExchangeList.size();
	}

	@Override
	public Object getItem(int position) {
		return myMoneyExchangeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mymoney_result_info, parent, false);
		}
		TextView tvTime = ViewHolder.getView(convertView, R.id.record_time_tv);
		TextView tvMoney = ViewHolder.getView(convertView, R.id.record_money_tv);

		MyMoneyExchangeListBean data = myMoneyExchangeList.get(position);

		StringBuilder resultInfo = new StringBuilder();
		// 积分兑换成金币
		if (data.type == 0){
			// Type 0 puts gold first: "+", the formatted balance amount, the gold label, a comma,
			// then the point amount and point label, giving
			// "+<gold><goldLabel>,<points><pointLabel>".
			resultInfo.append("+");
			// bal_amount is turned into a string by concatenation before MathExtendUtil formats
			// it.
			resultInfo.append(MathExtendUtil.isHashDeimalPoint(data.bal_amount+""));
			resultInfo.append(goldLabel);
			resultInfo.append(",");
			resultInfo.append(data.poi_amount);
			resultInfo.append(jifenLabel);

			Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.oval_blue);
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
			// its minimum size first; without them the dot would have no size.
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			tvMoney.setCompoundDrawables(leftDrawable, null, null, null);
			tvMoney.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
		} else { // 金币兑换成积分
			// Any type other than 0 takes this branch: points come first, then gold, with a pink
			// dot in place of the blue one.
			resultInfo.append("+");
			resultInfo.append(data.poi_amount);
			resultInfo.append(jifenLabel);
			resultInfo.append(",");
			resultInfo.append(MathExtendUtil.isHashDeimalPoint(data.bal_amount+""));
			resultInfo.append(goldLabel);

			Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.oval_pink);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
			tvMoney.setCompoundDrawables(rightDrawable, null, null, null);
			tvMoney.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
		}
		tvMoney.setText(resultInfo.toString());
		tvTime.setText(data.time);
		return convertView;
	}

}

/*
 * Lists the payment methods for an order in a ListView, each row showing the method name with its
 * icon on the left and a checkbox image that is checked only for the row at checkPosition. Callers
 * change the choice with setCheckPosition, which redraws the list, and read it back with
 * getCheckPayWayItem or getCheckPositionName.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class OrderPayTypeAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private Context mContext;
	private List<PayWayEntity> payWayDataList;
	/**
	 * -1 means no method is chosen, and both getters then return null.
	 */
	private int checkPosition = -1;
	private int DP_10 = 10;

	public OrderPayTypeAdapter(Context context, List<PayWayEntity> resultList, int checkPosition) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.payWayDataList = resultList;
		this.checkPosition = checkPosition;
		// Replaces the default with 10dp in pixels, used as the gap between icon and name.
		DP_10 = DensityUtils.dip2px(context, 10);
	}

	public void setCheckPosition(int index) {
		this.checkPosition = index;
		notifyDataSetChanged();
	}

	public PayWayEntity getCheckPayWayItem() {
		if (payWayDataList == null || payWayDataList.isEmpty()
				|| checkPosition < 0) {
			return null;
		} else {
			return payWayDataList.get(checkPosition);
		}
	}

	@Override
	public int getCount() {
		return this.payWayDataList.size();
	}

	@Override
	public PayWayEntity getItem(int position) {
		return this.payWayDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.csl_prod_order_payway,
					parent, false);
		}
		TextView mNameTv = (TextView) ViewHolder.getView(convertView, R.id.pay_name_tv);
		ImageView mTypeCheckIv = (ImageView) ViewHolder.getView(convertView,
				R.id.is_check_show);
		
		mNameTv.setText(payWayDataList.get(position).payName);
		// url is passed to getDrawable as a drawable resource id.
		Drawable drawable = mContext.getResources().getDrawable(payWayDataList.get(position).url);
		// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mNameTv.setCompoundDrawablePadding(DP_10);
		mNameTv.setCompoundDrawables(drawable, null, null, null);
		
		if (this.checkPosition == position ) {
			mTypeCheckIv.setImageResource(R.drawable.cs_checkbox_checked);
		} else {
			mTypeCheckIv.setImageResource(R.drawable.cs_checkbox_normal);
		}

		return convertView;
	}

	public String getCheckPositionName() {
		// Also rejects an index past the end, returning null rather than throwing.
		if (payWayDataList == null || checkPosition < 0 || checkPosition >= payWayDataList.size()) {
			return null;
		}
		return payWayDataList.get(checkPosition).payName;
	}
}

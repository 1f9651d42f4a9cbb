/*
 * Lists payment methods with an icon, a name and a check image, and tracks one checked position,
 * with -1 meaning none. setCheckPosition redraws the rows so the check images follow the choice.
 * getCheckItem and getCheckPositionName read the choice back, and getView records the checked
 * row's name as it draws it.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class TakeAwayPayWayAdapter extends BaseAdapter {

	/**
	 * Index into payWayDataList of the checked method; -1 means none.
	 */
	private int    checkPosition = -1;
	private String checkName;
	private Context 			mCtx;
	private List<PayWayEntity> payWayDataList;

	public TakeAwayPayWayAdapter(Context mCtx, List<PayWayEntity> payWayDataList, int checkPosition) {
		this.mCtx = mCtx;
		this.payWayDataList = payWayDataList;
		this.checkPosition = checkPosition;
	}

	public void setCheckPosition(int checkPosition) {
		this.checkPosition = checkPosition;
		notifyDataSetChanged();
	}

	public int getCheckPosition() {
		return checkPosition;
	}
	
	public PayWayEntity getCheckItem() {
		// With a non-empty list and checkPosition below its size, -1 falls back to the first
		// method, e.g. three methods and -1 give item 0. A checkPosition of 3 with three methods,
		// or an empty list, gives null.
		if (null != payWayDataList && !payWayDataList.isEmpty() && payWayDataList.size() > checkPosition) {
			if (checkPosition != -1) {
				return payWayDataList.get(checkPosition);
			} else {
				return payWayDataList.get(0);
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return payWayDataList == null ? 0 : payWayDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return payWayDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_takeaway_pay_type, parent, false);
		}

		TextView nameTv 		= (TextView) ViewHolder.getView(convertView, R.id.tv_takeaway_payname);
		ImageView checkBox		= (ImageView) ViewHolder.getView(convertView, R.id.cb_pay);
		ViewHolder.getView(convertView, R.id.view_line);

		nameTv.setText(payWayDataList.get(position).payName);
		
		// The url field is used as a drawable resource id. Bounds are the minimum size less 10 px
		// each way, e.g. 60 by 60 becomes 50 by 50, and setCompoundDrawables needs explicit bounds
		// to draw.
		Drawable drawable 		= mCtx.getResources().getDrawable(payWayDataList.get(position).url);
		drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable.getMinimumHeight() -10);
		nameTv.setCompoundDrawablePadding(20);
		nameTv.setCompoundDrawables(drawable, null, null, null);
		// 当前选中项
		if (checkPosition == position) {
			checkBox.setImageResource(R.drawable.cs_checkbox_checked);
			// getCheckPositionName reads the checked item from the list directly, and keeps the
			// last bound name when nothing is checked.
			checkName =  payWayDataList.get(position).payName;
		} else {
			checkBox.setImageResource(R.drawable.cs_checkbox_normal);
		}
			
		return convertView;
	}
	
	public String getCheckPositionName() {
		// A valid checked index always reads the list. -1 or an out-of-range index falls back to
		// checkName, which stays null until a checked row has been drawn.
		if (payWayDataList != null && checkPosition >= 0 && checkPosition < payWayDataList.size()) {
			return payWayDataList.get(checkPosition).payName;
		}
		return checkName;
	}
}

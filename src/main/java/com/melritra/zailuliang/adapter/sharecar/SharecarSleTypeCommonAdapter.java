/*
 * Shows a list of WheelItem values as single-choice rows with one highlighted position. The row
 * whose index equals selectPosition shows its check mark and the selected colour, while every
 * other row hides the mark and uses the default colour. Both colours are read from SkinUtils once,
 * in the constructor. setSelectPosition and refresh replace state and then call
 * notifyDataSetChanged so the visible rows rebind.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class SharecarSleTypeCommonAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<WheelItem> districtList;

	private Context mContext;

	/**
	 * -1 matches no row, so nothing is marked until a valid index is set.
	 */
	private int selectPosition=-1;

	int dcolor;
	int selcolor;

	public SharecarSleTypeCommonAdapter(Context context,List<WheelItem> regionList,int selectIndex) {

		this.mContext = context;
		this.districtList = regionList;
		this.selectPosition=selectIndex;
		inflater = LayoutInflater.from(mContext);

		dcolor = SkinUtils.getInstance().getContentTabDColor();
		selcolor = SkinUtils.getInstance().getContentTabColor();
	}

	public void setSelectPosition(int position) {
		selectPosition=position;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return districtList == null ? 0 : districtList.size();
	}

	public Object getItem(int position) {
		return districtList == null ? null : districtList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is inflated only when null; both branches below reset the check mark and colour,
	 * so a recycled row never keeps an old selection.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.csl_find_commodity_condition_item, parent, false);
		}

		TextView itemNameTV = ViewHolder.getView(convertView,
				R.id.item_name);
		TextView itemCheckTV = ViewHolder.getView(convertView,
				R.id.item_check);

		itemCheckTV.setTextColor(selcolor);
		itemNameTV.setText(districtList.get(position).getValue());

		if (selectPosition == position) {// 选择的位置
			itemCheckTV.setVisibility(View.VISIBLE);
			itemNameTV.setTextColor(selcolor);
		} else {
			itemCheckTV.setVisibility(View.GONE);
			itemNameTV.setTextColor(dcolor);
		}
		return convertView;
	}

	public void refresh(List<WheelItem> regionList) {
		this.districtList = regionList;
		this.notifyDataSetChanged();
	}
}

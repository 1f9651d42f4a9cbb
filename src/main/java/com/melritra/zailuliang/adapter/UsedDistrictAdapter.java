/*
 * Lists district names for a filter. The row at selectPosition shows a check mark and the skin's
 * selected colour, and every other row uses the default colour. Both colours are read once from
 * SkinUtils when the adapter is built. setSelectPosition moves the mark and refresh replaces the
 * list, and each one triggers a redraw.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 二手－地区ListView筛选adapter
 *
 */
public class UsedDistrictAdapter extends BaseAdapter{
	private Context mContext;
	private List<AppUsedDistrictEntity> districtList;
	/**
	 * -1 matches no row index, so no row is marked until a real position is set.
	 */
	private int selectPosition = -1;
	private LayoutInflater inflater;
	
	int dcolor, selcolor;
	
	public UsedDistrictAdapter(Context context, List<AppUsedDistrictEntity> districtList, int selectPosition) {
		this.mContext = context;
		this.districtList = districtList;
		this.selectPosition = selectPosition;
		inflater = LayoutInflater.from(mContext);
		
		// The colours are read only here, so a skin change after construction is not picked up by
		// this adapter.
		dcolor = SkinUtils.getInstance().getContentTabDColor();
		selcolor = SkinUtils.getInstance().getContentTabColor();
	}
	
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if(districtList == null){
			return 0;
		}
		return districtList.size();
	}

	@Override
	public Object getItem(int position) {
		return districtList == null ? null : districtList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}
		TextView nameTv = ViewHolder.getView(convertView, R.id.item_name);
		TextView checkTv = ViewHolder.getView(convertView, R.id.item_check);
		// The check mark always uses the selected colour; only its visibility changes between
		// rows.
		checkTv.setTextColor(selcolor);

		nameTv.setText(districtList.get(position).getName());
		// Both branches set visibility and colour because a recycled view may still carry the
		// selected styling from another row.
		if(selectPosition == position){
			checkTv.setVisibility(View.VISIBLE);
			nameTv.setTextColor(selcolor);
		}else{
			checkTv.setVisibility(View.GONE);
			nameTv.setTextColor(dcolor);
		}
		return convertView;
	}

	/** 更新列表*/
	public void refresh(List<AppUsedDistrictEntity> districtList) {
		// selectPosition is kept as an index, so after a refresh it marks whatever district now
		// sits at that position.
		this.districtList = districtList;
		notifyDataSetChanged();
	}
	
}

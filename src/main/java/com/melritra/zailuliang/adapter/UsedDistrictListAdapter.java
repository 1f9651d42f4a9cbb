/*
 * Shows a plain list of district names, one text view per row, with no selection state. A null
 * list is shown as empty. Row views are inflated once and recycled, and only the name is rebound
 * on each call.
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
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 二手－地区ListView筛选adapter
 *
 */
public class UsedDistrictListAdapter extends BaseAdapter{
	private Context mContext;
	private List<AppUsedDistrictEntity> districtList;
	private LayoutInflater inflater;
	
	
	public UsedDistrictListAdapter(Context context, List<AppUsedDistrictEntity> districtList) {
		this.mContext = context;
		this.districtList = districtList;
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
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
			// Inflating against the parent without attaching it applies the root's XML layout
			// params, and the ListView adds the view itself.
			convertView = inflater.inflate(R.layout.csl_house_village_list_item, parent, false);
		}
		TextView nameTv = ViewHolder.getView(convertView, R.id.house_village_list_item_name);
		// The row text is the district's name.
		nameTv.setText(districtList.get(position).getName());
		return convertView;
	}
	
}

/*
 * Shows first-level categories as a plain list of titles, using the same row layout as the
 * district list. A null list is shown as empty. Row views are recycled, and only the title text is
 * rebound on each call.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 二手一级分类ListView筛选adapter
 *
 */
public class UsedFirstSortListAdapter extends BaseAdapter{
	private Context mContext;
	private List<AppUsedSortEntity> usedSortList;
	private LayoutInflater inflater;
	
	
	public UsedFirstSortListAdapter(Context context, List<AppUsedSortEntity> usedSortList) {
		this.mContext = context;
		this.usedSortList = usedSortList;
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		if(usedSortList == null){
			return 0;
		}
		return usedSortList.size();
	}

	@Override
	public Object getItem(int position) {
		return usedSortList == null ? null : usedSortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Inflating against the parent without attaching it keeps the root's XML layout
			// params, and the ListView adds the view itself.
			convertView = inflater.inflate(R.layout.csl_house_village_list_item, parent, false);
		}
		TextView nameTv = ViewHolder.getView(convertView, R.id.house_village_list_item_name);
		// The row text is the category's title.
		nameTv.setText(usedSortList.get(position).getTitle());
		return convertView;
	}
	
}

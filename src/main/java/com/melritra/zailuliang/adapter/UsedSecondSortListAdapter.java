/*
 * Shows second-level categories as a plain list of titles, using the same row layout as the
 * district and first-level lists. A null list is shown as empty. The inflater is created once in
 * the constructor and reused, and only the title text is rebound on each call.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 二手二级分类ListView筛选adapter
 */
public class UsedSecondSortListAdapter extends BaseAdapter {
	private Context mContext;
	private List<UsedSecondSortEntity> usedSecondSortList;
	private LayoutInflater inflater;

	public UsedSecondSortListAdapter(Context context, List<UsedSecondSortEntity> usedSecondSortList) {
		this.mContext = context;
		this.usedSecondSortList = usedSecondSortList;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		if (usedSecondSortList == null) {
			return 0;
		}
		return usedSecondSortList.size();
	}

	@Override
	public Object getItem(int position) {
		return usedSecondSortList == null ? null : usedSecondSortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching it applies the root's XML layout
			// params, and the ListView adds the view itself.
			convertView = inflater.inflate(R.layout.csl_house_village_list_item, parent, false);
		}
		TextView nameTv = ViewHolder.getView(convertView, R.id.house_village_list_item_name);
		// The row text is the category's title.
		nameTv.setText(usedSecondSortList.get(position).getTitle());
		return convertView;
	}

}

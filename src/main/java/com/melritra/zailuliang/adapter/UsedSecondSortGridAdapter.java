/*
 * Shows second-level categories as grid cells, each with a title. A null list is shown as empty.
 * Cells are inflated once and recycled, and only the title text is rebound on each call.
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
 * 二手二级分类GridView展示adapter
 */
public class UsedSecondSortGridAdapter extends BaseAdapter {
	private Context mContext;
	private List<UsedSecondSortEntity> usedSecondSortList;

	public UsedSecondSortGridAdapter(Context context, List<UsedSecondSortEntity> usedSecondSortList) {
		this.mContext = context;
		this.usedSecondSortList = usedSecondSortList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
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
			// Inflating with a null parent drops the root element's XML layout params, so the cell
			// takes the grid's default layout params.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_used_sort_grid_item, null);
		}
		TextView titleTv = ViewHolder.getView(convertView, R.id.used_sort_grid_item_title);
		// The cell text is the category's title.
		titleTv.setText(usedSecondSortList.get(position).getTitle());


		return convertView;
	}

}

/*
 * Lists search-history keywords as single text rows, reusing the hotsearch_item layout. Start
 * gravity and 10 dp padding are applied only when a row is inflated, because recycled rows keep
 * them.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AllSearchHistoryEntity;

import java.util.List;

public class AllSearchHistoryAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, so the caller's changes show once notifyDataSetChanged is called.
	 */
	private List<AllSearchHistoryEntity> hotSerachBeanList;


	public AllSearchHistoryAdapter(Context context, List<AllSearchHistoryEntity> data) {
		super();
		mContext = context;
		hotSerachBeanList = data;
	}

	@Override
	public int getCount() {
		return hotSerachBeanList.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position, not the entity; callers must index the list themselves to get the
		// keyword.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item, viewGroup, false);
			viewHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_host_searchname);
			viewHolder.mTextView.setGravity(Gravity.START);

			// Converts 10 dp to pixels for the current screen density, for example 30 px at a
			// density of 3.
			int padding = DensityUtils.dip2px(mContext, 10.0f);

			viewHolder.mTextView.setPadding(padding, padding, padding, padding);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mTextView.setText(hotSerachBeanList.get(position).getKeyword());
		return convertView;
	}

	private static class ViewHolder {
		TextView mTextView;
	}

}

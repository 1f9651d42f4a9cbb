/*
 * Lists past search keywords, one TextView row per SearchHistoryEntity, built from the shared
 * hotsearch_item layout. Recycled rows reuse a holder stored as the view's tag, so only the text
 * changes on each call.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	private Context mContext;
	private List<SearchHistoryEntity> historyEntitieList;

	public SearchHistoryAdapter(Context context,
			List<SearchHistoryEntity> list) {
		mContext = context;
		historyEntitieList = list;
	}

	@Override
	public int getCount() {
		return historyEntitieList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the entity, so callers must index their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hotsearch_item, parent, false);
			viewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.tv_host_searchname);
			// Gravity and padding are set only when a row is inflated; recycled rows keep them,
			// and only the text changes per bind.
			viewHolder.mTextView.setGravity(Gravity.START);
			// 10dp is converted to pixels for the screen's density and applied to all four sides.
			int pdding = DensityUtils.dip2px(mContext, 10);
			viewHolder.mTextView.setPadding(pdding, pdding, pdding, pdding);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SearchHistoryEntity entity = historyEntitieList.get(position);
		viewHolder.mTextView.setText(entity.getKeyword());
		return convertView;
	}

	private static class ViewHolder {
		TextView mTextView;
	}
}

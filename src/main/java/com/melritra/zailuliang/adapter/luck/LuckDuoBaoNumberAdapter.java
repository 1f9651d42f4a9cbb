/*
 * Lists plain strings in an AdapterView with one TextView row each, using the tag-based holder
 * pattern so each recycled row keeps its TextView reference. Text size and colour are applied only
 * when a row is first inflated, and binding changes only the text.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;

import java.util.List;

public class LuckDuoBaoNumberAdapter extends BaseAdapter {

	private List<String> mBuyBeanList;
	private Context mContext;
	private LayoutInflater mInflater;

	public LuckDuoBaoNumberAdapter(List<String> buyList, Context context) {
		super();
		this.mBuyBeanList = buyList;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView and getItem are never called.
		return mBuyBeanList == null ? 0 : mBuyBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return mBuyBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View v = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			v = mInflater
					.inflate(R.layout.luck_duobao_number, parent, false);
			viewHolder.mTextView = (TextView) v
					.findViewById(R.id.duobao_number_tv);
			// Styling is set only here, since a reused row keeps the size and colour it was
			// created with.
			viewHolder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			viewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			v.setTag(viewHolder);
		} else {
			v = convertView;
			// A recycled row always carries the holder set above, because every row this adapter
			// creates goes through setTag.
			viewHolder = (ViewHolder) v.getTag();
		}

		viewHolder.mTextView.setText(mBuyBeanList.get(position));

		return v;
	}

	private static class ViewHolder {
		TextView mTextView;
	}
}

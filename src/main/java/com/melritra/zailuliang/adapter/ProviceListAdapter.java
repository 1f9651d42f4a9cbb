/*
 * Shows each province bean's full name in a ListView row inflated from csl_citys_listview_item,
 * with the row's image hidden. Rows are reused through convertView, and the ViewHolder utility
 * looks up the child views inside the reused row.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * @Title: ProviceListAdapter
 * @Package com.melritra.zailuliang.adapter
 * @Description: 省城表
 */
public class ProviceListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProviceBean> mProviceList;
	private LayoutInflater inflater;

	public ProviceListAdapter(Context mContext, List<ProviceBean> mProviceList) {
		this.mContext = mContext;
		this.mProviceList = mProviceList;
		inflater=LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The list must not be null, as its size is read directly.
		return mProviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mProviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=inflater.inflate(R.layout.csl_citys_listview_item,parent,false);
		}
		TextView textView= (TextView) ViewHolder.getView(convertView,R.id.tv_my_listview_item);
		ImageView imageView= (ImageView) ViewHolder.getView(convertView,R.id.imv_my_listview_item);
		// The image is hidden on every bind, so reused rows never show it.
		imageView.setVisibility(View.GONE);
		textView.setText(mProviceList.get(position).getFullname());
		return convertView;
	}
}

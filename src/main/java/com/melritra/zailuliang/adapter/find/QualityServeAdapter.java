/*
 * Backs an adapter view with a list of strings, one TextView row per string.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;

import java.util.List;

public class QualityServeAdapter extends BaseAdapter {

	private List<String> mStrList;
	private LayoutInflater mInflater;
	private Context mContext;
	public QualityServeAdapter(List<String> list,Context context) {
        mStrList=list;
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return mStrList.size();
	}

	@Override
	public Object getItem(int position) {
		return mStrList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A row is inflated and its TextView looked up only when there is no recycled view; the
		// holder kept in the tag lets reused rows skip findViewById.
		if(convertView==null){
			vh=new ViewHolder();
			convertView=mInflater.inflate(R.layout.csl_find_prods_quality_item, parent,false);
			vh.mTextView=(TextView) convertView.findViewById(R.id.quality_tv);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		vh.mTextView.setText(mStrList.get(position));
		return convertView;
	}
	private static class ViewHolder{
		TextView mTextView;
	}
}

/*
 * Lists forum categories to choose from when publishing, drawing one index with a pressed
 * background and the rest with the default background. selectedPos starts at 0, so the first
 * category is highlighted until setSelectedPos is called.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ForumPublishSortAdapter extends BaseAdapter {

	private Context mContext;
	private List<AppForumCategoryEntity> mList;
	private int selectedPos =0;


	public ForumPublishSortAdapter(Context Context,List<AppForumCategoryEntity> List){
		this.mContext = Context;
		this.mList = List;
	}

	/**
	 * Only stores the index, so the list must be redrawn for the change to show. An index outside
	 * the list highlights nothing.
	 */
	public void setSelectedPos(int pos){
		selectedPos = pos;
	}
	
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_forum_publish_choose_sort_item,null);
		}
		TextView mTv = ViewHolder.getView(convertView,R.id.forum_publish_sort_item_tv);
		// Both branches set a background so that a recycled view cannot keep the highlight from an
		// item it showed earlier.
		if(selectedPos == position){
			mTv.setBackgroundResource(R.drawable.cs_forum_public_sort_pressed);
		}else{
			mTv.setBackgroundResource(R.drawable.cs_forum_public_sort_default);
		}
		mTv.setText(mList.get(position).getTitle());
		return convertView;
	}

}

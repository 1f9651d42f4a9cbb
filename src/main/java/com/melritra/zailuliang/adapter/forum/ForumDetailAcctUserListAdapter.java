/*
 * Shows the users who successfully signed up as a BaseAdapter list, with an avatar and a formatted
 * nickname per row. The data list can come in through the constructor or setmDataList. getCount
 * returns 0 when no list is set, so getView runs only when one exists. The BitmapParam
 * constructors build one LayoutParams from the param's target size and apply it to every row. The
 * plain constructor leaves it null and rows keep their inflated size.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.forum.ForumJoinUserEntity;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * 报名成功的人列表
 * */
public class ForumDetailAcctUserListAdapter extends BaseAdapter {
	//@formatter:off
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ForumJoinUserEntity> mDataList;
	private OnClickListener clickListener;
	private BitmapParam param;
	private int itemWidth;
	private int itemHeight;
	/**
	 * Shared by all rows, so every row gets the same width and height.
	 */
	private LayoutParams lp;
	private BitmapManager bitmapManager=BitmapManager.get();
	
	
	/**
	 * Without a BitmapParam, lp stays null and getView skips resizing.
	 */
	public ForumDetailAcctUserListAdapter(Context mContext){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}
	public ForumDetailAcctUserListAdapter(Context mContext,BitmapParam param){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.param=param;
		// Reads param's sizes right away, so a null param fails here.
		lp=new LayoutParams(param.getDesWidth(),param.getDesHeight());
	}
	
	public ForumDetailAcctUserListAdapter(Context mContext,List<ForumJoinUserEntity> dataList,BitmapParam param){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.param=param;
		this.mDataList=dataList;
		lp=new LayoutParams(param.getDesWidth(),param.getDesHeight());
	}
	/**
	 * 获取事件
	 * @return
	 * */
	public OnClickListener getClickListener() {
		return clickListener;
	}
	/**
	 * 设置点击事件
	 * */
	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	public List<ForumJoinUserEntity> getmDataList() {
		return mDataList;
	}
	/**
	 * Does not notify the list. The caller must call notifyDataSetChanged for the new data to
	 * show.
	 */
	public void setmDataList(List<ForumJoinUserEntity> mDataList) {
		this.mDataList = mDataList;
	}
	@Override
	public int getCount() {
		return mDataList==null?0:mDataList.size();
	}
	@Override
	public Object getItem(int position) {
		return mDataList==null?null:mDataList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when the list changes.
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ForumJoinUserEntity item=mDataList.get(position);
		if(view==null){
			// Inflates with no parent, so the row's own root layout params are not applied; the
			// shared lp set below replaces them when present.
			view=mInflater.inflate(R.layout.forum_detail_acctuser_item,null);
		}
		if(lp!=null){
			view.setLayoutParams(lp);
		}
		// Child views are fetched through ViewHolder.getView on the row view, whether it was just
		// inflated or reused.
		TextView name_tv=(TextView)ViewHolder.getView(view, R.id.forum_detail_acctuser_item_name);
		CircleImageView head_img=(CircleImageView)ViewHolder.getView(view, R.id.forum_detail_acctuser_item_headimg);
		// Resetting to the default picture before display makes a reused row start from the
		// placeholder instead of the previous user's avatar.
		head_img.setImageResource(R.drawable.cs_pub_default_pic);	
		bitmapManager.display(head_img, item.getHeadimage());
		name_tv.setText(Utils.MobileNumFormat(item.getNickname()));
		return view;
	}

}

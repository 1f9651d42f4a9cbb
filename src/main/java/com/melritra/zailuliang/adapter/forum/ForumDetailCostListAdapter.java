/*
 * Lists a forum event's cost tiers as a BaseAdapter, with a tier name and a description per row.
 * getView picks a format by how many tiers there are. A lone tier shows either "免费" or its cost in
 * the money format. With several tiers, each row is numbered and shows its cost and minimum
 * headcount. Data comes from the constructor or setmDataList, and getCount returns 0 when no list
 * is set.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 费用档次列表
 * */
public class ForumDetailCostListAdapter extends BaseAdapter{
	//@formatter:off
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ForumCostItem> mDataList;
	private OnClickListener clickListener;
	private BitmapParam param;
	
	
	public ForumDetailCostListAdapter(Context mContext){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}
	public ForumDetailCostListAdapter(Context mContext,BitmapParam param){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.param=param;
	}
	
	public ForumDetailCostListAdapter(Context mContext,List<ForumCostItem> dataList,BitmapParam param){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.param=param;
		this.mDataList=dataList;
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
	public List<ForumCostItem> getmDataList() {
		return mDataList;
	}
	/**
	 * Replaces the list without notifying, so the caller must refresh the view.
	 */
	public void setmDataList(List<ForumCostItem> mDataList) {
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
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ForumCostItem item=mDataList.get(position);
		if(view==null){
			// Inflates with no parent, so the row's root layout params are not applied.
			view=mInflater.inflate(R.layout.forum_detail_cost_item,null);
		}
		TextView level_name_tv=(TextView)ViewHolder.getView(view, R.id.forum_detail_cost_item_levelname);
		TextView level_desc_tv=(TextView)ViewHolder.getView(view, R.id.forum_detail_cost_item_leveldesc);
		// The format depends on the total number of tiers, not on this item alone.
		if(getCount()==1){
			//单独，不区分缺省档次处理
			if((!StringUtils.isNullWithTrim(item.getCost()))&&(Float.parseFloat(item.getCost())<=0)){
				level_name_tv.setText("免费");
				level_desc_tv.setText(null);
			}else{
				// A blank cost also lands here and is passed as is to the money formatter.
				level_name_tv.setText(null);
				level_desc_tv.setText("(费用:"+MoneysymbolUtils.getComponMoneysybolIntervalValue(item.getCost())+")");
			}			
		}else{
			//多档
			level_name_tv.setText("第"+(position+1)+"档次");
			// A count above zero becomes a minimum, for example cost "30" and count "5" give
			// "(费用:30,最少5人)". A blank or zero count shows "不限人数", and a non-integer count throws
			// NumberFormatException.
			if((!StringUtils.isNullWithTrim(item.getCount()))&&(Integer.parseInt(item.getCount())>0)){
				level_desc_tv.setText("(费用:"+item.getCost()+",最少"+item.getCount()+"人)");
			}else{
				level_desc_tv.setText("(费用:"+item.getCost()+",不限人数)");
			}	
		}
		return view;
	}


}

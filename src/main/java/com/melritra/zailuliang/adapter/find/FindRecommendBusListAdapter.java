/*
 * Shows recommended shops as round logo images, one per list entry. Data comes from the third
 * constructor or from setmDataList. When a BitmapParam is supplied, its width and height become
 * one shared LayoutParams that getView applies to every cell. getView reuses convertView, resets
 * the logo to a default picture, then asks BitmapManager to display the shop's logo image.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class FindRecommendBusListAdapter extends BaseAdapter {
	private  Context mContext;
	private BitmapManager bitmapManager;
	private List<AppRecommendedShopEntity> mDataList;
	private ViewGroup.LayoutParams lp;
	private BitmapParam param;
	private LayoutInflater mInflater;
	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private View.OnClickListener clickListener;

	/**
	 * Without a BitmapParam, lp stays null and cells keep the size from their layout. mDataList
	 * stays null until setmDataList is called, so getCount returns 0.
	 */
	public FindRecommendBusListAdapter(Context context){
		bitmapManager =BitmapManager.get();
		this.mContext=context;
		mInflater = LayoutInflater.from(mContext);
	}
	// 用来设置图标的大小
	public FindRecommendBusListAdapter(Context context, BitmapParam param){
		bitmapManager =BitmapManager.get();
		this.mContext=context;
		mInflater = LayoutInflater.from(mContext);
		this.param = param;
		// One LayoutParams built from the desired width and height is shared by every cell.
		lp = new ViewGroup.LayoutParams(param.getDesWidth(),param.getDesHeight());
	}

    // 初始化数据和图片规格
	public FindRecommendBusListAdapter(Context context, List<AppRecommendedShopEntity> dataList,BitmapParam param){
		bitmapManager =BitmapManager.get();
		this.mContext=context;
		mInflater = LayoutInflater.from(mContext);
		this.param = param;
		this.mDataList=dataList;
		lp = new ViewGroup.LayoutParams(param.getDesWidth(),param.getDesHeight());
	}

	public List<AppRecommendedShopEntity> getmDataList() {
		return mDataList;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller refreshes the view.
	 */
	public void setmDataList(List<AppRecommendedShopEntity> mDataList) {
		this.mDataList = mDataList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list yields null instead of throwing.
		return mDataList == null ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup ViewGroup) {
		 // Only reached for positions below getCount, so mDataList is non-null here.
		 AppRecommendedShopEntity entity = mDataList.get(position);
		 if(convertView == null){
		      convertView = mInflater.inflate(R.layout.find_recommendshop_item, null);
		 }
		 // When a size was given, it is reapplied on every call, including recycled views, so all
		 // cells keep the same dimensions.
		 if (lp != null) {
		     convertView.setLayoutParams(lp);
		 }

		 CircleImageView shopLogoIv = ViewHolder.getView(convertView,R.id.shop_logoimg);
		 // The default picture is set first so a recycled cell does not keep showing the previous
		 // shop's logo while the new one loads.
		 shopLogoIv.setImageResource(R.drawable.cs_pub_default_pic);
		bitmapManager.display(shopLogoIv,entity.getLogoImage());

		return convertView;
	}
}

/*
 * Lists the status steps of an errand order as a vertical timeline, one row per StatusBean in list
 * order. getView fills each recycled row with the step's name, time and optional tips. It shows a
 * phone button only when the step has a sid. The bullet icon, connector line and top padding are
 * chosen from the row's position, so the last entry reads as the current step. Phone taps go to
 * whatever PhoneClickListener setPhoneClick has set at the moment of the tap. The list is held by
 * reference, so callers who change it must call notifyDataSetChanged themselves.
 */
package com.melritra.zailuliang.adapter.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderStateBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ExpressOrderStateAdapter extends BaseAdapter {
	private final List<RunErrandsOrderStateBean.StatusBean> mDatas;
	private final Context mCxt;
	private LayoutInflater mInflater;
	/**
	 * Twenty dp converted to pixels once, used as the top padding of the first row.
	 */
	private final int mDp_20;
	private RunErrandsOrderStateBean.LatlngBean mLatlng;
	private AMap mAMap;
	private MapClickListener mMapClickListener ;
	private PhoneClickListener mPhoneClickListener ;


	public ExpressOrderStateAdapter(Context cxt, List<RunErrandsOrderStateBean.StatusBean> datas) {
		mDatas = datas;
		mCxt = cxt;
		mInflater = LayoutInflater.from(mCxt);
		mDp_20 = DensityUtils.dip2px(mCxt,20);
	}

	public void setLatlng(RunErrandsOrderStateBean.LatlngBean latlng) {
		mLatlng = latlng;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives.
		return mDatas == null ? 0:mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated without a parent or reused from convertView. Every view below is reset
		// on each bind, because a recycled row still holds the previous step's state.
		convertView = convertView == null ? mInflater.inflate(R.layout.runerrands_order_state_item,null):convertView;
		final RunErrandsOrderStateBean.StatusBean currentData = mDatas.get(position);
		ImageView iconImg = ViewHolder.getView(convertView,R.id.order_img);
		LinearLayout rootLl = ViewHolder.getView(convertView,R.id.root_ll);
		TextView nameTv = ViewHolder.getView(convertView,R.id.order_name_tv);
		TextView timeTv = ViewHolder.getView(convertView,R.id.order_time_tv);
		TextView describeTv = ViewHolder.getView(convertView,R.id.order_describe_tv);
		TextView phoneTv = ViewHolder.getView(convertView,R.id.order_phone_tv);
		View mLineView = ViewHolder.getView(convertView,R.id.line);
		TextureMapView mMapView = ViewHolder.getView(convertView,R.id.location_map);

		nameTv.setText(currentData.name);
		timeTv.setText(currentData.time);
		// Blank or whitespace-only tips hide the description line entirely instead of leaving an
		// empty gap.
		if(StringUtils.isNullWithTrim(currentData.tips)){
			describeTv.setVisibility(View.GONE);
		}else {
			if(StringUtils.isNullWithTrim(currentData.sid)){
				describeTv.setVisibility(View.VISIBLE);
				describeTv.setText(currentData.tips);
			}else {
				describeTv.setVisibility(View.VISIBLE);
				describeTv.setText(currentData.tips);
			}
		}

		// A blank sid hides the phone button; the old listener then sits only on a hidden view, so
		// a recycled row cannot forward a stale sid.
		if(StringUtils.isNullWithTrim(currentData.sid)){
			phoneTv.setVisibility(View.GONE);
		}else {
			phoneTv.setVisibility(View.VISIBLE);
			phoneTv. setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener field is read at click time, so setPhoneClick may be called
					// after rows are bound.
					if(mPhoneClickListener != null){
						mPhoneClickListener.PhoneClickListener(currentData.sid);
					}
				}
			});
		}

		// The map view in the row layout is hidden for every row.
		mMapView.setVisibility(View.GONE);

		// Icon choice traced for three steps: position 0 gets the "no" icon, the line and 20 dp
		// top padding; position 1 gets the "normal" icon and the line; position 2 gets the "now"
		// icon with no line below it.
		if(position == mDatas.size() - 1){
			iconImg.setImageDrawable(mCxt.getResources().getDrawable(R.drawable.runerrands_order_state_now));
			mLineView.setVisibility(View.GONE);
			// A single-step list is both first and last, so it keeps the last-row icon but still
			// needs the first-row top padding.
			if(position == 0){
				rootLl.setPadding(0, mDp_20, 0, 0);
			}else {
				rootLl.setPadding(0, 0, 0, 0);
			}
		}else {
			if(position == 0){
				iconImg.setImageDrawable(mCxt.getResources().getDrawable(R.drawable.runerrands_order_state_no));
				mLineView.setVisibility(View.VISIBLE);
				rootLl.setPadding(0, mDp_20, 0, 0);
			}else {
				iconImg.setImageDrawable(mCxt.getResources().getDrawable(R.drawable.runerrands_order_state_normal));
				mLineView.setVisibility(View.VISIBLE);
				rootLl.setPadding(0, 0, 0, 0);
			}

		}

		return convertView;
	}

	public void setMapClick(MapClickListener listener){
		mMapClickListener = listener;
	}

	public void setPhoneClick(PhoneClickListener listener){
		mPhoneClickListener = listener;
	}

	public interface MapClickListener{
		void MapClickListener();
	}
	/**
	 * Receives the step's sid when its phone button is tapped.
	 */
	public interface PhoneClickListener{
		void PhoneClickListener(String phone);
	}
}

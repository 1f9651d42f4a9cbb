/*
 * Shows a list of cities by full name, one row per CityBean, reusing recycled rows and finding
 * their child views through ViewHolder.getView.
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
import com.melritra.zailuliang.data.CityBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	private List<CityBean> mCityList;
	private Context mContext;
	private LayoutInflater inflater;

	public CityAdapter(Context mContext, List<CityBean> mCityList) {
		super();
		this.mContext = mContext;
		this.mCityList = mCityList;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of an exception.
		return mCityList == null ? 0 : mCityList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mCityList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		if (arg1 == null) {
			arg1 = inflater
					.inflate(R.layout.csl_citys_listview_item, arg2, false);
		}
		TextView cityNameTV = ViewHolder.getView(arg1,
				R.id.tv_my_listview_item);
		ImageView ajaxImv = ViewHolder.getView(arg1, R.id.imv_my_listview_item);
		// Hidden on every bind because the shared row layout's image is not used in this list.
		ajaxImv.setVisibility(View.GONE);

		cityNameTV.setText(mCityList.get(arg0).getFullName());
		return arg1;
	}

}

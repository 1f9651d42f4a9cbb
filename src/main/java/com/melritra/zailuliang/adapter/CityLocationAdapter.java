/*
 * Lists CityBean names in popup rows. Refresh swaps in a new list and refreshSelectCity stores a
 * new selected city id; both call notifyDataSetChanged so visible rows are rebound at once.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.CityBean;

import java.util.List;

public class CityLocationAdapter extends BaseAdapter{
	private Context mContext;
	private List<CityBean> cityList;
	private int getSelectCityId;
	public CityLocationAdapter(Context mContext,
			List<CityBean> cityList,int getSelectCityId) {
		super();
		this.mContext = mContext;
		this.cityList = cityList;
		this.getSelectCityId = getSelectCityId;
	}

	@Override
	public int getCount() {
		// The list must not be null, here or after Refresh, because size() is called without a
		// check.
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder saved in
		// the tag gives its views without repeated findViewById calls.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.csl_provice_list_popwindow, null);
			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.proviceLayout);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.sportOneGoView);
			holder.textView = (TextView) convertView
					.findViewById(R.id.setInfoText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(cityList.get(position)
				.getName());
		return convertView;
	}
	
	public void Refresh(List<CityBean> hotList){
		
		// The given list is kept as is and not copied, so later changes the caller makes to it
		// show up on the next refresh.
		this.cityList = hotList;
		notifyDataSetChanged();
	}
	
	public void refreshSelectCity(int selectCityId){
		this.getSelectCityId = selectCityId;
		notifyDataSetChanged();
	}
	
	private class ViewHolder{
		RelativeLayout relativeLayout;
		ImageView imageView;
		TextView textView;
	}

}

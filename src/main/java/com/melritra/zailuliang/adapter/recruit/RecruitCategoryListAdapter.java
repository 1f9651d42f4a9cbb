/*
 * Backs a list of recruit categories with one selectable row. The caller passes an initial index,
 * then moves it with setSelectPosition or swaps the whole list with refresh; both calls redraw the
 * list. getView shows the check view and selected color only on the row at selectPosition.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppRecruitCategoryEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class RecruitCategoryListAdapter extends BaseAdapter
 {

	private Context mCotext;
	private LayoutInflater mInflater;
	private List<AppRecruitCategoryEntity> rentList;
    /**
     * -1 marks no row; the constructor overwrites it with the passed index.
     */
    private int selectPosition = -1;
    int dcolor,selcolor;
	public RecruitCategoryListAdapter(Context context, List<AppRecruitCategoryEntity> rentList, int selectpos) {
		this.mCotext = context;
		this.rentList = rentList;
        this.selectPosition = selectpos;


		mInflater = LayoutInflater.from(context);
		dcolor = SkinUtils.getInstance().getContentTabDColor();
		selcolor = SkinUtils.getInstance().getContentTabColor();
    }
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
	@Override
	public int getCount() {
		return null == rentList ? 0 : rentList.size();
 
	}
 
	@Override
	public Object getItem(int position) {
		// Unlike getItemId, this returns the category entity itself, or null while no list is set.
		return null == rentList ? null : rentList.get(position);
	}
 
	@Override
	public long getItemId(int position) {
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
 
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}

		TextView item_name = ViewHolder.getView(convertView, R.id.item_name);
		TextView item_check = ViewHolder.getView(convertView, R.id.item_check);
		// The check view always uses the selected color; only its visibility changes per row
		// below.
		item_check.setTextColor(selcolor);
		
		item_name.setText(rentList.get(position).getTitle());
		
		if(selectPosition == position) {
			item_check.setVisibility(View.VISIBLE);

			item_name.setTextColor(selcolor);

		}else{
			item_check.setVisibility(View.GONE);
			item_name.setTextColor(dcolor);
		}
		
		return convertView;
	}
 
	/**
	 * Stores the given list reference as is; getCount and getView read the new list on the redraw
	 * that follows.
	 */
	public void refresh(List<AppRecruitCategoryEntity> rentList) {
		this.rentList = rentList;
		notifyDataSetChanged();
	}
}

/*
 * Backs a list of area names in which one row is marked as selected. The constructor stores the
 * list, the selected index and two skin colors. getView shows the check view and the selected
 * color only on the row whose index equals selectPosition. updatePosition moves that mark and
 * redraws the list.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class RecruitAreaAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<RecruitAreaBean> typeRecruitList;
    private int selectPosition;
    private Context mContext;
	/**
	 * Default and selected text colors, read from SkinUtils once in the constructor, so a later
	 * skin change reaches rows only through a new adapter.
	 */
	private int dcolor,selcolor;
	public RecruitAreaAdapter(Context context, List<RecruitAreaBean> typeRecruitList, int selectPosition) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.typeRecruitList = typeRecruitList;
        this.selectPosition = selectPosition;
		dcolor = SkinUtils.getInstance().getContentTabDColor();
		selcolor = SkinUtils.getInstance().getContentTabColor();
    }
    public void updatePosition(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }
	@Override
	public int getCount() {
        if (typeRecruitList==null){
            return 0;
        }else{
            return typeRecruitList.size();
        }
	}
 
	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the area bean, so callers look the bean up in
		// typeRecruitList.
		return position;
	}
 
	@Override
	public long getItemId(int position) {
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
 
		// A recycled row is reused as is; text, check visibility and color are all set again
		// below, so nothing from the earlier row shows through.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}

		TextView item_name = ViewHolder.getView(convertView, R.id.item_name);
		TextView item_check = ViewHolder.getView(convertView, R.id.item_check);

		item_name.setText(typeRecruitList.get(position).areaName);

		if(selectPosition == position) {
			item_check.setVisibility(View.VISIBLE);

			item_name.setTextColor(selcolor);

		}else{
			item_check.setVisibility(View.GONE);
			item_name.setTextColor(dcolor);
		}
		return convertView;
	}
}

/*
 * Feeds a list view of takeaway menu types, showing each entry's title and checking at most one
 * entry. The checked index comes from the constructor and can be moved later with
 * setSelectPosition, which redraws the list. The two text colours are read from the skin settings
 * once, at construction, so a later skin change does not reach an adapter that already exists.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * @category 添加外卖菜单类型adapter
 * 
 */
public class TakeAwayAllTypeAdapter extends BaseAdapter {
	private Context mContext;
	private List<TakeAwayMainMenuBean> mainMenuBeans;
	/**
	 * Index of the checked row; -1, or any index outside the list, leaves every row unchecked.
	 */
	private int mSelectPosition = -1;
	/**
	 * Text colours for unchecked and checked rows; the check mark always uses the checked colour.
	 */
	int dcolor, selcolor;

	public TakeAwayAllTypeAdapter(Context mContext, List<TakeAwayMainMenuBean> mainMenuBeans, int mSelectPosition) {
		super();
		this.mContext = mContext;
		this.mainMenuBeans = mainMenuBeans;
		this.mSelectPosition = mSelectPosition;
		this.dcolor = SkinUtils.getInstance().getContentTabDColor();
		this.selcolor = SkinUtils.getInstance().getContentTabColor();
	}

	public void setSelectPosition(int position) {
		this.mSelectPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mainMenuBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return mainMenuBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused rows keep their old check visibility and colours, so both branches below set them
		// again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_item,
					parent, false);
		}
		TextView mName = ViewHolder.getView(convertView, R.id.item_name);
		TextView mCheck = ViewHolder.getView(convertView, R.id.item_check);
		mCheck.setTextColor(selcolor);
		mName.setText(mainMenuBeans.get(position).title);
		if (mSelectPosition == position) {
			mCheck.setVisibility(View.VISIBLE);
			mName.setTextColor(selcolor);
		} else {
			mCheck.setVisibility(View.GONE);
			mName.setTextColor(dcolor);
		}
		return convertView;
	}

}

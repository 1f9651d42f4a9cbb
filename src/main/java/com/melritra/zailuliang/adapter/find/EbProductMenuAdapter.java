/*
 * Side menu of product categories in which one entry at a time is highlighted. setSelectPosition
 * records the chosen index and redraws. getView then styles each row as selected or plain, writing
 * every styled property in both branches because rows are recycled.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class EbProductMenuAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProdTypeEntity> prodTypePartBeanList;
	/**
	 * Starts at 0, so the first category is highlighted until setSelectPosition is called; an
	 * index outside the list highlights nothing.
	 */
	private int mSelectPosition; // 选中的项

	public void setSelectPosition(int selectPosition) {
		this.mSelectPosition = selectPosition;
		notifyDataSetChanged();
	}

	public EbProductMenuAdapter(List<ProdTypeEntity> prodTypePartBeanList) {
		this.prodTypePartBeanList = prodTypePartBeanList;
	}

	@Override
	public int getCount() {
		return this.prodTypePartBeanList == null ? 0 : this.prodTypePartBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// The context is captured from the first inflated row and reused for colour lookups on
			// recycled rows.
			mContext = parent.getContext();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.find_item_product_type_list, parent, false);
			holder.categoryItemLineView = convertView.findViewById(R.id.category_item_line);
			holder.categoryItemNameTv = (TextView) convertView.findViewById(R.id.category_item_name_tv);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.categoryItemNameTv.setText(prodTypePartBeanList.get(position).getTitle());

		// The selected row shows the theme-coloured marker line and text on a light gray
		// background. Other rows hide the line and go back to white with gray text. Each branch
		// sets all three views so a recycled row does not keep an old highlight.
		if (mSelectPosition == position) {
			holder.categoryItemLineView.setVisibility(View.VISIBLE);
			// The theme colour is fetched on each bind, so a skin change shows up on the next
			// redraw.
			holder.categoryItemLineView.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
			holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
			holder.categoryItemNameTv.setTextColor(SkinUtils.getInstance().getThemeColor());
		} else {
			holder.categoryItemLineView.setVisibility(View.GONE);
			holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
			holder.categoryItemNameTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
		}

		return convertView;
	}

	private class ViewHolder {
		View categoryItemLineView;
		TextView categoryItemNameTv;
		LinearLayout rootLayout;
	}
}

/*
 * Backs a category list in which one row is highlighted as selected. The selected index starts at
 * 0, so the first row is highlighted until setSelectPosition stores a new index and redraws the
 * visible rows. Rows reuse convertView through a tag-held ViewHolder.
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

/**
 * 商品分类的adapter
 */
public class ProductAllTypeAdapter extends BaseAdapter{
	private List<ProdTypeEntity> prodTypePartBeanList;
	private Context mContext;
	/**
	 * Index of the highlighted row; defaults to 0.
	 */
	private int mSelectPosition;

	public ProductAllTypeAdapter(List<ProdTypeEntity> prodTypePartBeanList) {
		this.prodTypePartBeanList = prodTypePartBeanList;
	}

	public void setSelectPosition(int selectPosition) {
		mSelectPosition = selectPosition;
		notifyDataSetChanged();
	}

	public int getCount() {
		return prodTypePartBeanList == null ? 0 : prodTypePartBeanList.size();
	}

	/**
	 * Returns the position itself rather than the ProdTypeEntity, so callers that need the entity
	 * must read the list they passed in.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// The context is taken from the parent on first inflation and reused for resources in
			// later calls, including calls for recycled rows.
			mContext = parent.getContext();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.find_item_product_type_list, parent, false);
			holder.categoryItemLineView = convertView.findViewById(R.id.category_item_line);
			holder.categoryItemNameTv = (TextView) convertView.findViewById(R.id.category_item_name_tv);
			holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.root_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.categoryItemNameTv.setText(prodTypePartBeanList.get(position).getTitle());
		// Both branches set the indicator line, background and text color because a recycled row
		// may carry the other state. The selected row uses the theme color for the line and text
		// on a gray background.
		if (mSelectPosition == position) {
			holder.categoryItemLineView.setVisibility(View.VISIBLE);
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

	private class ViewHolder{
		private View categoryItemLineView;
		private TextView categoryItemNameTv;
		private LinearLayout rootLayout;
	}
}

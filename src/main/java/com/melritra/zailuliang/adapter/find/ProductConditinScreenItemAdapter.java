/*
 * Shows filter options as labels, with at most one position checked. setCheckPosition stores the
 * index and refreshes the list. getView paints the matching row with a rounded theme-colored
 * background and white text, and every other row with the normal shape and gray text.
 */
package com.melritra.zailuliang.adapter.find;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * 商品筛选条件
 */
public class ProductConditinScreenItemAdapter extends BaseAdapter {

	private List<ProductConditionScreenEntity> entityList;
	/**
	 * Built once in the constructor from the skin's button color with a 5dp radius, and shared by
	 * whichever row is checked.
	 */
	private GradientDrawable bgSelDrawable;
	/**
	 * -1 means no option is checked, since no position equals it.
	 */
	private int checkPosition = -1;

	public ProductConditinScreenItemAdapter(List<ProductConditionScreenEntity> entityList) {
		this.entityList = entityList;
		int themeColor = SkinUtils.getInstance().getBtnBgColor();
		float radius = DensityUtils.dip2px(BaseApplication.getInstance(),5);
		bgSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(themeColor, 0, themeColor, 0, 0, radius, radius, radius, radius);
	}

	public void setCheckPosition(int checkPosition){
		this.checkPosition = checkPosition;
		notifyDataSetChanged();
	}

	public int getCheckPosition(){
		return checkPosition;
	}

	public int getCount() {
		return entityList == null ? 0 : entityList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so no state carries
		// over between rows.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_typeselect, parent, false);
		TextView nameTv = (TextView) itemView.findViewById(R.id.name_tv);
		nameTv.setText(entityList.get(position).getFullName());
		if(position == this.checkPosition){
			nameTv.setBackgroundDrawable(bgSelDrawable);
			nameTv.setTextColor(parent.getContext().getResources().getColor(android.R.color.white));
		}else{
			nameTv.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
			nameTv.setTextColor(parent.getContext().getResources().getColor(R.color.gray_23));
		}
		return itemView;
	}
}

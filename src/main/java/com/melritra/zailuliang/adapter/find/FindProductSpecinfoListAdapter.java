/*
 * Shows product specification pairs, placing each item's name in the name column and its descripe
 * text in the value column.
 */
package com.melritra.zailuliang.adapter.find;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;

import java.util.List;

/**
 * @Description: 商品详情规格参数列表Adapter
 */
public class FindProductSpecinfoListAdapter extends OAdapter<FindProdShopDetailsNotifyEntity> {
	
	public FindProductSpecinfoListAdapter(AbsListView absListView, List<FindProdShopDetailsNotifyEntity> arrList) {
		super(absListView, arrList, R.layout.find_item_product_details_specinfolist_layout);
	}

	@Override
	public void convert(AdapterHolder viewHolder, FindProdShopDetailsNotifyEntity item, boolean isScrolling) {
		// Spec rows reuse the notice entity type, so descripe carries the parameter value here.
		TextView nameTv = (TextView) viewHolder.getView(R.id.product_specinfo_item_name);
		TextView valueTv = (TextView) viewHolder.getView(R.id.product_specinfo_item_value);
		nameTv.setText(item.getName());
		valueTv.setText(item.getDescripe());
	}

}

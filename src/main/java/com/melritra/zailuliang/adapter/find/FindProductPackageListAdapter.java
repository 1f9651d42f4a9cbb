/*
 * Renders a mixed list of package entries where each item is either a section title or a data row
 * with name, count and price. A non-blank title selects the title view; otherwise the data layout
 * is shown and filled, with the price prefixed by a currency label read once at construction.
 */
package com.melritra.zailuliang.adapter.find;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.find.FindProdShopDetailsPackageAttrEntity;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * @Description: 商品详情套餐属性列表Adapter
 */
public class FindProductPackageListAdapter extends OAdapter<FindProdShopDetailsPackageAttrEntity> {
	String currencyFlag = MoneysymbolUtils.getCurMoneysybolLabel();
	public FindProductPackageListAdapter(AbsListView absListView, List<FindProdShopDetailsPackageAttrEntity> arrList) {
		super(absListView, arrList, R.layout.find_item_product_grouppurchase_details_packagelist_layout);
	}

	@Override
	public void convert(AdapterHolder viewHolder, FindProdShopDetailsPackageAttrEntity item, boolean isScrolling) {
		
		TextView titleTv = (TextView) viewHolder.getView(R.id.product_detail_package_attr_title);
		View dataLay = viewHolder.getView(R.id.product_package_item_main);
		TextView nameTv = (TextView) viewHolder.getView(R.id.product_package_item_name);
		TextView countTv = (TextView) viewHolder.getView(R.id.product_package_item_count);
		TextView priceTv = (TextView) viewHolder.getView(R.id.product_package_item_price);
		
		// Both parts are hidden first because rows are reused; exactly one is then made visible,
		// so a row never shows title and data together.
		titleTv.setVisibility(View.GONE);
		dataLay.setVisibility(View.GONE);
		// Title takes precedence: an item that has both a title and a name shows only the title.
		if (!StringUtils.isNullWithTrim(item.getTitle())) {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(item.getTitle());
		}else{
			dataLay.setVisibility(View.VISIBLE);
			nameTv.setText(item.getName());
			// A blank count is cleared so a reused row drops the earlier item's count.
			if (!StringUtils.isNullWithTrim(item.getCount())) {
				countTv.setText(item.getCount());
			}else{
				countTv.setText("");
			}
			priceTv.setText(currencyFlag+item.getPrice());
		}
	}

}

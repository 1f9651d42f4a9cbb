/*
 * Lists package attribute rows, each showing a name, an optional count and a price prefixed with
 * the current currency label.
 */
package com.melritra.zailuliang.adapter.find;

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
public class FindProductPackageAttrListAdapter extends OAdapter<FindProdShopDetailsPackageAttrEntity> {
    /**
     * Currency label read once when the adapter is created; a label change afterward does not
     * reach this adapter's rows.
     */
    String currencyFlag = MoneysymbolUtils.getCurMoneysybolLabel();
    public FindProductPackageAttrListAdapter(AbsListView absListView, List<FindProdShopDetailsPackageAttrEntity> arrList) {
        super(absListView, arrList, R.layout.find_item_product_grouppurchase_details_packageattrlist_layout);
    }

    @Override
    public void convert(AdapterHolder viewHolder, FindProdShopDetailsPackageAttrEntity item, boolean isScrolling) {
        
        TextView nameTv = (TextView) viewHolder.getView(R.id.product_package_item_name);
        TextView countTv = (TextView) viewHolder.getView(R.id.product_package_item_count);
        TextView priceTv = (TextView) viewHolder.getView(R.id.product_package_item_price);
        
        nameTv.setText(item.getName());
        // A blank count is written as an empty string rather than skipped, so a reused row never
        // shows another item's count.
        if (!StringUtils.isNullWithTrim(item.getCount())) {
            countTv.setText(item.getCount());
        }else{
            countTv.setText("");
        }
        // Plain concatenation: the label followed by the price value as returned, with no number
        // formatting.
        priceTv.setText(currencyFlag+item.getPrice());
    }

}

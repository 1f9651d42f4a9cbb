/*
 * Fills each row of a product details notice list with the item's name as title and its descripe
 * text as description, using one fixed row layout.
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
 * @Description: 商品详情公告列表Adapter
 */
public class FindProductNoticeListAdapter extends OAdapter<FindProdShopDetailsNotifyEntity> {

    public FindProductNoticeListAdapter(AbsListView absListView, List<FindProdShopDetailsNotifyEntity> arrList) {
        super(absListView, arrList, R.layout.find_item_product_grouppurchase_details_noticelist_layout);
    }

    @Override
    public void convert(AdapterHolder viewHolder, FindProdShopDetailsNotifyEntity item, boolean isScrolling) {
        // Both texts are overwritten on every call, so a reused row never keeps a previous
        // notice's values.
        TextView titleTv = (TextView) viewHolder.getView(R.id.product_detail_notice_title);
        TextView descTv = (TextView) viewHolder.getView(R.id.product_detail_notice_desc);
        titleTv.setText(item.getName());
        descTv.setText(item.getDescripe());
    }

}

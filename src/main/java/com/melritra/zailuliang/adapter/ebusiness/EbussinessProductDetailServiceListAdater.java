/*
 * Binds each EbProdShopDetailsNotifyEntity's name and description into one row of a list, and
 * OAdapter drives convert for each item.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.ebusiness.EbProdShopDetailsNotifyEntity;

import java.util.Collection;

public class EbussinessProductDetailServiceListAdater extends OAdapter<EbProdShopDetailsNotifyEntity> {

    /**
     * 构造
     *
     * @param view     AbsListView实例
     * @param datas    初始数据
     */
    public EbussinessProductDetailServiceListAdater(AbsListView view, Collection<EbProdShopDetailsNotifyEntity> datas) {
        // The layout passed up is the row layout in which convert looks up its two text views.
        super(view, datas, R.layout.ebussiness_product_detail_service_list_item);
    }


    @Override
    public void convert(AdapterHolder holder, EbProdShopDetailsNotifyEntity item, boolean isScrolling) {
        // The row layout must declare these forum_detail_reward_item ids for both lookups to find
        // their views.
        TextView title_tv = (TextView) holder.getView(R.id.forum_detail_reward_item_nickname);
        TextView desc_tv = (TextView) holder.getView(R.id.forum_detail_reward_item_desc_tv);
        title_tv.setText(item.name);
        desc_tv.setText(item.description);

    }

}

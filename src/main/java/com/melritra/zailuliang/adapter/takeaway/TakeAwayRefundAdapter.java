/*
 * Fills each refund list row with a product's name, its attributes joined into one line and its
 * quantity shown as "x" followed by the number. The base OAdapter supplies the holder and calls
 * convert for each entity.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayCheckAttrNodeEntity;

import java.util.Collection;
import java.util.List;

/**
 * 退款商品适配器
 */
public class TakeAwayRefundAdapter extends OAdapter<TakeAwaySubEntity> {

    public TakeAwayRefundAdapter(AbsListView absListView, Collection<TakeAwaySubEntity> datas) {
        super(absListView, datas, R.layout.takeaway_item_refund_layout);
    }

    @Override
    public void convert(AdapterHolder holder, TakeAwaySubEntity o, boolean isScrolling) {
        TextView name_tv = holder.getView(R.id.name_tv);
        TextView att_tv = holder.getView(R.id.att_tv);
        TextView num_tv = holder.getView(R.id.num_tv);

        name_tv.setText(o.goods_name);
        att_tv.setText(getAttrStr(o.goods_attr));
        num_tv.setText("x" + o.goods_number);
    }

    /**
     * Joins each attribute as name:value followed by a tab, so two attributes give "A:1\tB:2\t"
     * with a trailing tab. A null or empty list gives an empty string.
     */
    private String getAttrStr(List<TakeawayCheckAttrNodeEntity> goods_attr) {
        StringBuffer sb = new StringBuffer();
        if (goods_attr == null || goods_attr.isEmpty()) {
            return sb.toString();
        }
        for (TakeawayCheckAttrNodeEntity entity : goods_attr) {
            sb.append(entity.getName()).append(":").append(entity.getValue()).append("\t");
        }
        return sb.toString();
    }

}

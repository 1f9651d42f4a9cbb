/*
 * Binds order records into a recycler list through the shared base adapter: each row shows a
 * coloured settlement status, an optional reason card, the order number, a type label, the
 * creation time and the brokerage amount.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.secondarysales.SecondaryTodayOrderBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * @Description 订单列表adapter
 */

public class SecondaryTodayDetailsAdapter extends RecyclerBaseAdapter<SecondaryTodayOrderBean> {


    public SecondaryTodayDetailsAdapter(Context context, List<SecondaryTodayOrderBean> list) {
        super(context, list, R.layout.secondary_today_details_item_layout);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, SecondaryTodayOrderBean item) {
        TextView statusTv = (TextView) holder.getView(R.id.order_status_tv);
        TextView orderNoTv = (TextView) holder.getView(R.id.order_no_tv);
        TextView orderTypeTv = (TextView) holder.getView(R.id.order_type_tv);
        TextView orderTimeTv = (TextView) holder.getView(R.id.order_time_tv);
        TextView orderPriceTv = (TextView) holder.getView(R.id.order_price_tv);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        TextView causeTv = (TextView) holder.getView(R.id.cause_tv);
        CardView causeCv = (CardView) holder.getView(R.id.cause_cv);

        // Hidden first on every bind because rows are recycled; without this reset, a row bound to
        // an order with no reason would keep a previous order's reason card.
        causeCv.setVisibility(View.GONE);

        // Status codes map 0 to in-settlement in red, 1 to settled in green and 2 to invalid in
        // the base text colour; other codes set nothing here.
        switch (item.status) {
            case 0:
                statusTv.setText("结算中");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 1:
                statusTv.setText("已结算");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.green_1));
                break;
            case 2:
                statusTv.setText("无效");
                statusTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                break;
        }

        // The card is shown only when the reason has non-blank text, as judged by the trimming
        // null check.
        if (!StringUtils.isNullWithTrim(item.reason)) {
            causeCv.setVisibility(View.VISIBLE);
            causeTv.setText(item.reason);
        }

        orderNoTv.setText(item.orderSn);
        // Type codes map 0 to e-commerce, 1 to takeaway and 2 to errand orders; other codes set
        // nothing here.
        switch (item.typeId) {
            case 0:
                orderTypeTv.setText("电商订单");
                break;
            case 1:
                orderTypeTv.setText("外卖订单");
                break;
            case 2:
                orderTypeTv.setText("跑腿订单");
                break;
        }
        orderTimeTv.setText(item.createTime);
        // The order price field and the price field both get the brokerage value, formatted by the
        // money helper.
        orderPriceTv.setText(MoneysymbolUtils.getMoney(item.brokerage));
        priceTv.setText(MoneysymbolUtils.getMoney(item.brokerage));
    }
}

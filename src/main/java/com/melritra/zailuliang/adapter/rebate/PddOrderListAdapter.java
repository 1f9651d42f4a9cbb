/*
 * Binds each rebate order record to one row of a recycler list built on the shared base adapter,
 * which passes each row's holder and model to convert. Each bind fills in the order number, goods
 * name, thumbnail, order amount, user commission and creation time. It also hides the source label
 * and maps the numeric order status to a fixed label.
 */
package com.melritra.zailuliang.adapter.rebate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.rebate.RebateOrderBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

public class PddOrderListAdapter extends RecyclerBaseAdapter<RebateOrderBean> {
    /**
     * Image loader fetched once in the constructor and reused for every row's thumbnail.
     */
    private BitmapManager mManager;

    public PddOrderListAdapter(Context context, List<RebateOrderBean> list) {
        super(context, list, R.layout.pdd_order_list_item);
        mManager = BitmapManager.get();
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, RebateOrderBean model) {
        RelativeLayout rootRl = (RelativeLayout) holder.getView(R.id.root_ll);

        TextView orderNoTv = (TextView) holder.getView(R.id.order_no_tv);
        TextView orderStateTv = (TextView) holder.getView(R.id.order_state_tv);
        ImageView goodsImg = (ImageView) holder.getView(R.id.goods_img);
        TextView goodsNameTv = (TextView) holder.getView(R.id.goods_name_tv);
        TextView orderPriceTv = (TextView) holder.getView(R.id.order_price_tv);
        TextView timeTv = (TextView) holder.getView(R.id.time_tv);
        TextView sourceTv = (TextView) holder.getView(R.id.source_tv);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);

        // Hidden on every bind, so a recycled row never shows the source label.
        sourceTv.setVisibility(View.GONE);
        orderPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(model.orderPrice)));
        // The commission is first formatted to a string by MathExtendUtil, then PriceUtil turns
        // that string into a styled span using the three size arguments given here.
        priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.getFormatPointNo(model.userBrokerage),
                26, 13, 13));

        orderNoTv.setText("订单编号:" + model.orderNo);
        goodsNameTv.setText(model.good_name);

        // createTime is scaled by 1000L before formatting, so the product is computed as a long. A
        // value such as 1,700,000,000 times an int 1000 would overflow int arithmetic.
        timeTv.setText("创建时间: " + DateUtils.timestampToPatternTime(model.createTime * 1000L, "yyyy-MM-dd HH:mm:ss"));

        mManager.display(goodsImg, model.goodsThumbnailUrl);

        // Codes 6 and 9 share one label; a status outside 1 to 9 matches no case and writes
        // nothing to the state view.
        switch (model.orderStatus) {
            case 1:
                orderStateTv.setText("已支付");
                break;
            case 2:
                orderStateTv.setText("已成团");
                break;
            case 3:
                orderStateTv.setText("确认收货");
                break;
            case 4:
                orderStateTv.setText("审核成功");
                break;
            case 5:
                orderStateTv.setText("审核失败");
                break;
            case 6:
            case 9:
                orderStateTv.setText("已结算");
                break;
            case 7:
                orderStateTv.setText("无佣金");
                break;
            case 8:
                orderStateTv.setText("已处罚");
                break;
        }
    }
}

/*
 * Supplies a ListView-style adapter with exactly three rows built from the fake order child
 * layout, whatever data exists elsewhere. getItem and getItemId both return the position itself.
 * getView inflates a row once, finds its order, shop and goods views into a holder kept in the
 * row's tag, and reuses the row on later calls. It writes no text or images into those views, so
 * each row shows the layout's own content.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class EbussinessFakeOrderChildAdapter extends BaseAdapter {
    private Context mContext;

    public EbussinessFakeOrderChildAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Fixed at three, so the list always shows three rows.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when the list offers none to reuse. Its view lookups are
        // stored in the tag, so each row does them just once.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_fake_order_child_item, null);
            holder.orderNumberTv = (TextView) convertView.findViewById(R.id.order_number_tv);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.order_status_tv);
            holder.shopIconIv = (RoundedImageView) convertView.findViewById(R.id.shop_icon_iv);
            holder.tradeNameTv = (TextView) convertView.findViewById(R.id.trade_name_tv);
            holder.tradePriceTv = (TextView) convertView.findViewById(R.id.trade_price_tv);
            holder.tradeAttrTv = (TextView) convertView.findViewById(R.id.trade_attr_tv);
            holder.buyNumTv = (TextView) convertView.findViewById(R.id.buy_num_tv);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder in the tag, so no lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // The row is returned as the layout defines it, because no holder field is written.
        return convertView;
    }

    private class ViewHolder {
        TextView orderNumberTv;
        TextView shopNameTv;
        TextView orderStatusTv;
        RoundedImageView shopIconIv;
        TextView tradeNameTv;
        TextView tradePriceTv;
        TextView tradeAttrTv;
        TextView buyNumTv;
    }
}

/*
 * Fills a list with used-goods items, showing an image, title, district and price on each row. A
 * view holder is cached in each row's plain tag, so recycled rows skip inflation and view lookups.
 * modeType picks the row layout and the optional BitmapParam fixes the image size, and both take
 * effect only when a row is first inflated. One shared click listener serves every row and reads
 * the row's position from the R.id.selected_view tag.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.tip.UsedTipStringUtils;

import java.util.List;

public class HomeUsedAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<UsedListItemBean> recommendLists;
    private View.OnClickListener onItemClickListener;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * 2 selects home_used_item1; any other value selects home_used_item.
     */
    private int modeType;
    /**
     * Optional target image size; when null the image keeps the size from the layout.
     */
    private BitmapParam bp;

    public HomeUsedAdapter(Context context, List<UsedListItemBean> recommendLists, int modeType, BitmapParam bp) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
        this.modeType = modeType;
        this.bp = bp;
    }

    public void setOnItemClickListener(View.OnClickListener l) {
        onItemClickListener = l;
    }

    /**
     * Only replaces the reference; the list redraws after notifyDataSetChanged is called.
     */
    public void setItems(List<UsedListItemBean> list) {
        this.recommendLists = list;
    }

    @Override
    public int getCount() {
        return this.recommendLists == null ? 0 : this.recommendLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Direct lookup, so the position must be below getCount.
        return this.recommendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        UsedListItemBean bean = recommendLists.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            if (modeType == 2) {
                convertView = mLayoutInflater.inflate(R.layout.home_used_item1, null);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.home_used_item, null);
            }

            holder.used_img = (ImageView) convertView.findViewById(R.id.used_img);
            holder.used_title = (TextView) convertView.findViewById(R.id.used_title);
            holder.used_area = (TextView) convertView.findViewById(R.id.used_area);
            holder.used_price = (TextView) convertView.findViewById(R.id.used_price);
            // Sizing happens only at inflation, which is enough because recycled rows already
            // carry the size and bp is fixed for the adapter's lifetime.
            if (null != bp) {
                holder.used_img.getLayoutParams().height = bp.getDesHeight();
                holder.used_img.getLayoutParams().width = bp.getDesWidth();
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        mImageLoader.display(holder.used_img, bean.getImage());

        holder.used_title.setText(bean.getTitle());

        // A district that is blank, whitespace-only or "-" falls back to "全城"; for example "-"
        // shows 全城 and "东区" shows as is.
        if (!StringUtils.isNullWithTrim(bean.getDistrict()) && !"-".equals(bean.getDistrict())) {
            holder.used_area.setText(bean.getDistrict());
        } else {
            holder.used_area.setText("全城");
        }


        // The negotiable label is shown when the price already equals that label, is "-1", or is
        // blank. Any other value goes to PriceUtil with the three size arguments 15, 10 and 10.
        if (UsedTipStringUtils.priceNegotiable().equals(bean.getPrice())
                || "-1".equals(bean.getPrice()) || StringUtils.isNullWithTrim(bean.getPrice())) {
            holder.used_price.setText(UsedTipStringUtils.priceNegotiable());
        } else {
            holder.used_price.setText(PriceUtil.formatPriceSizeMoney(context, bean.getPrice(),
                    15, 10, 10));
        }

        // The position tag is rewritten on every bind because a recycled row moves between
        // positions. It uses a keyed tag so the holder kept in the plain tag stays intact. With no
        // listener set, rows get no click handling.
        if (onItemClickListener != null) {
            convertView.setTag(R.id.selected_view, position);
            convertView.setOnClickListener(onItemClickListener);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView used_img;
        TextView used_title;
        TextView used_area;
        TextView used_price;
    }
}

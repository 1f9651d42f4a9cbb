/*
 * Backs a grid or list of group-purchase products. The constructor fixes one image size from the
 * screen width and display mode. getView inflates a row only when no recycled view is given, keeps
 * its child views in a ViewHolder tag, and rebinds the image, title, struck-through original price
 * and discount price on every call. Each row's root layout stores its position under
 * R.id.selected_view, and the adapter's own onClick reads it back to open the matching product's
 * detail screen. setItems only swaps the list reference and sends no change notification.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

/**
 * 团购商品列表适配器
 */
public class HomeGroupPurchaseAdapter extends BaseAdapter implements View.OnClickListener {

    private BitmapManager mImageLoader = BitmapManager.get();

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<FindProdListBean> recommendLists;

    private int modeType;// 显示模式：1-网格，其他-列表

    private int gitemWidth;// 宽
    private int gitemHeight;// 高

    public HomeGroupPurchaseAdapter(Context context, List<FindProdListBean> recommendLists, int modetype) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
        this.modeType = modetype;
        // Image width is a third of the screen width after removing 60dp of margins and gaps. For
        // example, on a 1080px screen where dip2px(60) returns 180, width = (1080 - 180) / 3 =
        // 300.
        gitemWidth = (DensityUtils.getDisplayMetrics(context).widthPixels - DensityUtils.dip2px(context, 40 + 20)) / 3;
        // Mode 2 uses a 4:3 image, so width 300 gives height (int)(300 * 3 / 4f) = 225. Every
        // other mode keeps the image square.
        if (modeType == 2) {
            gitemHeight = (int) (gitemWidth * 3 / (float) 4);
        } else {
            gitemHeight = gitemWidth;
        }
    }

    /**
     * Replaces the list reference only; the caller has to notify the change for the view to
     * refresh.
     */
    public void setItems(List<FindProdListBean> recommendLists2) {
        this.recommendLists = recommendLists2;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public Object getItem(int index) {
        return recommendLists.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FindProdListBean recommendInfo = recommendLists.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Mode 1 inflates the grid cell, which binds no shop-name or sales-count views. Every
            // other mode inflates the list row and looks those two views up as well.
            if (modeType == 1) {
                convertView = mLayoutInflater.inflate(R.layout.home_grouppurchase_gitem, null);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.home_grouppurchase_litem, null);
                holder.pro_shopname = (TextView) convertView.findViewById(R.id.pro_shopname);
                holder.pro_salecount = (TextView) convertView.findViewById(R.id.pro_salecount);
            }

            holder.pro_title = (TextView) convertView.findViewById(R.id.pro_title);
            holder.pro_couponprice = (TextView) convertView.findViewById(R.id.pro_coupon_price);
            holder.pro_price = (TextView) convertView.findViewById(R.id.pro_price);
            holder.pro_img = (ImageView) convertView.findViewById(R.id.pro_img);
            // The size is set only once per inflated view, since all rows share the dimensions
            // computed in the constructor.
            holder.pro_img.getLayoutParams().height = gitemHeight;
            holder.pro_img.getLayoutParams().width = gitemWidth;
            holder.groupRootLayout = (LinearLayout) convertView.findViewById(R.id.group_root_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call, because a recycled view still shows the previous
        // item's data.
        mImageLoader.display(holder.pro_img, recommendInfo.middle_image);
        holder.pro_title.setText(recommendInfo.name);
        // The strike-through flag is OR'd into the existing paint flags, so the other flags are
        // kept and repeated binds leave it set.
        holder.pro_price.getPaint().setFlags(holder.pro_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // The original price is formatted first and then given its money symbol before display.
        String priceS = NumberDisplyFormat.showPrice(recommendInfo.price);
        String componMoneysybolIntervalValueString = MoneysymbolUtils.getComponMoneysybolIntervalValue(priceS);
        holder.pro_price.setText(componMoneysybolIntervalValueString);
        // The discount price is formatted by PriceUtil with the sizes 15, 10 and 10.
        holder.pro_couponprice.setText(PriceUtil.formatPriceSizeMoney(context, recommendInfo.discount_price, 15f, 10f, 10f));
        // Only mode 2 fills the shop name and sales count; for example, sale_count 12 shows 已售12.
        if (modeType == 2) {
            holder.pro_shopname.setText(recommendInfo.shopname);
            holder.pro_salecount.setText("已售" + recommendInfo.sale_count);
        }

        // 记录位置并绑定点击事件
        holder.groupRootLayout.setTag(R.id.selected_view, position);
        // One listener, the adapter itself, serves every row; the clicked row is identified by its
        // tag, not by a captured variable.
        holder.groupRootLayout.setOnClickListener(this);
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so getView does not search the view tree again on
     * reuse.
     */
    private static class ViewHolder {
        LinearLayout groupRootLayout;
        ImageView pro_img;
        TextView pro_shopname;
        TextView pro_salecount;
        TextView pro_title;
        TextView pro_couponprice;
        TextView pro_price;
    }

    @Override
    public void onClick(View v) {
        // A view without a position tag is ignored.
        if (v.getTag(R.id.selected_view) == null) {
            return;
        }
        // The position is resolved against the current list at click time, so it indexes whatever
        // list setItems last supplied.
        int _pos = (Integer) v.getTag(R.id.selected_view);
        FindProdListBean recommendInfo = recommendLists.get(_pos);
        ProductDetailsActivity.laucnher(context, recommendInfo.id);
    }
}

/*
 * Backs the limited-time product grid. The constructor fixes one image size from the display mode.
 * getView reuses rows through a ViewHolder tag and rebinds the image, struck-through original
 * price and time-limited price. The row's root layout stores its position under
 * R.id.selected_view, and the adapter's own onClick reads it back to open the product detail
 * screen. setItems only swaps the list reference and sends no change notification.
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
 * 限时特享商品列表适配器
 */
public class HomeLimittimeProductAdapter extends BaseAdapter implements View.OnClickListener {

    private BitmapManager mImageLoader = BitmapManager.get();

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<FindProdListBean> recommendLists;

    private int modeType;// 显示模式：1-三列，2-两列
    private int gitemWidth;// 宽
    private int gitemHeight;// 高

    public HomeLimittimeProductAdapter(Context context, List<FindProdListBean> recommendLists, int modetype) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
        this.modeType = modetype;

        // Mode 1, like any mode other than 2, uses three square columns: the screen width minus
        // 60dp, divided by 3.
        if (modeType == 1) {// 三列
            gitemWidth = (DensityUtils.getDisplayMetrics(context).widthPixels - DensityUtils.dip2px(context, 40 + 20)) / 3;
            gitemHeight = gitemWidth;
        } else if (modeType == 2) {
            // Mode 2 uses two columns with 50dp removed and a 4:3 image. For example, on a 1080px
            // screen where dip2px(50) gives 150, width = (1080 - 150) / 2 = 465 and height =
            // (int)(465 * 3 / 4f) = 348.
            gitemWidth = (DensityUtils.getDisplayMetrics(context).widthPixels - DensityUtils.dip2px(context, 40 + 10)) / 2;
            gitemHeight = (int) (gitemWidth * 3 / (float) 4);
        } else {
            gitemWidth = (DensityUtils.getDisplayMetrics(context).widthPixels - DensityUtils.dip2px(context, 40 + 20)) / 3;
            gitemHeight = gitemWidth;
        }
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        final FindProdListBean recommendInfo = recommendLists.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.home_limittimeproduct_item, null);
            holder.limittimeproduct_img = (ImageView) convertView.findViewById(R.id.limittimeproduct_img);
            holder.limittimeproduct_price = (TextView) convertView.findViewById(R.id.limittimeproduct_price);
            holder.limittimeproduct_tprice = (TextView) convertView.findViewById(R.id.limittimeproduct_timeprice);
            // The size is applied once per inflated row, since every row shares the dimensions
            // computed in the constructor.
            holder.limittimeproduct_img.getLayoutParams().height = gitemHeight;
            holder.limittimeproduct_img.getLayoutParams().width = gitemWidth;
            holder.limittimeRootLayout = (LinearLayout) convertView.findViewById(R.id.limittime_root_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The original price is formatted first and then given its money symbol.
        String priceS = NumberDisplyFormat.showPrice(recommendInfo.price);
        String componMoneysybolIntervalValueString = MoneysymbolUtils.getComponMoneysybolIntervalValue(priceS);
        mImageLoader.display(holder.limittimeproduct_img, recommendInfo.middle_image);
        holder.limittimeproduct_price.setText(componMoneysybolIntervalValueString);
        // The strike-through is OR'd into the existing paint flags so the other flags are kept
        // across rebinds.
        holder.limittimeproduct_price.getPaint().setFlags(holder.limittimeproduct_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // The time-limited price, not the discount price, is the highlighted value here, formatted
        // with the sizes 15, 10 and 10.
        holder.limittimeproduct_tprice.setText(PriceUtil.formatPriceSizeMoney(context, recommendInfo.time_price, 15f, 10f, 10f));

        // 记录位置并绑定点击事件
        holder.limittimeRootLayout.setTag(R.id.selected_view, position);
        // One listener, the adapter itself, serves every row; the clicked row is identified by its
        // tag.
        holder.limittimeRootLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    private static class ViewHolder {
        LinearLayout limittimeRootLayout;
        ImageView limittimeproduct_img;
        TextView limittimeproduct_price;
        TextView limittimeproduct_tprice;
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

/*
 * Renders panic-buy rows from a collection, using the collection only for the row count. Every row
 * shows the same literal coupon price "999" and a struck-through price formatted from 60.0,
 * whatever the collection holds. getView reuses a recycled row when one is given, and sizes the
 * product image square at a third of the screen width less 24dp. The constructor also keeps the
 * adapter view and a BitmapParam-sized LayoutParams.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.Collection;

public class OptimizationPanicBuyAdapter extends BaseAdapter {
    private Collection mDatas;
    private final AdapterView mAdapterView;
    private BitmapParam mParams;
    private ViewGroup.LayoutParams lp;
    private BitmapManager bitmapManager = BitmapManager.get();

    public OptimizationPanicBuyAdapter(AdapterView v, Collection data) {
        mDatas = data;
        mAdapterView = v;
        mParams = new BitmapParam();
        // The LayoutParams take their width and height from the BitmapParam's destination
        // dimensions.
        lp = new ViewGroup.LayoutParams(mParams.getDesWidth(), mParams.getDesHeight());
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.optimization_item_panic_buy_layout, null);
        }
        LinearLayout rootLayout = ViewHolder.getView(convertView, R.id.root_layout);
        ImageView productIconImg = ViewHolder.getView(convertView, R.id.product_icon_img);
        TextView productNameTv = ViewHolder.getView(convertView, R.id.product_name_tv);
        TextView couponPriceTv = ViewHolder.getView(convertView, R.id.coupon_price_tv);
        TextView priceTv = ViewHolder.getView(convertView, R.id.price_tv);
        ImageView buyFlagImg = ViewHolder.getView(convertView, R.id.buy_flag_img);

        // The strike-through bit is ORed into the existing paint flags, so other flags are kept.
        // Repeating this on a recycled row leaves the flags unchanged.
        priceTv.getPaint().setFlags(priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Anti-aliasing smooths the strike line and the glyph edges drawn by this paint.
        priceTv.getPaint().setAntiAlias(true);

        couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, "999"));
        // The price passes through NumberDisplyFormat, then MathExtendUtil, then MoneysymbolUtils
        // before it is set on the view.
        priceTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(60.0))));
        // A 24dp margin is subtracted here, not 16dp. Example: at 1080px width and density 3,
        // (1080 - 72) / 3 gives a 336px square.
        int imageW = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 24)) / 3;
        productIconImg.getLayoutParams().width = imageW;
        productIconImg.getLayoutParams().height = imageW;
        return convertView;
    }

}

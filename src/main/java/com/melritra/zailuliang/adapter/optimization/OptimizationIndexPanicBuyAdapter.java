/*
 * Binds a list of product beans to the item views of an adapter-backed view, showing each
 * product's discounted price, name and square image. getView reuses a recycled row when one is
 * given, sizes the image to a third of the screen width less 16dp, and pads the first row on both
 * sides but later rows only on the right. The list handed to the constructor is read directly on
 * every call, so it must be non-null.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class OptimizationIndexPanicBuyAdapter extends BaseAdapter {
    private List<OptimizationProdListBean> mDatas;
    private BitmapManager bitmapManager = BitmapManager.get();

    public OptimizationIndexPanicBuyAdapter(AdapterView v, List<OptimizationProdListBean> data) {
        mDatas = data;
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
        OptimizationProdListBean data = mDatas.get(position);
        Context mContext = parent.getContext();
        if (convertView == null) {
            // Inflating with a null root returns the layout without attaching it; the adapter view
            // attaches the returned row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.optimization_item_panic_buy_layout, null);
        }
        LinearLayout rootLayout = ViewHolder.getView(convertView, R.id.root_layout);
        ImageView productIconImg = ViewHolder.getView(convertView, R.id.product_icon_img);
        TextView productNameTv = ViewHolder.getView(convertView, R.id.product_name_tv);
        TextView couponPriceTv = ViewHolder.getView(convertView, R.id.coupon_price_tv);

        // The numeric discount price is turned into a string by concatenation before
        // MathExtendUtil and PriceUtil format it.
        couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint("" + data.discountPrice)));
        productNameTv.setText(data.name);
        // Example: on a 1080px-wide screen at density 3, 16dp is 48px, so each image is (1080 -
        // 48) / 3 = 344px square.
        int imageW = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 16)) / 3;
        productIconImg.getLayoutParams().width = imageW;
        productIconImg.getLayoutParams().height = imageW;
        bitmapManager.display(productIconImg, data.image);
        int pw = DensityUtils.dip2px(mContext, 4);
        // Every row gets a 4dp right gap, and only the first also gets a 4dp left gap, so the run
        // of items is padded at both ends.
        if (position == 0) {
            rootLayout.setPadding(pw, 0, pw, 0);
        } else {
            rootLayout.setPadding(0, 0, pw, 0);
        }
        return convertView;
    }

}

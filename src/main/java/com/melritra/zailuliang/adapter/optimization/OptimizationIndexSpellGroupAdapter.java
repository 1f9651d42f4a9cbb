/*
 * Adapts a list of product beans into group-buy rows, each showing the discounted price, image,
 * name, a bought-count label and a progress bar of sold against total. getView reuses a recycled
 * row when there is one, and sizes the image square at a third of the screen width less 16dp. It
 * pads the first row on both sides and later rows only on the right. A null list yields a count of
 * zero, so getView is never asked for a row.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class OptimizationIndexSpellGroupAdapter extends BaseAdapter {
    private List<OptimizationProdListBean> mDatas;
    private BitmapManager bitmapManager = BitmapManager.get();

    public OptimizationIndexSpellGroupAdapter(AdapterView v, List<OptimizationProdListBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter view never calls getView and mDatas.get is
        // not reached.
        return mDatas == null ? 0 : mDatas.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.optimization_item_spell_group_layout, null);
        }
        LinearLayout rootLayout = ViewHolder.getView(convertView, R.id.root_layout);
        ImageView productIconImg = ViewHolder.getView(convertView, R.id.product_icon_img);
        TextView productNameTv = ViewHolder.getView(convertView, R.id.product_name_tv);
        TextView couponPriceTv = ViewHolder.getView(convertView, R.id.coupon_price_tv);
        TextView numTv = ViewHolder.getView(convertView, R.id.num_tv);
        ProgressBar progressBar = ViewHolder.getView(convertView, R.id.account_progressbar);
        couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint("" + data.discountPrice)));
        bitmapManager.display(productIconImg, data.image);
        productNameTv.setText(data.name);
        // The sold count is concatenated into a string and substituted into the
        // optimization_bought_number resource format.
        numTv.setText(mContext.getString(R.string.optimization_bought_number, "" + data.saleCount));
        // The max is set before the progress because setProgress clamps to the current max.
        // Example: with totalCount 50 and saleCount 20, the bar fills to 40%.
        progressBar.setMax(data.totalCount);
        progressBar.setProgress(data.saleCount);
        // Example: at 1080px width and density 3, (1080 - 48) / 3 gives a 344px square image.
        int imageW = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 16)) / 3;
        productIconImg.getLayoutParams().width = imageW;
        productIconImg.getLayoutParams().height = imageW;
        int pw = DensityUtils.dip2px(mContext, 4);
        // Only position 0 gets the extra 4dp left padding, so the first item is inset from the
        // leading edge.
        if (position == 0) {
            rootLayout.setPadding(pw, 0, pw, 0);
        } else {
            rootLayout.setPadding(0, 0, pw, 0);
        }
        return convertView;
    }

}

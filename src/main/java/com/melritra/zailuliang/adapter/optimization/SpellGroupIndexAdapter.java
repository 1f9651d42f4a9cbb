/*
 * Shows group-buy products in a RecyclerView, one spell_group_item_index_view row per
 * SpellGroupIndexListBean. Each holder finds its views and sizes the picture when it is created.
 * onBindViewHolder then fills the image, prices, name, bought count and a progress bar of sold
 * against group size, and stores the bean as the row's tag for the shared click listener. The
 * listener is attached in the holder constructor, so setOnItemClickListener must be called before
 * rows are created.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.optimization.SpellGroupIndexListBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.progressbar.SaleProgeress;

import java.util.List;

public class SpellGroupIndexAdapter extends RecyclerView.Adapter<SpellGroupIndexAdapter.SpellGroupHolder> {
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private List<SpellGroupIndexListBean> groupList;
    private View.OnClickListener onItemClickListener;
    /**
     * 5dp converted to pixels once in the constructor and used as the padding on all four sides of
     * the status label.
     */
    private int DP_5;

    public SpellGroupIndexAdapter(Context mContext, List<SpellGroupIndexListBean> groupList) {
        this.mContext = mContext;
        this.groupList = groupList;
        DP_5 = DensityUtils.dip2px(mContext, 5);
    }

    @Override
    public SpellGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.spell_group_item_index_view, parent, false);
        return new SpellGroupHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(SpellGroupHolder holder, int position) {
        SpellGroupIndexListBean item = groupList.get(position);
        mImageLoader.display(holder.mProIv, item.shopPicture);
        ThemeColorUtils.setBtnBgWithPaddingColor(holder.mPaicbuyingStatus,
                DP_5, DP_5, DP_5, DP_5);
        // ORing with the current flags adds strike-through and keeps the paint's other flags, such
        // as anti-aliasing.
        holder.mPrice.getPaint().setFlags(holder.mPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mPrice.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(
                MathExtendUtil.isHashDeimalPoint("" + item.oldPrice)));
        holder.mDisPrice.setText(PriceUtil.formatPriceSizeMoney(
                mContext, MathExtendUtil.isHashDeimalPoint("" + item.salePrice)));
        // A blank name still resets the text, so a recycled holder doesn't show the previous
        // product's name.
        if (!StringUtils.isNullWithTrim(item.shopName)) {
            holder.mProName.setText(item.shopName);
        } else {
            holder.mProName.setText("");
        }
        holder.mNumTv.setText("已购数量: " + item.saleCount);
        // The click listener receives the clicked view, and this tag carries the bean it belongs
        // to.
        holder.mShopItemMain.setTag(item);
        // The bar's maximum is the group size and its value the sold count, e.g. groupCout 10 and
        // saleCount 4 fill four tenths.
        holder.mOpenProgressbar.setMax(item.groupCout);
        holder.mOpenProgressbar.setProgress(item.saleCount);
    }

    @Override
    public int getItemCount() {
        return null==groupList?0:groupList.size();
    }

    /**
     * Non-static so the constructor can read the adapter's listener and context.
     */
    public class SpellGroupHolder extends RecyclerView.ViewHolder {
        ImageView mProIv;
        TextView mProName;
        TextView mDisPrice;
        TextView mPrice;
        TextView mPaicbuyingStatus;
        RelativeLayout mShopItemMain;
        TextView mNumTv;
        SaleProgeress mOpenProgressbar;

        public SpellGroupHolder(View view) {
            super(view);
            mProIv = (ImageView) view.findViewById(R.id.pro_iv);
            mProName = (TextView) view.findViewById(R.id.pro_name);
            mDisPrice = (TextView) view.findViewById(R.id.dis_price);
            mPrice = (TextView) view.findViewById(R.id.price);
            mOpenProgressbar = (SaleProgeress) view.findViewById(R.id.open_progressbar);
            mPaicbuyingStatus = (TextView) view.findViewById(R.id.paicbuying_status);
            mNumTv = (TextView) view.findViewById(R.id.num_tv);
            mShopItemMain = (RelativeLayout) view.findViewById(R.id.shop_item_main);
            // Only a listener already set when this holder is built is attached; holders built
            // earlier keep none.
            if (onItemClickListener != null)
                mShopItemMain.setOnClickListener(onItemClickListener);
            //控制商品图片大小
            int width = (int) ((DensityUtils.getScreenW(mContext) * 310) / 1080f);
            mProIv.getLayoutParams().height = width;
            mProIv.getLayoutParams().width = width;
        }
    }
}

/*
 * Lists time-limited sale products in a RecyclerView, one timelimit_item_prolist row per
 * OptimizationProdListBean. onBindViewHolder fills the name, struck-through price, discounted
 * price and picture. It then picks the status button's text and background from the adapter-wide
 * statu and the row's sale counts, and stores the position as the row tag for the click listener.
 * setStatu applies to every row, but rows already bound keep their old status until they are bound
 * again. setOnItemClickListener must come before holders are created, since each holder attaches
 * the listener only in its constructor.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.enums.PaincProductStatu;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

public class TimelimitProListAdapter extends RecyclerView.Adapter<TimelimitProListAdapter.TimelimitHolder> {
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private List<OptimizationProdListBean> productEntityList;
    private View.OnClickListener onItemClickListener;
    /**
     * One status for the whole list; null is handled like any status other than WAITPAINC.
     */
    private PaincProductStatu statu;
    private int DP_5;

    public TimelimitProListAdapter(Context mContext, List<OptimizationProdListBean> productEntityList) {
        this.mContext = mContext;
        this.productEntityList = productEntityList;
        DP_5 = DensityUtils.dip2px(mContext, 5);
    }

    public void setStatu(PaincProductStatu statu) {
        this.statu = statu;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return null == productEntityList ? 0 : productEntityList.size();
    }

    @Override
    public TimelimitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.timelimit_item_prolist, parent, false);
        return new TimelimitHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelimitHolder holder, int position) {
        OptimizationProdListBean prodListEntity = productEntityList.get(position);
        holder.tv_proName.setText(prodListEntity.name);

        // ORing keeps the paint's existing flags while adding strike-through.
        holder.tv_price.getPaint().setFlags(holder.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_price.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(
                MathExtendUtil.isHashDeimalPoint("" + prodListEntity.price)));
        holder.tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(
                mContext, MathExtendUtil.isHashDeimalPoint("" + prodListEntity.discountPrice)));
        //设置图片
        mImageLoader.display(holder.iv_pro, prodListEntity.image);
        // Made visible on each bind, and all three branches below also set it enabled.
        holder.paicbuying_status.setVisibility(View.VISIBLE);
        // A waiting status takes priority over stock, so every row shows the begin text on the
        // gray background whatever its counts.
        if (statu != null && statu == PaincProductStatu.WAITPAINC) {
            holder.paicbuying_status.setText(mContext.getString(R.string.optimization_snapping_begin));
            holder.paicbuying_status.setEnabled(true);
            // View.setBackground exists from API 16 (JELLY_BEAN); older versions use
            // setBackgroundDrawable to the same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.paicbuying_status.setBackground(mContext.getResources().getDrawable(R.drawable.pub_gray_shape_selector));
            } else {
                holder.paicbuying_status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pub_gray_shape_selector));
            }
            //totalCount 为 -1 时按 9999 计算
        } else if (prodListEntity.saleCount >= (prodListEntity.totalCount == -1 ? 9999 : prodListEntity.totalCount)) {
            // Sold-out case: e.g. totalCount 100 with saleCount 100 matches, while totalCount -1
            // with saleCount 500 is compared with 9999 and falls through to the snap-up branch.
            holder.paicbuying_status.setText(mContext.getString(R.string.optimization_sell_out));
            holder.paicbuying_status.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.paicbuying_status.setBackground(mContext.getResources().getDrawable(R.drawable.pub_gray_shape_selector));
            } else {
                holder.paicbuying_status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pub_gray_shape_selector));
            }
        } else {
            // Otherwise the button gets the theme background with 5dp padding on each side and the
            // snap-up text.
            holder.paicbuying_status.setEnabled(true);
            ThemeColorUtils.setBtnBgWithPaddingColor(holder.paicbuying_status,
                    DP_5, DP_5, DP_5, DP_5);
            holder.paicbuying_status.setText(mContext.getString(R.string.optimization_snap_up));
        }
        // The tag is the row's position as an Integer, which a listener resolves against the list
        // held by this adapter.
        holder.mainView.setTag(position);
    }

    public class TimelimitHolder extends RecyclerView.ViewHolder {
        ImageView iv_pro;
        TextView tv_proName;
        TextView tv_price;
        TextView tv_disPrice;
        TextView paicbuying_status;
        View mainView;

        public TimelimitHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.shop_item_main);
            iv_pro = (ImageView) itemView.findViewById(R.id.pro_iv);
            tv_proName = (TextView) itemView.findViewById(R.id.pro_name);
            tv_disPrice = (TextView) itemView.findViewById(R.id.dis_price);
            tv_price = (TextView) itemView.findViewById(R.id.price);
            paicbuying_status = (TextView) itemView.findViewById(R.id.paicbuying_status);
            // Only a listener set before this holder was built is attached.
            if (onItemClickListener != null)
                mainView.setOnClickListener(onItemClickListener);
            //控制商品图片大小
            int width = (int) ((DensityUtils.getScreenW(mContext) * 310) / 1080f);
            iv_pro.getLayoutParams().height = width;
            iv_pro.getLayoutParams().width = width;
        }
    }
}

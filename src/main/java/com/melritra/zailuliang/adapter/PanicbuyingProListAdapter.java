/*
 * Binds flash-sale products into RecyclerView rows, each showing name, sold count, a sold/total
 * progress bar, a struck-through original price, the sale price in points or money, an image and a
 * status label. The status comes from the adapter-wide statu value set through setStatu, and
 * otherwise from each entity's sold and total counts. One shared click listener is attached to the
 * row and to the action label when a holder is built. Each bind stores the position as those
 * views' tag, so the listener can tell which item was tapped. setOnItemClickListener therefore has
 * to run before the first holder is created.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AppPaincProductEntity;
import com.melritra.zailuliang.enums.PaincProductStatu;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * @Title: PanicbuyingProListAdapter
 * @Package com.melritra.zailuliang.adapter
 * @Description: 抢购列表
 */
public class PanicbuyingProListAdapter extends RecyclerView.Adapter<PanicbuyingProListAdapter.PanicBuyingHolder> {
    /**
     * Shared image loader that fills each row's product image on bind.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private List<AppPaincProductEntity> productEntityList;
    private View.OnClickListener onItemClickListener;

    /**
     * Adapter-wide sale phase. When it is WAITPAINC every row shows the waiting label whatever its
     * counts. setStatu does not refresh rows itself, so the caller must notify the adapter
     * afterwards.
     */
    private PaincProductStatu statu;

    public void setStatu(PaincProductStatu statu) {
        this.statu = statu;
    }

    /**
     * The list is kept by reference, so later changes to it show up after the adapter is notified.
     */
    public PanicbuyingProListAdapter(Context mContext, List<AppPaincProductEntity> panicBuyBeanList) {
        this.mContext = mContext;
        this.productEntityList = panicBuyBeanList;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return productEntityList != null ? productEntityList.size() : 0;
    }

    @Override
    public PanicBuyingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_item_activity_paincbuying, parent, false);
        return new PanicBuyingHolder(view);
    }

    @Override
    public void onBindViewHolder(PanicBuyingHolder holder, int position) {
        AppPaincProductEntity entity = productEntityList.get(position);
        holder.tv_proName.setText(entity.getName());
        holder.tv_salecount_num.setText(ResourceFormat.formatStrResource(mContext, R.string.panic_buying_good_num, entity.getSale_count()));

        // The bar's maximum is the total stock and its progress is the sold count; for example,
        // total 50 and sold 20 fill 40% of the bar.
        holder.open_progressbar.setMax(entity.getTotal_count());
        holder.open_progressbar.setProgress(entity.getSale_count());

        // OR-ing in the strike-through flag keeps the view's other paint flags, and since it is
        // only ever added, recycled rows stay struck through.
        holder.tv_price.setPaintFlags(holder.tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_price.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat.showPrice(entity.getPrice())));
        // A jfbuy_type of 1 prices the item in points from jfcount; any other value formats
        // panic_buy_price as money.
        if (entity.getJfbuy_type() == 1) {//积分
            holder.tv_disPrice.setText(ResourceFormat.getIntegralPrice(mContext, entity.getJfcount()));
        } else {//金钱
            holder.tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(mContext, entity.getPanic_buy_price()));
        }
        mImageLoader.display(holder.iv_pro, entity.getImage());

        //数据展示
        holder.paicbuying_status.setVisibility(View.VISIBLE);
        // Three outcomes: in the waiting phase the label reads "等待开抢"; otherwise, when sold equals
        // total (for example 30 of 30), it reads "已抢完"; else the label is hidden and the clickable
        // action view paicbuying_status2 is shown instead.
        if (statu != null && statu == PaincProductStatu.WAITPAINC) {
            holder.paicbuying_status2.setVisibility(View.GONE);
            holder.paicbuying_status.setVisibility(View.VISIBLE);
            holder.paicbuying_status.setText("等待开抢");
        } else {
            if (entity.getSale_count() == entity.getTotal_count()) {
                holder.paicbuying_status2.setVisibility(View.GONE);
                holder.paicbuying_status.setVisibility(View.VISIBLE);
                holder.paicbuying_status.setText("已抢完");
            } else {
                holder.paicbuying_status.setVisibility(View.GONE);
                holder.paicbuying_status2.setVisibility(View.VISIBLE);
            }
        }
        // The position tags let the shared listener find the clicked item through getTag.
        holder.paicbuying_status2.setTag(position);
        holder.mainView.setTag(position);
    }

    /**
     * Non-static inner class, so the constructor can read the adapter's mContext and
     * onItemClickListener.
     */
    public class PanicBuyingHolder extends RecyclerView.ViewHolder {
        TextView tv_proName, tv_price, tv_disPrice, tv_salecount_num, paicbuying_status, paicbuying_status2;
        ImageView iv_pro;
        View mainView;
        ProgressBar open_progressbar;

        public PanicBuyingHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.shop_item_main);
            iv_pro = (ImageView) itemView.findViewById(R.id.pro_iv);
            tv_proName = (TextView) itemView.findViewById(R.id.pro_name);
            tv_salecount_num = (TextView) itemView.findViewById(R.id.sale_count);
            tv_disPrice = (TextView) itemView.findViewById(R.id.dis_price);
            tv_price = (TextView) itemView.findViewById(R.id.price);
            paicbuying_status = (TextView) itemView.findViewById(R.id.paicbuying_status);

            paicbuying_status2 = (TextView) itemView.findViewById(R.id.paicbuying_status2);

            //居中显示文字
            int paddingDip = DensityUtils.dip2px(mContext, 6);
            // The action label gets a themed button background with 15dp and 6dp padding values,
            // converted to pixels for the screen density.
            int paddingDip15 = DensityUtils.dip2px(mContext, 15);
            ThemeColorUtils.setBtnBgWithPaddingColor(paicbuying_status2, paddingDip15, paddingDip, paddingDip15, paddingDip);


            open_progressbar = (ProgressBar) itemView.findViewById(R.id.open_progressbar);
            // The listener is read only here, so holders built before setOnItemClickListener is
            // called never receive it; the row is given the field's value even when it is null.
            if (onItemClickListener != null) {
                paicbuying_status2.setOnClickListener(onItemClickListener);
            }
            mainView.setOnClickListener(onItemClickListener);
        }
    }
}

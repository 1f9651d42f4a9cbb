/*
 * Binds a list of activity products into RecyclerView rows. Each row shows a square image, a
 * title, the current price and the struck-through original price. A cancel-reminder button appears
 * only while the product's start time is still in the future. The constructor builds one gray
 * rounded-rectangle background, and every visible button shares it. Row and button clicks go to
 * listeners set from outside, and bind stores the adapter position in a view tag so those
 * listeners can find the item.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

/**
 * 提醒列表适配器
 */
public class RemindListAdapter extends RecyclerView.Adapter<RemindListAdapter.RemindHolder> {
    /**
     * Backing list, held by reference. getItemCount treats null as empty, but onBindViewHolder
     * indexes it directly.
     */
    private List<EbActivityProdListBean> mDatas;
    private int mD9;
    /**
     * Corner radius in pixels, converted from 4dp and used for all four corners of the button
     * background.
     */
    private int mRadio;
    /**
     * Built once in the constructor and set on every shown button, so all rows share one drawable
     * instance.
     */
    private GradientDrawable rectangBgDrawable;
    private Context mContext;
    private View.OnClickListener mItemClickListener;
    private View.OnClickListener mCancelClickListener;
    private BitmapManager mManager = BitmapManager.get();

    public RemindListAdapter(Context mContext, List<EbActivityProdListBean> datas) {
        this.mDatas = datas;
        this.mContext = mContext;
        mD9 = mContext.getResources().getColor(R.color.gray_d9);
        mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
    }

    /**
     * The listener receives the row's root view, whose position is stored as a keyed tag under the
     * root's own id.
     */
    public void setItemClick(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * The listener receives the button view, whose plain tag holds the Integer position.
     */
    public void setCancelClickListener(View.OnClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
    }

    @Override
    public RemindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.remind_list_item, parent, false);
        return new RemindHolder(view);
    }

    @Override
    public void onBindViewHolder(RemindHolder holder, int position) {
        EbActivityProdListBean listBean = mDatas.get(position);

        double rate = 0.29;
        // The image is a square sized to 29% of the screen width. For example, a 1080px-wide
        // screen gives (int) 313.2 = 313px per side. The existing params object is edited in
        // place.
        int imgSize = (int) (DensityUtils.getScreenW(mContext) * rate);
        ViewGroup.LayoutParams lp = holder.mImgIv.getLayoutParams();
        lp.height = imgSize;
        lp.width = imgSize;

        // setFlags replaces every paint flag with strike-through only, which is why anti-aliasing
        // is switched back on in the next line.
        holder.mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.mOriginalPriceTv.getPaint().setAntiAlias(true);// 抗锯齿
        // starttime is in seconds, so it is scaled to milliseconds before comparing with the
        // clock. For example, 100 becomes 100000. If the start equals the current millisecond
        // exactly, the button stays shown.
        if (System.currentTimeMillis() > listBean.starttime * 1000L) {
            //活动已开始
            holder.mBtnTv.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches because a recycled holder may still carry another
            // row's state.
            holder.mBtnTv.setVisibility(View.VISIBLE);
            holder.mBtnTv.setBackgroundDrawable(rectangBgDrawable);
            holder.mBtnTv.setText("取消提醒");
        }

        holder.mPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, listBean.price));
        // The old price passes through NumberDisplyFormat.showPrice, then
        // MathExtendUtil.isHashDeimalPoint, then MoneysymbolUtils.getComponMoneysybolValue, each
        // step taking the previous string.
        String showOldPrice = NumberDisplyFormat.showPrice(listBean.oldPrice);
        showOldPrice = MathExtendUtil.isHashDeimalPoint(showOldPrice);
        String OldPriceText = MoneysymbolUtils.getComponMoneysybolValue(showOldPrice);
        holder.mOriginalPriceTv.setText(OldPriceText);
        holder.mTitleTv.setText(listBean.name);
        mManager.display(holder.mImgIv, listBean.picture);
        // The root view uses a keyed tag while the button uses the plain tag, so the two listeners
        // must read the position differently.
        holder.itemView.setTag(holder.itemView.getId(), position);
        holder.mBtnTv.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * Inner, not static, so its click handlers can reach the adapter's listener fields.
     */
    public class RemindHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv; //标题
        private TextView mPriceTv; //金额
        private TextView mOriginalPriceTv; //原价
        private ImageView mImgIv;
        private TextView mBtnTv;

        public RemindHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
            mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
            mOriginalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            mImgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            mBtnTv = (TextView) itemView.findViewById(R.id.btn_tv);

            // The listener field is read at click time, so setItemClick also applies to holders
            // created before it was called.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(v);
                    }
                }
            });

            // As with the row click, the cancel listener is looked up when clicked, and a null
            // listener makes the tap do nothing.
            mBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCancelClickListener != null) {
                        mCancelClickListener.onClick(v);
                    }
                }
            });
        }
    }
}

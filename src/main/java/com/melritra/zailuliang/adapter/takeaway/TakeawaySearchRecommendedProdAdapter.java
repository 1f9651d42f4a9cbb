/*
 * Feeds a horizontal strip of recommended products on the takeaway search screen, mixing product
 * cards with fixed placeholder items. getItemViewType decides the kind of each position purely
 * from its index: position 0 and position 8 are blank white spacers, position 7 is a "more" item,
 * and all other positions are product cards. onCreateViewHolder builds the view for each kind, and
 * onBindViewHolder fills only product cards, working out the shown price and promotion tag from
 * the product's moreFlag. Clicks on product cards go to the single View.OnClickListener set by the
 * caller.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

public class TakeawaySearchRecommendedProdAdapter extends RecyclerView.Adapter {
    private View.OnClickListener mClickListener;
    private final Context mContext;
    private final List<TakeawayShopProdBean> mProds;

    /**
     * The listener receives only the clicked item view, not a position or product.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public TakeawaySearchRecommendedProdAdapter(Context context, List<TakeawayShopProdBean> prods) {
        this.mContext = context;
        this.mProds = prods;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 is a 90x20 dp white TextView used as a leading spacer; it has no data.
        if (viewType == 0) {
            TextView textView = new TextView(mContext);
            textView.setWidth(DensityUtils.dip2px(mContext, 90));
            textView.setHeight(DensityUtils.dip2px(mContext, 20));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            return new ViewNullHolder(textView);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_more, parent, false);
            return new ViewNullHolder(view);
        } else if (viewType == 3) {
            TextView textView = new TextView(mContext);
            textView.setWidth(DensityUtils.dip2px(mContext, 60));
            textView.setHeight(DensityUtils.dip2px(mContext, 20));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            return new ViewNullHolder(textView);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The product is read for every position, placeholders included, so the list needs an
        // entry at positions 0, 7 and 8 even though those entries are never shown as products.
        TakeawayShopProdBean entity = mProds.get(position);
        // 类型 0、1、3 为占位项，不绑定数据
        if (itemViewType != 0 && itemViewType != 1 && itemViewType != 3) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A new listener is set on each bind and forwards to mClickListener, which is read at
            // click time, so a listener set later still takes effect.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
            });
            int grayColor = mContext.getResources().getColor(R.color.transparent_half_black);
            int fourDp = DensityUtils.dip2px(mContext, 7);
            int twoDp = DensityUtils.dip2px(mContext, 4);
            // Both tag views start hidden because holders are reused; only the matching promotion
            // branch below shows one.
            viewHolder.mProdTipIv.setVisibility(View.GONE);
            viewHolder.mProdTipTv.setVisibility(View.GONE);
            // The price shown by default is the value from getSc, while getC is shown struck
            // through as the original price.
            String currentPrice = MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getSc()));
            viewHolder.mSearchProdTv.setText(entity.getN());
            BitmapManager.get().display(viewHolder.mProdImgIv, entity.getP());
            // setFlags replaces all of the paint's flags with strike-through, which clears
            // anti-aliasing, so it is turned on again on the next line.
            viewHolder.mProdOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //抗锯齿
            viewHolder.mProdOriginalPriceTv.getPaint().setAntiAlias(true);
            viewHolder.mProdOriginalPriceTv.setVisibility(View.VISIBLE);
            viewHolder.mProdOriginalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC())));
            // Half-price items show the getC value as the price, hide the struck-through original,
            // and add the "second one half price" tag.
            if (entity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                viewHolder.mProdTipTv.setVisibility(View.VISIBLE);
                viewHolder.mProdTipTv.setText("第二份半价");
                GradientDrawable tagBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(grayColor, grayColor, twoDp, twoDp, fourDp, twoDp);
                viewHolder.mProdTipTv.setBackground(tagBgDrawable);
                viewHolder.mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC())));
                viewHolder.mProdOriginalPriceTv.setVisibility(View.GONE);
                currentPrice = MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC()));
            } else if (entity.getMoreFlag() == TakeawayProductType.Discount.findByType()) {
                viewHolder.mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC())));
            } else if (entity.getMoreFlag() == TakeawayProductType.MoreBuy.findByType()) {
                viewHolder.mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC())));
                viewHolder.mProdTipTv.setVisibility(View.VISIBLE);
                // The tag shows the product's minimum purchase count followed by "portions
                // minimum".
                viewHolder.mProdTipTv.setText(entity.getMoreCount() + "份起购");
                GradientDrawable tagBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(grayColor, grayColor, twoDp, twoDp, fourDp, twoDp);
                viewHolder.mProdTipTv.setBackground(tagBgDrawable);
            } else if (entity.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                viewHolder.mProdTipIv.setVisibility(View.VISIBLE);
                viewHolder.mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC())));
            } else if (entity.getMoreFlag() == 100) {
                viewHolder.mProdTipTv.setVisibility(View.VISIBLE);
                viewHolder.mProdTipTv.setText("新人专享");
                GradientDrawable tagBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(grayColor, grayColor, twoDp, twoDp, fourDp, twoDp);
                viewHolder.mProdTipTv.setBackground(tagBgDrawable);
                viewHolder.mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC())));
            } else if (entity.getMoreFlag() == TakeawayProductType.General.findByType()) {
                viewHolder.mProdOriginalPriceTv.setVisibility(View.GONE);
                currentPrice = MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getC()));
            }
            // This last setText replaces whatever the branches above put in the price view, so
            // only currentPrice decides the price shown, drawn with the currency symbol at size 12
            // and the number at size 16.
            viewHolder.mProdPriceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, currentPrice, 12, 16));
        }
    }

    @Override
    public int getItemCount() {
        return mProds == null ? 0 : mProds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 products, positions 0 and 8 are spacers, 7 is the "more" item, and
        // positions 1 to 6 and 9 are product cards.
        int sectionTotalCnt = 7;
        if (position == 0) {
            return 0;
        } else if (position == sectionTotalCnt) {
            return 1;
        } else if (position == sectionTotalCnt + 1) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Caches the product card's views so onBindViewHolder does not look them up on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mSearchProdTv;
        private final ImageView mProdImgIv;
        private final ImageView mProdTipIv;
        private final TextView mProdTipTv;
        private final TextView mProdPriceTv;
        private final TextView mProdOriginalPriceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mSearchProdTv = itemView.findViewById(R.id.search_prod_tv);
            mProdImgIv = itemView.findViewById(R.id.prod_img_iv);
            mProdTipIv = itemView.findViewById(R.id.prod_tip_iv);
            mProdTipTv = itemView.findViewById(R.id.prod_tip_tv);
            mProdPriceTv = itemView.findViewById(R.id.prod_price_tv);
            mProdOriginalPriceTv = itemView.findViewById(R.id.prod_original_price_tv);
        }
    }

    /**
     * Holder for spacer and "more" items, which onBindViewHolder never fills with data.
     */
    class ViewNullHolder extends RecyclerView.ViewHolder {
        public ViewNullHolder(View itemView) {
            super(itemView);
        }
    }


}

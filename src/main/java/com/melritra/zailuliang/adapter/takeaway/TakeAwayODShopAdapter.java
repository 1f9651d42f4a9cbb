/*
 * Shows the product lines of an order, collapsed to the first three until setShowMore(true). For
 * each line, getView works out the amount charged and the pre-discount total from the quantity,
 * the discount price and how many units get the discount. setFlagText then picks a name icon from
 * the gift flag and the promotion type. A line with goods_id 0 shows only its price, with no count
 * and no discount. Extra text from TakeAwayShopUtils.getTakeawayErr appears under the name when it
 * is not blank. subList must not be null, because getCount reads its size directly.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayCheckAttrNodeEntity;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class TakeAwayODShopAdapter extends BaseAdapter {

    private Context mContext;
    private List<TakeAwaySubEntity> subList;
    private LayoutInflater mInflater;
    private Drawable flagDrawable;
    private String giveFlag = "#give";
    private String discountFlag = "#discount";
    /**
     * Starts false, so the list opens collapsed.
     */
    private boolean isShowMore = false;

    public TakeAwayODShopAdapter(Context context, List<TakeAwaySubEntity> subList) {
        this.mContext = context;
        this.subList = subList;
        mInflater = LayoutInflater.from(context);
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
        // Refreshes because getCount depends on this flag.
        notifyDataSetChanged();
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    @Override
    public int getCount() {
        if (isShowMore) {
            return subList.size();
        } else {
            // Example: five lines collapse to three; two lines stay at two.
            return Math.min(subList.size(), 3);
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view =
                    mInflater.inflate(R.layout.item_list_takeaway_order_shop, parent, false);
        }
        TextView productNameTv = (TextView) ViewHolder.getView(view,
                R.id.tv_item_name);
        TextView productPriceTv = (TextView) ViewHolder
                .getView(view, R.id.tv_item_price);
        TextView productPriceCostTv = (TextView) ViewHolder
                .getView(view, R.id.cost_price_tv);
        TextView productBuyNumTv = (TextView) ViewHolder.getView(view,
                R.id.buy_num_tv);
        TextView addAttrTv = (TextView) ViewHolder.getView(view, R.id.addition_item_attr);
        ImageView imgIv = (ImageView) ViewHolder.getView(view,
                R.id.takeaway_product_iv);
        TextView currenSymbolTv = (TextView) ViewHolder.getView(view, R.id.cope_money_unit_tv);

        productPriceCostTv.getPaint().setAntiAlias(true);
        productPriceCostTv.getPaint().setFlags(productPriceCostTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Cleared first because the struck-through price is set only when oldPrice is greater than
        // 0; otherwise a recycled row would keep a previous line's old price.
        productPriceCostTv.setText("");
        currenSymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());

        TakeAwaySubEntity shopProdDesc = subList.get(position);
        BitmapManager.get().display(imgIv, shopProdDesc.prodPic);

        // Cleared on every path where no discounted price applies; setFlagText uses it to decide
        // whether a promotion icon may appear.
        boolean discount = true;
        if (shopProdDesc.goods_id == 0)//打包费
        {
            discount = false;
            productBuyNumTv.setText("");
            productPriceTv.setText(formatPriceSizeMoney(shopProdDesc.goods_price + ""));
        } else {
            productBuyNumTv.setText("×" + shopProdDesc.goods_number);
            double oldPrice = 0.0;
            double price = 0.0;
            // VIP lines charge every unit at the discount price once dicountGetNum is positive.
            // Example: 3 units at a discount price of 5 and a regular price of 8 give a price of
            // 15 and an old price of 24.
            if (shopProdDesc.moreFlag == TakeawayProductType.VipPrice.findByType())//vip活动不管数量，按折扣价格
            {
                if (shopProdDesc.dicountGetNum > 0) {
                    price = MathExtendUtil.multiply(shopProdDesc.goods_number, shopProdDesc
                            .dicountPrice);
                    oldPrice = MathExtendUtil.multiply(shopProdDesc.goods_number, shopProdDesc
                            .goods_price);
                } else {
                    discount = false;
                    price = MathExtendUtil.multiply(shopProdDesc.goods_number, shopProdDesc
                            .goods_price);
                }
            } else {
                //是否有优惠活动（包含单品活动），没有参加就按原价
                if ((shopProdDesc.dicountGetNum > 0) && (shopProdDesc.moreFlag != TakeawayProductType
                        .General.findByType())) {
                    //有优惠活动
                    int currentNum = shopProdDesc.k;
                    // Only the first dicountGetNum units get the discount price, and the rest are
                    // charged the regular price. Lines with the General type are excluded.
                    // Example: 3 units, dicountGetNum 1, discount price 5, regular price 8 give 5
                    // + 2 × 8 = 21, with an old price of 24.
                    int buyNum = Integer.valueOf(shopProdDesc.goods_number);
                    //按实际价格显示
                    price = MathExtendUtil.add(MathExtendUtil.multiply(shopProdDesc.dicountGetNum,
                            shopProdDesc.dicountPrice), MathExtendUtil.multiply(buyNum -
                            shopProdDesc.dicountGetNum, shopProdDesc.goods_price));
                    oldPrice = MathExtendUtil.multiply(shopProdDesc.goods_number, shopProdDesc
                            .goods_price);
                } else {
                    discount = false;
                    price = MathExtendUtil.multiply(shopProdDesc.goods_number, shopProdDesc
                            .goods_price);
                }
            }

            // Shown without a symbol; currenSymbolTv was already given the currency label.
            productPriceTv.setText(formatPriceSizeMoney(price + ""));

            // oldPrice stays 0 on every path without a discount, so those rows show no
            // struck-through price.
            if (oldPrice > 0) {
                productPriceCostTv.setText(curflag(oldPrice + ""));
            }
        }
        setFlagText(productNameTv, shopProdDesc.is_give, discount, shopProdDesc);


        StringBuffer sBuffer = TakeAwayShopUtils.getTakeawayErr(shopProdDesc);
        String textStr = sBuffer.toString();
        // A blank result makes the view INVISIBLE rather than GONE, so it still takes up its space
        // in the row.
        if (!StringUtils.isNullWithTrim(textStr)) {
            addAttrTv.setVisibility(View.VISIBLE);
            addAttrTv.setText(textStr);
        } else {
            addAttrTv.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void setFlagText(TextView textView, int isGive, boolean discount, TakeAwaySubEntity
            entity) {

        String flagStr = null;
        flagDrawable = null;
        // Set on every call, so a recycled row cannot keep a different line limit.
        textView.setMaxLines(1);//默认只显示一行

        // The gift flag is checked first and wins over any discount icon.
        if (isGive == 1)//赠品
        {
            flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
            flagStr = giveFlag;
        } else {
            if (discount)//活动优惠
            {
                // Discount and MoreBuy share the same icon. A moreFlag value with no branch here
                // leaves the drawable null, so the plain name is shown even when discount is true.
                if ((entity.moreFlag == TakeawayProductType.Discount.findByType()) || (entity
                        .moreFlag == TakeawayProductType.MoreBuy.findByType())) {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable
                            .takeaway_discount_flag_ic);
                    flagStr = discountFlag;
                } else if (entity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable
                            .takeaway_actegory_half_price_img);
                    flagStr = discountFlag;
                } else if (entity.moreFlag == TakeawayProductType.VipPrice.findByType()) {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable
                            .takeaway_list_activi_vip_icon);
                    flagStr = discountFlag;
                }
            }
        }
        // Gives the drawable its intrinsic minimum size; the image span is built from this
        // drawable.
        if (flagDrawable != null)
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(),
                    flagDrawable.getMinimumHeight());

        if (flagDrawable != null) {
            // The span covers the placeholder's length, five characters for "#give" or nine for
            // "#discount", so the icon is drawn over it and the name stays readable.
            SpannableString spannableString = new SpannableString(flagStr + " " + entity
                    .goods_name);
            spannableString.setSpan(new VerticalImageSpan(flagDrawable), 0, flagStr.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(entity.goods_name);
        }

    }

    private String curflag(String priceStr) {
        return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint
                (priceStr));
    }

    /**
     * 处理显示金额的精度
     */
    private String formatPriceSizeMoney(String priceStr) {
        return MathExtendUtil.isHashDeimalPoint(priceStr);
    }


    /**
     * Joins each attribute as name, colon, value, then a tab; two nodes give for example
     * "size:L\tspice:mild\t". A null or empty list gives an empty string.
     */
    private String getAttrStr(List<TakeawayCheckAttrNodeEntity> attrList) {

        StringBuffer sBuffer = new StringBuffer();
        if (attrList != null && !attrList.isEmpty()) {
            for (TakeawayCheckAttrNodeEntity attrNode : attrList) {
                sBuffer.append(attrNode.getName()).append(":").append(attrNode.getValue()).append
                        ("\t");
            }
        }

        return sBuffer.toString();
    }
}

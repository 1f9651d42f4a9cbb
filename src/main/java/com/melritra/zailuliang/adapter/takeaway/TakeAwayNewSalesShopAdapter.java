/*
 * Lists discounted products with a shop logo, a buy count, a struck-through old price and the
 * current price. Every name is prefixed by the same discount icon, drawn as an image span. The
 * currency symbol sits in its own TextView for the current price, while the old price has the
 * symbol built into its text through curflag. Recycled row views are reused, and every field is
 * rewritten on each getView call.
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
import com.melritra.zailuliang.data.takeaway.TakeAwayNewSalesEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class TakeAwayNewSalesShopAdapter extends BaseAdapter {
    private Context mContext;
    private List<TakeAwayNewSalesEntity> mNewSalesList;
    private LayoutInflater mInflater;
    private String discountFlag = "#discount";
    private Drawable flagDrawable;

    public TakeAwayNewSalesShopAdapter(Context context, List<TakeAwayNewSalesEntity> coShopList) {
        this.mContext = context;
        this.mNewSalesList = coShopList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mNewSalesList == null ? 0 : mNewSalesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a missing view is inflated; a recycled one is reused because every field below is
        // rewritten.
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
        ImageView imgIv = (ImageView) ViewHolder.getView(view,
                R.id.takeaway_product_iv);
        TextView currenSymbolTv = (TextView) ViewHolder.getView(view, R.id.cope_money_unit_tv);


        productPriceCostTv.getPaint().setAntiAlias(true);
        // OR-ing the strike-through flag has no further effect on a recycled row that already has
        // it.
        productPriceCostTv.getPaint().setFlags(productPriceCostTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        productPriceCostTv.setText("");

        TakeAwayNewSalesEntity shopProdDesc = mNewSalesList.get(position);
        BitmapManager.get().display(imgIv, shopProdDesc.shopLogo);
        setFlagText(productNameTv, shopProdDesc.name);
        productBuyNumTv.setText("×" + shopProdDesc.count);
        productPriceCostTv.setText(curflag(shopProdDesc.oldPrice + ""));
        // The current price is formatted without a symbol; currenSymbolTv supplies it on the next
        // line.
        productPriceTv.setText(MathExtendUtil.isHashDeimalPoint(shopProdDesc.price + ""));
        currenSymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        return view;
    }

    private String curflag(String priceStr) {
        // Applies the decimal formatting first, then the money-symbol wrapping, to the same price
        // string.
        return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint
                (priceStr));
    }

    private void setFlagText(TextView textView, String name) {
        String flagStr = null;
        flagDrawable = null;
        // Always the discount icon, so every row gets the same prefix regardless of the entity.
        flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_discount_flag_ic);
        flagStr = discountFlag;

        if (flagDrawable != null)
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(),
                    flagDrawable.getMinimumHeight());

        if (flagDrawable != null) {
            // The "#discount" placeholder is nine characters, and the span at 0 to 9 draws the
            // icon over them, leaving the space and the name visible.
            SpannableString spannableString = new SpannableString(flagStr + " " + name);
            spannableString.setSpan(new VerticalImageSpan(flagDrawable), 0, flagStr.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(name);
        }
    }


}

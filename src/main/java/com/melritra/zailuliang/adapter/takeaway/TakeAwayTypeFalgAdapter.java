/*
 * Lists order discount lines for a ListView, one row per TakeAwayTypeFlagEntity. getView reuses
 * the recycled view when given one and, based on the entry's type, sets a left icon, a description
 * and a minus-prefixed amount. Type 0 is a spend-and-save reduction, type 2 a coupon and type 3 a
 * balance payment; any other type sets nothing, so a recycled row keeps its earlier content.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayTypeFlagEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class TakeAwayTypeFalgAdapter extends BaseAdapter {

    private Context mContext;
    private List<TakeAwayTypeFlagEntity> mTypeFlagList;


    public TakeAwayTypeFalgAdapter(Context context, List<TakeAwayTypeFlagEntity> typeFlagList) {
        this.mContext = context;
        this.mTypeFlagList = typeFlagList;
    }

    @Override
    public int getCount() {
        // The list is read without a null check, so a null list throws here.
        return mTypeFlagList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTypeFlagList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids change when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup viewGroup) {

        // A new row is inflated only when the ListView has no view to reuse; otherwise the old row
        // is refilled below.
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_takeaway_type_flag, viewGroup, false);
        }

        TextView tv_coupon_type = ViewHolder.getView(convertview, R.id.tv_coupon_type);
        TextView tv_coupon_money = ViewHolder.getView(convertview, R.id.tv_coupon_money);

        TakeAwayTypeFlagEntity mFlag = mTypeFlagList.get(i);
        switch (mFlag.type){
            case 0:
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without this the icon has zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_coupon_type.setCompoundDrawables(drawable, null, null, null);
                tv_coupon_type.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
                // Builds the reduction text from the spending threshold and the amount taken off,
                // each followed by the current currency unit label.
                tv_coupon_type.setText("满"+ MathExtendUtil.isHashDeimalPoint(""+mFlag.enoughMoney)
                        +MoneysymbolUtils.getCurMoneyUnitLabel()+"减"+MathExtendUtil.isHashDeimalPoint(""+mFlag.subtractMoney)
                        +MoneysymbolUtils.getCurMoneyUnitLabel()+"优惠");
               // Every handled type shows subtractMoney through curflag with a leading minus sign.
               tv_coupon_money.setText("-"+ curflag(mFlag.subtractMoney)) ;
                break;
            case 2:
                Drawable coupon_drawable = mContext.getResources().getDrawable(R.drawable.takeaway_coupon_flag_ic);
                coupon_drawable.setBounds(0, 0, coupon_drawable.getMinimumWidth(), coupon_drawable.getMinimumHeight());
                tv_coupon_type.setCompoundDrawables(coupon_drawable, null, null, null);
                tv_coupon_type.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
                tv_coupon_type.setText("使用优惠券");
                tv_coupon_money.setText("-"+ curflag(mFlag.subtractMoney)) ;
                break;
            case 3:
                Drawable last_drawable = mContext.getResources().getDrawable(R.drawable.takeaway_lastmoney_flag_ic);
                last_drawable.setBounds(0, 0, last_drawable.getMinimumWidth(), last_drawable.getMinimumHeight());
                tv_coupon_type.setCompoundDrawables(last_drawable, null, null, null);
                tv_coupon_type.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
                tv_coupon_type.setText("使用余额支付");
                tv_coupon_money.setText("-"+ curflag(mFlag.subtractMoney)) ;
                break;
        }


        return convertview;
    }

    /**
     * Formats an amount string: it goes through MathExtendUtil.isHashDeimalPoint, then
     * MoneysymbolUtils.getComponMoneysybolValue adds the currency display.
     */
    private String  curflag(String money){
        return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(money));
    }
}

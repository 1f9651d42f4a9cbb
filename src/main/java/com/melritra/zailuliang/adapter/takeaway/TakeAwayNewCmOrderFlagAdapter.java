/*
 * Builds list rows for order flag entries; each row shows a flagged title and a value text chosen
 * from the entry's numeric type. setFlagText turns the type into an icon plus a placeholder tag,
 * and getView fills in the value line. The submit flag, fixed at construction, picks one of two
 * looks: an icon as a left compound drawable with body-coloured value text, or an icon drawn
 * inline as an image span with order-price-coloured value text. setCoOrderFlagList swaps the list
 * and refreshes the rows.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class TakeAwayNewCmOrderFlagAdapter extends BaseAdapter {
    private Context mContext;
    private List<TakeAwayNewCoOrderFlagEntity> mCoOrderFlagList;
    /**
     * Placeholder texts; in non-submit mode the icon span is drawn over their characters, so only
     * their length decides where the title starts.
     */
    private String reduceFlag = "#reduce";
    private String disFeeFlag = "#fee";
    private String newFlag = "#new";
    private String couponFlag = "#coupon";
    private String giveFlag = "#give";
    private String backFlag = "#back";
    /**
     * Reset at the start of each setFlagText call and only used within that call.
     */
    private Drawable flagDrawable;

    /**
     * True selects the compound-drawable look and body-coloured value text; the two-argument
     * constructor leaves it false.
     */
    private boolean submit = false;


    public TakeAwayNewCmOrderFlagAdapter(Context context, List<TakeAwayNewCoOrderFlagEntity> list) {
        this.mContext = context;
        this.mCoOrderFlagList = list;
        this.submit = false;
    }

    public TakeAwayNewCmOrderFlagAdapter(Context context, List<TakeAwayNewCoOrderFlagEntity> list, boolean submit) {
        this.mContext = context;
        this.mCoOrderFlagList = list;
        this.submit = submit;
    }

    public List<TakeAwayNewCoOrderFlagEntity> getCoOrderFlagList() {
        return mCoOrderFlagList;
    }

    public void setCoOrderFlagList(List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList) {
        this.mCoOrderFlagList = coOrderFlagList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCoOrderFlagList == null ? 0 : mCoOrderFlagList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCoOrderFlagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so no visibility
        // or text from an earlier row carries over and the branches below need no reset.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_takeaway_cm_type_flag, parent,
                false);
        TextView typesytletv = (TextView) ViewHolder.getView(view, R.id.tv_coupon_type);
        TextView valuetv = (TextView) ViewHolder.getView(view, R.id.tv_coupon_money);
        TextView nametv = (TextView) ViewHolder.getView(view, R.id.tv_name);

        typesytletv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));


        TakeAwayNewCoOrderFlagEntity coOrderFlag = mCoOrderFlagList.get(position);
        // Only touches the type text view; the value and name views are set below.
        setFlagText(typesytletv, coOrderFlag);

        nametv.setVisibility(View.GONE);
        // Type 105 shows the name line with a prefix and puts the quantity in the value text. Type
        // 106 shows the price as a coupon amount. Any other type shows the price formatted with a
        // leading minus sign, or hides the value when the price is negative; a price of 0 is still
        // shown.
        if (coOrderFlag.type == 105)//赠品
        {
            nametv.setText("送" + coOrderFlag.name);
            nametv.setVisibility(View.VISIBLE);
            valuetv.setText("（数量" + coOrderFlag.num + "）");
        } else if (coOrderFlag.type == 106)//返券
        {
            valuetv.setText("返" + coOrderFlag.price + "元优惠券");
        } else {
            if (coOrderFlag.price < 0) {
                valuetv.setVisibility(View.GONE);
            } else {
                valuetv.setVisibility(View.VISIBLE);
                valuetv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil
                        .isHashDeimalPoint(coOrderFlag.price + "")));
            }
        }


        // Colour only; the text chosen above is unchanged.
        if (submit) {
            valuetv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        } else {
            valuetv.setTextColor(mContext.getResources().getColor(R.color.order_price));
        }

        return view;
    }


    private void setFlagText(TextView textView, TakeAwayNewCoOrderFlagEntity flag) {
        String tagFlag = null;
        flagDrawable = null;

        // Types 101, 102 and 104 share the "#coupon" tag but use different icons. For type 4 the
        // icon depends on whether isPlatform is 0. Any type not listed leaves the drawable null,
        // so the title is shown without an icon.
        if (flag.type == 0) {
            tagFlag = reduceFlag;
            flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
        } else if (flag.type == 3) {
            tagFlag = disFeeFlag;
            flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_dis_flag_ic);
        } else if (flag.type == 4) {
            tagFlag = newFlag;

            if (flag.isPlatform == 0) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_new_flag_ic);
            } else {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_first_order_img);
            }
        } else if (flag.type == 101 || flag.type == 102) {
            tagFlag = couponFlag;
            flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_coupon_flag_ic);
        } else if (flag.type == 104) {
            tagFlag = couponFlag;
            flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_pack_flag_ic);
        } else if (flag.type == 105)//赠品
        {
            tagFlag = giveFlag;
            flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
        } else if (flag.type == 106)//返券
        {
            tagFlag = backFlag;
            flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
        }
        // setCompoundDrawables draws using the drawable's bounds, so without these bounds the icon
        // would have zero size.
        if (flagDrawable != null)
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(),
                    flagDrawable.getMinimumHeight());

        if (flagDrawable != null) {
            if (submit)//结算显示
            {
                textView.setCompoundDrawables(flagDrawable, null, null, null);
                textView.setText(flag.titleName);
            } else {
                // Example: type 0 with title T gives "#reduce T". The span covers indexes 0 to 7,
                // the seven characters of "#reduce", and leaves the space and the title as plain
                // text.
                SpannableString spannableString = new SpannableString(tagFlag + " " + flag
                        .titleName);
                spannableString.setSpan(new VerticalImageSpan(flagDrawable), 0, tagFlag.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Clears any left drawable, so the icon is not drawn both beside the text and
                // inside it.
                textView.setCompoundDrawables(null, null, null, null);
                textView.setText(spannableString);
            }
        } else {
            // No icon matched, so the plain title is used in both modes.
            textView.setText(flag.titleName);
        }
    }
}

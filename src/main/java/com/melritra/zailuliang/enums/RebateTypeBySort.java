/*
 * Builds a product title for a TextView with a platform icon in front of it and any search-keyword
 * matches colored red. The caller's sort number chooses a text placeholder, which is put before
 * the title. Each of the three platform icons is scaled to 14 dp high, and an image span is laid
 * over its placeholder wherever one is found in the text. Finally, every non-overlapping
 * occurrence of the keyword gets a color span, and the spanned text is set on the view.
 */
package com.melritra.zailuliang.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

public class RebateTypeBySort {
    /**
     * Placeholder texts that end up covered by image spans; they must stay distinct so that each
     * indexOf finds only its own marker.
     */
    public static final String REBATE_TAOBAO_ICON = "[#TAOBAO]";
    public static final String REBATE_TIANMAO_ICON = "[#TIANMAO]";
    public static final String REBATE_PDD_ICON = "[#PDD]";

    public static final String TAO_DEFAULT_TYPE = "";
    public static final String TAO_COMMISSION_HIGHEST = "tk_rate_asc";
    public static final String TAO_COMMISSION_LOW = "tk_rate_des";
    public static final String TAO_PRICE_HIGHEST = "price_asc";
    public static final String TAO_PRICE_LOW = "price_des";
    public static final String TAO_SALES_HIGHEST = "total_sales_asc";
    public static final String TAO_SALES_LOW = "total_sales_des";

    public static final int PDD_DEFAULT_TYPE = 0;//默认
    public static final int PDD_COMMISSION_HIGHEST = 1;
    public static final int PDD_COMMISSION_LOW = 2;
    public static final int PDD_PRICE_HIGHEST = 3;
    public static final int PDD_PRICE_LOW = 4;
    public static final int PDD_SALES_HIGHEST = 5;
    public static final int PDD_SALES_LOW = 6;


    /**
     * The values 0 and 1 double as the first two case labels of the switch in
     * setTaskTypeWithKeyWord.
     */
    public static final int PDD_DEFAULT = 0;
    public static final int PDD_COMMISSION = 1;
    public static final int PDD_PRICE = 3;

    /**
     * Same as the keyword variant with no keyword, so no color spans are added.
     */
    public static void setTaskType(Context context, int sort, final TextView into_tv, String productTitle){
        setTaskTypeWithKeyWord(context,sort,into_tv,productTitle,null);
    }
    public static void setTaskTypeWithKeyWord(Context context, int sort, final TextView into_tv, String productTitle, String mSearchKeyWord){
        // A sort outside 0 to 2 matches no case, which leaves the builder without a marker, so
        // none of the icon spans below attach.
        StringBuilder stringBuilder = new StringBuilder();
        // 0 淘宝，1 天猫，2 拼多多
        switch (sort) {
            case PDD_DEFAULT:
                stringBuilder.append(REBATE_TAOBAO_ICON);
                stringBuilder.append(" ");
                into_tv.setText("淘宝");
                break;
            case PDD_COMMISSION:
                stringBuilder.append(REBATE_TIANMAO_ICON);
                stringBuilder.append(" ");
                into_tv.setText("天猫");
                break;
            case 2:
                stringBuilder.append(REBATE_PDD_ICON);
                stringBuilder.append(" ");
                into_tv.setText("拼多多");
                break;
        }
        // A blank title is skipped, leaving only the marker and its trailing space.
        if (!StringUtils.isNullWithTrim(productTitle)) {
            stringBuilder.append(productTitle);
        }
        Drawable taobaoDrawable = context.getResources().getDrawable(R.drawable.rebate_taobao_icon);
        int height = DensityUtils.dip2px(context, 14);
        // Keeps the icon's aspect ratio with integer math: where 14 dp is 42 px, a 96x48 drawable
        // becomes 84x42. A drawable that reports a minimum height of zero would throw
        // ArithmeticException here.
        int width = height * taobaoDrawable.getMinimumWidth() / taobaoDrawable.getMinimumHeight();
        taobaoDrawable.setBounds(0, 0, width, height);
        VerticalImageSpan taobaoImageSpan = new VerticalImageSpan(taobaoDrawable);

        Drawable tianmaoDrawable = context.getResources().getDrawable(R.drawable.rebate_tianmao_icon);
        int height1 = DensityUtils.dip2px(context, 14);
        int width1 = height1 * tianmaoDrawable.getMinimumWidth() / tianmaoDrawable.getMinimumHeight();
        tianmaoDrawable.setBounds(0, 0, width1, height1);
        VerticalImageSpan tianmaoImageSpan = new VerticalImageSpan(tianmaoDrawable);

        Drawable pddDrawable = context.getResources().getDrawable(R.drawable.rebate_pdd_icon);
        int height2 = DensityUtils.dip2px(context, 14);
        int width2 = height2 * pddDrawable.getMinimumWidth() / pddDrawable.getMinimumHeight();
        pddDrawable.setBounds(0, 0, width2, height2);
        VerticalImageSpan pddImageSpan = new VerticalImageSpan(pddDrawable);

        // The SpannableString copies the builder's text at this point, so offsets found in the
        // builder below line up with it.
        SpannableString spannableString = new SpannableString(stringBuilder);
        // Each icon is searched for separately. A missing marker gives -1 and its span is skipped,
        // and only the first occurrence of a marker receives its icon.
        int taobaoIconStart = stringBuilder.indexOf(REBATE_TAOBAO_ICON);
        int taobaoIconEnd = taobaoIconStart + REBATE_TAOBAO_ICON.length();
        if (taobaoIconStart >= 0) {
            spannableString.setSpan(taobaoImageSpan, taobaoIconStart, taobaoIconEnd, 1);

        }
        int tianmaoIconStart = stringBuilder.indexOf(REBATE_TIANMAO_ICON);
        int tianmaoIconEnd = tianmaoIconStart + REBATE_TIANMAO_ICON.length();
        if (tianmaoIconStart >= 0) {
            spannableString.setSpan(tianmaoImageSpan, tianmaoIconStart, tianmaoIconEnd, 1);

        }

        int pddIconStart = stringBuilder.indexOf(REBATE_PDD_ICON);
        int pddIconEnd = pddIconStart + REBATE_PDD_ICON.length();
        if (pddIconStart >= 0) {
            spannableString.setSpan(pddImageSpan, pddIconStart, pddIconEnd, 1);

        }
        /**
         * 变换关键字颜色
         */
        String info = stringBuilder.toString();
        int index = 0;
        if (!StringUtils.isNullWithTrim(mSearchKeyWord) && !StringUtils.isNullWithTrim(info)) {
            // Each pass colors one match and moves index past it, so matches never overlap: in
            // "[#TAOBAO] abab" with keyword "ab", the spans cover 10-12 and 12-14, and then
            // indexOf returns -1. The search runs over the whole string, placeholders included.
            while (info.indexOf(mSearchKeyWord, index) != -1) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                        info.indexOf(mSearchKeyWord, index), info.indexOf(mSearchKeyWord, index) + mSearchKeyWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                index = info.indexOf(mSearchKeyWord, index) + mSearchKeyWord.length();
            }
        }
        // The spanned text becomes the view's content, so the plain label set in the switch does
        // not remain.
        into_tv.setText(spannableString);
    }
}

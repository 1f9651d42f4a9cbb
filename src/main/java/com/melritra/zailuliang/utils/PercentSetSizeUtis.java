/*
 * Builds spannable strings whose parts get different absolute text sizes, scaled from sizes
 * designed for a 1080-pixel-wide screen to the current screen width in BaseApplication.mScreenW.
 * Both formatters compute a default size and a larger money size with calcuPerecnetSize, then
 * cover consecutive ranges of the joined text with AbsoluteSizeSpan, whose int size is in pixels.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.melritra.zailuliang.base.BaseApplication;

public class PercentSetSizeUtis {
    /**
     * 字号计算的基准宽度及默认字号
     */
    private static final int DEFAULT_CALCULATION_WIDTH = 1080;
    private static final int ORDER_LIST_COUNT_MONEY_SIZE_PX = 50;
    private static final int ORDER_LIST_COUNT_DEFAULT_SIZE_PX = 40;

    /**
     * 设定局部字体大小
     * 获取积分的extend
     */
    public static Spannable formatPercentJfenSize(Context context, String partStr, String preStr) {
        // Spans run over consecutive ranges: for preStr "共" and partStr "20", the prefix covers
        // [0,1), the amount [1,3) and the appended label from 3 to the end.
        String strCharge = preStr + partStr;
        String wholeContent = strCharge + ConfigTypeUtils.getLabelJIfenType();
        int beforeSize = calcuPerecnetSize(ORDER_LIST_COUNT_DEFAULT_SIZE_PX);
        int midleSize = calcuPerecnetSize(ORDER_LIST_COUNT_MONEY_SIZE_PX);
        Spannable wordtoSpan = new SpannableString(wholeContent);
        wordtoSpan.setSpan(new AbsoluteSizeSpan(beforeSize), 0, preStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new AbsoluteSizeSpan(midleSize), preStr.length(), strCharge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new AbsoluteSizeSpan(beforeSize), strCharge.length(), wholeContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordtoSpan;
    }

    /**
     * 设定局部字体大小
     * 获取money的extend
     */
    public static Spannable formatPercentMoneySize(Context context, String partStr, String preStr) {
        String rmbStr = MoneysymbolUtils.getCurMoneysybolLabel() ;
        // The amount is reformatted before joining, so the span lengths are taken from the
        // formatted text, not from the caller's string.
        partStr = PriceUtil.formatPriceAddZero(partStr);
        String wholeContent = preStr + rmbStr + partStr;

        int beforeSize = calcuPerecnetSize(ORDER_LIST_COUNT_DEFAULT_SIZE_PX);
        int midleSize = calcuPerecnetSize(ORDER_LIST_COUNT_MONEY_SIZE_PX);


        Spannable wordtoSpan = new SpannableString(wholeContent);
        wordtoSpan.setSpan(new AbsoluteSizeSpan(beforeSize), 0, preStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The currency symbol and the amount share the larger size; only the prefix uses the
        // default size.
        wordtoSpan.setSpan(new AbsoluteSizeSpan(midleSize), preStr.length(), wholeContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordtoSpan;
    }

    /**
     * 根据原始宽度和字号计算百分比处理之后的字号大小
     *
     * @param pixel px单位
     * @return
     */
    public static int calcuPerecnetSize(int pixel) {
        BaseApplication.getInstance();
        int percentW = BaseApplication.mScreenW;
        // Multiplying before dividing keeps precision, and integer division truncates: with a
        // 720-pixel screen, 50 * 720 / 1080 gives 33.
        int size = pixel * percentW / DEFAULT_CALCULATION_WIDTH;
        return size;
    }
}

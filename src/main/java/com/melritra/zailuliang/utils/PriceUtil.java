/*
 * Turns prices into display text: the plain string helpers drop decimals at 10000 and above, strip
 * all-zero fractions, pad one-digit fractions and group thousands with commas, while the Spannable
 * builders set absolute text sizes on separate parts of the text. Several builders put the current
 * currency label from MoneysymbolUtils in front and split the price at its dots, keeping the first
 * two pieces, so the label, the integer digits and the dot with its fraction can each get their
 * own size. Most sizes pass through DensityUtils.dip2px. formatPriceSizeMoney(Context, String)
 * reuses formatPrice for large values, and formatPriceThreeAdd hands the integer part to addComma.
 * No state is kept, and every call builds a new string or span.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;

import java.math.BigDecimal;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;

public class PriceUtil {

    /**
     * 万以上格式化
     * @param price
     */
    public static String formatPrice(String price){
        // Input that the core StringUtils check rejects is returned as given.
        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(price)) return price;
        try {
            // Parsed as a float, "12345.67" becomes "12345" at 10000 and above, while "9999.50"
            // comes back unchanged, as does non-numeric text, whose exception is swallowed.
            float priceNum = Float.parseFloat(price);
            if(priceNum>=10000){
                price = String.valueOf((int)priceNum) ;
            }
        } catch (Exception e) {
        }
        return price;
    }

    /**
     * 币种符号与价格分别设置字号
     * @param price
     * @param mrpSize 币种符号字号
     * @param moneySize 价格字号
     * @return
     */
    public static Spannable takeAwayPriceMoneysymbolSize(Context context,String price,int mrpSize,int moneySize){
        // The label is read three times, so the span bounds assume it does not change during the
        // call; with a one-character label and "25", index 0 to 1 gets mrpSize and 1 to 3 gets
        // moneySize.
        String priceM =MoneysymbolUtils.getCurMoneysybolLabel()+price;
        Spannable span = new SpannableString(priceM);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, mrpSize)), 0, MoneysymbolUtils.getCurMoneysybolLabel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, moneySize)), MoneysymbolUtils.getCurMoneysybolLabel().length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 格式化价格文本字号(小数点后字号小)
     */
    public static Spannable formatPriceSize(Context context,String price) {
        // split drops trailing empty pieces, so both "12" and "12." give one piece and come back
        // unstyled, while "1.2.3" keeps only "1.2".
        String re[] = price.split("\\.");
        Spannable span ;
        if (re.length < 2) {
            span = new SpannableString(price);
        } else {
            span = new SpannableString(re[0] + "." + re[1]);
            // For "12.50", index 0 to 2 gets 18dp and the dot with its fraction, index 2 to 5,
            // gets 11dp.
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 18)), 0, re[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字号
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 11)), re[0].length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * 格式化价格文本字号(小数点后字号小)
     */
    public static Spannable formatPriceSize(Context context,String price,float size1,float size2) {
        String re[] = price.split("\\.");
        Spannable span ;
        if (re.length < 2) {
            span = new SpannableString(price);
            // Unlike the two-argument overload, text without a fraction still gets size1 across
            // its whole length.
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size1)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableString(re[0] + "." + re[1]);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size1)), 0, re[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字号
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size2)), re[0].length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * 格式化价格文本字号(小数点后字号小)带有币种符号
     */
    public static Spannable formatPriceSizeMoney(Context context,String price) {
        // Blank input becomes "0" so the numeric check has a value; other non-numeric text makes
        // Double.valueOf throw outside the try block, so that exception reaches the caller.
        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(price)){
            price = "0";
        }
        Spannable span ;
        String labelMoney = MoneysymbolUtils.getCurMoneysybolLabel();
        // At 10000 and above, formatPrice drops the decimals and only two sizes apply: 11dp for
        // the label and 18dp for the digits.
        if(Double.valueOf(price)>=10000) {
            price = formatPrice(price);
            String priceR =  labelMoney+price;
            span = new SpannableString(priceR);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 11)), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 18)), labelMoney.length(), priceR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
        String re[] = price.split("\\.");
        try {
            if (re.length < 2) {
                String priceR =  labelMoney+price;
                span = new SpannableString(priceR);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 11)), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 18)), labelMoney.length(), priceR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // With a one-character label, "12.5" becomes label plus "12.5": index 0 to 1 at
                // 11dp, 1 to 3 at 18dp, and 3 to 5, the dot and fraction, at 11dp.
                String priceM =  labelMoney+re[0];
                span = new SpannableString(priceM + "." + re[1]);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 11)), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 18)), labelMoney.length(), priceM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字号
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 11)), priceM.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {

            OLog.d("price split is error!");
            // The fallback text carries neither the label nor any size.
            span = new SpannableString(price);
        }
        }

        return span;
    }

    /**
     * 格式化价格文本字号(小数点后字号小)带有币种符号
     */
    public static Spannable formatPriceAccuracySizeMoney(Context context,String price) {

        Spannable span ;
        String labelMoney = MoneysymbolUtils.getCurMoneysybolLabel();
            // The label goes before the price as rewritten by MathExtendUtil.isHashDeimalPoint;
            // price is reassigned here, so its length below includes the label and everything
            // after the label, fraction included, gets 18dp.
            price=labelMoney+ MathExtendUtil.isHashDeimalPoint(price);
            span = new SpannableString(price);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 11)), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 18)), labelMoney.length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }



    /**
     * 当价格小数位0时，不显示小数位
     * @param priceNum
     * @return String
     */
    public static String formatPriceDecimalZero(double priceNum) {
        String price = priceNum + ""; //转去变量值(字符串)
        // Double.toString switches to scientific notation at 1e7 and above or below 1e-3, so 1.0E7
        // is rewritten through BigDecimal as "10000000".
        if (price.contains("E")) {
            price = new BigDecimal(price).toPlainString();
        }
        // 12.0 becomes "12" and 12.5 stays "12.5"; "0.00010", from 1.0E-4, keeps its digits
        // because its fraction is not all zeros.
        if ( price.contains(".") ) { //判断是否已有小数,有则分割仅取前面的值
            String[] priceArr = price.split("\\.");
            // Decimal digits that are all zeros, such as "0" or "00", count as zero.
            if (priceArr[1].matches("0+")) {
                price = priceArr[0];
            }

        }
        return price;
    }

    /**
     * 格式化价格文本字号(小数点后字号小)带有币种符号
     * @param context Context
     * @param price  原始价格 100000
     * @param priceSize  销售价格整数字号
     * @param numberSize  销售价格小数点后两位字号
     * @param moneySize  销售价格币种字号
     */
    public static Spannable indexMessageMoneySize(Context context,String price,float priceSize,float numberSize,float moneySize) {
        Spannable span ;
        String labelMoney = MoneysymbolUtils.getCurMoneysybolLabel();

            try {
                String re[] = price.split("\\.");
                // Text with no dot gets the label at moneySize and the digits at priceSize.
                if (re.length < 2) {
                    String priceR =  labelMoney+price;
                    span = new SpannableString(priceR);
                    span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, moneySize)), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, priceSize)), labelMoney.length(), priceR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String priceM =  labelMoney+re[0];
                    // A fraction whose int value is 0 is dropped, so "99.00" shows as the label
                    // plus "99" while "99.05" keeps ".05"; a fraction that is not a valid int
                    // throws and ends in the catch.
                    String priceAll = priceM + "." + re[1];
                    // 小数部分为0时不显示小数
                    if(Integer.valueOf(re[1])>0){
                        span = new SpannableString(priceAll);
                    }else{
                        span = new SpannableString(priceM);
                    }
                    span.setSpan(new AbsoluteSizeSpan((int)moneySize), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new AbsoluteSizeSpan((int)priceSize), labelMoney.length(), priceM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字号
                    // The check repeats because without a fraction the text ends at priceM, and a
                    // span reaching priceAll.length() would run past it and throw.
                    if(Integer.valueOf(re[1])>0){
                        span.setSpan(new AbsoluteSizeSpan((int)numberSize), priceM.length(), priceAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {

                OLog.d("price split is error!");
                // Any failure shows the bare price, with no label and no sizes.
                span = new SpannableString(price);
            }

        return span;
    }
    /**
     * Same layout as indexMessageMoneySize: size3 for the label, size1 for the integer digits and
     * size2 for a fraction kept only when its int value is above 0, with every size converted from
     * dp.
     */
    public static Spannable formatPriceSizeMoney(Context context,String price,float size1,float size2,float size3) {

        Spannable span ;
        String labelMoney = MoneysymbolUtils.getCurMoneysybolLabel();

        try {
            String re[] = price.split("\\.");
            if (re.length < 2) {
                String priceR =  labelMoney+price;
                span = new SpannableString(priceR);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size3)), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size1)), labelMoney.length(), priceR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String priceM =  labelMoney+re[0];
                String priceAll = priceM + "." + re[1];
                // 小数部分为0时不显示小数
                if(Integer.valueOf(re[1])>0){
                    span = new SpannableString(priceAll);
                }else{
                    span = new SpannableString(priceM);
                }
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size3)), 0, labelMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size1)), labelMoney.length(), priceM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字号
                if(Integer.valueOf(re[1])>0){
                    span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size2)), priceM.length(), priceAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {

            OLog.d("price split is error!");
            span = new SpannableString(price);
        }

        return span;
    }

    /**
     * 格式化价格文本字号(小数点后字号小)
     */
    public static Spannable formatPriceSizeMoney(Context context,String price,String type,float size1,float size2) {
        Spannable span;
            // The suffix is appended without splitting at a dot, so "20" with "ab" gives index 0
            // to 2 at size1 and 2 to 4 at size2.
            String priceR =  price+type;
            span = new SpannableString(priceR);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size1)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, size2)), price.length(), priceR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 格式化积分文本字号
     */
    public static Spannable formatJfenSize(Context context,String price) {

        // The suffix comes from ConfigTypeUtils.getLabelJIfenType(); the number gets 18dp and the
        // suffix 11dp, with no split at a dot.
        String priceR=price+ConfigTypeUtils.getLabelJIfenType();
        Spannable span;
        span = new SpannableString(priceR);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 18)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 11)), price.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }



    /**
     * 格式化价格文本
     */
    public static String formatPrice(double price){
        // 12345.6 is truncated to "12345", while smaller values keep the Double.toString form, so
        // 100 gives "100.0" and 99.5 gives "99.5".
        if(price>=10000){
            try {
                return String.valueOf((int)price) ;
            }catch (Exception e){
            }

        }

        return String.valueOf(price);
    }

    /**
     * 格式化价格文本(逗号)
     */
    public static String addComma(String str) {
        // Groups from the right by reversing: "1234567" reversed is "7654321", chunked as 765, 432
        // and 1, then reversed back to "1,234,567"; every character counts as a digit, so callers
        // pass only the integer part.
        StringBuilder sb = new StringBuilder(str);
        sb.reverse();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < sb.length(); i++) {
            // Stops once fewer than three characters remain; for "123456" this happens at i equal
            // to 2 with an empty last chunk, which leaves a trailing comma.
            if ((i) * 3 + 3 > sb.length()) {
                sb2.append(sb.substring(i * 3, sb.length()));
                break;
            }
            sb2.append(sb.substring(i * 3, (i) * 3 + 3));
            sb2.append(",");
        }
        // Removing that trailing comma turns "123456" into "123,456" instead of ",123,456".
        if (sb2.toString().endsWith(",")) {
            sb2 = new StringBuilder(sb2.substring(0, sb2.length() - 1));
        }
        sb2.reverse();
        return sb2.toString();
    }

    /**
     * 格式化价格文本(逗号)，保留2位小数点
     */
    public static String formatPriceThreeAdd(String price) {
        // Exactly two pieces take the fraction path: "1234.5" gives "1,234.50" and "1234.567"
        // keeps all three fraction digits, while any other count of pieces groups the whole text.
        String [] res= price.split("\\.");
        if(res!=null && res.length==2){
            String resData="";
            String decmial=res[1];
            if(decmial.length()==1){
                resData="."+ decmial+"0";
            }else{
                resData="."+res[1];
            }
            return addComma(res[0])+resData;

        }else{
            return addComma(price);
        }
    }



    /**
     * 格式化价格文本
     */
    public static String formatPriceAddZero(String price) {
        // Pads a one-digit fraction to two digits, so "8.5" gives "8.50", while "8" and "8.125"
        // come back as they are.
        String [] res= price.split("\\.");
        if(res!=null && res.length==2){
            String resData="";
            String decmial=res[1];
            if(decmial.length()==1){
                resData="."+ decmial+"0";
            }else{
                resData="."+res[1];
            }
            return res[0]+resData;

        }else{
            return price;
        }
    }
}

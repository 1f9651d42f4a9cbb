/*
 * Formats prices and mileage for display, picking a currency symbol from Constant.INDUSTRY_ID and
 * appending a fixed unit label. The price helpers share one flow: blank input gives an empty
 * string, 面议 or a numeric -1 yields 面议, and other text is parsed as a double, so non-numeric input
 * throws NumberFormatException. Values of 10000 or more are divided by 10000, floored to two
 * decimals and given the 万 suffix.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.config.Constant;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneysymbolUtils {

    public static String getCurMoneysybolLabel(){
        // Ids 61, 337, 338 and 343 give "$", 157 gives "C$", and any other id gives "¥".
        if( Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 ||
                Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343){
            return "$";
        }
        if( Constant.INDUSTRY_ID == 157){
            return "C$";
        }
        return "¥";
    }

    public static String getCurMoneyUnitLabel(){
        return "元";
    }

    public static String getComponMoneysybolValue(String value){
        return  getCurMoneysybolLabel()+value;
    }

    public static String getComponMoneysybolIntervalValue(CharSequence value){
        return  getCurMoneysybolLabel()+" "+value;
    }

    public static String getComponMoneyUnitValue(String value){
        return  value+getCurMoneyUnitLabel();
    }


    public static String getInformationHouseSellValue(String price) {

        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(price)){
            return "";
        }

        if(price.equals("面议")){
            return  price;
        }
        double newPrice = Double.valueOf(price);
        if (newPrice == -1) {
            return "面议";
        } else if (newPrice < 10000) {
           // Below 10000 the original string, not the parsed double, is formatted, so its own
           // digits are kept.
           return  getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(price));
        } else {
            // FLOOR with #.## truncates and drops trailing zeros: 123456 / 10000 = 12.3456 formats
            // as "12.34", and 25000 formats as "2.5".
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.FLOOR);
            String zero = df.format(newPrice / 10000);
            return  MathExtendUtil.isHashDeimalPoint(zero) + "万";

        }
    }

    /**
     * Default double-to-text gives "25000.0" for 25000, which then takes the 万 branch.
     */
    public static String getInformationTransferValue(double price) {
        if (price == -1)
            return "面议";
        return getInformationHouseSellValue(price+"");
    }
    public static String getInformationTransferValue(String price) {
        // Only the exact text "-1" is caught here; "-1.0" still reaches the -1 check inside
        // getInformationHouseSellValue.
        if ("-1".equals(price))
            return "面议";
        return getInformationHouseSellValue(price+"");
    }

    public static String getInformationHouseLeaseValue(String price) {
        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(price)){
            return "";
        }
        if(price.equalsIgnoreCase("面议")){
            return  price;
        }
        double newprice = Double.valueOf(price);
        if (newprice == -1) {
            return "面议";
        } else {
            // Lease prices are never scaled to 万; the unit label and a per-month suffix are
            // appended instead.
            return MathExtendUtil.isHashDeimalPoint(price) + getCurMoneyUnitLabel()+"/月";
        }
    }

    public static String getUsedValue(String price){
        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(price)){
            return "";
        }

        if(price.equalsIgnoreCase("面议")){
            return  price;
        }

        double newPrice = Double.valueOf(price);
        if (newPrice == -1) {
            return "面议";
        } else {
            return MathExtendUtil.isHashDeimalPoint(price) + getCurMoneyUnitLabel();
        }
    }


    public static String getInformationMileageValue(String price) {
        try {
            if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(price) || "-".equals(price)) {
                return price + "公里";
            } else {
                double newPrice = 0;
                try {
                    // Unparsable text leaves newPrice at 0, so the raw string takes the
                    // small-value branch; any exception there falls to the outer catch, which
                    // returns price plus 公里.
                    newPrice = Double.valueOf(price);
                } catch (Exception e) {
                }
                if (newPrice < 10000) {
                    return MathExtendUtil.isHashDeimalPoint(price) + "公里";
                } else {
                    DecimalFormat df = new DecimalFormat("#.##");
                    df.setRoundingMode(RoundingMode.FLOOR);
                    String zero = df.format(newPrice / 10000);
                    return MathExtendUtil.isHashDeimalPoint("" + zero) + "万公里";
                }

            }
        } catch (Exception e) {
            return price + "公里";
        }
    }


    public static String getMoney(String value) {
         // Unlike getComponMoneysybolValue, the value goes through
         // MathExtendUtil.isHashDeimalPoint before the symbol is prefixed.
         return getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint(value);
    }
}

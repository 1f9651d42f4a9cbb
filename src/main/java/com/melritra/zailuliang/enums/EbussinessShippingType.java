/*
 * Turns shipping-type codes and a submitted order's expected delivery date and time into display
 * text. getShippingTypeName maps a code to a Chinese label, and getShippingTimeInSubmit reads the
 * date, time range and time slot from an EbSubmitOrderBean to build a short date-and-time string.
 */
package com.melritra.zailuliang.enums;

import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;

public class EbussinessShippingType {
    /**商家配送*/
    public static final int EB_MEARCH_DELIVERY=1;
    /**平台配送*/
    public static final int EB_PLATFORM_DELIVERY=2;
    /**平台配送（极速）*/
    public static final int EB_PLATFORM_DELIVERY_FAST=3;
    /**用户自提*/
    public static final int EB_USER_SELF_MENTION=4;
    /**货到付款*/
    public static final int EB_CASH_ON_DELIVERY=5;
    /**三方配送*/
    public static final int EB_EXPRESS_DELIVERY=6;
    /**到店消费*/
    public static final int EB_TO_SHOP_SHOPPING=7;
    /**到店消费（打包）*/
    public static final int EB_TO_SHOP_SHOPPING_PACKAGE=8;

    /**
     * rang picks between local and cross-city wording for code 6 only; codes 7 and 8 share one
     * label, and any unknown code returns a single space, not an empty string.
     */
    public  static String getShippingTypeName(int shippingType,int rang){
        switch (shippingType){
            case EB_MEARCH_DELIVERY:
                return "商家配送";
            case EB_PLATFORM_DELIVERY:
                return "平台配送";
            case EB_PLATFORM_DELIVERY_FAST:
                return "平台配送(极速)";
            case EB_USER_SELF_MENTION:
                return "用户自提";
            case EB_CASH_ON_DELIVERY:
                return "货到付款";
            case EB_EXPRESS_DELIVERY:
                if (rang==1) {
                    return "第三方（本地）";
                }else{
                    return "第三方（跨城）";
                }
            case EB_TO_SHOP_SHOPPING:
            case EB_TO_SHOP_SHOPPING_PACKAGE:
                return "到店消费";
            default:
        }
        return " ";
    }

    /**
     * Returns an empty string for a null bean or a blank expected date, and the fixed 时间不限 label
     * when isUnlimitedTime is set, before the date is read.
     */
    public static String getShippingTimeInSubmit(EbSubmitOrderBean bean) {
        if (bean == null) {
            return "";
        }

        if (bean.isUnlimitedTime()) {
            return "时间不限";
        }

        if (StringUtils.isNullWithTrim(bean.getExpectDate())) {
            return "";
        }

        // Needs at least three parts when split on "-"; only the second and third are kept, joined
        // again by "-".
        String[] expectDate = bean.getExpectDate().split("-");

        String temp = expectDate[1] + "-" + expectDate[2];
        String expectTime = bean.getExpectTime();
        if (!StringUtils.isNullWithTrim(expectTime)) {
            String[] expectTimeArray = expectTime.split("-");
            // The start time with its colon removed becomes a number, so "08:30-10:00" gives 830;
            // a start part that is not digits and colons throws NumberFormatException.
            int currentStartTime = Integer.valueOf(expectTimeArray[0].replace(":", ""));
            temp += " ";
            // For a named slot the exact start time is shown only when it is past the slot's
            // threshold: with slot 上午 and start 830, 830 > 700 so "08:30" is appended, while a
            // start of "07:00" gives 700 and the slot word itself is appended.
            if ("上午".equals(bean.getTimeSlot())) {
                if (currentStartTime > 700) {
                    temp += expectTimeArray[0];
                } else {
                    temp += "上午";
                }
            } else if ("中午".equals(bean.getTimeSlot())) {
                if (currentStartTime > 1200) {
                    temp += expectTimeArray[0];
                } else {
                    temp += "中午";
                }
            } else if ("下午".equals(bean.getTimeSlot())) {
                if (currentStartTime > 1400) {
                    temp += expectTimeArray[0];
                } else {
                    temp += "下午";
                }
            } else if ("晚上".equals(bean.getTimeSlot())) {
                if (currentStartTime > 1600) {
                    temp += expectTimeArray[0];
                } else {
                    temp += "晚上";
                }
            } else if (expectTimeArray != null && expectTimeArray.length == 2) {
                temp += " " + expectTimeArray[0] + "-" + expectTimeArray[1];
            } else {
                temp += " " + expectTimeArray[0];
            }
        }
        return temp;
    }
}

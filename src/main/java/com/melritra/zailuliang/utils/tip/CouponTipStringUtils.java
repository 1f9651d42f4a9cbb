/*
 * Returns coupon tip texts. The pull-down failure tip is read from string resources through the
 * BaseApplication singleton, and the others are fixed Chinese literals.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class CouponTipStringUtils {

    /**
     * 优惠券数据下拉刷新失败
     */
    public static String getFailureTip(){
        // Read at call time, so the application instance must exist; the text follows the device
        // locale, unlike the literals below.
        return BaseApplication.getInstance().getString(R.string.exception_toast_coupon_pulldown_fail);
    }

    /**
     *商品不满足当前优惠条件
     */
    public static String getCommodityTip(){
        return "商品不满足当前优惠条件，请重新选择";
    }

    /**
     *该区间立减券已超限
     */
    public static String getIntervalTip(){
        return "该区间立减券已超限，请明天再来使用吧！";
    }

    /**
     *当前不在可使用日期范围
     */
    public static String getInvalidTip(){
        return "当前不在可使用的日期范围，请重新选择";
    }

    /**
     *今日使用福包已超限
     */
    public static String getPackageTip(){
        return "您今日使用福包已超限，请明天再来使用吧！";
    }

    /**
     *当前不在可使用时间范围
     */
    public static String getTimeInvalidTip(){
        return "当前不在可使用的时间范围，请重新选择";
    }
}

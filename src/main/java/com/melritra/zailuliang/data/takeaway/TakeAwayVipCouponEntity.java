/*
 * Member discount coupon status as Gson reads it: a flag, a count and an rshipping amount, all
 * zero when their keys are missing.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 外卖会员折扣券
 */

public class TakeAwayVipCouponEntity implements Serializable {

    @SerializedName("scoupon_flag")
    public int scouponFlag; //1可用 -1不可用
    @SerializedName("scoupon_num")
    public int scouponNum;
    @SerializedName("rshipping")
    public double rshipping;
}

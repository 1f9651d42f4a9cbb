/*
 * Holds experience, points, change and coupon amounts plus a finish time, and builds itself from a
 * JSON string through GsonUtil.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class EbTheGoodsBean extends BaseBean {
    /**增加经验值*/
    @SerializedName("add_empiric")
    public double addEmpiric;
    /**增加积分*/
    @SerializedName("add_jifen")
    public double addJifen;
    /**增加零钱*/
    @SerializedName("add_money")
    public double addMoney;
    /**优惠券数量*/
    @SerializedName("coupon_count")
    public int couponCount;
    /**优惠券金额*/
    @SerializedName("coupon_money")
    public int couponMoney;
    @SerializedName("finish_time")
    public String finishTime;


    /**
     * Returns null for null, "[]" or "", which can only match when t is a String. Otherwise
     * t.toString() is parsed into a new EbTheGoodsBean and cast unchecked to T.
     */
    @Override
    public <T> T parser(T t) {
        if (null != t && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), EbTheGoodsBean.class);
        } else {
            return null;
        }
    }
}

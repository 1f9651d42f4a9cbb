/*
 * Models one coupon entry of the couponsuper lists in MySuperVipBean, NextSuperVipBean and
 * SuperVipBean. Amounts and times are kept as strings, and type, channel and flag fields as ints.
 */
package com.melritra.zailuliang.data.supervip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VipReceivedCoupon implements Serializable {
    private static final long serialVersionUID = 6773548129744102930L;

    @SerializedName("description")
    public String description;

    @SerializedName("type")
    public int type;

    @SerializedName("discount")
    public String discount;

    @SerializedName("use_channel")
    public int useChannel;

    @SerializedName("type_id")
    public int typeId;

    @SerializedName("required_money")
    public String requiredMoney;

    @SerializedName("money")
    public String money;

    @SerializedName("from_time")
    public String fromTime;

    @SerializedName("to_time")
    public String toTime;

    @SerializedName("valid_day")
    public String validDay;

    @SerializedName("coupon_name")
    public String couponName;

    @SerializedName("use_self")
    public int useSelf;

    @SerializedName("time_interval")
    public List<String> timeInterval;

    /**
     * status and isExpand carry no SerializedName, so they use their own names as keys.
     */
    public int status;
    
    /**
     * A public non-transient field, so Gson and Java serialization both include it; JSON without
     * the key leaves it false.
     */
    public boolean isExpand;
}

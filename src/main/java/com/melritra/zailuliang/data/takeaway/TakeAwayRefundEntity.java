/*
 * Holds refund figures decoded by Gson. refund_time fills time and the other fields use their own
 * names; refund_money is text while the other amounts are doubles.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayRefundEntity implements Serializable {
    private static final long serialVersionUID = 7153103464610434821L;

    @SerializedName("refund_time")
    public String time;//退款时间
    public double refund_actual;//退款实际到账
    public double refund_balance;//退款余额
    public double refund_deduct_cost;//退款代金券
    public String refund_money;//退款金额

}

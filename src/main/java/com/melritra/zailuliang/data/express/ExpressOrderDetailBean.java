/*
 * Holds the details of one express-pickup order: status and timing, fees and discounts, the pickup
 * and delivery senders, the payment way, the ordering person's contact data and the site. parser
 * reads it from JSON by passing the text to GsonUtil.toBean with this class, and returns null for
 * null, "[]" or "".
 */
package com.melritra.zailuliang.data.express;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class ExpressOrderDetailBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -5808971884355344450L;
    @SerializedName("orderid")
    public String orderid;
    @SerializedName("add_time")
    public long addTime;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("is_cmt")
    public int isCmt;
    @SerializedName("hx_join")
    public String hxJoin;
    /**
     * Several keys map to renamed fields: fprove to remarksPickup, fprove_img to remarksImg,
     * contact to tcontact and need_time to ntime. When tracing a value, search by its JSON key.
     */
    @SerializedName("fprove")
    public String remarksPickup;
    @SerializedName("fprove_img")
    public String remarksImg;
    @SerializedName("redmoney")
    public String redmoney;
    @SerializedName("weight")
    public String weight;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("balance")
    public double balance;
    @SerializedName("coupon_fee")
    public double couponFee;
    @SerializedName("actual_fee")
    public double actualFee;
    /**
     * pick_sender and sender share the type TakeawaySenderEntity but arrive as separate objects
     * under their own keys.
     */
    @SerializedName("pick_sender")
    public TakeawaySenderEntity pickSender;
    @SerializedName("sender")
    public TakeawaySenderEntity sender;
    @SerializedName("sender_id")
    public String senderId;
    public long getTime;
    public long downtime;
    @SerializedName("order_name")
    public String orderName;
    /**
     * The two payment keys land in separate fields: pay_way_num goes into payWay as an int, and
     * pay_way goes into payWayText as text.
     */
    @SerializedName("pay_way_num")
    public int payWay;
    @SerializedName("pay_way")
    public String payWayText;
    @SerializedName("order_no")
    public String orderNo;//订单编号
    @SerializedName("site_id")
    public String expressId;//快递点id
    @SerializedName("site_area")
    public String expressName;//快递点名称
    @SerializedName("contact")
    public String tcontact;//下单人
    @SerializedName("mobile")
    public String tmobile;//下单人电话
    @SerializedName("address")
    public String taddress;//下单人地址
    @SerializedName("etime")
    public String etime;//预计送达到时间
    @SerializedName("is_urgent")
    public int isUrgent;
    @SerializedName("service_tel")
    public int serviceTel;//客服电话 0：否，1：是
    @SerializedName("need_time")
    public long ntime;
    @SerializedName("first_fee")
    public double firstfee;//首单优惠价格

    @SerializedName("total_fee")
    public double totalFee ;// 订单总费用
    @SerializedName("from_type")
    public String fromType ;// 订单来源

    @Override
    public <T> T parser(T Json) {
        if (Json != null && !Json.equals("[]") &&
                !Json.equals("")) {
            return (T) GsonUtil.toBean(Json.toString(), ExpressOrderDetailBean.class);
        } else {
            return null;
        }
    }
}

/*
 * Result of a payment request: order status, fee, order number, id and name, plus
 * provider-specific fields (al_orderinfo and the wx_ group) for launching payment. parser decodes
 * one JSON object via GsonUtil.toBean. al_type is private and reached through its getter and
 * setter, unlike the public fields.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

/**
 * 支付申请
 */

public class SecondaryPayBean extends BaseBean {

    // 状态
    @SerializedName("order_status")
    public int orderStatus;
    // 金额
    @SerializedName("order_fee")
    public String orderFee;
    // 支付单号
    @SerializedName("order_no")
    public String orderNo;
    // 支付订单
    @SerializedName("order_id")
    public String orderId;
    // 支付内容描述
    @SerializedName("order_name")
    public String orderName;
    // 支付信息
    @SerializedName("al_orderinfo")
    public String aliPlayInfo;


    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_appage")
    public String wxAppage;
    /**
     * These wx_ fields have no annotation, so under Gson's default naming each JSON key must equal
     * its field name. wx_timestamp is kept as a string.
     */
    public String wx_package;
    public String wx_appid;
    public String wx_noncestr;
    public String wx_timestamp;
    public String wx_prepayid;
    public String wx_sign;
    public String wx_partnerid;
    public String wx_apikey;

    // 微信或支付宝区分
    private int al_type;

    /**
     * Only null, "[]" and "" are rejected. Any other text, array or not, goes to GsonUtil.toBean
     * unchanged.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        SecondaryPayBean payBean = GsonUtil.toBean(obj.toString(), SecondaryPayBean.class);
        return (T) payBean;
    }

    /**
     * Callers can read or overwrite al_type after parsing, through this getter and setAl_type.
     */
    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }
}

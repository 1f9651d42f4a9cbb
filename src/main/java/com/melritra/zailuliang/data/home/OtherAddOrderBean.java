/*
 * Carries the result of creating an order: its id and type, a flat set of wx_ payment parameters,
 * mini-program fields and an al_ order string. Its parser builds a new instance from a JSON object
 * string, and any parse failure yields null, just as empty input does.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

/**
 * 创建订单bean
 */
public class OtherAddOrderBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = 5356542465238806759L;
    public String orderid;        //order_id
    /**
     * A String even though its values are numbers, so compare it as text, e.g.
     * "3".equals(type_id).
     */
    public String type_id;        //订单类型 1-酒店，2-家居，3-外卖，4-充值
    public String wx_prepayid;        //微信订单id
    public String wx_timestamp;        //微信订单createTime
    public String wx_noncestr;        //微信订单givenNonceString
    public String wx_sign;            //微信订单sign
    public String wx_appid;            //微信的appid
    public String wx_partnerid;
    public String wx_apikey;
    public String wx_package;

    @SerializedName("wx_applets")
    public String wxApplets;//微信小程序用户名
    @SerializedName("wx_appage")
    public String wxAppage;//微信小程序页面

    /**
     * Private, unlike the other fields, so it is read through getAl_type; it stays 0 when the key
     * is missing.
     */
    private int al_type;    //安卓支付宝类型  1为选车  0为普通支付宝

    public String al_orderinfo;        //支付宝


    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public String toString() {
        // Leaves out wxApplets, wxAppage and al_type.
        return "OtherAddOrderBean{" +
                "orderid='" + orderid + '\'' +
                ", type_id='" + type_id + '\'' +
                ", wx_prepayid='" + wx_prepayid + '\'' +
                ", wx_timestamp='" + wx_timestamp + '\'' +
                ", wx_noncestr='" + wx_noncestr + '\'' +
                ", wx_sign='" + wx_sign + '\'' +
                ", wx_appid='" + wx_appid + '\'' +
                ", wx_partnerid='" + wx_partnerid + '\'' +
                ", wx_apikey='" + wx_apikey + '\'' +
                ", wx_package='" + wx_package + '\'' +
                ", al_orderinfo='" + al_orderinfo + '\'' +
                '}';
    }

    /**
     * Returns a new OtherAddOrderBean cast to T, not this instance, so callers must request that
     * type.
     */
    @Override
    public <T> T parser(T data) {
        // The checks against [] and the empty string only match when data is a String; for other
        // types, toString supplies the text.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            OtherAddOrderBean orderbean = null;
            String entityStr = data.toString();

            Gson gson = new Gson();
            try {
                // A JSON syntax or type error is swallowed here, leaving orderbean null, which is
                // then returned.
                orderbean = gson.fromJson(entityStr, OtherAddOrderBean.class);
            } catch (Exception e) {

            }

            return (T) orderbean;

        }
        return null;
    }

}

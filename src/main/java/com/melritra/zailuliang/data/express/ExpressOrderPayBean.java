/*
 * Holds the payment parameters returned for an express-pickup order: order number, amount and
 * status, the Alipay fields, a wallet key, the WeChat Pay fields, two WeChat applet fields, a
 * merge flag and an add time. Unlike the other beans here, parser uses a fresh Gson instance
 * directly and accepts either a JSON object or an array of objects. The private fields are reached
 * through getters and setters, while wxApplets and wxAppage are public.
 */
package com.melritra.zailuliang.data.express;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 快递代取支付参数Bean
 */
public class ExpressOrderPayBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -6584892223983616049L;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("order_money")
    private double orderMoney;
    @SerializedName("order_status")
    private int orderStatus;

    /**
     * 支付宝参数
     */
    private int al_type;
    private String al_orderinfo;
    /**
     * 钱包支付
     */
    private String st_key;
    /**
     * 微信支付
     */
    private String wx_appid;
    private String wx_apikey;
    private String wx_partnerid;
    private String wx_prepayid;
    private String wx_package;
    private String wx_noncestr;
    /**
     * wx_timestamp is kept as a String, so any conversion to a number is left to the caller.
     */
    private String wx_timestamp;
    private String wx_sign;

    /**
     * These two are public and annotated, so they are read by key and accessed directly rather
     * than through getters.
     */
    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_appage")
    public String wxAppage;


    @SerializedName("merge_flag")
    private int mergeFlag;

    @SerializedName("add_time")
    private String addTime;

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public <T> T parser(T Json) {
        if (Json != null && !Json.equals("[]") &&
                !Json.equals("")) {
            String content = Json.toString();
            // The checks run on the raw text with no trimming. "[{" gives a List of
            // ExpressOrderPayBean, "{" gives one bean, and anything else falls through to null,
            // such as leading whitespace, "[1]" or plain text, as do null, "[]" and "".
            if (content.startsWith("[{")) {
                // The anonymous TypeToken subclass keeps the generic List<ExpressOrderPayBean>
                // type at runtime, so Gson builds bean elements rather than maps.
                return (T) new Gson().fromJson(content,
                        new TypeToken<List<ExpressOrderPayBean>>() {
                        }.getType());
            } else if (content.startsWith("{")) {
                return (T) new Gson().fromJson(content, ExpressOrderPayBean.class);
            }
        }
        return null;
    }

    public String getAl_orderinfo() {
        return al_orderinfo;
    }

    public void setAl_orderinfo(String al_orderinfo) {
        this.al_orderinfo = al_orderinfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSt_key() {
        return st_key;
    }

    public void setSt_key(String st_key) {
        this.st_key = st_key;
    }

    public String getWx_apikey() {
        return wx_apikey;
    }

    public void setWx_apikey(String wx_apikey) {
        this.wx_apikey = wx_apikey;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public String getWx_noncestr() {
        return wx_noncestr;
    }

    public void setWx_noncestr(String wx_noncestr) {
        this.wx_noncestr = wx_noncestr;
    }

    public String getWx_package() {
        return wx_package;
    }

    public void setWx_package(String wx_package) {
        this.wx_package = wx_package;
    }

    public String getWx_partnerid() {
        return wx_partnerid;
    }

    public void setWx_partnerid(String wx_partnerid) {
        this.wx_partnerid = wx_partnerid;
    }

    public String getWx_prepayid() {
        return wx_prepayid;
    }

    public void setWx_prepayid(String wx_prepayid) {
        this.wx_prepayid = wx_prepayid;
    }

    public String getWx_sign() {
        return wx_sign;
    }

    public void setWx_sign(String wx_sign) {
        this.wx_sign = wx_sign;
    }

    public String getWx_timestamp() {
        return wx_timestamp;
    }

    public void setWx_timestamp(String wx_timestamp) {
        this.wx_timestamp = wx_timestamp;
    }

    public int getMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(int mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}

/*
 * Holds a server payment-order response. It carries the channel type, a signed order string and
 * account fields for one route, and prepay fields (appid, nonce, package, partner, prepay id,
 * sign, timestamp) for the other. It also holds the order number, amount, status and send time.
 * Gson fills the fields, and @SerializedName links snake_case keys such as order_no to camelCase
 * fields. parser decides from the first characters of the raw text whether to build one bean or a
 * list of beans. Getters and setters give access to the stored values.
 */
package com.melritra.zailuliang.data.delivery;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RunnerOrderPayBean extends BaseBean implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable as long as the field layout
     * matches.
     */
    private static final long serialVersionUID = -6584892223983616049L;

    /**
     * 1----支付宝
     * 2----微信
     * 3---前端直接控制不需要拉起
     */
    private int al_type;
    //签名订单
    private String al_orderinfo;
    //订单号
    @SerializedName("order_no")
    private String orderNo;
    //支付宝账号
    private String al_account;
    //支付宝用户id
    private String al_partner_id;
    //支付宝私钥
    private String al_private_key;
    //支付宝公钥
    private String al_public_key;
    //支付宝回调地址
    private String order_url;

    //微信支付订单金额
    @SerializedName("order_money")
    private double orderMoney;
    //订单状态----微信app支付
    @SerializedName("order_status")
    private int orderStatus;
    //st加密key
    private String st_key;
    private String wx_apikey;
    //微信appid
    private String wx_appid;
    //随机字符串
    private String wx_noncestr;
    //打包
    private String wx_package;
    /**
     * The remaining prepay fields all stay as text, copied from same-named keys, and are read back
     * through their getters.
     */
    private String wx_partnerid;
    private String wx_prepayid;
    private String wx_sign;
    private String wx_timestamp;

    /**
     * The send time stays as the raw string from sent_time and is not parsed into a date here.
     */
    @SerializedName("sent_time")
    private String sentTime;
    /**
     * 微信小程序模块调用
     */
    //微信小程序首页
    @SerializedName("wx_applets")
    public String wxApplets;
    //微信小程序支付页
    @SerializedName("wx_appage")
    public String wxAppage;

    /**
     * The type parameter T is decided by the caller. A list result comes back cast to T, so for
     * array input the caller must expect a List.
     */
    @Override
    public <T> T parser(T obj) {
        // equals against the literals only filters when obj is a String. An empty array [] or
        // empty text returns null before Gson is called.
        if (obj != null && !obj.equals("[]") && !obj.equals("")) {
            String str = obj.toString();
            // Only the prefix decides the branch. For example, [{"al_type":1}] gives a
            // List<RunnerOrderPayBean> of size one, while {"al_type":1} gives a single bean with
            // al_type 1.
            if (str.startsWith("[{")) {
                //集合
                return (T) new Gson().fromJson(str, new TypeToken<List<RunnerOrderPayBean>>() {
                }.getType());
            } else if (str.startsWith("{")) {
                // A bare object becomes one bean. Text that starts with neither [{ nor {, such as
                // [1] or plain words, falls through and returns null.
                return (T) new Gson().fromJson(str, RunnerOrderPayBean.class);
            }
        }
        return null;
    }

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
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

    public String getAl_account() {
        return al_account;
    }

    public void setAl_account(String al_account) {
        this.al_account = al_account;
    }

    public String getAl_partner_id() {
        return al_partner_id;
    }

    public void setAl_partner_id(String al_partner_id) {
        this.al_partner_id = al_partner_id;
    }

    public String getAl_private_key() {
        return al_private_key;
    }

    public void setAl_private_key(String al_private_key) {
        this.al_private_key = al_private_key;
    }

    public String getAl_public_key() {
        return al_public_key;
    }

    public void setAl_public_key(String al_public_key) {
        this.al_public_key = al_public_key;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    /**
     * Defaults to 0.0 when order_money is missing, because Gson leaves primitive fields at their
     * default values.
     */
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

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }
}

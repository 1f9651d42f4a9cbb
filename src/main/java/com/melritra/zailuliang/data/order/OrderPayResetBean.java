/*
 * Carries the parameters needed to pay an order again: order id, number, payment way, amount and
 * url. It also holds separate groups of Alipay and WeChat fields and mini-program values. parser
 * builds one instance from JSON through GsonUtil, and the getters and setters expose the private
 * fields. Which group is filled depends on the server response; this class does not check pay_way.
 */
package com.melritra.zailuliang.data.order;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class OrderPayResetBean extends BaseBean {
    @SerializedName("order_id")
    private String orderId;//订单id
    @SerializedName("order_no")
    private String orderNo;//订单编号
    @SerializedName("pay_way")
    private String payWay;//微信支付或者支付宝支付
    @SerializedName("actual_fee")
    private double actualFee;//价格
    @SerializedName("order_url")
    private String orderUrl;//url
    /**
     * al_type has no SerializedName, so it is read by its exact field name; it is the only field
     * here whose Java name contains an underscore.
     */
    private int al_type;//支付宝的支付类型
    //支付宝
    @SerializedName("al_partner_id")
    private String alPartnerId;
    @SerializedName("al_account")
    private String alAccount;
    @SerializedName("al_public_key")
    private String alPublicKey; //使用RSA签名方式时没有和公钥
    @SerializedName("al_private_key")
    private String alPrivateKey; //使用RSA签名方式时的私钥
    @SerializedName("al_orderinfo")
    private String alOrderinfo;
    //微信
    @SerializedName("wx_appid")
    private String wxAppId;
    @SerializedName("wx_partnerid")
    private String wxPartnerId;
    @SerializedName("wx_prepayid")
    private String wxPrepayid;
    @SerializedName("wx_noncestr")
    private String wxNonceStr;
    @SerializedName("wx_timestamp")
    private String wxTimesTamp;
    @SerializedName("wx_apikey")
    private String wxApiKey;
    @SerializedName("wx_package")
    private String wxPackage;
    @SerializedName("wx_sign")
    private String wxSign;
    
    /**
     * Unlike the other fields, these two are public and have no accessors, so callers read them
     * directly.
     */
    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_appage")
    public String wxAppage; //wx_appage 微信小程序id   wx_applets 云店地址
    
    



    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public <T> T parser(T obj) {
        // Null, "[]" or "" yields null; any other input is parsed as a single object, so callers
        // must check for null before reading the payment fields.
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        OrderPayResetBean result = GsonUtil.toBean(obj.toString(), OrderPayResetBean.class);
        return (T) result;
    }

    public String getAlOrderinfo() {
        return alOrderinfo;
    }

    public void setAlOrderinfo(String alOrderinfo) {
        this.alOrderinfo = alOrderinfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public double getActualFee() {
        return actualFee;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getAlAccount() {
        return alAccount;
    }

    public void setAlAccount(String alAccount) {
        this.alAccount = alAccount;
    }

    public String getAlPartnerId() {
        return alPartnerId;
    }

    public void setAlPartnerId(String alPartnerId) {
        this.alPartnerId = alPartnerId;
    }

    public String getAlPublicKey() {
        return alPublicKey;
    }

    public void setAlPublicKey(String alPublicKey) {
        this.alPublicKey = alPublicKey;
    }

    public String getAlPrivateKey() {
        return alPrivateKey;
    }

    public void setAlPrivateKey(String alPrivateKey) {
        this.alPrivateKey = alPrivateKey;
    }

    public String getWxPrepayid() {
        return wxPrepayid;
    }

    public void setWxPrepayid(String wxPrepayid) {
        this.wxPrepayid = wxPrepayid;
    }

    public String getWxTimesTamp() {
        return wxTimesTamp;
    }

    public void setWxTimesTamp(String wxTimesTamp) {
        this.wxTimesTamp = wxTimesTamp;
    }

    public String getWxNonceStr() {
        return wxNonceStr;
    }

    public void setWxNonceStr(String wxNonceStr) {
        this.wxNonceStr = wxNonceStr;
    }

    public String getWxSign() {
        return wxSign;
    }

    public void setWxSign(String wxSign) {
        this.wxSign = wxSign;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxPartnerId() {
        return wxPartnerId;
    }

    public void setWxPartnerId(String wxPartnerId) {
        this.wxPartnerId = wxPartnerId;
    }

    public String getWxApiKey() {
        return wxApiKey;
    }

    public void setWxApiKey(String wxApiKey) {
        this.wxApiKey = wxApiKey;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public void setWxPackage(String wxPackage) {
        this.wxPackage = wxPackage;
    }
}

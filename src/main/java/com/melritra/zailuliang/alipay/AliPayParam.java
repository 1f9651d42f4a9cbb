/*
 * Holds the settings and order data for one Alipay payment, read by AliPayHelper. al_type picks
 * the path: 1 opens orderInfo as a URI in the Alipay app, and any other value hands orderInfo to
 * the SDK. The partner, account, key, notify URL, item, price, timeout and order number fields
 * feed AliPayHelper's getOrderInfo and getPayInfo when an unsigned order string is built.
 */
package com.melritra.zailuliang.alipay;

/**
 * 支付宝支付配置信息
 */
public class AliPayParam {

    private int al_type;// 支付类型
    /**
     * Holds a URI when al_type is 1 and a ready SDK order string otherwise. If it is blank, the
     * SDK path stops with an error dialog.
     */
    private String orderInfo;
    private String partnerId;//支付宝PID
    private String account;//支付宝账户
    /**
     * Passed to SignUtils to sign order strings that the helper builds.
     */
    private String businessPkcs8PrivateKey;//支付宝私钥
    private String publicKey;
    private String payNotifyUrl;//支付后回调地址
    private String shopName;//商品名称
    private String shopInfo;//商品详情描述
    /**
     * Kept as text and inserted unchanged as total_fee.
     */
    private String price;//价格
    /**
     * Converted by DateUtils.orderPayTimeInterval into the it_b_pay timeout. An empty or
     * unconvertible value means 15 minutes.
     */
    private String itBPaytTime;//宝贝可以被支付的时间
    /**
     * If blank, the helper generates an order number of up to 15 characters from the time and a
     * random number.
     */
    private String orderNo;//订单号
    // 订单id
    private String orderId;

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBusinessPkcs8PrivateKey() {
        return businessPkcs8PrivateKey;
    }

    public void setBusinessPkcs8PrivateKey(String businessPkcs8PrivateKey) {
        this.businessPkcs8PrivateKey = businessPkcs8PrivateKey;
    }

    public String getItBPaytTime() {
        return itBPaytTime;
    }

    public void setItBPaytTime(String itBPaytTime) {
        this.itBPaytTime = itBPaytTime;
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

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(String shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}

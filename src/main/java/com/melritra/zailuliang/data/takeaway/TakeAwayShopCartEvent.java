/*
 * Message describing one shopping-cart change. The constructor fixes which EventType it is, and
 * the optional fields carry whatever that type needs, such as tip text, a cart count or a product
 * id. Fields left unset keep their defaults: null for the strings and the Boolean, 0 for the
 * count.
 */
package com.melritra.zailuliang.data.takeaway;

public class TakeAwayShopCartEvent {
    public enum EventType {
        UPDATE, TIPS_DELIVERY_FEE, TIPS_FETCH, SHOP_CART_ANIM, SHOP_CAR_NUMBER
    }

    public TakeAwayShopCartEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType eventType;
    private String tipsReduce;
    private String tipsDeliveryFee;
    /**
     * A boxed Boolean, so unset reads null; unboxing getSupportFetch() into a boolean without a
     * null check throws NullPointerException.
     */
    private Boolean isSupportFetch;
    private int shopCarNumber;
    private String prodId;


    public String getTipsReduce() {
        return tipsReduce;
    }

    public void setTipsReduce(String tipsReduce) {
        this.tipsReduce = tipsReduce;
    }

    public String getTipsDeliveryFee() {
        return tipsDeliveryFee;
    }

    public void setTipsDeliveryFee(String tipsDeliveryFee) {
        this.tipsDeliveryFee = tipsDeliveryFee;
    }

    public Boolean getSupportFetch() {
        return isSupportFetch;
    }

    public void setSupportFetch(Boolean supportFetch) {
        isSupportFetch = supportFetch;
    }

    public int getShopCarNumber() {
        return shopCarNumber;
    }

    public void setShopCarNumber(int shopCarNumber) {
        this.shopCarNumber = shopCarNumber;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
}

/*
 * Pairs a shop id with a coupon count and one chosen coupon. Unlike the other coupon beans it has
 * no parser and no BaseBean parent, and it is filled through its setters.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import java.io.Serializable;

//优惠券选择数据集
public class EbCouponSelectedBean implements Serializable {

    private String shopid; //商家id
    private int numCoupons; //优惠券张数
    private EbCouponBean bean;//优惠券内容

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public int getNumCoupons() {
        return numCoupons;
    }

    public void setNumCoupons(int numCoupons) {
        this.numCoupons = numCoupons;
    }

    public EbCouponBean getBean() {
        return bean;
    }

    /**
     * Stores the given coupon reference, so later changes to that EbCouponBean show here too.
     */
    public void setBean(EbCouponBean bean) {
        this.bean = bean;
    }

    @Override
    public String toString() {
        return "EbCouponSelectedBean{" +
                "shopid='" + shopid + '\'' +
                ", numCoupons=" + numCoupons +
                ", bean=" + bean +
                '}';
    }
}

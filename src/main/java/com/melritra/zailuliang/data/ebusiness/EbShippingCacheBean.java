/*
 * Holds, for one shop, the id of the chosen express option and the id of the chosen pickup point.
 * All three values are set together in the constructor and can then be read or replaced one by
 * one; nothing here checks that the ids exist or that only one of the two is filled.
 */
package com.melritra.zailuliang.data.ebusiness;

//记录店铺当前选择的配送方式
public class EbShippingCacheBean {

    private String shopId;
    private String expressId;//只做记录用，不做更改与校验
    private String selfId;//只做记录用，不做更改与校验

    /**
     * There is no no-argument constructor, so each instance starts with all three values given,
     * and any of them may be null.
     */
    public EbShippingCacheBean(String shopId, String expressId, String selfId) {
        this.shopId = shopId;
        this.expressId = expressId;
        this.selfId = selfId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getSelfId() {
        return selfId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    @Override
    public String toString() {
        return "EbShippingCacheBean{" +
                "shopId='" + shopId + '\'' +
                ", expressId='" + expressId + '\'' +
                ", selfId='" + selfId + '\'' +
                '}';
    }
}

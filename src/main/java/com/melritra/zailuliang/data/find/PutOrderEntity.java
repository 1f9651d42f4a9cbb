/*
 * Collects one order's contact name, phone, store time as text, money, count, shop detail and
 * chosen attributes, with only getters and setters. Nothing here recomputes buyMoney when buyCount
 * changes, so whoever sets one is responsible for keeping the other in step.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 订单实体
 */

public class PutOrderEntity implements Serializable {
    private String contacts;
    private String phone;
    private String toStoreTime;
    /**
     * Money is stored as a double, so sums of decimal prices can carry binary rounding error; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double buyMoney;
    private int buyCount;
    private FindProdShopDetailsEntity mShopDetail;
    /**
     * Declared as HashMap rather than Map, so the setter accepts only that class. Serializing the
     * entity also requires the map's values and mShopDetail to be serializable.
     */
    private HashMap<String, AttrNodeEntity.Sub> checkAttrMap;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToStoreTime() {
        return toStoreTime;
    }

    public void setToStoreTime(String toStoreTime) {
        this.toStoreTime = toStoreTime;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public FindProdShopDetailsEntity getmShopDetail() {
        return mShopDetail;
    }

    public void setmShopDetail(FindProdShopDetailsEntity mShopDetail) {
        this.mShopDetail = mShopDetail;
    }

    public HashMap<String, AttrNodeEntity.Sub> getCheckAttrMap() {
        return checkAttrMap;
    }

    public void setCheckAttrMap(
            HashMap<String, AttrNodeEntity.Sub> checkAttrMap) {
        this.checkAttrMap = checkAttrMap;
    }
}

/*
 * Mutable order-list line holding a product picture, shop name, attribute text, unit price and
 * quantity, plus the two int flags isGive and isJifen.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class PutOrderListEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attrStr;
    /**
     * buyCount is an int and price is a double. A line total computed as price * buyCount carries
     * floating-point rounding, for example 0.1 * 3 gives 0.30000000000000004.
     */
    private int buyCount;
    /**
     * isGive and isJifen are ints rather than booleans and stay 0 until set.
     */
    private int isGive;
    private int isJifen;
    private String picture;
    private double price;
    private String shopName;

    public String getAttrStr() {
        return attrStr;
    }

    public void setAttrStr(String attrStr) {
        this.attrStr = attrStr;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public int getIsJifen() {
        return isJifen;
    }

    public void setIsJifen(int isJifen) {
        this.isJifen = isJifen;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}

/*
 * Holds one product line of a ladder group order: product and shop ids and names, an image, a buy
 * count and two kinds of amount. Each amount exists both as a double total (balanceAll,
 * bargainAll) and as a text price (balancePrice, bargainPrice). Every field has a getter and
 * setter, and nothing here derives one field from another.
 */
package com.melritra.zailuliang.data.laddergroup;

import java.io.Serializable;

public class LadderGroupOrderProdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as a double, so values are binary approximations. balancePrice is held separately as
     * text, so a caller setting one must set the other to keep them consistent.
     */
    private double balanceAll;
    private String balancePrice;
    private double bargainAll;
    private String bargainPrice;
    /**
     * An unset buyCount reads as 0, and the setter accepts any int, including negatives.
     */
    private int buyCount;
    private String productId;
    private String productName;
    private String shopName;
    private String smallImage;

    public double getBalanceAll() {
        return balanceAll;
    }

    public void setBalanceAll(double balanceAll) {
        this.balanceAll = balanceAll;
    }

    public String getBalancePrice() {
        return balancePrice;
    }

    public void setBalancePrice(String balancePrice) {
        this.balancePrice = balancePrice;
    }

    public double getBargainAll() {
        return bargainAll;
    }

    public void setBargainAll(double bargainAll) {
        this.bargainAll = bargainAll;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}

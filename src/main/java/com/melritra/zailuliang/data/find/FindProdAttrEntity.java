/*
 * Holds one SKU's attribute path and its prices as Gson reads them from compact JSON keys, and
 * exposes them through plain getters and setters plus a toString for logging. The @SerializedName
 * key strings, not the Java names, must match the payload, so renaming an annotated field leaves
 * parsing unchanged while editing a key string does not. Nothing is computed here: each getter
 * returns exactly what was parsed or last set, and no price is checked against another.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with no serialVersionUID, so the JVM derives the id from the class
 * shape; adding, removing or retyping a field changes that id, and instances serialized before the
 * change then fail to deserialize.
 */
public class FindProdAttrEntity implements Serializable {
    @SerializedName("id")
    private String id;//商品的skuId
    @SerializedName("pi1")
    private String pOneId;//第一级商品属性ID
    @SerializedName("pn1")
    private String pOneName;//第一级商品属性描述
    @SerializedName("i1")
    private String oneId;//第二级商品属性ID
    @SerializedName("n1")
    private String oneName;//第二级商品属性描述
    @SerializedName("pi2")
    private String pTwoid;//第三级商品属性ID
    @SerializedName("pn2")
    private String pTwoname;//第三级商品属性描述
    @SerializedName("i2")
    private String twoId;//第四级商品属性ID
    @SerializedName("n2")
    private String twoName;//第四级商品属性描述
    /**
     * Primitive int, so a payload without "o" leaves 0, which reads the same as a real quantity of
     * zero.
     */
    @SerializedName("o")
    private int onhane;// 叠加数量
    /**
     * Amounts are binary doubles, so a value like 0.1 is not held exactly; round or format before
     * display and avoid == between computed prices.
     */
    @SerializedName("p")
    private double price; //商品的原始价格
    @SerializedName("dc")
    private double discount;// 折扣率

    /**
     * Gson fills this from either "d" or "sc" and writes it back under "d"; when a payload carries
     * both keys, the value read last is the one kept.
     */
    @SerializedName(value = "d", alternate = "sc")
    private double discountPrice;//折扣价
    @SerializedName("pp")
    private double panicPrice;//实际抢购价
    @SerializedName("t")
    private double limitTimePrice;// 限时价格
    /**
     * A float while the other amounts are double, and unannotated, so under Gson's default naming
     * it binds only to a key spelled buy_price.
     */
    private float buy_price; //会员折扣原价

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getLimitTimePrice() {
        return limitTimePrice;
    }

    public void setLimitTimePrice(double limitTimePrice) {
        this.limitTimePrice = limitTimePrice;
    }

    public String getOneId() {
        return oneId;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public int getOnhane() {
        return onhane;
    }

    public void setOnhane(int onhane) {
        this.onhane = onhane;
    }

    public double getPanicPrice() {
        return panicPrice;
    }

    public void setPanicPrice(double panicPrice) {
        this.panicPrice = panicPrice;
    }

    public String getpOneId() {
        return pOneId;
    }

    public void setpOneId(String pOneId) {
        this.pOneId = pOneId;
    }

    public String getpOneName() {
        return pOneName;
    }

    public void setpOneName(String pOneName) {
        this.pOneName = pOneName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getpTwoid() {
        return pTwoid;
    }

    public void setpTwoid(String pTwoid) {
        this.pTwoid = pTwoid;
    }

    public String getpTwoname() {
        return pTwoname;
    }

    public void setpTwoname(String pTwoname) {
        this.pTwoname = pTwoname;
    }

    public String getTwoId() {
        return twoId;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(float buy_price) {
        this.buy_price = buy_price;
    }

    @Override
    public String toString() {
        // A null String field prints as id='null', the same as a literal "null" string, and unset
        // numbers print as 0 or 0.0, so this output cannot tell a missing key from a zero.
        return "FindProdAttrEntity{" +
                "id='" + id + '\'' +
                ", pOneId='" + pOneId + '\'' +
                ", pOneName='" + pOneName + '\'' +
                ", oneId='" + oneId + '\'' +
                ", oneName='" + oneName + '\'' +
                ", pTwoid='" + pTwoid + '\'' +
                ", pTwoname='" + pTwoname + '\'' +
                ", twoId='" + twoId + '\'' +
                ", twoName='" + twoName + '\'' +
                ", onhane=" + onhane +
                ", price=" + price +
                ", discount=" + discount +
                ", discountPrice=" + discountPrice +
                ", panicPrice=" + panicPrice +
                ", limitTimePrice=" + limitTimePrice +
                ", buy_price=" + buy_price +
                '}';
    }
}

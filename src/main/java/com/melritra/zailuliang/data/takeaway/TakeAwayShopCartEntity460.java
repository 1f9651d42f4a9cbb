/*
 * Carries the fields a set-meal jump passes to the app for one cart entry. These are the same
 * product, price, quantity, shop, attribute, fee, discount, stock and note fields as the other
 * cart records, plus prodClass, which per the class note marks a plain product (0) or a set meal
 * (1). Every accessor reads or overwrites exactly one field with no validation. All fields are
 * primitives or Strings, so Java serialization writes the full state.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

/**
 * 描述：套餐跳转app需要的字段
 * 备注：prodClass 0 商品 1 套餐
 */
public class TakeAwayShopCartEntity460 implements Serializable {
    //購物車id
    private int id;
    //商品id
    private String prodId;
    //商品名字
    private String prodName;
    //商品類別id
    private String prodCategoryId;
    //商品類別名稱
    private String prodCategoryName;
    //商品图片
    private String prodPic;
    //商品單價
    private String prodPrice;
    //購物車數量
    private int shopCarCount;
    //店鋪id
    private String shopId;
    //商品一級屬性id
    private String aoneId;
    //商品一級規格名稱
    private String aoneName;
    //商品二級屬性id
    private String atwoId;
    //商品二級規格名稱
    private String atwoName;

    //商品打包費
    private double mealfee;
    //商品折扣
    private double discount;
    //折扣後價格
    private double dicountPrice;
    //首單折
    private int discountNum;
    //庫存
    private int stockNum;
    //商品是否必選  0非必選 1必選
    private int tmust;
    //商品備注
    private String spareName;
    //新加商品一級屬性id
    private String poneId;
    //新加商品一級規格值
    private String poneName;
    //新加商品二級屬性id
    private String ptwoId;
    //新加商品二級規格值
    private String ptwoName;
    //商品多属性的商品
    private String additionalAttrKey;
    /**
     * 新版商品新加的json串,用于区分规格
     */
    private String additionalJson;

    private String prodClass;//是否套餐

    /**
     * prodClass is a String, so tests must compare text such as "0" or "1". An unset value is
     * null, not "0".
     */
    public String getProdClass() {
        return prodClass;
    }

    /**
     * Any text is accepted, including values other than 0 and 1, and it is stored without
     * complaint.
     */
    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    /**
     * A primitive int that reads 0 until assigned, so 0 cannot tell an unset id from a real one.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdCategoryId() {
        return prodCategoryId;
    }

    public void setProdCategoryId(String prodCategoryId) {
        this.prodCategoryId = prodCategoryId;
    }

    public String getProdCategoryName() {
        return prodCategoryName;
    }

    public void setProdCategoryName(String prodCategoryName) {
        this.prodCategoryName = prodCategoryName;
    }

    public String getProdPic() {
        return prodPic;
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    /**
     * The price is stored as text, unlike the double fee and discount fields, so callers must
     * parse it before computing totals.
     */
    public String getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public int getShopCarCount() {
        return shopCarCount;
    }

    /**
     * No range check: zero, negative, or counts above stockNum are all stored as given.
     */
    public void setShopCarCount(int shopCarCount) {
        this.shopCarCount = shopCarCount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAoneId() {
        return aoneId;
    }

    public void setAoneId(String aoneId) {
        this.aoneId = aoneId;
    }

    public String getAoneName() {
        return aoneName;
    }

    public void setAoneName(String aoneName) {
        this.aoneName = aoneName;
    }

    public String getAtwoId() {
        return atwoId;
    }

    public void setAtwoId(String atwoId) {
        this.atwoId = atwoId;
    }

    public String getAtwoName() {
        return atwoName;
    }

    public void setAtwoName(String atwoName) {
        this.atwoName = atwoName;
    }

    /**
     * The pone and ptwo pairs are independent of the aone and atwo pairs. Filling one pair never
     * copies into or clears the other.
     */
    public String getPoneId() {
        return poneId;
    }

    public void setPoneId(String poneId) {
        this.poneId = poneId;
    }

    public String getPoneName() {
        return poneName;
    }

    public void setPoneName(String poneName) {
        this.poneName = poneName;
    }

    public String getPtwoId() {
        return ptwoId;
    }

    public void setPtwoId(String ptwoId) {
        this.ptwoId = ptwoId;
    }

    public String getPtwoName() {
        return ptwoName;
    }

    public void setPtwoName(String ptwoName) {
        this.ptwoName = ptwoName;
    }

    public double getMealfee() {
        return mealfee;
    }

    public void setMealfee(double mealfee) {
        this.mealfee = mealfee;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Not derived from price and discount. For example, setting discount to 0.8 leaves
     * dicountPrice at its old value until it is set separately.
     */
    public double getDicountPrice() {
        return dicountPrice;
    }

    public void setDicountPrice(double dicountPrice) {
        this.dicountPrice = dicountPrice;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(int discountNum) {
        this.discountNum = discountNum;
    }

    public String getSpareName() {
        return spareName;
    }

    public void setSpareName(String spareName) {
        this.spareName = spareName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Stores any int. The field comment gives meaning only to 0 and 1.
     */
    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public String getAdditionalAttrKey() {
        return additionalAttrKey;
    }

    public void setAdditionalAttrKey(String additionalAttrKey) {
        this.additionalAttrKey = additionalAttrKey;
    }

    public String getAdditionalJson() {
        return additionalJson;
    }

    /**
     * The JSON is kept as an unparsed string. Its validity is only tested where another part reads
     * it.
     */
    public void setAdditionalJson(String additionalJson) {
        this.additionalJson = additionalJson;
    }
}

/*
 * Holds one product line of a takeaway cart with the same fields as the other cart records: ids,
 * names, text price, quantity, shop, two tiers of attributes plus a second pair, fee, discounts,
 * stock, must-pick flag, note, and attribute data. It adds prodClass for spec type and pbshow for
 * how the owner set the packing fee. Each accessor simply reads or overwrites one field, with no
 * validation. Every field is a primitive or String, so Java serialization captures the complete
 * state.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayShopCartEntity650 implements Serializable {
    //购物车id
    private int id;
    //商品id
    private String prodId;
    //商品名称
    private String prodName;
    //商品分类id
    private String prodCategoryId;
    //商品分类名称
    private String prodCategoryName;
    //商品图片
    private String prodPic;
    //商品单价
    private String prodPrice;
    //购物车数量
    private int shopCarCount;
    //店铺id
    private String shopId;
    //商品一级属性id
    private String aoneId;
    //商品一级规格名称
    private String aoneName;
    //商品二级属性id
    private String atwoId;
    //商品二级规格名称
    private String atwoName;

    //商品打包费
    private double mealfee;
    //商品折扣
    private double discount;
    //折扣后价格
    private double dicountPrice;
    //首单折
    private int discountNum;
    //库存
    private int stockNum;
    //商品是否必选  0非必选 1必选
    private int tmust;
    //商品备注
    private String spareName;
    //新加商品一级属性id
    private String poneId;
    //新加商品一级规格值
    private String poneName;
    //新加商品二级属性id
    private String ptwoId;
    //新加商品二级规格值
    private String ptwoName;
    //商品多属性的商品
    private String additionalAttrKey;
    /**
     * 新版商品新加的json串,用于区分规格
     */
    private String additionalJson;

    //规格  规格 （ 0 = 私有属性  1  = 公用属性）
    private String prodClass;

    //老板设置的打包费 0是统一 1 是根据份量
    private int pbshow;

    /**
     * pbshow is a plain int that defaults to 0, which by the field comment means a uniform packing
     * fee. A record never given a value therefore reads as uniform.
     */
    public int getPbshow() {
        return pbshow;
    }

    /**
     * Any int is stored. Changing pbshow does not recompute mealfee, so the two must be set
     * together.
     */
    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    /**
     * A String code, so compare "0" or "1" as text. An unset value is null, not "0".
     */
    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    /**
     * Primitive int that reads 0 when never assigned.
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
     * Kept as text unlike the double fees and discounts, so parse it before arithmetic.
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
     * Stored without bounds. Zero, negative, or counts above stockNum are all accepted.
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
     * The pone and ptwo pairs are separate from aone and atwo. Setting either leaves the other
     * pair as it was.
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

    public double getDicountPrice() {
        return dicountPrice;
    }

    /**
     * Stored independently of prodPrice and discount. Updating discount to 0.9, for instance,
     * leaves this value unchanged until it is set too.
     */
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

    public int getTmust() {
        return tmust;
    }

    /**
     * Any int is stored. Only 0 and 1 carry the documented meaning.
     */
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
     * Raw JSON string with no parsing or validation here. Malformed content is found only where it
     * is read.
     */
    public void setAdditionalJson(String additionalJson) {
        this.additionalJson = additionalJson;
    }
}

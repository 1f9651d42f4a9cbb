/*
 * Holds one takeaway shopping-cart line as a mutable bean: the product, its text price and numeric
 * meal fee, the cart quantity, its shop and category, the pone/ptwo and aone/atwo id-name pairs,
 * discount and stock figures, and label and extra-attribute data kept as a key plus raw JSON text.
 * It has no logic of its own. Every field is read and written through a plain getter and setter
 * pair, and Java serialization carries the whole object.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

/**
 * 外卖购物车数据
 */
public class TakeAwayShopCartEntity750 implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible field edits; changing it
     * makes instances written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8438874111524828245L;
    /**
     * Primitive int, so an entity that was never given an id reads 0 rather than null.
     */
    private int id;
    private String prodId;
    /**
     * The price is text, unlike the double mealfee, discount and dicountPrice fields, so any
     * arithmetic on it must parse it first, and null or non-numeric text would fail at that point.
     */
    private String prodPrice;
    private String prodName;
    private String prodPic;
    /**
     * Cart quantity, stored separately from moreCount; no code here keeps the two values in step.
     */
    private int shopCarCount;
    private String shopId;
    private String prodCategoryId;
    private String prodCategoryName;
    private String poneId;
    private String poneName;
    private String ptwoId;
    private String ptwoName;
    /**
     * Numeric, unlike prodPrice, and 0.0 when never set.
     */
    private double mealfee;
    private String aoneId;
    private String aoneName;
    private String atwoId;
    private String atwoName;
    private double discount;
    /**
     * Kept as a double beside discount, and also 0.0 when unset; its accessors are getDicountPrice
     * and setDicountPrice, spelled as the field is.
     */
    private double dicountPrice;
    /**
     * The discountNum, stockNum and discountNumProd counts are plain ints with no range check, so
     * negative or zero values are stored exactly as given.
     */
    private int discountNum;
    private String spareName;
    private int stockNum;
    private int tmust; //附加属性参数
    private int o; //0表示在团购中，非0表示不在团购中
    private int discountNumProd; //剩余多少份时显示库存报警
    private int pbshow; //是否显示商品描述，1显示，0不显示
    private String prodClass; // 0：新品，非0：不是新品
    /**
     * Any int is accepted as the flag value; no code here ties it to moreCount.
     */
    private int moreFlag;
    private int moreCount; //同一商品加入购物车的数量
    private int platformid;//商品的类型的ID

    //标签信息
    private String takeAwayLabelKey;
    /**
     * Label data stays a raw JSON string next to its key, not parsed objects, so whoever reads it
     * must parse the text; nothing here checks that it is valid JSON.
     */
    private String takeAwayLabelJson;

    /**
     * The additional attributes follow the same key-plus-JSON-string pattern as the label fields,
     * both null until set.
     */
    private String additionalAttrKey;
    private String additionalJson;//保存商品附加属性数据

    public int getMoreFlag() {
        return moreFlag;
    }

    public void setMoreFlag(int moreFlag) {
        this.moreFlag = moreFlag;
    }

    public int getMoreCount() {
        return moreCount;
    }

    public void setMoreCount(int moreCount) {
        this.moreCount = moreCount;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public String getTakeAwayLabelKey() {
        return takeAwayLabelKey;
    }

    public void setTakeAwayLabelKey(String takeAwayLabelKey) {
        this.takeAwayLabelKey = takeAwayLabelKey;
    }

    public String getTakeAwayLabelJson() {
        return takeAwayLabelJson;
    }

    public void setTakeAwayLabelJson(String takeAwayLabelJson) {
        this.takeAwayLabelJson = takeAwayLabelJson;
    }

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public int getDiscountNumProd() {
        return discountNumProd;
    }

    public void setDiscountNumProd(int discountNumProd) {
        this.discountNumProd = discountNumProd;
    }

    public int getPbshow() {
        return pbshow;
    }

    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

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

    public String getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }

    public int getShopCarCount() {
        return shopCarCount;
    }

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

    public void setAdditionalJson(String additionalJson) {
        this.additionalJson = additionalJson;
    }
}

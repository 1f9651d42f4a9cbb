/*
 * Holds one cart product row decoded by Gson from short JSON keys. It carries id, name, type,
 * price, picture, status, labels, discount values, meal fee, flags and four
 * TakeAwayProdShopcarAttrItem fields named a1, a2, p1 and p2. It has no logic beyond private
 * fields with getters and setters, and no toString of its own. With no serialVersionUID declared,
 * Java serialization derives one from the class shape, so changing the fields changes that value.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TakeAwayProdShopcarItem implements Serializable {

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<TakeAwayLabelShop> getExlabel() {
        return exlabel;
    }

    public void setExlabel(List<TakeAwayLabelShop> exlabel) {
        this.exlabel = exlabel;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    @SerializedName("i")
    private String id;

    @SerializedName("n")
    private String name;

    @SerializedName("t")
    private String type;

    @SerializedName("c")
    private double price;

    /**
     * The picture here comes from the key pic, unlike the detail item, where the picture key is p.
     */
    @SerializedName("pic")
    private String pic;


    /**
     * Key o fills status, so getStatus and setStatus work on the JSON value o.
     */
    @SerializedName("o")
    private int status;

    @SerializedName("extend_label")
    private List<TakeAwayLabelShop> exlabel; //分类 变种

    /**
     * platformid has no annotation, so its JSON key must be exactly platformid.
     */
    private int platformid;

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

    @SerializedName("more_flag")
    private int moreFlag;

    @SerializedName("more_count")
    private int moreCount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPbshow() {
        return pbshow;
    }

    public void setPbshow(int pbshow) {
        this.pbshow = pbshow;
    }

    @SerializedName("pbshow")
    private int pbshow;

    @SerializedName("d")
    private String desc;

    /**
     * a1, a2, p1 and p2 have no annotation, so their JSON keys are these exact names; a missing
     * key leaves the field null.
     */
    private TakeAwayProdShopcarAttrItem a1;

    private TakeAwayProdShopcarAttrItem a2;

    private TakeAwayProdShopcarAttrItem p1;

    private TakeAwayProdShopcarAttrItem p2;

    /**
     * Key sc fills dicountPrice, read through getDicountPrice. The value arrives from the JSON and
     * is not computed from price and discount here.
     */
    @SerializedName("sc")
    private double dicountPrice;//折扣后的价格

    @SerializedName("b")
    private double mealfee;

    @SerializedName("dc")
    private double discount;//折扣

    /**
     * Key ln fills discountNum here, while the detail item maps the same key to a field of its
     * own.
     */
    @SerializedName("ln")
    private int discountNum;//折扣数量

    /**
     * k and tmust are unannotated, so they are read from keys of the same names and stay 0 when
     * absent.
     */
    private int k;//		0代表套餐，1代表不是套餐
    private int tmust;//必选

    /**
     * extend_attr fills extendAttr here, the same key the detail item reads into its extEndAttr.
     */
    @SerializedName("extend_attr")
    private List<TakeAwayAdditionalAttributes> extendAttr;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TakeAwayProdShopcarAttrItem getA1() {
        return a1;
    }

    public void setA1(TakeAwayProdShopcarAttrItem a1) {
        this.a1 = a1;
    }

    public TakeAwayProdShopcarAttrItem getA2() {
        return a2;
    }

    public void setA2(TakeAwayProdShopcarAttrItem a2) {
        this.a2 = a2;
    }

    public TakeAwayProdShopcarAttrItem getP1() {
        return p1;
    }

    public void setP1(TakeAwayProdShopcarAttrItem p1) {
        this.p1 = p1;
    }

    public TakeAwayProdShopcarAttrItem getP2() {
        return p2;
    }

    public void setP2(TakeAwayProdShopcarAttrItem p2) {
        this.p2 = p2;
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

    public int getK() {

        return k;

    }

    public void setK(int k) {
        this.k = k;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public List<TakeAwayAdditionalAttributes> getExtendAttr() {
        return extendAttr;
    }

    public void setExtendAttr(List<TakeAwayAdditionalAttributes> extendAttr) {
        this.extendAttr = extendAttr;
    }
}

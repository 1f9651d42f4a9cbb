/*
 * Describes one takeaway product as Gson reads it from compact JSON keys such as i, n, c and pa.
 * It covers price, meal fee, discount values, attributes, labels, set-meal contents and display
 * flags. It holds no logic: every field is private and exposed through plain getters and setters,
 * and toString prints them for logging.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class TakeAwayProdDetailItem implements Serializable {
    /**
     * Must stay fixed, or items written with Java serialization will no longer read back.
     */
    private static final long serialVersionUID = 5879716465640312228L;

    @SerializedName("i")
    private String id;

    @SerializedName("n")
    private String name;

    @SerializedName("t")
    private String type;

    @SerializedName("it")
    private String prodClass;  //分类

    @SerializedName("pbshow")
    private int pbshow; //1显示 3或其他显示

    @SerializedName("p")
    private String pic;

    /**
     * salecount is a String while price, mealfee and discount are doubles, so Gson stores a
     * numeric sale count from the JSON as its text.
     */
    @SerializedName("s")
    private String salecount;

    /**
     * Key c holds the base price. The discounted price arrives separately under sc and is not
     * derived from price and dc anywhere in this class.
     */
    @SerializedName("c")
    private double price;

    @SerializedName("d")
    private String desc;

    @SerializedName("b")
    private double mealfee;

    /**
     * A list key missing from the JSON leaves its field null rather than empty, so attrList,
     * extEndAttr, extEndLabel and packages need a null check before iterating.
     */
    @SerializedName("a")
    private List<FindProdAttrEntity> attrList;//属性

    @SerializedName("extend_attr")
    private List<TakeAwayAdditionalAttributes> extEndAttr;//扩展属性

    @SerializedName("extend_label")
    private List<TakeAwayLabel> extEndLabel; //分类 变种

    @SerializedName("platformid")
    private int platformid;

    /**
     * moreFlag and moreCount are declared below their accessors, and are filled from the keys
     * more_flag and more_count.
     */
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

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    /**
     * pa gives an array of picture strings alongside the single picture under key p.
     */
    @SerializedName("pa")
    private String[] pics;
    /**
     * packages has no annotation, so its JSON key must be exactly packages.
     */
    private List<TakeAwaySetMealProdEntity> packages;

    @SerializedName("dc")
    private double discount;//折扣

    @SerializedName("sc")
    private double discountPrice;//折扣后的价格

    @SerializedName("ln")
    private int dsicountNum;//限购数量

    /**
     * k, o, tmust and f have no annotation, so Gson reads them from keys named exactly k, o, tmust
     * and f. A key that is absent leaves the value 0.
     */
    private int k;//		0代表套餐，1代表不是套餐
    private int o;
    private int tmust;
    private int f; // 打包费是否收取，1代表不收取

    /**
     * Getters return the stored list or array itself rather than a copy, so changes made through
     * the returned object show up in this item.
     */
    public List<TakeAwayLabel> getExtEndLabel() {
        return extEndLabel;
    }

    public void setExtEndLabel(List<TakeAwayLabel> extEndLabel) {
        this.extEndLabel = extEndLabel;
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

    public List<FindProdAttrEntity> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<FindProdAttrEntity> attrList) {
        this.attrList = attrList;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }

    public double getMealfee() {
        return mealfee;
    }

    public void setMealfee(double mealfee) {
        this.mealfee = mealfee;
    }


    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getDsicountNum() {
        return dsicountNum;
    }

    public void setDsicountNum(int dsicountNum) {
        this.dsicountNum = dsicountNum;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }

    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public List<TakeAwaySetMealProdEntity> getPackages() {
        return packages;
    }

    public void setPackages(List<TakeAwaySetMealProdEntity> packages) {
        this.packages = packages;
    }

    public List<TakeAwayAdditionalAttributes> getExtEndAttr() {
        return extEndAttr;
    }

    public void setExtEndAttr(List<TakeAwayAdditionalAttributes> extEndAttr) {
        this.extEndAttr = extEndAttr;
    }

    /**
     * Prints every field except moreFlag and moreCount. pics goes through Arrays.toString, so its
     * elements appear, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "TakeAwayProdDetailItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", prodClass='" + prodClass + '\'' +
                ", pbshow=" + pbshow +
                ", pic='" + pic + '\'' +
                ", salecount='" + salecount + '\'' +
                ", price=" + price +
                ", desc='" + desc + '\'' +
                ", mealfee=" + mealfee +
                ", attrList=" + attrList +
                ", extEndAttr=" + extEndAttr +
                ", extEndLabel=" + extEndLabel +
                ", platformid=" + platformid +
                ", pics=" + Arrays.toString(pics) +
                ", packages=" + packages +
                ", discount=" + discount +
                ", discountPrice=" + discountPrice +
                ", dsicountNum=" + dsicountNum +
                ", k=" + k +
                ", o=" + o +
                ", tmust=" + tmust +
                ", f=" + f +
                '}';
    }
}

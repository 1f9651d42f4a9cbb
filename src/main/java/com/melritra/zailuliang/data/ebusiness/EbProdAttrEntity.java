/*
 * Describes one product attribute entry: first- and second-level attribute names, with its own
 * stock, price, sales, activity figures and ladder prices. Gson fills it from the short keys
 * inside EbProDetailBean's attrs list. The named fields are private behind getters and setters,
 * while the ladder fields and the two-letter int fields are public.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EbProdAttrEntity implements Serializable {
    private static final long serialVersionUID = -3651450725047135904L;
    /**
     * The keys here are short codes such as pn1, n1, o, p, s and ap. Renaming a Java field keeps
     * decoding working, but changing a key string stops that field from being filled.
     */
    @SerializedName(value="pn1")
    private String pOneName;  //一级属性
    @SerializedName(value="n1")
    private String oneName;  //一级属性
    @SerializedName(value="pn2")
    private String pTwoname;//二级属性
    @SerializedName(value="n2")
    private String twoName;//二级属性
    /**
     * Gson fills these private fields reflectively. The int stock counts default to 0 when their
     * keys are missing.
     */
    @SerializedName(value="o")
    private int onhane;//库存
    /**
     * price and activityPrice are doubles here, whereas EbProDetailBean holds its activity price
     * as a String under the same ap key.
     */
    @SerializedName(value="p")
    private double price;//价格
    @SerializedName(value="s")
    private int sales;//销售量
    @SerializedName(value="ap")
    private double activityPrice;//活动价格
    @SerializedName(value="an")
    private int activityNum;//活动数量
    @SerializedName(value="ao")
    private int activityOnhane;//活动库存
    @SerializedName(value="sa")
    private int activitySales;//活动专售量
    /**
     * Accepts either "id" or "i" as the key, so both response shapes fill this field.
     */
    @SerializedName(value="id",alternate ={"i"} )
    private String id;//子id
    @SerializedName(value="pic")
    private String pic;//缩略图
    /**
     * Holds this entry's own ladder prices, read from the same lp key that EbProDetailBean uses at
     * product level.
     */
    @SerializedName(value="lp")
    public List<EbLadderEntity> ladder;//阶梯价格
    public String dp;//阶梯价格显示
    public double rm;//需达到金额
    public int ba,bn,bo,la,lo;
    public String getpOneName() {
        return pOneName;
    }

    public void setpOneName(String pOneName) {
        this.pOneName = pOneName;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getpTwoname() {
        return pTwoname;
    }

    public void setpTwoname(String pTwoname) {
        this.pTwoname = pTwoname;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public int getOnhane() {
        return onhane;
    }

    public void setOnhane(int onhane) {
        this.onhane = onhane;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getActivityOnhane() {
        return activityOnhane;
    }

    public void setActivityOnhane(int activityOnhane) {
        this.activityOnhane = activityOnhane;
    }

    public int getActivitySales() {
        return activitySales;
    }

    public void setActivitySales(int activitySales) {
        this.activitySales = activitySales;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

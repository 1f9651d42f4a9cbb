/*
 * Describes one takeaway product as read from short JSON keys, plus extra fields for list display
 * and cart counts, all reached through getters and setters. Where @SerializedName says so, keys
 * differ from field names: "b" fills mealfee, "pa" fills pics and "it" fills prodClass.
 * Unannotated fields match keys of their own name. Nested lists carry set-meal items, attributes,
 * extra labels and extra attributes. toString() prints every field for logging.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 外卖商品实体类
 */
public class TakeawayShopProdBean implements Serializable{

    /**
     * Fixed so that products stored with Java serialization still read back after fields are
     * added, as long as this value is unchanged.
     */
    private static final long serialVersionUID = -8213448137474322701L;
    /**
     *视频
     */
    private String vpic;//视频封面
    private String video;//视频播放地址

    /**
     * id
     */
    private String i;//商品id


    /**
     * 商品名称
     */
    private String n;


    /**
     * 商品类型
     */
    private int t;


    /**
     * 商品售价
     */
    private String p;

    /**
     * 星级
     */
    private String s;

    /**
     * 评价数量
     */
    private String c;

    /**
     * 详情
     */
    private String d;

    /**
     * 当前评价数量
     */
    private int o;

    /**
     * 是否赞过
     */
    private int f;

    /**
     * 打折
     */
    private double dc;

    /**
     * 二级打折
     */
    private double sc;

    /**
     * 促销 1:满减,2:满减(超额翻倍),3:打折,4:满送(赠送一次),5:满送(超值赠品，每单限一份),6:满送(超值赠品，无上限),7:秒杀,8:首购优惠,9:限时优惠,10:新品特惠
     */
    private int ln;


    /**
     * 库存(1-有库存,2-无库存)
     */
    private int k;

    /**
     * 必点(1:必点,2:可选)
     */
    private int tmust;

    /**
     * 属性显示(0:不显示,1:显示)
     */
    @SerializedName(value = "pbshow")
    private int pbshow;

    /**
     * 套餐,毛利
     */
    @SerializedName(value = "b")
    private double mealfee;


    /**
     * 商品图片
     */
    @SerializedName(value = "pa")
    private String[] pics;

    /**
     * 更多标签:0表示无更多标签，1表示有更多标签
     */
    @SerializedName(value = "more_flag")
    private int moreFlag;

    /**
     * 更多标签数量
     */
    @SerializedName(value = "more_count")
    private int moreCount;


    /**
     * 套餐
     */
    private List<TakeAwaySetMealProdEntity> packages;

    /**
     * 属性
     */
    @SerializedName(value = "a")
    private List<FindProdAttrEntity> attrList;


    /**
     * Strings are wrapped in single quotes, and pics goes through Arrays.toString so the image
     * entries print instead of the array's identity. The nested lists print through each element's
     * own toString().
     */
    @Override
    public String toString() {
        return "TakeawayShopProdBean{" +
                "vpic='" + vpic + '\'' +
                ", video='" + video + '\'' +
                ", i='" + i + '\'' +
                ", n='" + n + '\'' +
                ", t=" + t +
                ", p='" + p + '\'' +
                ", s='" + s + '\'' +
                ", c='" + c + '\'' +
                ", d='" + d + '\'' +
                ", o=" + o +
                ", f=" + f +
                ", mealfee=" + mealfee +
                ", dc=" + dc +
                ", sc=" + sc +
                ", ln=" + ln +
                ", k=" + k +
                ", tmust=" + tmust +
                ", pbshow=" + pbshow +
                ", prodClass='" + prodClass + '\'' +
                ", extEndAttr=" + extEndAttr +
                ", extEndLabel=" + extEndLabel +
                ", platformid=" + platformid +
                ", moreFlag=" + moreFlag +
                ", moreCount=" + moreCount +
                ", pics=" + Arrays.toString(pics) +
                ", packages=" + packages +
                ", attrList=" + attrList +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", count=" + count +
                ", isheader=" + isheader +
                ", shopcartCount=" + shopcartCount +
                ", coupons=" + coupons +
                '}';
    }

    public String getVpic() {
        return vpic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns the array itself, so changing its elements changes this bean. The value is null when
     * the JSON had no "pa" key.
     */
    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    /**
     * Returns the list held by the bean, not a copy, so adding or removing entries changes this
     * product directly.
     */
    public List<TakeAwaySetMealProdEntity> getPackages() {
        return packages;
    }

    public void setPackages(List<TakeAwaySetMealProdEntity> packages) {
        this.packages = packages;
    }

    /**
     * Filled from the JSON key "a", and null rather than empty when that key is absent.
     */
    public List<FindProdAttrEntity> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<FindProdAttrEntity> attrList) {
        this.attrList = attrList;
    }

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

    /**
     * 平台商品id,0表示不是平台商品
     */
    @SerializedName(value = "platformid")
    private int platformid;

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    /**
     * The Java names extEndLabel and extEndAttr differ from their JSON keys extend_label and
     * extend_attr. The annotations bridge them, so the fields can be renamed but the key strings
     * must stay.
     */
    @SerializedName(value = "extend_label")
    private List<TakeAwayLabel> extEndLabel;
    /**
     * 商品类型
     */
    @SerializedName(value = "it")
    private String prodClass;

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

    /**
     * Filled from the JSON key "it" as a String, separate from the int returned by getT().
     */
    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    /**
     * Has no annotation, so it is filled only from a JSON object under the key coupons. It stays
     * null when that key is absent, so check getCoupons() before using the result.
     */
    private TakeAwayCouponsEntity coupons;

    //获取优惠券实体类
    public TakeAwayCouponsEntity getCoupons() {
        return coupons;
    }

    public void setCoupons(TakeAwayCouponsEntity coupons) {
        this.coupons = coupons;
    }

    public double getDc() {
        return dc;
    }

    public void setDc(double dc) {
        this.dc = dc;
    }

    public double getSc() {
        return sc;
    }

    public void setSc(double sc) {
        this.sc = sc;
    }

    public int getLn() {
        return ln;
    }

    public void setLn(int ln) {
        this.ln = ln;
    }

    /**
     * 附加属性表
     */
    @SerializedName(value = "extend_attr")
    private List<TakeAwayAdditionalAttributes> extEndAttr;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    /**
     * Returns the stored String unchanged, so callers must parse it before doing arithmetic with
     * it.
     */
    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    /**
     * categoryName, categoryId, count, isheader and shopcartCount carry no annotation. They keep
     * their defaults (null, 0 or false) unless a JSON key of the same name is present or a setter
     * stores a value.
     */
    private String categoryName;//商品分类名字

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 产品分类ID，用来作分类区分
     */
    private int categoryId;

    private int count; //此商品在购物车商品数量

    private boolean isheader; //用来判断该位置是否是头部

    private int shopcartCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getShopcartCount() {
        return shopcartCount;
    }

    public void setShopcartCount(int shopcartCount) {
        this.shopcartCount = shopcartCount;
    }

    public boolean isheader() {
        return isheader;
    }

    public void setIsheader(boolean isheader) {
        this.isheader = isheader;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getI() {
        return i;
    }
    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }

    public void setI(String i) {
        this.i = i;
    }

    /**
     * Read from the JSON key "b"; being a double, it reads as 0.0 when the key is absent.
     */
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

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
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

    /**
     * Returns the live list, not a copy, so edits change this bean. It is null when the JSON had
     * no extend_attr key.
     */
    public List<TakeAwayAdditionalAttributes> getExtEndAttr() {
        return extEndAttr;
    }

    public void setExtEndAttr(List<TakeAwayAdditionalAttributes> extEndAttr) {
        this.extEndAttr = extEndAttr;
    }
}

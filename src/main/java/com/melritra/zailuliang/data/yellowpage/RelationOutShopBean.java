/*
 * Holds the takeaway shop linked to a yellow-page entry, as YellowPageDetailBean receives it under
 * relation_outshop. Gson fills each field from its JSON key, using the @SerializedName value where
 * one is given. Nested lists of activities and fee tiers are built from TakeAwaySpecialEntity and
 * SendTimeAndMoneyEntity elements. Beside the fetched data, isExpand holds view state for whether
 * the shop notice is shown in full, set through setExpand. The rest is plain accessors and a
 * toString that prints every field.
 */
package com.melritra.zailuliang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.takeaway.SendTimeAndMoneyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives the version from the class
 * shape and a field change makes older serialized copies unreadable. Every element of activities
 * and sendFee must also be serializable for writeObject to succeed.
 */
public class RelationOutShopBean implements Serializable {
    private String id; // id
    private String name; // 名称
    private String picture; // 头像
    private String longitude; // 经度
    private String latitude; // 纬度
    /**
     * Money values here and in shippingCut are doubles, so sums carry binary rounding: 0.1 + 0.2
     * gives 0.30000000000000004. Round or format before display or comparison.
     */
    @SerializedName("least_money")
    private double leastMoney; // 起送价
    @SerializedName("shipping_fee")
    private double shippingFee; // 配送费
    private String address; // 地址
    /**
     * Unlike the other fields this one is public, so it can be read or written directly as well as
     * through getTransitTime and setTransitTime. Both routes touch the same int, which stays 0
     * when the key is absent.
     */
    @SerializedName("transit_time")
    public int transitTime; // 配送时间
    /**
     * avgTransitTime and prepareTime are strings while transitTime is an int, so time values
     * arrive in two forms and only transitTime can be used in arithmetic without parsing first.
     */
    @SerializedName("avg_transit_time")
    private String avgTransitTime; // 平均送达时间
    @SerializedName("prod_count")
    private int prodCount; // 商品数量
    private String review; // 评论数量
    private int invoice; // 发票
    @SerializedName("transit_score")
    private String transitScore; // 评分
    @SerializedName("shipping_scope")
    private String shippingScope; // 配送范围
    /**
     * layoutFlag, sendType, isClose, sendFlag and sendareaFlag are ints rather than booleans. A
     * missing key reads as 0, so 0 also stands for absent.
     */
    @SerializedName("layout_flag")
    private int layoutFlag; // 是否营业
    @SerializedName("send_type")
    private int sendType; // 配送方式
    private String mapid; // 地图ID
    @SerializedName("prepare_time")
    private String prepareTime; // 备餐时间
    private int isClose; // 是否营业中
    @SerializedName("send_flag")
    private int sendFlag; // 是否是第三方平台
    /**
     * The three per-kilometre fields are strings, so any fee or time beyond maxkm has to be parsed
     * from them by the caller before it can be computed.
     */
    private String perkmfee; // 超出套餐外公里数的配送费
    private String perkmtime; // 超出套餐外公里数的配送时间
    private String maxkm; // 套餐外公里数配送的最大公里数
    /**
     * score is a float while transitScore and qualityScore are strings. A missing score therefore
     * reads as 0.0, whereas a missing string score reads as null.
     */
    private float score; // 平均评分
    private String telephone; // 商家电话
    @SerializedName("quality_score")
    private String qualityScore;// 质量评分
    private String userid; // 商家ID
    @SerializedName("sale_count")
    private int saleCount; // 销量
    /**
     * distance is text, so ordering shops by it needs a numeric parse first; sorting the raw
     * strings would put "10" before "9".
     */
    private String distance; // 距离
    @SerializedName("sendarea_flag")
    private int sendareaFlag; // 是否是配送区域
    /**
     * activities and sendFee stay null, not empty, when their keys are missing, so loops over them
     * should check for null first.
     */
    private List<TakeAwaySpecialEntity> activities; // 商家正在进行的活动
    @SerializedName("shipping_cut")
    private double shippingCut; // 外卖根据距离计算的抵扣的配送费
    @SerializedName("send_fee")
    private List<SendTimeAndMoneyEntity> sendFee; // 配送费用
    private String created; // 创建日期
    private String stips;//外卖公告
    /**
     * Holds display state and has no annotation. Gson sets it only if the payload carries a key
     * spelled isExpand; otherwise it keeps the Java default false until setExpand changes it.
     */
    private boolean isExpand; // 是否展开全店公告

    @Override
    public String toString() {
        // Prints every field, with the nested lists shown through each element's own toString, so
        // the output grows with the number of activities and fee tiers.
        return "RelationOutShopBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", leastMoney=" + leastMoney +
                ", shippingFee=" + shippingFee +
                ", address='" + address + '\'' +
                ", transitTime=" + transitTime +
                ", avgTransitTime='" + avgTransitTime + '\'' +
                ", prodCount='" + prodCount + '\'' +
                ", review='" + review + '\'' +
                ", invoice=" + invoice +
                ", transitScore='" + transitScore + '\'' +
                ", shippingScope='" + shippingScope + '\'' +
                ", layoutFlag=" + layoutFlag +
                ", sendType=" + sendType +
                ", mapid='" + mapid + '\'' +
                ", prepareTime='" + prepareTime + '\'' +
                ", isClose=" + isClose +
                ", sendFlag=" + sendFlag +
                ", perkmfee='" + perkmfee + '\'' +
                ", perkmtime='" + perkmtime + '\'' +
                ", maxkm='" + maxkm + '\'' +
                ", score=" + score +
                ", telephone='" + telephone + '\'' +
                ", qualityScore='" + qualityScore + '\'' +
                ", userid='" + userid + '\'' +
                ", saleCount=" + saleCount +
                ", distance='" + distance + '\'' +
                ", sendareaFlag=" + sendareaFlag +
                ", activities=" + activities +
                ", shippingCut=" + shippingCut +
                ", sendFee=" + sendFee +
                ", created='" + created + '\'' +
                ", stips='" + stips + '\'' +
                ", isExpand=" + isExpand +
                '}';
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(double leastMoney) {
        this.leastMoney = leastMoney;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }

    public String getAvgTransitTime() {
        return avgTransitTime;
    }

    public void setAvgTransitTime(String avgTransitTime) {
        this.avgTransitTime = avgTransitTime;
    }

    public int getProdCount() {
        return prodCount;
    }

    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getTransitScore() {
        return transitScore;
    }

    public void setTransitScore(String transitScore) {
        this.transitScore = transitScore;
    }

    public String getShippingScope() {
        return shippingScope;
    }

    public void setShippingScope(String shippingScope) {
        this.shippingScope = shippingScope;
    }

    public int getLayoutFlag() {
        return layoutFlag;
    }

    public void setLayoutFlag(int layoutFlag) {
        this.layoutFlag = layoutFlag;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getMapid() {
        return mapid;
    }

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    public String getPrepareTime() {
        return prepareTime;
    }

    public void setPrepareTime(String prepareTime) {
        this.prepareTime = prepareTime;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getPerkmfee() {
        return perkmfee;
    }

    public void setPerkmfee(String perkmfee) {
        this.perkmfee = perkmfee;
    }

    public String getPerkmtime() {
        return perkmtime;
    }

    public void setPerkmtime(String perkmtime) {
        this.perkmtime = perkmtime;
    }

    public String getMaxkm() {
        return maxkm;
    }

    public void setMaxkm(String maxkm) {
        this.maxkm = maxkm;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(String qualityScore) {
        this.qualityScore = qualityScore;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getSendareaFlag() {
        return sendareaFlag;
    }

    public void setSendareaFlag(int sendareaFlag) {
        this.sendareaFlag = sendareaFlag;
    }

    public List<TakeAwaySpecialEntity> getActivities() {
        return activities;
    }

    public void setActivities(List<TakeAwaySpecialEntity> activities) {
        this.activities = activities;
    }

    public double getShippingCut() {
        return shippingCut;
    }

    public void setShippingCut(double shippingCut) {
        this.shippingCut = shippingCut;
    }

    public List<SendTimeAndMoneyEntity> getSendFee() {
        return sendFee;
    }

    public void setSendFee(List<SendTimeAndMoneyEntity> sendFee) {
        this.sendFee = sendFee;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStips() {
        return stips;
    }

    public void setStips(String stips) {
        this.stips = stips;
    }

    /**
     * Named in the JavaBean boolean style, so tools that read bean properties see a property
     * called expand, not isExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}

/*
 * Holds one linked shop record as the yellow-page detail payload delivers it under relation_eshop.
 * Each annotated field is filled from the snake_case key in its @SerializedName, and the rest are
 * matched by their own names under Gson's default naming. There is no logic beyond getters,
 * setters and a toString that prints every field.
 */
package com.melritra.zailuliang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, writing an instance also writes couponLabel, so each
 * EbCouponLabelBean in it must itself be serializable or writeObject throws
 * NotSerializableException. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or removing a field changes it.
 */
public class RelationEShopBean implements Serializable{
	@SerializedName("shop_id")
	private String shopId; // 商店id
	@SerializedName("shop_name")
	private String shopName; // 店名
	private String logos; // 图片
	/**
	 * An int flag rather than a boolean: when the key is missing, Gson leaves it at 0, so 0 cannot
	 * be told apart from absent.
	 */
	private int isclose; // 是否营业中
	/**
	 * Score, sales and collect counts are kept as strings, so Gson accepts either "4.5" or 4.5
	 * from the server, and callers must parse them before doing arithmetic.
	 */
	@SerializedName("avg_score")
	private String avgScore; // 平均评分
	@SerializedName("sale_count")
	private String saleCount; // 销量
	@SerializedName("collect_count")
	private String collectCount; // 收藏数量
	private String address; // 地址
	/**
	 * Coordinates are strings as well, so converting them to numbers, and handling null or blank
	 * values, is left to the caller.
	 */
	private String longitude; // 经度
	private String latitude; // 纬度
	private int group; // 是否是拼团
	private int spike; // 是否是秒杀
	private int alliance; // 排序
	@SerializedName("activity_flag")
	private int activityFlag; // 商品活动标识(1-商品活动列表为空)
	/**
	 * Stays null, not an empty list, when the key is missing, so size checks should guard against
	 * null as well as empty.
	 */
	@SerializedName("coupon_label")
	private List<EbCouponLabelBean> couponLabel; // 优惠券标签（无优惠券则为空数组，跟优惠券之间有个逗号）

    @Override
    public String toString() {
        // Strings print quoted and numbers bare, while couponLabel prints through List.toString,
        // which calls each label's own toString.
        return "RelationEShopBean{" +
                "shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", logos='" + logos + '\'' +
                ", isclose=" + isclose +
                ", avgScore='" + avgScore + '\'' +
                ", saleCount='" + saleCount + '\'' +
                ", collectCount='" + collectCount + '\'' +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", group=" + group +
                ", spike=" + spike +
                ", alliance=" + alliance +
                ", activityFlag=" + activityFlag +
                ", couponLabel=" + couponLabel +
                '}';
    }

    public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getLogos() {
		return logos;
	}

	public void setLogos(String logos) {
		this.logos = logos;
	}

	public int getIsclose() {
		return isclose;
	}

	public void setIsclose(int isclose) {
		this.isclose = isclose;
	}

	public String getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}

	public String getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}

	public String getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getSpike() {
		return spike;
	}

	public void setSpike(int spike) {
		this.spike = spike;
	}

	public int getAlliance() {
		return alliance;
	}

	public void setAlliance(int alliance) {
		this.alliance = alliance;
	}

	public int getActivityFlag() {
		return activityFlag;
	}

	public void setActivityFlag(int activityFlag) {
		this.activityFlag = activityFlag;
	}

	public List<EbCouponLabelBean> getCouponLabel() {
		return couponLabel;
	}

	public void setCouponLabel(List<EbCouponLabelBean> couponLabel) {
		this.couponLabel = couponLabel;
	}
}

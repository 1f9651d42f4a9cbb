/*
 * Models a coupon package read from JSON: counts, amounts, share text, a banner image list, a
 * bg_color string and nested CouponPackageBean coupons. Its parser accepts either a JSON array,
 * which gives a List<PackagesDetailBean>, or a single object, which gives one bean, so callers
 * must know which shape the response has.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取优惠券
 */

public class PackagesDetailBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 2719069601499626448L;
	private int gnum;
	private int type; // 优惠券类型
	private String smoney;
	private String image;
	@SerializedName("group_num")
	private int groupNum;
	/**
	 * Read from the plain key name, not coupon_name; getCouponName() returns it.
	 */
	@SerializedName("name")
	private String couponName; // 名字
	private String description;
	@SerializedName("limit_num")
	private int limitNum;
	private String money;
	@SerializedName("share_desc")
	public String shareDesc;
	@SerializedName("share_img")
	public String shareImg;
	@SerializedName("share_title")
	public String shareTitle;
	@SerializedName("share_url")
	public String shareUrl;
	/**
	 * Held as a String rather than a boolean.
	 */
	public String isBattery; //电池券状态是否完成
	/**
	 * An int code, not a boolean.
	 */
	public int isVip;
	@SerializedName("actual_num")
	private int actualNum;
	@SerializedName("coupon_num")
	private int couponNum;
	private List<String> banner;
	private String bg_color;
	/**
	 * Nested coupon entries, with the same element type that CouponBean uses for its coupons list.
	 */
	private List<CouponPackageBean> coupons;
	private String id;


	public String getSmoney() {
		return smoney;
	}

	public void setSmoney(String smoney) {
		this.smoney = smoney;
	}

	/**
	 * The getter and setter are named getGroup_num and setGroup_num although the field is
	 * groupNum; the JSON key group_num comes from the annotation, not from these names.
	 */
	public int getGroup_num() {
		return groupNum;
	}

	public void setGroup_num(int groupNum) {
		this.groupNum = groupNum;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getGnum() {
		return gnum;
	}

	public void setGnum(int gnum) {
		this.gnum = gnum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBg_color() {
		return bg_color;
	}

	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}

	public List<String> getBanner() {
		return banner;
	}

	public void setBanner(List<String> banner) {
		this.banner = banner;
	}

	public int getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(int couponNum) {
		this.couponNum = couponNum;
	}

	public int getActualNum() {
		return actualNum;
	}

	public void setActualNum(int actualNum) {
		this.actualNum = actualNum;
	}

	public int getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public List<CouponPackageBean> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<CouponPackageBean> coupons) {
		this.coupons = coupons;
	}

	/**
	 * Returns null for null, "[]" or "", and for text that starts with neither "[{" nor "{".
	 * Example: [{"id":"1"},{"id":"2"}] gives a two-element list, while {"id":"1"} gives a single
	 * bean whose getId() is "1".
	 */
	@Override
	public <T> T parser(T json) {
		if (json == null || json.equals("[]") || json.equals(""))
			return null;
		String jsonStr = json.toString();
		// The TypeToken passes List<PackagesDetailBean> to GsonUtil.toBean so the items are built
		// as this class; the result is then cast to T without a check.
		if (jsonStr.startsWith("[{")) {
			Type listType = new TypeToken<List<PackagesDetailBean>>() {
			}.getType();
			return (T) GsonUtil.toBean(jsonStr, listType);
		} else if (jsonStr.startsWith("{")) {
			return (T) GsonUtil
					.toBean(jsonStr, PackagesDetailBean.class);
		}
		return null;
	}

}

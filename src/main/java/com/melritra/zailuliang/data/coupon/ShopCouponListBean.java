/*
 * One coupon entry in ShopCouponBean's clist, with camelCase fields mapped from snake_case keys
 * through annotations.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCouponListBean implements Serializable {

	private static final long serialVersionUID = 3246470733401832780L;
	public String id;
	@SerializedName("coupon_name")
	public String couponName;
	public String description;
	public int type;
	/**
	 * A String here, whereas CouponBean reads markid as an int; typeId and discount are Strings
	 * too.
	 */
	@SerializedName("markid")
	public String markid;
	public String money;
	@SerializedName("required_money")
	public String requiredMoney;
	@SerializedName("from_time")
	public String fromTime;
	@SerializedName("to_time")
	public String toTime;
	@SerializedName("shopname")
	public String shopName;
	@SerializedName("type_id")
	public String typeId;
	public String discount;// 优惠券折扣

	public int num;

	/**
	 * Unannotated, so Gson fills it from the key is_get.
	 */
	public int is_get;
}

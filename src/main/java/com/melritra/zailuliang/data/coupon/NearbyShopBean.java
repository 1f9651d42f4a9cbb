/*
 * One shop entry for NearbyCouponBean's hot and list arrays: name, logo, id, latitude and
 * longitude as doubles, and two counts.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearbyShopBean implements Serializable {
	private static final long serialVersionUID = 5235749871568241836L;
	@SerializedName("shopname")
	public String shopname;
	@SerializedName("logo")
	public String logo;
	@SerializedName("id")
	public String id;
	@SerializedName("latitude")
	public double latitude;
	@SerializedName("longitude")
	public double longitude;
	/**
	 * couponNum is held as a String, but prodCount is an int.
	 */
	@SerializedName("coupon_num")
	public String couponNum;
	@SerializedName("prod_count")
	public int prodCount;
}

/*
 * Maps a response with an int specialShop and two Shops lists read from out_shops and cm_shops;
 * parser sends non-empty input to GsonUtil.toBean as a CouponStoreBean.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class CouponStoreBean extends BaseBean implements Serializable{

	@SerializedName("special_shop")
	public int specialShop;

	/**  普通商铺*/
	@SerializedName("out_shops")
	public List<Shops> outShops;

	@SerializedName("cm_shops")
	public List<Shops> cmShops;


	@Override public <T> T parser(T json) {
		if(json == null || json.equals("[]") || json.equals("")) return null;
		return (T) GsonUtil.toBean(json.toString(), CouponStoreBean.class);
	}

	/**
	 * A non-static inner class, so each Shops instance refers to an enclosing CouponStoreBean;
	 * both classes are Serializable.
	 */
	public class Shops implements Serializable{
		public String id;
		public String pic;
		public String name;
		public int status;
		public int prod_count;
	}
}

/*
 * Maps a response with a share title, description, url and image plus two NearbyShopBean lists,
 * hot and list; parser passes non-empty input to GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class NearbyCouponBean extends BaseBean {

	@SerializedName("share_title")
	public String shareTitle;
	@SerializedName("share_desc")
	public String shareDesc;
	@SerializedName("share_url")
	public String shareUrl;
	@SerializedName("share_img")
	public String shareImg;
	/**
	 * hot and list come from separate keys; either one stays null when its key is absent.
	 */
	@SerializedName("hot")
	public List<NearbyShopBean> hot;
	@SerializedName("list")
	public List<NearbyShopBean> list;

	@Override public <T> T parser(T json) {
		if(json == null || json.equals("[]") || json.equals("")) return null;
		return (T) GsonUtil.toBean(json.toString(), NearbyCouponBean.class);
	}
}

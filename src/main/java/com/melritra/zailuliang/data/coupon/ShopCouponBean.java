/*
 * Maps a response with a list of ShopCouponListBean entries from clist and a count string from
 * cnum; parser passes non-empty input to GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.coupon;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ShopCouponBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 5166139821660428703L;
	@SerializedName("clist")
	public List<ShopCouponListBean> clist;
	/**
	 * Held as a String, not a number.
	 */
	@SerializedName("cnum")
	public String cNum;

	@Override
	public <T> T parser(T json) {
		if (json == null || json.equals("[]") || json.equals(""))
			return null;
		return (T) GsonUtil.toBean(json.toString(), ShopCouponBean.class);
	}
}

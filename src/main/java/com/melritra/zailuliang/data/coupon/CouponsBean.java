/*
 * Maps a response with two count strings, cnt0 and cnt3, and a list of CouponBean items; parser
 * passes non-empty input to GsonUtil.toBean as a CouponsBean.
 */
package com.melritra.zailuliang.data.coupon;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 获取优惠券 bean
 */

public class CouponsBean extends BaseBean implements Serializable {
	/**
	 * Kept as Strings exactly as read; Gson matches cnt0 and cnt3 by their field names.
	 */
	private String cnt0;
	private String cnt3;
	private List<CouponBean> list;

	@Override public <T> T parser(T json) {
		if(json == null || json.equals("[]") || json.equals("")) return null;
		return (T) GsonUtil.toBean(json.toString(), CouponsBean.class);
	}

	public String getCnt0() {
		return cnt0;
	}

	public void setCnt0(String cnt0) {
		this.cnt0 = cnt0;
	}

	public String getCnt3() {
		return cnt3;
	}

	public void setCnt3(String cnt3) {
		this.cnt3 = cnt3;
	}

	public List<CouponBean> getList() {
		return list;
	}

	public void setList(List<CouponBean> list) {
		this.list = list;
	}

}

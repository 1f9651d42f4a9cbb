/*
 * Holds a cart count read from a JSON object; parser returns null for null, "[]" or empty input,
 * and otherwise one instance built by GsonUtil.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.utils.GsonUtil;

/**
* @Description: 购物车数量
 */
public class ShopCartBean  extends BaseBean{

	private int cnt;

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	@Override
	public <T> T parser(T jsonStr) {
		if (null != jsonStr) {
			if (!jsonStr.equals("[]") && !jsonStr.equals("")) {
				return (T) GsonUtil.toBean(jsonStr.toString(), ShopCartBean.class);
			}
		}
		return null;
	}

}

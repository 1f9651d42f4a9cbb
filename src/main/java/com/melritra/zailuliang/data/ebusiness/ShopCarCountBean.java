/*
 * Holds the shop cart count and parses it from JSON.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

/**
 * @功能: 商城购物车数量
 */
public class ShopCarCountBean extends BaseBean implements Serializable {

	private int cart_num;

	public int getCart_num() {
		return cart_num;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}

	@Override
	public <T> T parser(T result) {
		// Any object works as input if its toString is a JSON object; for {"cart_num":3} this
		// returns a new bean with cart_num 3 and leaves this instance untouched.
		String json = result.toString();
		return (T) new Gson().fromJson(json, ShopCarCountBean.class);
	}
}

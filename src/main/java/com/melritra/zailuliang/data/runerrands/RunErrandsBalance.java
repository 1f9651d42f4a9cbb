/*
 * User balance and red packet limits used when paying for errands. parser reads it with a new
 * default Gson when the text starts with "{", and returns null for null, "[]", empty or any other
 * input.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class RunErrandsBalance extends BaseBean implements Serializable {
	private static final long serialVersionUID = 5045657550735855645L;
	public double balance; // 用户余额
	@SerializedName("redmoney")
	public double redmoney; // 用户红包余额
	@SerializedName("redpercent")
	public double redpercent; // 可使用红包比例
	@SerializedName("redmax")
	public double redmax; // 可用最大红包数
	/**
	 * Gson creates the object through its no-argument constructor, so these initial values survive
	 * whenever the JSON omits their keys. For example, a response without orderNum still gives
	 * orderNum 1, and unBalanceFee and takeawayvip stay 0.
	 */
	public int orderNum = 1;//用户有单数
	public double unBalanceFee = 0;//正在配送订单，未结算的可得金额
	public int takeawayvip = 0;//0：还不是会员呢，1：是会员
	public double order_balance ;
	public double order_redmoney;


	@Override
	public <T> T parser(T data) {
		if (data == null || data.equals("[]") || data.equals(""))
			return null;
		String str = data.toString();
		if (str.startsWith("{")) {
			return (T) new Gson().fromJson(str,	RunErrandsBalance.class);

		}
		return null;
	}

}

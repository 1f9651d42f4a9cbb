/*
 * Order update result with status, payment method and total fee. parser hands any non-null input
 * to GsonUtil as a single object of this type, with no emptiness or shape check, so empty text and
 * arrays reach GsonUtil as well.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

/**
 * 对应协议的详细内容用实体类形式表现出来
 * 
 */
public class ForumUpdateorderEntity extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2719189667158511379L;

	/**
	 * These fields have no SerializedName, so JSON keys must match the field names exactly,
	 * underscores included.
	 */
	private int order_status;
	private String pay_way;
	/**
	 * Held as a double, so fractional amounts are subject to binary floating-point rounding.
	 */
	private double total_fee;

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getPay_way() {
		return pay_way;
	}

	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}

	public double getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		if (t != null) {
			return (T) GsonUtil.toBean(t.toString(),
					new TypeToken<ForumUpdateorderEntity>() {
					}.getType());
		}
		return null;
	}

}

/*
 * Holds a balance and a points count. parser returns GsonUtil.toBean's result for this class, or
 * null for null, "" or "[]".
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class MoneyAndJfenBean extends BaseBean implements Serializable {
	public double balance;
	public int points;

	@Override
	public <T> T parser(T data) {
		if (data != null && !data.equals("[]") && !data.equals("")) {
			return (T) GsonUtil.toBean(data.toString(), MoneyAndJfenBean.class);
		} else {
			return null;
		}
	}
}

/*
 * Carries one name string read from the JSON key my_name; parser turns any non-null input into a
 * new InvestMoneyBean by handing its toString() text to GsonUtil, and returns null for null input.
 */
package com.melritra.zailuliang.data.money;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class InvestMoneyBean extends BaseBean implements Serializable {

	@SerializedName("my_name")
	private String myName;

	public String getMyName() {
		return myName;
	}

	public void setMyName(String myName) {
		this.myName = myName;
	}

	@Override
	@SuppressWarnings("TypeParameterUnusedInFormals")
	public <T> T parser(T e) {
		if (e != null) {
			return (T) GsonUtil.toBean(e.toString(), new TypeToken<InvestMoneyBean>() {
			}.getType());
		}
		return null;
	}
}

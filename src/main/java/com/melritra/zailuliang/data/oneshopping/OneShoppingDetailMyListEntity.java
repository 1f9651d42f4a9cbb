/*
 * Serializable wrapper for one buy_no string; OneShoppingDetailBean keeps these in its my_list.
 */
package com.melritra.zailuliang.data.oneshopping;

import java.io.Serializable;

public class OneShoppingDetailMyListEntity implements Serializable {
	private static final long serialVersionUID = -4065092027086263187L;
	private String buy_no;

	public String getBuy_no() {
		return buy_no;
	}

	public void setBuy_no(String buy_no) {
		this.buy_no = buy_no;
	}
}

/*
 * Groups three lists read from one JSON object: adlist of AppAdvEntity, openlist of
 * OneShoppingOpenBean and endlist of OneShoppingEndBean. parser converts the whole object through
 * GsonUtil and never calls the element beans' own parser methods. adlist has a getter but no
 * setter.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class OneShoppingIndexBean extends BaseBean {

	private List<AppAdvEntity> adlist;

	private List<OneShoppingOpenBean> openlist;

	private List<OneShoppingEndBean> endlist;

	/**
	 * Null, "" and "[]" give null; otherwise whatever GsonUtil.toBean returns is cast to T and
	 * passed on.
	 */
	@Override
	public <T> T parser(T json) {
		if (json == null || json.equals("[]") || json.equals("")) {
			return null;
		}
		String value = json.toString();
		OneShoppingIndexBean retBean = GsonUtil
				.toBean(value, OneShoppingIndexBean.class);

		return (T) retBean;
	}

	public List<AppAdvEntity> getAdlist() {
		return adlist;
	}

	public List<OneShoppingEndBean> getEndlist() {
		return endlist;
	}

	public void setEndlist(List<OneShoppingEndBean> endlist) {
		this.endlist = endlist;
	}

	public List<OneShoppingOpenBean> getOpenlist() {
		return openlist;
	}

	public void setOpenlist(List<OneShoppingOpenBean> openlist) {
		this.openlist = openlist;
	}
	
	
}

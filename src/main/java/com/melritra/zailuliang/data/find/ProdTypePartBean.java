/*
 * Carries parent and child product-type lists plus ad entries, filled by parser from response
 * text. Because the class is Serializable, serializing it also requires every element held in
 * those lists to be serializable.
 */
package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类（父级、子级）及广告数据
 *
 */
public class ProdTypePartBean extends BaseBean implements Serializable{

	private List<ProdTypeEntity> parent;
	private List<ProdTypeEntity> sub;
	private List<AppAdvEntity> ad;

	@Override
	public <T> T parser(T element) {
		// Null, "[]" or an empty String gives a new bean with three null lists instead of a null
		// result.
		if (element != null && !element.equals("[]") && !element.equals("")) {
			return (T) GsonUtil
					.toBean(element.toString(), ProdTypePartBean.class);
		}else return (T) new ProdTypePartBean();
	}

	public List<ProdTypeEntity> getParent() {
		return parent;
	}

	public void setParent(List<ProdTypeEntity> parent) {
		this.parent = parent;
	}

	public List<ProdTypeEntity> getSub() {
		return sub;
	}

	public void setSub(List<ProdTypeEntity> sub) {
		this.sub = sub;
	}

	public List<AppAdvEntity> getAd() {
		return ad;
	}

	public void setAd(List<AppAdvEntity> ad) {
		this.ad = ad;
	}
}

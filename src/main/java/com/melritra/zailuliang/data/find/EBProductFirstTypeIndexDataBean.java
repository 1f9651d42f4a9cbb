package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * @note 一级分类页面的集合
 */
public class EBProductFirstTypeIndexDataBean extends BaseBean {

	private List<AppAdvEntity> ad;
	private List<EbProdListBean> prodlist;
	private List<ProdTypeEntity> classify;
	private String classname;

	/**
	 * Null, "[]" and "" never reach Gson and return an empty bean instead of null. These
	 * string checks only match when t is a String. Any other input must be one JSON object, not an
	 * array.
	 */
	@Override
	public <T> T parser(T t) {
		if (t == null || t.equals("[]") || t.equals("")) {
			return (T) new EBProductFirstTypeIndexDataBean();
		}
		return (T) GsonUtil.toBean(t.toString(), EBProductFirstTypeIndexDataBean.class);
	}

	public List<AppAdvEntity> getAd() {
		return ad;
	}

	public void setAd(List<AppAdvEntity> ad) {
		this.ad = ad;
	}

	public List<EbProdListBean> getProdlist() {
		return prodlist;
	}

	public void setProdlist(List<EbProdListBean> prodlist) {
		this.prodlist = prodlist;
	}

	public List<ProdTypeEntity> getClassify() {
		return classify;
	}

	public void setClassify(List<ProdTypeEntity> classify) {
		this.classify = classify;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}
}

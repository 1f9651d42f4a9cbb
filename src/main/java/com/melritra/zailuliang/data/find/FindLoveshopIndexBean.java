/*
 * Gson-mapped page payload pairing one merchant detail with lists of merchants, recommended
 * products and top shops. parser builds it from the text of one JSON object.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 发则详情首页
 * 
 */
public class FindLoveshopIndexBean extends BaseBean implements Serializable {
	/**
	 * The JSON key is spelled shopdetial, and this annotation maps it onto field shopdetail. The
	 * key string must match the response as it stands.
	 */
	@SerializedName("shopdetial")
	private FindGZMerchantBean shopdetail;
	private List<FindGZMerchantBean> shoplist;
	private List<RecommendProdEntity> adlist;
	private List<AppRecommendedShopEntity> topshoplist;
	

	public List<AppRecommendedShopEntity> getTopshoplist() {
		return topshoplist;
	}

	public void setTopshoplist(List<AppRecommendedShopEntity> topshoplist) {
		this.topshoplist = topshoplist;
	}

	public FindGZMerchantBean getShopdetail() {
		return shopdetail;
	}

	public void setShopdetail(FindGZMerchantBean shopdetail) {
		this.shopdetail = shopdetail;
	}

	public List<FindGZMerchantBean> getShoplist() {
		return shoplist;
	}

	public void setShoplist(List<FindGZMerchantBean> shoplist) {
		this.shoplist = shoplist;
	}

	public List<RecommendProdEntity> getAdlist() {
		return adlist;
	}

	public void setAdlist(List<RecommendProdEntity> adlist) {
		this.adlist = adlist;
	}

	/**
	 * Null, "[]" and "" return null rather than an empty bean, and these checks only match a
	 * String t. Any other text goes to Gson as one object.
	 */
	@Override
	public <T> T parser(T t) {
		if (t == null || t.equals("[]") || t.equals("")) {
			return null;
		}
		return (T) GsonUtil.toBean(t.toString(), FindLoveshopIndexBean.class);
	}

}

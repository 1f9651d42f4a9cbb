/*
 * Holds a search result made of several string fields, a keyword and a list of
 * AppRecommendedShopEntity. It is produced from JSON text by GsonUtil.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class AllSearchMerchantBean extends BaseBean {
	private String fill_num;
	private String fill_page;
	private String img_url;
	private String keyword;
	private String datatype;
	private List<AppRecommendedShopEntity> list;

	public String getFill_num() {
		return fill_num;
	}

	public void setFill_num(String fill_num) {
		this.fill_num = fill_num;
	}

	public String getFill_page() {
		return fill_page;
	}

	public void setFill_page(String fill_page) {
		this.fill_page = fill_page;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public List<AppRecommendedShopEntity> getList() {
		return list;
	}

	public void setList(List<AppRecommendedShopEntity> shops) {
		this.list = shops;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public <T> T parser(T parent) {
		// An input of null, "[]" or "" returns null. Anything else goes through toString to
		// GsonUtil, and the result is a new bean, not this one.
		if (parent != null && !parent.equals("[]") && !parent.equals("")) {
			return (T) GsonUtil.toBean(parent.toString(),
					AllSearchMerchantBean.class);
		}
		return null;
	}

}

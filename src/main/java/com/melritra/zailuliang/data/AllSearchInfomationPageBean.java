/*
 * Holds a search result made of several string fields, a default image, a keyword and a list of
 * InformationAllSearchBean. It is built from JSON text by GsonUtil.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.information.InformationAllSearchBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

// 业务接口数据协议 、
public class AllSearchInfomationPageBean extends BaseBean {

	private String fill_num;
	private String fill_page;
	private String img_url;
	private String datatype;
	private List<InformationAllSearchBean> list;
	/**
	 * This is the only one of these search result beans that carries a default_img field.
	 */
	private String default_img;
	private String keyword;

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

	public List<InformationAllSearchBean> getList() {
		return list;
	}

	public void setList(List<InformationAllSearchBean> infolist) {
		this.list = infolist;
	}

	public String getDefault_img() {
		return default_img;
	}

	public void setDefault_img(String default_img) {
		this.default_img = default_img;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public <T> T parser(T parent) {
		// Null, "[]" and "" count as no data and return null. Since parent is compared as an
		// object, only a String with that exact text matches. Any other text is handed to
		// GsonUtil, which returns a new instance; this bean's fields stay untouched.
		if (parent != null && !parent.equals("[]") && !parent.equals("")) {
			return (T) GsonUtil.toBean(parent.toString(),
					AllSearchInfomationPageBean.class);
		}
		return null;
	}
}

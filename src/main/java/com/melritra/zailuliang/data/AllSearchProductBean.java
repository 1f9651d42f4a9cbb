/*
 * Holds a search result made of several string fields and a list of FindProdListBean. Unlike the
 * other search result beans here, it has no keyword field. It is built from JSON text by GsonUtil.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class AllSearchProductBean extends BaseBean {
	private String fill_num;
	private String fill_page;
	private String img_url;
	private String datatype;
	private List<FindProdListBean> list;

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

	public List<FindProdListBean> getList() {
		return list;
	}

	public void setList(List<FindProdListBean> products) {
		this.list = products;
	}

	@Override
	public <T> T parser(T parent) {
		// Null, "[]" and "" give null. Other input yields a new bean from GsonUtil, leaving this
		// instance unchanged.
		if (parent != null && !parent.equals("[]") && !parent.equals("")) {
			return (T) GsonUtil.toBean(parent.toString(),
					AllSearchProductBean.class);
		}
		return null;
	}

}

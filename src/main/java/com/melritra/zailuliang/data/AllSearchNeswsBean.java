/*
 * Holds a search result made of several string fields, a keyword and a list of NewsListBean. It is
 * filled by GsonUtil from JSON text.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class AllSearchNeswsBean extends BaseBean {

	private String fill_num;
	private String fill_page;
	private String img_url;
	private String datatype;
	private List<NewsListBean> list;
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

	public List<NewsListBean> getList() {
		return list;
	}

	public void setList(List<NewsListBean> news) {
		this.list = news;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public <T> T parser(T parent) {
		// Returns null for null, "[]" or ""; otherwise GsonUtil builds a fresh AllSearchNeswsBean
		// from the text, and this instance is not filled.
		if (parent != null && !parent.equals("[]") && !parent.equals("")) {
			return (T) GsonUtil.toBean(parent.toString(),
					AllSearchNeswsBean.class);
		}
		return null;
	}

}

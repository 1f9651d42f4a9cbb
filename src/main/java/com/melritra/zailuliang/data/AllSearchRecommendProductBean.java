/*
 * Holds one block of search results: a list of AllSearchRecommendFindProdListBean items with
 * paging text, an image address, a type code and an optional keyword. parser hands the response
 * text to GsonUtil.toBean with this class and returns that result; it does not fill the receiver's
 * own fields.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.find.AllSearchRecommendFindProdListBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class AllSearchRecommendProductBean extends BaseBean {

	private String fill_num;//List从0开始的数量
	private String fill_page;
	private String img_url;//为空时不处理
	/**
	 * The code is kept as a String, so it is compared as text such as "50", not as a number.
	 */
	private String datatype;//得到是什么数据类型List1商品:50，商品分类：51，商家：52，平台优惠：53，黄页：54，混合：55,
	private List<AllSearchRecommendFindProdListBean> list;
	
	/**
	 * 是黄页的时候才有
	 */
	private String keyword;//关键字。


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

	public List<AllSearchRecommendFindProdListBean> getList() {
		return list;
	}

	public void setList(List<AllSearchRecommendFindProdListBean> list) {
		this.list = list;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public <T> T parser(T data) {
		// Null, "" and "[]" return null without parsing. Other input goes through toString to
		// GsonUtil.toBean, and the result is cast unchecked to T.
		if (data != null && !data.equals("[]") && !data.equals("")) {
			return (T) GsonUtil.toBean(data.toString(),
					AllSearchRecommendProductBean.class);
		}
		return null;
	}
}

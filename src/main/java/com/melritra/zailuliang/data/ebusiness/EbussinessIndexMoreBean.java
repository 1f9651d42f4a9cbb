/*
 * Carries an extra batch of recommended shops and products for the shop home screen, both as lists
 * of the same item type, plus two int counters; it only stores and returns values.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * @功能: 在路上首页实体类
 */
public class EbussinessIndexMoreBean extends BaseBean implements Serializable {
	private List<EbussinessFloorModuleDataItemEntity> shops;// 推荐的商家
	private List<EbussinessFloorModuleDataItemEntity> prods;// 推荐的商品
	/**
	 * Both counters are primitives and read 0 when never set.
	 */
	private int lessenum;
	private int notdata;
	public List<EbussinessFloorModuleDataItemEntity> getShops() {
		return shops;
	}
	public void setShops(List<EbussinessFloorModuleDataItemEntity> shops) {
		this.shops = shops;
	}
	public List<EbussinessFloorModuleDataItemEntity> getProds() {
		return prods;
	}
	public void setProds(List<EbussinessFloorModuleDataItemEntity> prods) {
		this.prods = prods;
	}
	public int getLessenum() {
		return lessenum;
	}
	public void setLessenum(int lessenum) {
		this.lessenum = lessenum;
	}
	public int getNotdata() {
		return notdata;
	}
	public void setNotdata(int notdata) {
		this.notdata = notdata;
	}
	@Override
	public <T> T parser(T obj) {
		return null;
	}

}

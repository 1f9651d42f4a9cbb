/*
 * Serializable holder of a floor module's category selection: two category ids as strings and five
 * int settings, exposed only through getters and setters with no checks.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessFloorCatEntity implements Serializable {

	private static final long serialVersionUID = -7077877330309456908L;
	
	/**
	 * Both category ids are kept as strings while the other fields are ints, so unset ids read as
	 * null but unset counts read as 0.
	 */
	private String cat_id1;
	private String cat_id2;
	private int shopid;
	private int ptype;
	private int tplid;
	private int hot_num;
	private int sale_num;
	public String getCat_id1() {
		return cat_id1;
	}
	public void setCat_id1(String cat_id1) {
		this.cat_id1 = cat_id1;
	}
	public String getCat_id2() {
		return cat_id2;
	}
	public void setCat_id2(String cat_id2) {
		this.cat_id2 = cat_id2;
	}
	public int getShopid() {
		return shopid;
	}
	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	public int getPtype() {
		return ptype;
	}
	public void setPtype(int ptype) {
		this.ptype = ptype;
	}
	public int getTplid() {
		return tplid;
	}
	public void setTplid(int tplid) {
		this.tplid = tplid;
	}
	public int getHot_num() {
		return hot_num;
	}
	public void setHot_num(int hot_num) {
		this.hot_num = hot_num;
	}
	public int getSale_num() {
		return sale_num;
	}
	public void setSale_num(int sale_num) {
		this.sale_num = sale_num;
	}
}

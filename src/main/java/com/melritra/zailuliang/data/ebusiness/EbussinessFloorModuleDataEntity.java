/*
 * Groups the content lists of a floor module under separate keys: six lists and two single entries
 * of EbussinessFloorModuleDataItemEntity, and three lists of EbProdListBean. Each getter returns
 * the stored reference directly and no list is created by default. Any key that was never set
 * reads as null, so callers must guard before iterating.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

public class EbussinessFloorModuleDataEntity implements Serializable {
	
	private static final long serialVersionUID = 574132437361444739L;
	
	private List<EbussinessFloorModuleDataItemEntity> data;
	private List<EbussinessFloorModuleDataItemEntity> hot;
	private List<EbussinessFloorModuleDataItemEntity> sale;
	private List <EbussinessFloorModuleDataItemEntity> price;
	/**
	 * group and spike each hold one item rather than a list, unlike the neighbouring keys.
	 */
	private EbussinessFloorModuleDataItemEntity group;
	private EbussinessFloorModuleDataItemEntity spike;
	private List <EbussinessFloorModuleDataItemEntity> shot;
	private List <EbussinessFloorModuleDataItemEntity> ssale;//可以限时促销
	/**
	 * like and the two lists after it hold EbProdListBean, a different type from the item lists
	 * above, so they cannot be mixed with them.
	 */
	private List<EbProdListBean> like;
	private List<EbProdListBean> ptlike;//拼团
	private List<EbProdListBean> mslike;//秒杀
	
	/**
	 * Returns the stored list, not a copy, so changes made through it are seen by every holder of
	 * this entity.
	 */
	public List<EbussinessFloorModuleDataItemEntity> getData() {
		return data;
	}
	public void setData(List<EbussinessFloorModuleDataItemEntity> data) {
		this.data = data;
	}
	public List<EbussinessFloorModuleDataItemEntity> getHot() {
		return hot;
	}
	public void setHot(List<EbussinessFloorModuleDataItemEntity> hot) {
		this.hot = hot;
	}
	public List<EbussinessFloorModuleDataItemEntity> getSale() {
		return sale;
	}
	public void setSale(List<EbussinessFloorModuleDataItemEntity> sale) {
		this.sale = sale;
	}
	public EbussinessFloorModuleDataItemEntity getGroup() {
		return group;
	}
	public void setGroup(EbussinessFloorModuleDataItemEntity group) {
		this.group = group;
	}
	public EbussinessFloorModuleDataItemEntity getSpike() {
		return spike;
	}
	public void setSpike(EbussinessFloorModuleDataItemEntity spike) {
		this.spike = spike;
	}
	public List<EbussinessFloorModuleDataItemEntity> getShot() {
		return shot;
	}
	public void setShot(List<EbussinessFloorModuleDataItemEntity> shot) {
		this.shot = shot;
	}
	public List<EbussinessFloorModuleDataItemEntity> getSsale() {
		return ssale;
	}
	public void setSsale(List<EbussinessFloorModuleDataItemEntity> ssale) {
		this.ssale = ssale;
	}
	public List<EbussinessFloorModuleDataItemEntity> getPrice() {
		return price;
	}
	public void setPrice(List<EbussinessFloorModuleDataItemEntity> price) {
		this.price = price;
	}
	public List<EbProdListBean> getLike() {
		return like;
	}
	public void setLike(List<EbProdListBean> like) {
		this.like = like;
	}

	public List<EbProdListBean> getPtlike() {
		return ptlike;
	}

	public void setPtlike(List<EbProdListBean> ptlike) {
		this.ptlike = ptlike;
	}

	public List<EbProdListBean> getMslike() {
		return mslike;
	}

	public void setMslike(List<EbProdListBean> mslike) {
		this.mslike = mslike;
	}
}

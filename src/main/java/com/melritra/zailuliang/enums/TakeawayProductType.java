/*
 * Classifies takeaway products by pricing kind. Each kind has an id and a type code, equal for
 * every constant, plus a Chinese label. getObjWithId returns null for an unknown id, while
 * getObjWithType falls back to General.
 */
package com.melritra.zailuliang.enums;

/**
 * 
 * @类 名: TakeawayProductType.java
 * @内容摘要：物品类
 */
public enum TakeawayProductType {
	//普通
	General(0,0, "非折扣"), 
	Discount(1, 1, "普通折扣"), 
	MoreBuy(2, 2, "多份起购"),
	HalfPrice(3,3,"第二份半价"),
	VipPrice(4,4,"会员价"),
	;
	private int id;
	private int type;
	private String value;

	private TakeawayProductType(int id, int type, String value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	public int findById() {
		return id;
	}

	public String findByValue() {
		return value;
	}

	public int findByType() {
		return this.type;
	}

	public static TakeawayProductType getObjWithId(int _id) {
		if (_id == General.id) {
			return General;
		} else if (_id == Discount.id) {
			return Discount;
		} else if (_id == MoreBuy.id) {
			return MoreBuy;
		} else if(_id==HalfPrice.id){
			return HalfPrice;
		} else if(_id==VipPrice.id){
			return VipPrice;
		}
		return null;
	}

	/**
	 * An unmatched type code yields General, not null. For example, type 9 is treated as a
	 * non-discount product, so callers cannot tell an unknown code from 0.
	 */
	public static TakeawayProductType getObjWithType(int _type) {
		if (_type == General.type) {
			return General;
		} else if (_type == Discount.type) {
			return Discount;
		} else if (_type == MoreBuy.type) {
			return MoreBuy;
		} else if (_type == HalfPrice.type) {
			return HalfPrice;
		} else if (_type == VipPrice.type) {
			return VipPrice;
		}
		return General;
	}

	public static String[] getValues() {
		int i=0;
		String[] values=new String[values().length];
		for(TakeawayProductType item:values()){
			// Ids are unique, so each lookup returns the item itself, and values[4] is "会员价".
			values[i++]=getObjWithId(item.findById()).findByValue();
		}
		return values;
	}
	
	
}

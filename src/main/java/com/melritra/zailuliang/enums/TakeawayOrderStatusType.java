/*
 * Defines the statuses of a takeaway order. Each status has an id from 0 to 6, a type code and a
 * Chinese label. Lookups by id, by type code or by exact label return null when nothing matches.
 * The public setters change the shared constants, and that changes what the lookups and getValues
 * see.
 */
package com.melritra.zailuliang.enums;

/**
 * 
 * @类 名: TakeawayOrderStatusType.java
 * @内容摘要：外卖订单状态类
 */
public enum TakeawayOrderStatusType {

	/**
	 * Type codes skip 4 (1, 2, 3, 5, 6, 7, 8), so from Sended onward the type is id plus two.
	 * Sended has id 3 and type 5.
	 */
	ToBePay(0, 1, "未支付"),
	ToBeSend(1, 2, "已支付"),
	Cash(2, 3, "到场付款"),
	Sended(3, 5, "已配送"),
	Finish(4, 6, "已完成"),
	Applying(5,7,"申请中"),
	Cancel(6,8,"已退款"),
	;
	private int id;
	private int type;
	private String value;

	private TakeawayOrderStatusType(int id, int type, String value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public static TakeawayOrderStatusType getObjWithId(int _id) {
		if (_id == ToBePay.id) {
			return ToBePay;
		} else if (_id == ToBeSend.id) {
			return ToBeSend;
		}else if (_id == Cash.id) {
			return Cash;
		} else if (_id == Finish.id) {
			return Finish;
		} else if (_id == Sended.id) {
			return Sended;
		} else if (_id == Applying.id) {
			return Applying;
		} else if (_id == Cancel.id) {
			return Cancel;
		}
		return null;
	}

	/**
	 * A type code of 4, 0 or anything above 8 returns null.
	 */
	public static TakeawayOrderStatusType getObjWithType(int _type) {
		if (_type == ToBePay.type) {
			return ToBePay;
		} else if (_type == ToBeSend.type) {
			return ToBeSend;
		} else if (_type == Cash.type) {
			return Cash;
		} else if (_type == Finish.type) {
			return Finish;
		} else if (_type == Sended.type) {
			return Sended;
		} else if (_type == Applying.type) {
			return Applying;
		} else if (_type == Cancel.type) {
			return Cancel;
		}
		return null;
	}

	/**
	 * The label must match exactly. A null argument throws NullPointerException.
	 */
	public static TakeawayOrderStatusType getValue(String value) {
		if (value.equals(ToBePay.value)) {
			return ToBePay;
		} else if (value.equals(ToBeSend.value)) {
			return ToBeSend;
		} else if (value.equals(Cash.value)) {
			return Cash;
		} else if (value.equals(Finish.value)) {
			return Finish;
		} else if (value.equals(Sended.value)) {
			return Sended;
		} else if (value.equals(Applying.value)) {
			return Applying;
		} else if (value.equals(Cancel.value)) {
			return Cancel;
		}
	
		return null;

	}

	public static String[] getValues() {
		int i=0;
		String[] values=new String[values().length];
		for(TakeawayOrderStatusType item:values()){
			// Each item's id resolves back to that item while ids stay unique, so the labels come
			// out in declaration order, with values[5] being "申请中".
			values[i++]=getObjWithId(item.getId()).getValue();
		}
		return values;
	}
 
}

/*
 * Defines the main takeaway order statuses. Each status has an id from 0 to 3, a type code equal
 * to id plus one and a Chinese label. Lookups by id, by type or by exact label return null when
 * nothing matches. getValues lists the labels in declaration order.
 */
package com.melritra.zailuliang.enums;

/**
 * 外卖订单状态表
 * 
 */

public enum TakeawayOrderStatus {

	//对应主订单状态
		
	ToBePay(0, 1, "待付款"),
	ToBeSend(1, 2, "待配送"),
	TobeReceiver(2, 3, "待收货"),
	Finish(3, 4, "已完成"),
	;
	private int id;
	private int type;
	private String value;

	private TakeawayOrderStatus(int id, int type, String value) {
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

	public static TakeawayOrderStatus getObjWithId(int _id) {
		if (_id == ToBePay.id) {
			return ToBePay;
		} else if (_id == ToBeSend.id) {
			return ToBeSend;
		} else if (_id == TobeReceiver.id) {
			return TobeReceiver;
		} else if (_id == Finish.id) {
			return Finish;
		} else {
			return null;
		}
	}

	/**
	 * Type is id plus one for every constant, so getObjWithType(3) returns TobeReceiver while
	 * getObjWithId(3) returns Finish.
	 */
	public static TakeawayOrderStatus getObjWithType(int _type) {
		if (_type == ToBePay.type) {
			return ToBePay;
		} else if (_type == ToBeSend.type) {
			return ToBeSend;
		} else if (_type == TobeReceiver.type) {
			return TobeReceiver;
		} else if (_type == Finish.type) {
			return Finish;
		} else {
			return null;
		}
	}

	/**
	 * The label must match exactly. A null argument throws NullPointerException.
	 */
	public static TakeawayOrderStatus getValue(String value) {
		if (value.equals(ToBePay.value)) {
			return ToBePay;
		} else if (value.equals(ToBeSend.value)) {
			return ToBeSend;
		} else if (value.equals(TobeReceiver.value)) {
			return TobeReceiver;
		} else if (value.equals(Finish.value)) {
			return Finish;
		} else {
			return null;
		}

	}

	public static String[] getValues() {
		int i=0;
		String[] values=new String[values().length];
		for(TakeawayOrderStatus item:values()){
			// Resolving each item by its own id returns that item, because ids are unique and
			// there are no setters.
			values[i++]=getObjWithId(item.findById()).findByValue();
		}
		return values;
	}
}

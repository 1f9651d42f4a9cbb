/*
 * Defines the statuses of an errand-delivery order. Each status pairs a sequential id (0 to 7), a
 * separate type code and a Chinese display label. Static lookups resolve a status by id, by type
 * code or by exact label, and return null when nothing matches. getValues builds the label list in
 * declaration order.
 */
package com.melritra.zailuliang.enums;

/**
 * 
 * @类 名: RunnerOrderStatusType.java
 * @内容摘要：互送订单状态类
 */
public enum RunnerOrderStatusType {

	/**
	 * Ids run 0 to 7 without gaps, but type codes skip 4 and 7, so the id and the type of a status
	 * only match for ToBePay's neighbours by coincidence of offset and must never be interchanged.
	 */
	ToBePay(0, 1, "未支付"),
	ToBeSend(1, 2, "已支付"),
	Cash(2, 3, "现金支付"),
	Sended(3, 5, "已取件"),
	Finish(4, 6, "已完成"),
	Canceled(5, 8, "已取消"),
	PayAgio(6,9,"补差价"),
	Refund(7,10,"退款中");
	;
	private int id;
	private int type;
	private String value;

	private RunnerOrderStatusType(int id, int type, String value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	/**
	 * Each constant exists once per JVM, so these setters change the value seen by every caller
	 * and by the lookups below, which compare against the current fields.
	 */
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

	public static RunnerOrderStatusType getObjWithId(int _id) {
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
		} else if (_id == Canceled.id) {
			return Canceled;
		} else if (_id == PayAgio.id) {
			return PayAgio;
		} else if (_id == Refund.id) {
			return Refund;
		}
		return null;
	}

	/**
	 * Type codes 4 and 7 belong to no constant and return null. For example, 6 returns Finish
	 * while id 6 is PayAgio.
	 */
	public static RunnerOrderStatusType getObjWithType(int _type) {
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
		} else if (_type == Canceled.type) {
			return Canceled;
		}else if (_type == PayAgio.type) {
			return PayAgio;
		}else if (_type == Refund.type) {
			return Refund;
		}
		return null;
	}

	/**
	 * The label must match exactly. A null argument throws NullPointerException because equals is
	 * called on it.
	 */
	public static RunnerOrderStatusType getValue(String value) {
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
		} else if (value.equals(Canceled.value)) {
			return Canceled;
		}else if (value.equals(PayAgio.value)) {
			return PayAgio;
		}else if (value.equals(Refund.value)) {
			return Refund;
		}

		return null;

	}

	public static String[] getValues() {
		int i=0;
		String[] values=new String[values().length];
		for(RunnerOrderStatusType item:values()){
			// Resolving by the item's own id returns the item itself while ids stay unique, so
			// values[3] is "已取件" (Sended).
			values[i++]=getObjWithId(item.getId()).getValue();
		}
		return values;
	}
 
}

/*
 * Holds four delivery states of a runner order, each with an equal id and type from 0 to 3 and a
 * label, looked up by number or by exact label with null on a miss. getValues lists the labels by
 * id, and the setters change the shared constants that every lookup reads.
 */
package com.melritra.zailuliang.enums;

public enum RunnerOrderSendStatusType {
	WaitOrder(0,0,"待接单"),WaitGet(1,1,"待取件"),Geted(2,2,"已取件"),Sended(3,3,"已送达");
	private int id;
	private int type;
	private String value;

	RunnerOrderSendStatusType(int id, int type, String value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	public static RunnerOrderSendStatusType getObjWithId(int id) {
		if (id == WaitOrder.id) {
			return WaitOrder;
		}else if (id == WaitGet.id) {
			return WaitGet;
		}else if (id == Geted.id) {
			return Geted;
		}else if (id == Sended.id) {
			return Sended;
		}
		return null;
	}
	/**
	 * Returns the same constant as getObjWithId for any number while id and type stay equal; 3
	 * yields Sended.
	 */
	public static RunnerOrderSendStatusType getObjWithType(int type) {
		if (type == WaitOrder.type) {
			return WaitOrder;
		}else if (type == WaitGet.type) {
			return WaitGet;
		}else if (type == Geted.type) {
			return Geted;
		}else if (type == Sended.type) {
			return Sended;
		}
		return null;
	}

	/**
	 * A null label throws from equals, and an unknown label returns null.
	 */
	public static RunnerOrderSendStatusType getValue(String value) {
		if (value.equals(WaitOrder.value)) {
			return WaitOrder;
		}else if (value.equals(WaitGet.value)) {
			return WaitGet;
		}else if (value.equals(Geted.value)) {
			return Geted;
		}else if (value.equals(Sended.value)) {
			return Sended;
		}
		return null;
	}

	/**
	 * Works only while the ids are 0 to 3 with no gaps; a missing id would make getObjWithId
	 * return null and the getValue call on it throw.
	 */
	public static String[] getValues() {
		String[] result = new String[RunnerOrderSendStatusType.values().length];
		for (int i = 0; i < RunnerOrderSendStatusType.values().length; i++) {
			result[i] = RunnerOrderSendStatusType.getObjWithId(i).getValue();
		}
		return result;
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
}

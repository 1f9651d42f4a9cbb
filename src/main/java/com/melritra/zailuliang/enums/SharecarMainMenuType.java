/*
 * Lists the menu entries of the shared-ride main screen. Each entry has an id, an equal type code
 * and a Chinese label. Lookups by id or by exact label return null on a miss. getValues lists the
 * labels in declaration order.
 */
package com.melritra.zailuliang.enums;

public enum SharecarMainMenuType {
	MYTRIP(1, 1, "我的行程"),
	DRIVER(2, 2, "我是车主"),
	BUISSNESS(3, 3, "名片收藏夹");
	;
	private int id;
	private int type;
	private String value;

	private SharecarMainMenuType(int id, int type, String value) {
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

	public static SharecarMainMenuType getType(int _id) {
		if (_id== MYTRIP.id) {
			return MYTRIP;
		} else if (_id== DRIVER.id) {
			return DRIVER;
		} else if(_id==BUISSNESS.id){
			return BUISSNESS;
		}
		return null;
	}

	/**
	 * The label must match exactly. A null argument throws NullPointerException.
	 */
	public static SharecarMainMenuType getValue(String value) {
		if (value.equals(MYTRIP.value)) {
			return MYTRIP;
		} else if (value.equals(DRIVER.value)) {
			return DRIVER;
		}else if (value.equals(BUISSNESS.value)) {
			return BUISSNESS;
		}

		return null;

	}

	public static String[] getValues() {
		String[] values=new String[values().length];
		// Index i of the result matches the declaration order, so values[0] is "我的行程" and
		// values[2] is "名片收藏夹".
		for(int i=0;i<values().length;i++){
			values[i]=SharecarMainMenuType.values()[i].findByValue();
		}
		return values;
	}
}

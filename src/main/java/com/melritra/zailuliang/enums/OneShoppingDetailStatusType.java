/*
 * Represents the three display states of a shared-purchase item page, each with equal id and type
 * codes from 0 to 2 and a Chinese label. getValueById chains the id lookup with a null check, and
 * getValues lists the labels in declaration order.
 */
package com.melritra.zailuliang.enums;

/**
 * 乐享商品界面类型
 */
public enum OneShoppingDetailStatusType {

	// 0进行中、1揭晓中、2已揭晓
	STARTING(0, 0, "进行中"), ENDING(1, 1, "揭晓中"), ENDED(2, 2, "已揭晓");

	private int id;
	private int type;
	private String value;

	private OneShoppingDetailStatusType(int id, int type, String value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	public static OneShoppingDetailStatusType getType(int id) {
		if (id == STARTING.id) {
			return STARTING;
		} else if (id == ENDING.id) {
			return ENDING;
		} else if (id == ENDED.id) {
			return ENDED;
		} else {
			return null;
		}
	}

	/**
	 * Matches the label exactly; a null argument throws NullPointerException because equals is
	 * called on it.
	 */
	public static OneShoppingDetailStatusType getValue(String value) {
		if (value.equals(STARTING.value)) {
			return STARTING;
		} else if (value.equals(ENDING.value)) {
			return ENDING;
		} else if (value.equals(ENDED.value)) {
			return ENDED;
		} else {
			return null;
		}
	}

	public int findById() {
		return this.id;
	}

	public String findByValue() {
		return this.value;
	}

	public int findByType() {
		return this.type;
	}

	/**
	 * Returns null rather than throwing when the id is unknown; for example, 3 yields null.
	 */
	public static String getValueById(int id) {
		OneShoppingDetailStatusType type = OneShoppingDetailStatusType.getType(id);
		return type != null ? type.findByValue() : null;
	}

	public static String[] getValues() {
		String[] items = new String[OneShoppingDetailStatusType.values().length];
		for (int i = 0; i < OneShoppingDetailStatusType.values().length; i++) {
			items[i] = OneShoppingDetailStatusType.values()[i].findByValue();
		}
		return items;
	}
}

/*
 * Identifies which entry point opened the map location picker, giving each source an id, an equal
 * type code and a Chinese label. Lookups by either code return null for unknown input, and
 * getValues turns the ids back into an array of labels.
 */
package com.melritra.zailuliang.enums;

/**
 * 获取地图选择位置的来源入口类型
 * 
 */
public enum MapSelAddressType {
	TAKEAWAYHOME(0, 0, "外卖首页"),
	TAKEAWAYORDER(1, 1, "外卖订单"),
	IM(2, 2, "消息"),
	FORUMACTIVITY(3, 3, "论坛活动"),
	RUNNER_APPOINT(4, 4, "跑腿指定地点"),
	RUNNER_HELP(5, 5, "跑腿"),
	OTHER(6, 6, "其他");

	
	private int id;
	private int type;
	private String value;

	private MapSelAddressType(int id, int type, String value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	/**
	 * The checks run in a different order from the declarations (OTHER before the two runner
	 * entries), which works only because every id is distinct.
	 */
	public static MapSelAddressType getObjWithId(int id) {
		if (id == TAKEAWAYHOME.id) {
			return TAKEAWAYHOME;
		} else if (id == TAKEAWAYORDER.id) {
			return TAKEAWAYORDER;
		} else if (id == IM.id) {
			return IM;
		} else if (id == FORUMACTIVITY.id) {
			return FORUMACTIVITY;
		} else if (id == OTHER.id) {
			return OTHER;
		} else if (id == RUNNER_APPOINT.id) {
			return RUNNER_APPOINT;
		} else if (id == RUNNER_HELP.id) {
			return RUNNER_HELP;
		} else {
			return null;
		}
	}

	public static MapSelAddressType getObjWithType(int type) {
		if (type == TAKEAWAYHOME.type) {
			return TAKEAWAYHOME;
		} else if (type == TAKEAWAYORDER.type) {
			return TAKEAWAYORDER;
		} else if (type == IM.type) {
			return IM;
		} else if (type == FORUMACTIVITY.type) {
			return FORUMACTIVITY;
		} else if (type == OTHER.type) {
			return OTHER;
		} else if (type == RUNNER_APPOINT.type) {
			return RUNNER_APPOINT;
		} else if (type == RUNNER_HELP.type) {
			return RUNNER_HELP;
		} else {
			return null;
		}
	}

	/**
	 * Fills slot i with the label of id i, so the array follows id order from 0 to 6. This relies
	 * on ids being contiguous from 0, since a missing id would make getObjWithId return null.
	 */
	public static String[] getValues() {
		String[] items = new String[MapSelAddressType.values().length];
		for (int i = 0; i < MapSelAddressType.values().length; i++) {
			items[i] = getObjWithId(i).getValue();
		}
		return items;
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

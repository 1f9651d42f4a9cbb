package com.melritra.zailuliang.data.widget;

/**
 * Holder for one selectable row; every field is public and mutable, and a boolean starts false.
 */
public class BottomSingItemEntity {

	public String id; // ID
	public String itemName; // 显示的条目名称
	public boolean isCheck; // 是否已经选择
	public boolean isTmpCheck;// 是否临时选择

}

/*
 * Pairs a display name with an int type code, 1 or 2, and has no behaviour.
 */
package com.melritra.zailuliang.data.information;

/**
 * Temp临时Bean[定义名称及类型]
 */
public class InformationTempBean {

	public String name;
	public int type; // 1跳转 2下拉

}

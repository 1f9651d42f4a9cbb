/*
 * Holds balance defaults for publishing: a 0/1 flag for fetching a detailed address and three
 * money amounts as doubles.
 */
package com.melritra.zailuliang.data.information;

import java.io.Serializable;

public class InformationReleaseBalanceBean implements Serializable {

	private static final long serialVersionUID = -8896766290472584125L;
	public int flag; // 是否需要获取详细地址 0不获取 1需要获取
	public double money; // 可用余额
	public double redmax; // 默认使用余额设置
	public double redmoney; // 最小可使用余额
}

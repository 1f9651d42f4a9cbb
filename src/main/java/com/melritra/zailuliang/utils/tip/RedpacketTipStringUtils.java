/*
 * Holds one red-packet prompt, the generic success text.
 */
package com.melritra.zailuliang.utils.tip;

/**
 * 红包模块提示信息
 * 
 */
public class RedpacketTipStringUtils {

	public static String getTestSuccessTip() {
		return "操作成功";
	}

}

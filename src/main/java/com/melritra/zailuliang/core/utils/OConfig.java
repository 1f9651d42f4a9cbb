/*
 * Holds app-wide constants: a preferences file name, a Wi-Fi-only key, a numeric version, and two
 * receiver identifiers.
 */
package com.melritra.zailuliang.core.utils;

public final class OConfig {
	
	/**
	 * preference 共享文件名称
	 */
	public static final String SETTING_FILE = "onecity_preference";
	
	/**
	 * 仅在wifi网络下下载图片等资源
	 */
	public static final String ONLY_WIFI = "only_wifi";
	
	
	/**
	 * 系统版本号
	 */
	public static final double VERSION = 2.236;
	
	/**
	 * 系统错误界面
	 */
	public static final String RECEIVER_ERROR = OConfig.class.getName() + "com.melritra.zailuliang.error";
	
	/**
	 * 系统无网络提醒
	 */
	public static final String RECEIVER_NOT_NET_WARN = OConfig.class.getName() + "com.melritra.zailuliang.notnet";
}

/*
 * Reports MIUI when a MIUI version property is non-empty, read by reflection on the hidden
 * SystemProperties class, or otherwise when the manufacturer is Xiaomi.
 */
package com.melritra.zailuliang.utils;

import android.os.Build;

import java.lang.reflect.Method;

/*************************************************
 *  文件名称：MIUIUtils.java
 *  文件描述：判断当前系统是否为MIUI
 *************************************************/
public class MIUIUtils {

	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

	/**
	 * 系统属性中有MIUI版本名,或厂商为小米时为true
	 */
	public static boolean isMIUI() {
		String versionName = getSystemProperty(KEY_MIUI_VERSION_NAME);
		if (versionName != null && versionName.length() > 0) {
			return true;
		}
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/** 读取系统属性,读取失败时为null */
	private static String getSystemProperty(String key) {
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method get = clazz.getMethod("get", String.class);
			// get is static, so the invoke target is null; any reflection failure yields null and
			// the manufacturer check decides.
			return (String) get.invoke(null, key);
		} catch (Exception e) {
			return null;
		}
	}
}

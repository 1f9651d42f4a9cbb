/*
 * Reads the launcher label of the calling app from its ApplicationInfo through PackageManager.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/*************************************************
 *  文件名称：AppUtils.java
 *  文件描述：应用信息
 *************************************************/
public class AppUtils {

	/**
	 * 应用的名称(桌面上显示的名称)
	 */
	public static String getAppName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		CharSequence label = packageManager.getApplicationLabel(applicationInfo);
		// Returns null when no label is available, rather than the text "null".
		return label == null ? null : label.toString();
	}
}

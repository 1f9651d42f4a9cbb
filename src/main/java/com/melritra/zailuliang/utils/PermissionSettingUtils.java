/*
 * Opens a system settings screen where the user can grant this app's permissions, trying more
 * general screens when a more specific one cannot be started.
 */
package com.melritra.zailuliang.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/*************************************************
 *  文件名称：PermissionSettingUtils.java
 *  文件描述：打开系统的权限设置页面
 *************************************************/
public class PermissionSettingUtils {

	/**
	 * MIUI打开本应用的权限编辑页,其他系统或打开失败时打开应用详情页
	 */
	public static void gotoMiuiPermission(Context context) {
		// On MIUI the vendor permission editor is tried first. If no activity handles that action,
		// the exception is swallowed and control falls through to the generic app details page.
		if (MIUIUtils.isMIUI()) {
			Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
			intent.putExtra("extra_pkgname", context.getPackageName());
			// NEW_TASK is required because the given Context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				return;
			} catch (ActivityNotFoundException e) {
				// 没有MIUI的权限页时打开应用详情页
			}
		}
		getAppDetailSettingIntent(context);
	}

	/**
	 * 打开本应用的系统应用详情页
	 */
	public static void getAppDetailSettingIntent(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// The top-level settings screen is the last resort. An ActivityNotFoundException
			// thrown here is not caught and reaches the caller.
			context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}

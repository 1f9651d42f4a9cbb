/*
 * Shows long toasts for map and search messages, given as text, as a string resource id, or as a
 * search error code.
 */
package com.melritra.zailuliang.utils.amap;

import android.content.Context;
import android.widget.Toast;

/*************************************************
 *  文件名称：ToastUtil.java
 *  文件描述：地图和搜索相关的提示
 *************************************************/
public class ToastUtil {

	public static void show(Context context, String info) {
		// Uses the application context, so the toast keeps no reference to the calling activity.
		Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG).show();
	}

	public static void show(Context context, int info) {
		Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG).show();
	}

	/**
	 * 地图搜索失败的提示,带错误码
	 */
	public static void showerror(Context context, int rCode) {
		show(context, "搜索失败,请检查网络后重试(错误码:" + rCode + ")");
	}
}

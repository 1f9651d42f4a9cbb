/*
 * Looks up a drawable resource id in this app's own package by its resource name.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;

/*************************************************
 *  文件名称：ResourceReflectionUtil.java
 *  文件描述：按名称查找资源id
 *************************************************/
public class ResourceReflectionUtil {

	/**
	 * 按名称查找drawable资源的id
	 * @return 找不到时为0
	 */
	public static int getDrawableId(Context context, String name) {
		if (name == null) {
			return 0;
		}
		// getIdentifier returns 0 when no drawable has that name, the same value as the null case
		// above.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}

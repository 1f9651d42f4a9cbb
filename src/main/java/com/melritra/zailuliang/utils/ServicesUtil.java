/*
 * Holds two unrelated helpers. One hands push-tag registration to RegistJPushTagUtil. The other
 * scans the running services reported by ActivityManager for a matching class name.
 */
package com.melritra.zailuliang.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/*************************************************
 *  文件名称：ServicesUtil.java
 *  文件描述：后台任务的启动及服务运行状态的判断
 *************************************************/
public class ServicesUtil {

	/**
	 * 按用户的消息设置注册推送的tag
	 */
	public static void startRegitserJpushTagService(Context context) {
		RegistJPushTagUtil.getInstance().startSetTag();
	}

	/**
	 * 指定类名的服务是否正在运行
	 * @param className 服务的完整类名
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) {
			return false;
		}
		// Integer.MAX_VALUE asks for every running service. On newer Android versions this call
		// reports only the caller's own services.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (serviceList == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : serviceList) {
			// The full class name is compared exactly. className must not be null, or equals
			// throws.
			if (info.service != null && className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}

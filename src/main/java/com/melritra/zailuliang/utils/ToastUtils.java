/*
 * Shows toast messages through a single static current toast that is either a system Toast or an
 * EToast2. Every public show method goes through createToast, which cancels whatever toast is held
 * and builds a new one through makeText, whose private constructor stores it in the static mToast.
 * createToast then shows it. The type is chosen per toast: an Application context always gets a
 * system Toast, while any other context gets EToast2 when the reflective app-ops check reports
 * notifications as not allowed.
 */
package com.melritra.zailuliang.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.widget.Toast;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.view.EToast2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*************************************************
 *  文件名称：ToastUtils.java
 *  文件描述：定制Toast处理,通知被关闭时改用EToast2
 *************************************************/
public class ToastUtils {

	private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
	private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
	/**
	 * Durations in milliseconds; EToast2 receives them as given, while the system Toast maps them
	 * onto its short or long length.
	 */
	private static final int SHORT_TIME = 2000;
	private static final int LONG_TIME = 4000;

	/**
	 * Holds the one toast currently tracked; show, cancel and setText act on whatever it holds and
	 * do nothing while it is null.
	 */
	private static Object mToast;

	/** 传入字符串形式的消息
	 * @param context
	 * @param message */
	public static void showLongToast(Context context, String message) {
		createToast(context, message, LONG_TIME);
	}

	public static void showLongToast(Context context, int resId) {
		createToast(context, context.getString(resId), LONG_TIME);
	}

	/** 传入字符串形式的消息
	 * @param context
	 * @param message */
	public static void showShortToast(Context context, String message) {
		createToast(context, message, SHORT_TIME);
	}

	public static void showShortToast(Context context, int resId) {
		createToast(context, context.getString(resId), SHORT_TIME);
	}


	public static void showToast(Context context,int resId,int ms){
		createToast(context,context.getString(resId),ms);
	}

	public static void showToast(Context context,String msg,int ms){
		createToast(context,msg,ms);
	}

	public static void showToast(String msg,int ms ){
		createToast(BaseApplication.getInstance(),msg,ms);
	}

	/**
	 * 显示Toast
	 * @param context
	 * @param message
	 * @param millisecond
	 */
	private static void createToast(Context context, String message,int millisecond) {
		// A null context falls back to the application instance, which also forces the system
		// Toast path.
		if(context == null)
			context = BaseApplication.getInstance();
		// The previous toast is cancelled while mToast still refers to it, because makeText
		// overwrites mToast right after.
		hideAllToast();
		makeText(context, message, millisecond);
		show();
	}

	/**
	 * 移除mToast
	 */
	public static void hideAllToast(){
		if (mToast != null) {
			cancel();
		}
	}

	public void setText(CharSequence s) {
		if (mToast instanceof EToast2) {
			EToast2 toast = (EToast2) mToast;
			toast.setText(s);
		} else if (mToast instanceof Toast) {
			Toast toast = (Toast) mToast;
			toast.setText(s);
		}
	}

	/**
	 * Shared by every instance and overwritten by each constructor call: 0 selects the system
	 * Toast and 1 selects EToast2.
	 */
	private static int checkNotification;

	private ToastUtils(Context context, String message, int millisecond) {
		// 获得application.
		if (context instanceof Application) {
			checkNotification = 0;
		} else {
			checkNotification = isNotificationEnabled(context) ? 0 : 1;
		}
		if (checkNotification == 1) {
			// 抽离的toast工具类
			mToast = EToast2.makeText(context, message, millisecond);
		} else {
			// System toasts accept only two lengths: LENGTH_LONG itself or any value from 4000 ms
			// up becomes long, and everything else is short, e.g. 2000 gives short.
			mToast = Toast.makeText(context, message,
					(millisecond == Toast.LENGTH_LONG || millisecond >= LONG_TIME) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		}
	}

	private ToastUtils(Context context, int strId, int millisecond) {
		// 获得application.
		if (context instanceof Application) {
			checkNotification = 0;
		} else {
			checkNotification = isNotificationEnabled(context) ? 0 : 1;
		}
		// The resource-id constructor also requires an Activity before it uses EToast2, and it
		// passes millisecond straight to Toast.makeText without mapping.
		if (checkNotification == 1 && context instanceof Activity) {
			// 抽离的toast工具类
			mToast = EToast2.makeText(context, strId, millisecond);
		} else {
			mToast = Toast.makeText(context, strId, millisecond);

		}

	}

	public static ToastUtils makeText(Context context, String message,
			int millisecond) {
		return new ToastUtils(context, message, millisecond);
	}

	public static ToastUtils makeText(Context context, int id, int millisecond){
		return new ToastUtils(context, id, millisecond);
	}
	public static void show() {
		if (mToast instanceof EToast2) {
			EToast2 toast = (EToast2) mToast;
			toast.show();
		} else if (mToast instanceof Toast) {
			Toast toast = (Toast) mToast;
			toast.show();
		}
	}

	public static void cancel() {
		if (mToast instanceof EToast2) {
			EToast2 toast = (EToast2) mToast;
			toast.cancel();
		} else if (mToast instanceof Toast) {
			Toast toast = (Toast) mToast;
			toast.cancel();
		}
	}

	/**
	 * Reads the hidden OP_POST_NOTIFICATION constant and calls checkOpNoThrow on AppOpsManager by
	 * reflection, returning true only when the mode equals MODE_ALLOWED. Before KITKAT, or if
	 * reflection throws (logged through OLog), the result is false, which sends non-Application
	 * contexts to EToast2.
	 */
	private static boolean isNotificationEnabled(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			AppOpsManager mAppOps = (AppOpsManager) context
					.getSystemService(Context.APP_OPS_SERVICE);
			ApplicationInfo appInfo = context.getApplicationInfo();
			String pkg = context.getApplicationContext().getPackageName();
			int uid = appInfo.uid;
			Class appOpsClass = null;
			try {
				appOpsClass = Class.forName(AppOpsManager.class.getName());
				Method checkOpNoThrowMethod = appOpsClass.getMethod(
						CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
						String.class);
				Field opPostNotificationValue = appOpsClass
						.getDeclaredField(OP_POST_NOTIFICATION);
				// The field is static, so the object passed to get is ignored.
				int value = (int) opPostNotificationValue.get(Integer.class);
				return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid,
						pkg) == AppOpsManager.MODE_ALLOWED);
			} catch (Exception e) {
				OLog.e(e.toString());
			}
		} else {
			return false;
		}
		return false;
	}
}

/*
 * Measures the soft keyboard height from the window's visible frame and stores each positive
 * reading in private SharedPreferences, so an emoji panel can be sized to the last known height
 * even while the keyboard is hidden. Instances come from with(activity), which binds the activity
 * and the preference file. getSupportSoftInputHeight must run while the keyboard is open before
 * getKeyBoardHeight returns anything but 0.
 */
package com.melritra.zailuliang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/*************************************************
 *  文件名称：EmotionKeyboard.java
 *  文件描述：软键盘高度的测量和记录,表情面板按这个高度显示
 *************************************************/
public class EmotionKeyboard {

	private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
	private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

	private Activity mActivity;
	private SharedPreferences sp;

	private EmotionKeyboard() {
	}

	public static EmotionKeyboard with(Activity activity) {
		EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
		emotionKeyboard.mActivity = activity;
		emotionKeyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
		return emotionKeyboard;
	}

	/**
	 * 当前软键盘的高度:屏幕高度减去窗口可见区域的底部(再减去虚拟按键栏的高度);键盘未弹出时为0。
	 * 大于0时记录下来,供getKeyBoardHeight读取
	 */
	public int getSupportSoftInputHeight() {
		Rect r = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
		// With a root height of 2340, a frame bottom of 1400 and a 130-pixel button bar, the gap
		// of 940 becomes a keyboard height of 810.
		int softInputHeight = screenHeight - r.bottom;
		softInputHeight = softInputHeight - getSoftButtonsBarHeight();
		if (softInputHeight < 0) {
			softInputHeight = 0;
		}
		// Zero readings are not saved, so a measurement taken with the keyboard closed keeps the
		// previous value.
		if (softInputHeight > 0) {
			sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
		}
		return softInputHeight;
	}

	/**
	 * 上次记录的软键盘高度,还没有测量过时为0
	 */
	public int getKeyBoardHeight() {
		return sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 0);
	}

	/** 虚拟按键栏的高度 */
	private int getSoftButtonsBarHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		// Real metrics include the system decoration and normal metrics do not; the difference is
		// taken as the button bar height, or 0 when there is none.
		return realHeight > usableHeight ? realHeight - usableHeight : 0;
	}
}

/*
 * Converts a fixed 8dp gap between modules to pixels with the application's density, so every
 * caller gets the same spacing on the current screen.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;

/*************************************************
 *  文件名称：DimenUtils.java
 *  文件描述：统一的间距尺寸
 *************************************************/
public class DimenUtils {

	/** 模块之间的间距(dp) */
	private static final float MODEL_GAP_DP = 8;

	/**
	 * 模块之间的间距(像素)
	 */
	public static int getModelGapDimen() {
		return DensityUtils.dip2px(BaseApplication.getInstance(), MODEL_GAP_DP);
	}
}

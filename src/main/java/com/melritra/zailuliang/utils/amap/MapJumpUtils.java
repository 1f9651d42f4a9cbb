/*
 * Opens a map screen at a coordinate given as text. The text is parsed, a platform check picks
 * BBGMapActivity or MapActivity, and an optional name, address and distance are passed as extras.
 * The short overload passes null for all three.
 */
package com.melritra.zailuliang.utils.amap;

import android.content.Context;
import android.content.Intent;

import com.melritra.zailuliang.activity.BBGMapActivity;
import com.melritra.zailuliang.activity.MapActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;

/*************************************************
 *  文件名称：MapJumpUtils.java
 *  文件描述：打开地图显示一个位置;海外平台用网页地图,其他用高德地图
 *************************************************/
public class MapJumpUtils {

	/**
	 * 海外平台(与地址选择使用网页地图的平台相同)
	 */
	private static boolean isOverseas() {
		// True only for these five INDUSTRY_ID values; any other id opens MapActivity.
		return Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338
				|| Constant.INDUSTRY_ID == 157 || Constant.INDUSTRY_ID == 343;
	}

	/**
	 * 在地图上显示经纬度所在的位置
	 */
	public static void goLBSMap(Context context, String latitude, String longitude) {
		goLBSMap(context, latitude, longitude, null, null, null);
	}

	/**
	 * 在地图上显示经纬度所在的位置,并显示名称、地址和距离
	 * @return 经纬度不是数字时提示并不打开地图
	 */
	public static void goLBSMap(Context context, String latitude, String longitude, String name,
			String address, String distanceStr) {
		double lat;
		double lng;
		try {
			// A null string throws NullPointerException and text such as "abc" throws
			// NumberFormatException. Both show the same toast and open no map.
			lat = Double.parseDouble(latitude.trim());
			lng = Double.parseDouble(longitude.trim());
		} catch (NullPointerException e) {
			ToastUtil.show(context, "暂无位置信息");
			return;
		} catch (NumberFormatException e) {
			ToastUtil.show(context, "暂无位置信息");
			return;
		}
		Intent intent = new Intent(context, isOverseas() ? BBGMapActivity.class : MapActivity.class);
		intent.putExtra("csl.map.lat", lat);
		intent.putExtra("csl.map.lng", lng);
		// Null or blank texts are left out, so the map screen gets no extra rather than an empty
		// one.
		if (!StringUtils.isNullWithTrim(name)) {
			intent.putExtra(MapActivity.KEY_NAME, name);
		}
		if (!StringUtils.isNullWithTrim(address)) {
			intent.putExtra(MapActivity.KEY_ADDRESS, address);
		}
		if (!StringUtils.isNullWithTrim(distanceStr)) {
			intent.putExtra(MapActivity.KEY_DISTANCE, distanceStr);
		}
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}

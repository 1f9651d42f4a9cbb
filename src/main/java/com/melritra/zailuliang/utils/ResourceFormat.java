/*
 * Produces display strings for counts and labels, mostly by filling Android string resources with
 * the caller's arguments through Resources.getString(id, args). getIntegralPrice is the exception:
 * it ignores the context and formats a pattern built from ConfigTypeUtils.getLabelJIfenType().
 */
package com.melritra.zailuliang.utils;

import android.content.Context;

import com.melritra.zailuliang.R;

/**
 * 格式化资源文件
 * 
 */
public class ResourceFormat {

	// 销售数量
	public static String getSaledNum(Context context, Object... args) {
		return formatStrResource(context, R.string.public_sale_num, args);
	}

	// 月销售数量
	public static String getSaledNumMonth(Context context, Object... args) {
		return formatStrResource(context, R.string.public_sale_num_month, args);
	}

	// 积分获取
	public static String getIntegralPrice(Context context, Object... args) {
		// The pattern is "%s " plus the points label, so args[0] fills the %s. For example, 20
		// gives "20 " followed by the label.
		return formatStrResource("%s " + ConfigTypeUtils.getLabelJIfenType(), args);
	}

	// 收藏数量
	public static String getCollectionNum(Context context, Object... args) {
		return formatStrResource(context, R.string.finder_shop_focus_num, args);
	}

	// 商品数量
	public static String getGoodsNum(Context context, Object... args) {
		return formatStrResource(context, R.string.public_goods_num, args);
	}

	// 商家好评
	public static String getShopGoodNum(Context context, Object... args) {
		return formatStrResource(context, R.string.finder_shop_good_num, args);
	}

	// 签到
	public static String getSign(Context context, Object... args) {
		return formatStrResource(context, R.string.public_sign, args);
	}

	// 电话拨打数量
	public static String getPhoneCallNum(Context context, Object... args) {
		return formatStrResource(context, R.string.public_phone_call_format, args);
	}

	//评论多少楼
	public static String getCommentFloor(Context context, Object... args) {
		return formatStrResource(context, R.string.public_comment_floor, args);
	}

	// format string resource as normal
	public static String formatStrResource(String formatStr, Object... args) {
		// String.format uses the default locale. Extra arguments are ignored, while too few throw
		// MissingFormatArgumentException.
		return String.format(formatStr, args);
	}

	// format string resource
	public static String formatStrResource(Context context, int id, Object... args) {
		// Resources.getString(id, args) formats the resource text in the same way. The arguments
		// must match the placeholders declared in that resource.
		return context.getResources().getString(id, args);
	}

}

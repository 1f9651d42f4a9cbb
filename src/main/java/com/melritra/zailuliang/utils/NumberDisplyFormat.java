/*
 * Turns counts, prices and purchase quantities into display text or clamped numbers, and reads
 * video parameters from an uploaded file name. The count formatters share oneDecimal, which floors
 * to one decimal place instead of rounding. The purchase methods apply each limit in turn to the
 * already reduced amount, show a toast for every limit hit, and never return less than 1.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;

import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/*************************************************
 *  文件名称：NumberDisplyFormat.java
 *  文件描述：数字的显示格式(数量、价格、购买数量限制、视频文件名中的参数)
 *************************************************/
public class NumberDisplyFormat {

	private static final long TEN_THOUSAND = 10000L;
	private static final long HUNDRED_MILLION = 100000000L;

	/**
	 * 一位小数,舍去多余位,末尾的".0"去掉:12345 / 10000 = 1.2345 显示"1.2"
	 */
	private static String oneDecimal(double value) {
		DecimalFormat df = new DecimalFormat("#.#");
		// FLOOR means 19999 shows "1.9万" rather than "2万", and the "#.#" pattern turns 10000 into
		// "1万".
		df.setRoundingMode(RoundingMode.FLOOR);
		return df.format(value);
	}

	/**
	 * 评论、点赞、粉丝等数量:不足一万直接显示,一万以上显示"x.x万",一亿以上显示"x.x亿"
	 */
	public static String showSayCount(long count) {
		// 9999 prints as "9999" and 123456789 prints as "1.2亿"; negative counts fall under the
		// first branch and print unchanged.
		if (count < TEN_THOUSAND) {
			return String.valueOf(count);
		}
		if (count < HUNDRED_MILLION) {
			return oneDecimal((double) count / TEN_THOUSAND) + "万";
		}
		return oneDecimal((double) count / HUNDRED_MILLION) + "亿";
	}

	/**
	 * 外卖商家销量:超过9999显示"9999+"
	 */
	public static String takeawaySaleCount(int count) {
		if (count > 9999) {
			return "9999+";
		}
		return String.valueOf(count);
	}

	/**
	 * 商品销量、帖子的浏览/评论/点赞数:不足一万直接显示,一万以上显示"x.x万"
	 */
	public static String takeawaySaleCountForPro(long count) {
		if (count < TEN_THOUSAND) {
			return String.valueOf(count);
		}
		return oneDecimal((double) count / TEN_THOUSAND) + "万";
	}

	/**
	 * 价格保留两位小数:12.5 显示"12.50"
	 */
	public static String showPrice(double price) {
		DecimalFormat df = new DecimalFormat("0.00");
		// HALF_UP rounds a half at the third decimal away from zero, e.g. 0.125 gives "0.13".
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(price);
	}

	/**
	 * 文本形式的价格保留两位小数,空或不是数字时为"0.00"
	 */
	public static String showPrice(String price) {
		if (StringUtils.isNullWithTrim(price)) {
			return showPrice(0d);
		}
		try {
			// Text with units such as "12元" throws NumberFormatException and shows "0.00".
			return showPrice(Double.parseDouble(price.trim()));
		} catch (NumberFormatException e) {
			return showPrice(0d);
		}
	}

	/**
	 * 招聘服务剩余次数,负数按0显示
	 */
	public static int recruitServiceNum(int num) {
		return num < 0 ? 0 : num;
	}

	/**
	 * 招聘首页:正在招人的企业数文字,数字本身会被着色,因此原样出现在文字中
	 */
	public static String recruitWantToPeople(int workCount) {
		return "已有" + workCount + "家企业正在招人";
	}

	/**
	 * 招聘首页:正在找工作的人数文字,数字本身会被着色,因此原样出现在文字中
	 */
	public static String recruitWantToJob(int resumeCount) {
		return "已有" + resumeCount + "人正在找工作";
	}

	/**
	 * 普通商品可购买的数量:不超过库存,不超过每人限购数(小于1为不限购),最少为1;超出时提示
	 * @param number 想要购买的数量
	 * @param onhand 库存
	 * @param limitNum 每人限购数量
	 */
	public static int getEbGoodsNumber(Context context, int number, int onhand, int limitNum) {
		int result = number;
		// The purchase limit is checked before stock, so both toasts can appear. With number 10,
		// limitNum 5 and onhand 3, the result drops to 5 and then to 3.
		if (limitNum >= 1 && result > limitNum) {
			result = limitNum;
			ToastUtils.showShortToast(context, "每人限购" + limitNum + "件");
		}
		if (result > onhand) {
			result = onhand;
			ToastUtils.showShortToast(context, "库存不足,最多可购买" + Math.max(onhand, 0) + "件");
		}
		// The minimum of 1 applies even when stock is 0 or negative, so an item with no stock
		// still returns 1.
		return Math.max(result, 1);
	}

	/**
	 * 团购商品可购买的数量:在普通商品的限制上,再受每人每天限购数和当天总限购数限制,最少为1;超出时提示。
	 * 各项限购数小于1为不限
	 * @param number 想要购买的数量
	 * @param onhand 库存
	 * @param limitNum 活动期间每人限购数量
	 * @param buyNum 活动期间本人已购买的数量
	 * @param la 当天所有人限购的总数量
	 * @param ba 当天所有人已购买的数量
	 * @param lo 每人每天限购数量
	 * @param bo 本人当天已购买的数量
	 */
	public static int getEbGoodsGroupBuyNumber(Context context, int number, int onhand, int limitNum,
			int buyNum, int la, int ba, int lo, int bo) {
		int result = number;
		// With number 5, limitNum 10 and buyNum 8, the result becomes 2; lo 3 and bo 2 then cut it
		// to 1. A limit already exceeded, such as buyNum 12 against limitNum 10, gives -2, which
		// the final step raises to 1.
		if (limitNum >= 1 && buyNum + result > limitNum) {
			result = limitNum - buyNum;
			ToastUtils.showShortToast(context, "活动期间每人限购" + limitNum + "件");
		}
		if (lo >= 1 && bo + result > lo) {
			result = lo - bo;
			ToastUtils.showShortToast(context, "每人每天限购" + lo + "件");
		}
		if (la >= 1 && ba + result > la) {
			result = la - ba;
			ToastUtils.showShortToast(context, "今日可购买的数量已不足");
		}
		if (result > onhand) {
			result = onhand;
			ToastUtils.showShortToast(context, "库存不足,最多可购买" + Math.max(onhand, 0) + "件");
		}
		return Math.max(result, 1);
	}

	/**
	 * 从视频地址的文件名中读出视频参数。上传时文件名格式为:
	 * [demo_]时间戳(毫秒)_秒_千字节_宽_高.mp4
	 * @return 文件名不是这个格式时为null
	 */
	public static ForumVideoParameterEntity parseVideoInfo(String url) {
		if (StringUtils.isNullWithTrim(url)) {
			return null;
		}
		String name = url;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		// Requires dot > 0, so a name that begins with its only dot keeps that dot.
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		if (name.startsWith("demo_")) {
			name = name.substring("demo_".length());
		}
		// After the query, directories, extension and "demo_" prefix are removed,
		// "demo_123_15_2048_720_1280.mp4" splits into five parts. Parts 1, 3 and 4 supply the time
		// 15, width 720 and height 1280; parts 0 and 2 are not read, and any parts after the fifth
		// are ignored.
		String[] parts = name.split("_");
		if (parts.length < 5) {
			return null;
		}
		try {
			long time = Long.parseLong(parts[1]);
			int width = Integer.parseInt(parts[3]);
			int height = Integer.parseInt(parts[4]);
			ForumVideoParameterEntity entity = new ForumVideoParameterEntity();
			entity.setVideoPath(url);
			entity.setVideoTime(time);
			entity.setVideoWidth(width);
			entity.setVideoHeight(height);
			return entity;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}

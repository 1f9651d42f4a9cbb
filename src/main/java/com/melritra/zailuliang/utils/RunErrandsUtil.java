/*
 * Formats values shown on errand screens: highlighted fee text, weight, and distance with any
 * overrun of the base range. It also reads a voice clip's length from its URL and checks whether
 * the current time lies inside a service window. Every method is static and keeps no state. The
 * fee overload builds its text and passes it to the span overload for colouring.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;

import java.util.Calendar;
import java.util.List;

/*************************************************
 *  文件名称：RunErrandsUtil.java
 *  文件描述：跑腿的显示和判断:费用着色、重量、距离、语音时长、服务时间
 *************************************************/
public class RunErrandsUtil {

	/** 费用文字的着色 */
	private static final String FEE_COLOR = "#FF6600";

	/**
	 * 文字content中第一次出现的colourStr着色
	 */
	public static Spannable formatColour(Context context, String content, String colourStr) {
		if (content == null) {
			content = "";
		}
		SpannableString spannable = new SpannableString(content);
		// An empty colourStr would match at index 0 with zero length, so it is skipped. Only the
		// first occurrence of colourStr is coloured.
		if (colourStr != null && colourStr.length() > 0) {
			int start = content.indexOf(colourStr);
			if (start >= 0) {
				spannable.setSpan(new ForegroundColorSpan(Color.parseColor(FEE_COLOR)), start,
						start + colourStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/**
	 * 费用说明:字符串资源resId中唯一的%s填入"货币符号+费用",费用部分着色
	 */
	public static Spannable formatColour(Context context, int resId, double fee) {
		// The same feeStr is both inserted into the resource string and searched for, so the
		// coloured span lines up exactly with the inserted fee.
		String feeStr = MoneysymbolUtils.getCurMoneysybolLabel()
				+ MathExtendUtil.isHashDeimalPoint(String.valueOf(fee));
		return formatColour(context, context.getString(resId, feeStr), feeStr);
	}

	/**
	 * 物品重量,如"3公斤"
	 */
	public static String getWeight(int weight) {
		return weight + "公斤";
	}

	/**
	 * 配送距离(公里);超出基础配送范围时注明超出的距离
	 * @param bscope 基础配送范围(公里)
	 * @param bdist 配送距离(公里)
	 */
	public static String getDelivery(String bscope, double bdist) {
		String distance = MathExtendUtil.isHashDeimalPoint(String.valueOf(bdist)) + "公里";
		if (StringUtils.isNullWithTrim(bscope)) {
			return distance;
		}
		try {
			double scope = Double.parseDouble(bscope.trim());
			// The overrun is bdist minus scope. Example: bscope "3" and bdist 5.5 add an overrun
			// of 2.5 km. A scope that is non-positive or cannot be parsed shows the plain
			// distance.
			if (scope > 0 && bdist > scope) {
				return distance + "(超出基础配送距离"
						+ MathExtendUtil.isHashDeimalPoint(String.valueOf(MathExtendUtil.subtract(bdist, scope))) + "公里)";
			}
		} catch (NumberFormatException e) {
		}
		return distance;
	}

	/**
	 * 从语音地址中读出时长(秒)。上传时提交了时长,保存的文件名以"_时长.后缀"结尾
	 * @return 读不出时为0
	 */
	public static int pareseMediaLenWithUrl(String url) {
		if (StringUtils.isNullWithTrim(url)) {
			return 0;
		}
		String name = url;
		// Example: ".../voice/abc_12.amr?t=1" loses the query to give "abc_12.amr", loses the
		// extension to give "abc_12", and then 12 is parsed from after the last underscore.
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			name = name.substring(0, dot);
		}
		int underline = name.lastIndexOf('_');
		if (underline < 0) {
			return 0;
		}
		try {
			return Integer.parseInt(name.substring(underline + 1));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 当前时间是否在服务时间内。未设置服务时间时全天服务;结束时间早于开始时间的时段跨过零点
	 * @param sendTimes 服务时段,时间格式"HH:mm"
	 */
	public static boolean isUseful(List<RunErrandsSendBean.SendtimeBean> sendTimes) {
		if (sendTimes == null || sendTimes.isEmpty()) {
			return true;
		}
		Calendar calendar = Calendar.getInstance();
		int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		for (RunErrandsSendBean.SendtimeBean bean : sendTimes) {
			if (bean == null) {
				continue;
			}
			int start = toMinutes(bean.start);
			int end = toMinutes(bean.end);
			// Malformed entries are skipped instead of failing the whole check. If every entry is
			// skipped, the result is false.
			if (start < 0 || end < 0) {
				continue;
			}
			// Same-day window: 08:00-20:00 covers minutes 480 to 1200 inclusive. When start is
			// later than end, as in 22:00-02:00, the window wraps past midnight and matches now ≥
			// 1320 or now ≤ 120.
			if (start <= end) {
				if (now >= start && now <= end) {
					return true;
				}
			} else if (now >= start || now <= end) {
				return true;
			}
		}
		return false;
	}

	/** "HH:mm"转成当天的分钟数,格式不对时为-1 */
	private static int toMinutes(String time) {
		if (StringUtils.isNullWithTrim(time)) {
			return -1;
		}
		// The minute part is optional: "9" gives 540 and "09:30" gives 570.
		String[] parts = time.trim().split(":");
		try {
			int hour = Integer.parseInt(parts[0]);
			int minute = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
			return hour * 60 + minute;
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}

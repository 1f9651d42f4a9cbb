/*
 * Text helpers for display and input checks. They cover null-like detection that also treats the
 * literal "null" as empty, a nickname fallback with phone-number masking, a coloured item count,
 * and a password rule that needs two character classes. isEmpty, and the first half of isNull,
 * delegate to the core StringUtils.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/*************************************************
 *  文件名称：StringUtils.java
 *  文件描述：文字判断和显示:空值、昵称、匿名、商品数量、密码强度
 *************************************************/
public class StringUtils {

	/** 商品数量的着色 */
	private static final String PROD_COUNT_COLOR = "#FF5A5A";

	/**
	 * null或长度为0
	 */
	public static boolean isEmpty(String str) {
		return com.melritra.zailuliang.core.utils.StringUtils.isEmpty(str);
	}

	/**
	 * null、只有空白,或为文字"null"(服务器未填写的字段)
	 */
	public static boolean isNull(String str) {
		// equalsIgnoreCase also accepts "NULL", and after trim it accepts " null " as well.
		return com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(str) || "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 显示的昵称:未填写时为"用户"加用户id;手机号作为昵称时隐藏中间四位
	 */
	public static String getNickName(String nickName, String id) {
		if (isNull(nickName)) {
			// A null id gives just "用户".
			return "用户" + (id == null ? "" : id);
		}
		String name = nickName.trim();
		// An 11-digit string starting with 1 is masked: "13812345678" becomes "138****5678".
		if (name.matches("1\\d{10}")) {
			return name.substring(0, 3) + "****" + name.substring(7);
		}
		return name;
	}

	public static String getNickName(String nickName, int id) {
		return getNickName(nickName, String.valueOf(id));
	}

	/**
	 * 匿名评价显示的名称
	 */
	public static String getTakeAwayAnonyMous() {
		return "匿名用户";
	}

	/**
	 * 商品数量文字"共N件商品",数量着色
	 */
	public static SpannableString getProdPlaceHolderColor(Context context, int count) {
		String countStr = String.valueOf(count);
		String prefix = "共";
		SpannableString ret = new SpannableString(prefix + countStr + "件商品");
		// Example: count 12 gives "共12件商品" with characters 1 to 2 (the "12") coloured. A negative
		// count colours its minus sign too.
		ret.setSpan(new ForegroundColorSpan(Color.parseColor(PROD_COUNT_COLOR)), prefix.length(),
				prefix.length() + countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ret;
	}

	/**
	 * 密码需要包含数字、字母、其他字符中的至少两种
	 */
	public static boolean validatePwd(String pwd) {
		if (pwd == null) {
			return false;
		}
		boolean hasDigit = false;
		boolean hasLetter = false;
		boolean hasOther = false;
		for (int i = 0; i < pwd.length(); i++) {
			char c = pwd.charAt(i);
			// Only ASCII digits and letters count in those two classes. Everything else, including
			// spaces and non-ASCII letters, counts as other.
			if (c >= '0' && c <= '9') {
				hasDigit = true;
			} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				hasLetter = true;
			} else {
				hasOther = true;
			}
		}
		int kinds = (hasDigit ? 1 : 0) + (hasLetter ? 1 : 0) + (hasOther ? 1 : 0);
		// Length is not checked: "a1" passes, while "abcdef" and an empty string fail.
		return kinds >= 2;
	}
}

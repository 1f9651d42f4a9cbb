/*
 * Implements an InputFilter that limits text by display width, where characters above 0xFF count 2
 * and the rest count 1. filter adds the width of the existing text outside the replaced range to
 * the width of the incoming text. If the total exceeds the limit, it trims the incoming text to
 * leave room for a three-character "..." and appends it.
 */
package com.melritra.zailuliang.utils;

import android.text.InputFilter;
import android.text.Spanned;

/*************************************************
 *  文件名称：InputFilterUtils.java
 *  文件描述：按显示宽度限制输入长度:汉字等全角字符算2,其他字符算1,超出时截断并加"..."
 *************************************************/
public class InputFilterUtils implements InputFilter {

	private static final String ELLIPSIS = "...";

	/** 最多显示的汉字个数 */
	private final int maxChineseLen;

	/**
	 * @param maxChineseLen 最多显示的汉字个数,可显示的英文字符数是它的两倍
	 */
	public InputFilterUtils(int maxChineseLen) {
		this.maxChineseLen = maxChineseLen;
	}

	private static int charWidth(char c) {
		return c > 0xFF ? 2 : 1;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// maxChineseLen 5 allows a total width of 10, so five Chinese characters or ten Latin
		// ones.
		int maxWidth = maxChineseLen * 2;
		int destWidth = 0;
		for (int i = 0; i < dest.length(); i++) {
			if (i < dstart || i >= dend) {
				destWidth += charWidth(dest.charAt(i));
			}
		}
		int width = destWidth;
		for (int i = start; i < end; i++) {
			width += charWidth(source.charAt(i));
		}
		if (width <= maxWidth) {
			return null;
		}
		// With maxWidth 10, existing width 4 and input "abcdefgh" (width 8), the total of 12 is
		// too wide. keepWidth becomes 10-4-3=3 and the filter returns "abc...". When keepWidth is
		// negative, nothing fits and no ellipsis is added, so the empty result rejects the input.
		int keepWidth = maxWidth - destWidth - ELLIPSIS.length();
		StringBuilder builder = new StringBuilder();
		int used = 0;
		for (int i = start; i < end; i++) {
			int w = charWidth(source.charAt(i));
			if (used + w > keepWidth) {
				break;
			}
			used += w;
			builder.append(source.charAt(i));
		}
		if (keepWidth >= 0) {
			builder.append(ELLIPSIS);
		}
		return builder;
	}
}

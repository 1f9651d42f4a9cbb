/*
 * Exposes the post title and content length limits and the default text color through getters, and
 * colours every topic written as text between two "#" signs.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*************************************************
 *  文件名称：ForumUtils.java
 *  文件描述：论坛发帖的配置(字数限制、默认文字颜色)及话题文字着色
 *************************************************/
public class ForumUtils {

	/** 帖子标题最大字数 */
	private static final int POST_TITLE_MAX_LEN = 30;
	/** 图文帖每段文字的最大字数 */
	private static final int POST_CONTENT_MAX_LEN = 500;
	/** 整个帖子正文的最大字数 */
	private static final int POST_CONTENT_TOTAL_MAX_LEN = 5000;
	/** 帖子文字默认颜色(不带"#",与颜色选择的第一项相同) */
	private static final String POST_DEFAULT_TXT_COLOR = "232323";
	/** 话题文字的颜色 */
	private static final String TOPIC_COLOR = "#2197EE";
	/** 话题:两个"#"之间不含"#"和换行的文字 */
	private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\r\\n]+#");

	public static int getPostTitleMaxLen() {
		return POST_TITLE_MAX_LEN;
	}

	public static int getPostContentMaxLen() {
		return POST_CONTENT_MAX_LEN;
	}

	public static int getPostContentTotalMaxLen() {
		return POST_CONTENT_TOTAL_MAX_LEN;
	}

	/**
	 * 帖子文字默认颜色,十六进制文本不带"#",如"232323"
	 */
	public static String getPostDefaultTxtColor() {
		return POST_DEFAULT_TXT_COLOR;
	}

	/**
	 * 文字中的每个话题"#话题#"着色,null按空文字处理
	 */
	public static SpannableString getTopicSpanStr(String text) {
		if (text == null) {
			text = "";
		}
		SpannableString ret = new SpannableString(text);
		Matcher matcher = TOPIC_PATTERN.matcher(text);
		// The color is parsed once per call, and each match gets its own ForegroundColorSpan.
		int color = Color.parseColor(TOPIC_COLOR);
		// Matches do not overlap and need at least one character inside: "#x#b#y#" colours "#x#"
		// and "#y#", while "##" is not coloured.
		while (matcher.find()) {
			// EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of a topic is not
			// coloured.
			ret.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ret;
	}
}

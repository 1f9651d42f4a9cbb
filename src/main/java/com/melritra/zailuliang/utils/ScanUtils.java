/*
 * Classifies scanned text as a URL with any scheme, or specifically as an http/https URL, by
 * matching anchored regular expressions against the trimmed text.
 */
package com.melritra.zailuliang.utils;

import java.util.regex.Pattern;

/*************************************************
 *  文件名称：ScanUtils.java
 *  文件描述：扫码结果的判断
 *************************************************/
public class ScanUtils {

	/** 带协议的网址(http、https、ftp等) */
	private static final Pattern URL_PATTERN = Pattern.compile(
			"^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s/?#]+[^\\s]*$");
	/** http或https网址 */
	private static final Pattern HTTP_URL_PATTERN = Pattern.compile(
			"^(?i)https?://[^\\s/?#]+[^\\s]*$");

	/**
	 * 是否为带协议的网址
	 */
	public static boolean isURL(String text) {
		// Whitespace is trimmed before matching. The pattern needs a scheme, then "://", then a
		// host with no whitespace, slash, ? or #, and no whitespace anywhere after that.
		return text != null && URL_PATTERN.matcher(text.trim()).matches();
	}

	/**
	 * 是否为http或https网址
	 */
	public static boolean isHttpUrl(String text) {
		return text != null && HTTP_URL_PATTERN.matcher(text.trim()).matches();
	}
}

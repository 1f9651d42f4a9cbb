/*
 * Builds share links that carry the platform id (accid) and the sharer id (uid), and recognises
 * scanned links to pages the app can open itself. The LoginBean overload reduces the user to an
 * id, defaulting to "0", and delegates to the string overload, which appends the query parameters.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;

import java.util.regex.Pattern;

/*************************************************
 *  文件名称：ShareUrlUtils.java
 *  文件描述：分享链接:带上平台和分享人,用于推广轨迹追踪
 *************************************************/
public class ShareUrlUtils {

	/** 本应用可直接打开的扫码页面:商品、商铺、外卖商铺、阶梯团商品、黄页 */
	private static final Pattern APP_PAGE_PATTERN = Pattern.compile(
			"^https?://[^\\s]*/wweb_8/(product|shop|outshop|ladder_gproduct|yellow)[^\\s]*[?&]accid=[^\\s]*$");

	/**
	 * 分享链接后加上平台id和分享人id,未登录时分享人为0
	 */
	public static String getPublicShareUrl(String url, LoginBean user) {
		return getPublicShareUrl(url, user == null || StringUtils.isNullWithTrim(user.id) ? "0" : user.id);
	}

	/**
	 * 分享链接后加上平台id(accid)和分享人id(uid);已带有uid的链接原样返回
	 */
	public static String getPublicShareUrl(String url, String userId) {
		// Any "uid=" substring, even inside another parameter name, leaves the URL unchanged. This
		// means sharing an already-shared link does not add a second uid.
		if (StringUtils.isNullWithTrim(url) || url.contains("uid=")) {
			return url;
		}
		StringBuilder builder = new StringBuilder(url);
		builder.append(url.contains("?") ? "&" : "?");
		if (!url.contains("accid=")) {
			builder.append("accid=").append(AppConfig.PUBLIC_APPID).append("&");
		}
		builder.append("uid=").append(StringUtils.isNullWithTrim(userId) ? "0" : userId);
		return builder.toString();
	}

	/**
	 * 圈子秘闻的分享页
	 */
	public static String getGardenSecretShareUrl(String userId) {
		return ConfigTypeUtils.getShareApliayUrl() + "wweb_8/secret_share.php?accid=" + AppConfig.PUBLIC_APPID
				+ "&uid=" + (StringUtils.isNullWithTrim(userId) ? "0" : userId);
	}

	/**
	 * 扫到的地址是否为本应用可直接打开的页面(带accid的商品、商铺、外卖商铺、阶梯团商品、黄页页面)
	 */
	public static boolean matcherUrl(String url) {
		// The match needs an http(s) URL whose path contains /wweb_8/ followed by one of the
		// listed page names, plus an accid parameter after ? or &.
		return url != null && APP_PAGE_PATTERN.matcher(url.trim()).matches();
	}
}

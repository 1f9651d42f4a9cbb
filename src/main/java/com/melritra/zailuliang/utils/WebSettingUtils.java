/*
 * Applies one set of WebView settings: scripts and web storage on, pages fitted to screen width,
 * pinch zoom with no on-screen buttons, and default caching. A null view is ignored.
 */
package com.melritra.zailuliang.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/*************************************************
 *  文件名称：WebSettingUtils.java
 *  文件描述：WebView的统一设置
 *************************************************/
public class WebSettingUtils {

	/**
	 * 开启脚本、本地存储和缩放,页面按屏幕宽度显示
	 */
	public static void initWebSetting(WebView webView) {
		if (webView == null) {
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDefaultTextEncodingName("utf-8");
		// A wide viewport with overview mode lays the page out at its own viewport width, then
		// zooms out so that width fits the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
	}
}

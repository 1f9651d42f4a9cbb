/*
 * Resolves the app's skin, meaning its colors and icon images, and serves them to views through
 * many small getters. init reads the skin entity from the application's home result and fills the
 * shared skinMap from one of two sources: a downloaded custom skin (type 0 or below, with absolute
 * file paths) or a preset mode's config.xml from assets (type 1 to 7). Most color getters pass
 * stored hex strings through parseColor. Most icon getters go through the getSkin*Drawable
 * helpers, which choose between asset folders and files on disk from type and the stored
 * colortype. Getters only see what the last init call produced, so the server skin takes effect
 * only if init runs after the home result is available. The class also builds gradient and rounded
 * backgrounds, a cart frame animation and status-bar-aware title heights.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.skin.SkinEntity;
import com.melritra.zailuliang.data.skin.SkinParamsEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * All getters read the same mutable fields that init sets (type, mGDType, skinMap), so their
 * results change after init runs again.
 */
public class SkinUtils {

	/**
	 * Hex color without the leading '#', the same form that parseColor expects.
	 */
	public static final String themeDefaultColor = "24252a";
	/**
	 * The KEY_ constants are the keys of skinMap. For a preset mode, a value is found only when a
	 * config.xml item's first attribute equals one of these strings. For a custom skin,
	 * parseCoustomThemeIcon writes them directly.
	 */
	private static final String KEY_APP_PRIMARY_COLOR = "theme_color";
	private static final String KEY_APP_GC_COLOR = "gc";
	private static final String KEY_APP_PRIMARY_COLORTYPE = "colortype";
	private static final String KEY_HOME_BOTTOM_TXTCOLOR = "bc_off";
	private static final String KEY_HOME_BOTTOM_TXTCOLOR_SEL = "bc_on";
	private static final String KEY_HOME_BOTTOM_TAB_HOME_ICON = "bi1_off";
	private static final String KEY_HOME_BOTTOM_TAB_HOME_SELICON = "bi1_on";
	private static final String KEY_HOME_BOTTOM_TAB_FIND_ICON = "bi2_off";
	private static final String KEY_HOME_BOTTOM_TAB_FIND_SELICON = "bi2_on";
	private static final String KEY_HOME_BOTTOM_TAB_FORUM_ICON = "bi3_off";
	private static final String KEY_HOME_BOTTOM_TAB_FORUM_SELICON = "bi3_on";
	private static final String KEY_HOME_BOTTOM_TAB_MINE_ICON = "bi4_off";
	private static final String KEY_HOME_BOTTOM_TAB_MINE_SELICON = "bi4_on";
	private static final String KEY_HOME_BOTTOM_TAB_MSG_ICON = "bi5_off";
	private static final String KEY_HOME_BOTTOM_TAB_MSG_SELICON = "bi5_on";
	private static final String KEY_HOME_BOTTOM_TAB_FUNCTION_ICON = "bi6_off";
	private static final String KEY_HOME_BOTTOM_TAB_FUNCTION_SELICON = "bi6_on";
	private static final String KEY_HOME_BOTTOM_TAB_NEWS_ICON = "bi7_off";
	private static final String KEY_HOME_BOTTOM_TAB_NEWS_SELICON = "bi7_on";

	private static final String KEY_TOPNAV_TXT_COLOR = "tc";
	private static final String KEY_TOPNAV_BACK_ICON = "ti1";
	private static final String KEY_TOPNAV_SEARCH_ICON = "ti2";
	private static final String KEY_TOPNAV_ADD_ICON = "ti3";
	private static final String KEY_TOPNAV_CLOSE_ICON = "ti4";
	private static final String KEY_TOPNAV_REFRESH_ICON = "ti5";
	private static final String KEY_TOPNAV_MORE_ICON = "ti6";
	private static final String KEY_TOPNAV_SCAN_ICON = "ti7";
	private static final String KEY_TOPNAV_MSG_ICON = "ti8";
	private static final String KEY_TOPNAV_EDIT_ICON = "ti9";
	private static final String KEY_TOPNAV_INFORMATION_ICON = "ti10";
	private static final String KEY_TOPNAV_SHARE_ICON = "ti11";
	private static final String KEY_TOPNAV_SHOPCAR_ICON = "ti12"; // 购物车
	private static final String KEY_TOPNAV_MAPNAV_ICON = "ti13"; // 地图导航
	private static final String KEY_TOPNAV_CAMERA_ICON = "ti14"; // 相机
	private static final String KEY_TOPNAV_TYPE_ICON = "ti15"; // 分类
	private static final String KEY_TOPNAV_CHATHEAD_ICON = "ti16"; // 聊天头像
	private static final String KEY_TOPNAV_SETTING_ICON = "ti17"; // 设置
	private static final String KEY_TOPNAV_SIGN_ICON = "ti18"; // 签到
	private static final String KEY_TOPNAV_NEWSCOLLECTION_ICON = "ti19"; // 新闻
																			// 收藏

	private static final String KEY_TOPNAV_T_SCAN_ICON_0 = "ii1_on"; // 扫码
	private static final String KEY_TOPNAV_T_SCAN_ICON_1 = "ii1_off"; // 扫码
	private static final String KEY_TOPNAV_T_MSG_ICON_0 = "ii2_on"; // 消息
	private static final String KEY_TOPNAV_T_MSG_ICON_1 = "ii2_off"; // 消息
	private static final String KEY_TOPNAV_T_SIGN_ICON_0 = "ii3_on"; // 签到
	private static final String KEY_TOPNAV_T_SIGN_ICON_1 = "ii3_off"; // 签到

	private static final String KEY_TOPNAV_TITLE_GROUP_ICON = "pi2"; // 拼团活动icon
	private static final String KEY_TOPNAV_TITLE_LIMIT_ICON = "pi3"; // 限时抢购icon
	private static final String KEY_TOPNAV_TITLE_NEWMAN_ICON = "pi4"; // 新人有惊喜icon
	private static final String KEY_TOPNAV_TITLE_PANIC_ICON = "pi1"; // 疯狂砍价icon
	private static final String KEY_LOAD_DEFAULT_ICON = "dpic"; // 加载默认图片icon
	private static final String KEY_LOAD_DEFAULT_BGCOLOR = "dpic_bg"; // 加载默认图片bg颜色

	private static final String KEY_TAKEAWAY_SHOPPING_CART_ICON = "cart0"; // 购物车
	private static final String KEY_TAKEAWAY_SHOPPING_CART_ICON_1 = "cart1"; // 购物车
	private static final String KEY_ASSERTS_URI = "assets_uri";
	private static final String KEY_TOPNAV_TITLE_JFMERCHANT_ICON = "pi5"; // 积分活动标题图片
	/**
	 * Taken from the skin entity's gd field in init whenever a skin entity exists. The three
	 * gradient getters use angle 315 when it equals "2" and 0 otherwise.
	 */
	private String mGDType; // 1纯色2渐变

	private int type = -1; // 1-7：本地预配置的皮肤模式;0:使用接口返回的自定义皮肤
	/**
	 * Resolved skin values shared by every getter. Colors are hex strings without '#'. Icons are
	 * bare file names for preset modes, joined with assets_uri when loaded, and absolute paths
	 * under the unpacked skin directory for custom skins. cart1 holds a JSON array string of
	 * paths.
	 */
	private Map<String, String> skinMap = new HashMap<String, String>();

	private static final int TYPE_24252A = 1;
	private static final int TYPE_FF5000 = 2;
	private static final int TYPE_FF8400 = 3;
	private static final int TYPE_12B7F5 = 4;
	private static final int TYPE_F73636 = 5;
	private static final int TYPE_45BF1A = 6;
	private static final int TYPE_05C0AC = 7;

	/**
	 * Asset folders for the fixed-folder helpers. The white icon folder replaces assets_uri in
	 * getSkinDrawable(name, 1) when colortype is "0", and getSkinWidthDrawable always reads from
	 * it.
	 */
	private static final String WITHE_ICON_URI = "skin/themewitheicon/";
	private static final String EBUSSINESS_ICON_URI = "skin/ebussiness/";
	private static final String LUCK_ICON_URI = "skin/luck/";
	private static final String REVIEW_ICON_URI = "skin/review/";

	/**
	 * Lazily created shared instance. getInstance and both setViewTitleBarHeight overloads go
	 * through it.
	 */
	static SkinUtils mSkinUtils = null;

	/**
	 * Creates the instance on the first call only. Its skin then reflects the home result at that
	 * moment until init is called again.
	 */
	public static SkinUtils getInstance() {
		if (mSkinUtils == null) {
			mSkinUtils = new SkinUtils();
		}
		return mSkinUtils;
	}

	/**
	 * The constructor is public, so callers can also build separate instances; each one resolves
	 * its own skin by running init immediately.
	 */
	public SkinUtils() {
		init();
	}

	/**
	 * Chooses the skin source in this order: a server preset mode when modeType is above zero,
	 * then a custom skin whose unpacked directory exists on disk, then preset mode 1.
	 */
	public void init() {

		BitmapManager.get().clearDefaultDrawable();

		int colortype = -1;

		// A missing home result, or one without a skin entity, falls through to preset mode 1 with
		// no colortype entry.
		HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
		if (homeResult != null && homeResult.getSkinEntity() != null) {
			SkinEntity entity = homeResult.getSkinEntity();
			int skinType = entity.getModeType();
			mGDType = entity.getGd();
			if (skinType > 0) { // 调用interface的 模式
				// Example: modeType 4 gives type 4 and loads skin/mode4/config.xml, while modeType
				// 9 gives type 1. The server colortype is held in a local and written only after
				// the preset config has been parsed into skinMap.
				type = skinType > 7 ? 1 : skinType; // 容错,默认,当interface返回的皮肤类型超出本地配置的皮肤则用模式1
				colortype = entity.getThemeColorType();
			} else {
				// Here modeType is zero or negative. The custom skin is used only when its
				// parameters are present and the directory recorded for its zip URL exists;
				// otherwise this branch falls back to mode 1 and colortype stays -1.
				boolean isSet = parseCoustomThemeIcon(entity.getParams());
				if (isSet) {
					// type takes the entity's modeType (zero or below here), and that routes the
					// icon helpers to files on disk. Returning here skips parseSkinConfig, so this
					// skin has no assets_uri entry.
					type = entity.getModeType();
					skinMap.put(KEY_APP_PRIMARY_COLORTYPE, entity.getThemeColorType() + "");
					return;
				}
				type = 1; // 自定义皮肤不可用时用模式1
			}

		} else {
			type = 1; // 默认皮肤
		}

		// Preset path: the map is replaced by the parsed config. colortype is stored only when it
		// came from the server (0 or more). For the mode 1 fallbacks it stays -1, so no colortype
		// key exists and each "0".equals(colortype) check takes its other branch.
		Map<String, String> stringMap = parseSkinConfig(type); // 解析皮肤配置
		skinMap.clear();
		if (stringMap != null) {
			skinMap.putAll(stringMap);
			if (colortype >= 0) {
				skinMap.put(KEY_APP_PRIMARY_COLORTYPE, colortype + "");
			}
		}

	}

	/**
	 * 设置客户自定义导航程序图标 
	 */
	private boolean parseCoustomThemeIcon(SkinParamsEntity skinParams) {
		// Copies a downloaded skin into skinMap and reports whether it did. The unpacked directory
		// comes from SkinSharePreferenceUtils, keyed by the zip URL, and it must be non-blank and
		// exist on disk. Colors are stored as given, while each icon name is prefixed with the
		// directory plus '/'. Example: directory /x/skin and ti1 "back.png" give
		// "/x/skin/back.png". For null params or a missing directory it returns false and writes
		// nothing.
		boolean isSet = false;
		if (skinParams != null) {
			String assetsUri = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(skinParams.getZipUrl());
			if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(assetsUri) && new File(assetsUri).exists()) {
				// The separator is added only after the exists check, so the check sees the
				// directory path exactly as stored.
				assetsUri += "/";
				isSet = true;

				// 配置程序主题色
				skinMap.put(KEY_APP_PRIMARY_COLOR, skinParams.getColor());

				// 配置首页底部Tab 文字颜色
				skinMap.put(KEY_HOME_BOTTOM_TXTCOLOR_SEL, skinParams.getBc_on());
				skinMap.put(KEY_HOME_BOTTOM_TXTCOLOR, skinParams.getBc_off());
				skinMap.put(KEY_TOPNAV_TXT_COLOR, skinParams.getTc());
				skinMap.put(KEY_APP_GC_COLOR, skinParams.getGc()); // 渐变色
				skinMap.put(KEY_LOAD_DEFAULT_BGCOLOR, skinParams.getDpic_bg()); // 加载默认图片颜色

				// 配置首页底部Tab 图片
				skinMap.put(KEY_HOME_BOTTOM_TAB_HOME_ICON, assetsUri + skinParams.getBi1_off());
				skinMap.put(KEY_HOME_BOTTOM_TAB_HOME_SELICON, assetsUri + skinParams.getBi1_on());
				skinMap.put(KEY_HOME_BOTTOM_TAB_FIND_ICON, assetsUri + skinParams.getBi2_off());
				skinMap.put(KEY_HOME_BOTTOM_TAB_FIND_SELICON, assetsUri + skinParams.getBi2_on());
				skinMap.put(KEY_HOME_BOTTOM_TAB_FORUM_ICON, assetsUri + skinParams.getBi3_off());
				skinMap.put(KEY_HOME_BOTTOM_TAB_FORUM_SELICON, assetsUri + skinParams.getBi3_on());
				skinMap.put(KEY_HOME_BOTTOM_TAB_MINE_ICON, assetsUri + skinParams.getBi4_off());
				skinMap.put(KEY_HOME_BOTTOM_TAB_MINE_SELICON, assetsUri + skinParams.getBi4_on());
				skinMap.put(KEY_HOME_BOTTOM_TAB_MSG_ICON, assetsUri + skinParams.getBi5_off());
				skinMap.put(KEY_HOME_BOTTOM_TAB_MSG_SELICON, assetsUri + skinParams.getBi5_on());
				skinMap.put(KEY_HOME_BOTTOM_TAB_FUNCTION_ICON, assetsUri + skinParams.getBi6_off());
				skinMap.put(KEY_HOME_BOTTOM_TAB_FUNCTION_SELICON, assetsUri + skinParams.getBi6_on());
				skinMap.put(KEY_HOME_BOTTOM_TAB_NEWS_ICON, assetsUri + skinParams.getBi7_off());
				skinMap.put(KEY_HOME_BOTTOM_TAB_NEWS_SELICON, assetsUri + skinParams.getBi7_on());

				// 配置顶部导航栏Icon
				skinMap.put(KEY_TOPNAV_BACK_ICON, assetsUri + skinParams.getTi1()); // 返回
				skinMap.put(KEY_TOPNAV_SEARCH_ICON, assetsUri + skinParams.getTi2()); // 搜索
				skinMap.put(KEY_TOPNAV_ADD_ICON, assetsUri + skinParams.getTi3()); // 添加
				skinMap.put(KEY_TOPNAV_CLOSE_ICON, assetsUri + skinParams.getTi4()); // 关闭
				skinMap.put(KEY_TOPNAV_REFRESH_ICON, assetsUri + skinParams.getTi5()); // 刷新
				skinMap.put(KEY_TOPNAV_MORE_ICON, assetsUri + skinParams.getTi6()); // 更多
				skinMap.put(KEY_TOPNAV_SCAN_ICON, assetsUri + skinParams.getTi7()); // 扫码
				skinMap.put(KEY_TOPNAV_MSG_ICON, assetsUri + skinParams.getTi8()); // 消息
				skinMap.put(KEY_TOPNAV_EDIT_ICON, assetsUri + skinParams.getTi9()); // 编辑
				skinMap.put(KEY_TOPNAV_INFORMATION_ICON, assetsUri + skinParams.getTi10()); // 信息
				skinMap.put(KEY_TOPNAV_SHARE_ICON, assetsUri + skinParams.getTi11()); // 分享
				skinMap.put(KEY_TOPNAV_SHOPCAR_ICON, assetsUri + skinParams.getTi12()); // 购物车
				skinMap.put(KEY_TOPNAV_MAPNAV_ICON, assetsUri + skinParams.getTi13()); // 地图
				skinMap.put(KEY_TOPNAV_CAMERA_ICON, assetsUri + skinParams.getTi14()); // 相机
				skinMap.put(KEY_TOPNAV_TYPE_ICON, assetsUri + skinParams.getTi15()); // 分类
				skinMap.put(KEY_TOPNAV_CHATHEAD_ICON, assetsUri + skinParams.getTi16()); // 聊天头像
				skinMap.put(KEY_TOPNAV_SETTING_ICON, assetsUri + skinParams.getTi17()); // 设置
				skinMap.put(KEY_TOPNAV_SIGN_ICON, assetsUri + skinParams.getTi18()); // 签到
				skinMap.put(KEY_TOPNAV_NEWSCOLLECTION_ICON, assetsUri + skinParams.getTi19()); // 新闻
																								// 收藏

				skinMap.put(KEY_TOPNAV_T_SCAN_ICON_0, assetsUri + skinParams.getIi1_on()); // 扫码
																							// (顶部左侧上移下接状态图标)
				skinMap.put(KEY_TOPNAV_T_SCAN_ICON_1, assetsUri + skinParams.getIi1_off()); // 扫码
																							// (白底黑字)
				skinMap.put(KEY_TOPNAV_T_MSG_ICON_0, assetsUri + skinParams.getIi2_on()); // 消息
																							// (顶部左侧上移下接状态图标)
				skinMap.put(KEY_TOPNAV_T_MSG_ICON_1, assetsUri + skinParams.getIi2_off()); // 消息
																							// (白底黑字)
				skinMap.put(KEY_TOPNAV_T_SIGN_ICON_0, assetsUri + skinParams.getIi3_on()); // 签到
																							// (顶部左侧上移下接状态图标)
				skinMap.put(KEY_TOPNAV_T_SIGN_ICON_1, assetsUri + skinParams.getIi3_off()); // 签到
																							// (白底黑字)

				skinMap.put(KEY_TOPNAV_TITLE_GROUP_ICON, assetsUri + skinParams.getPi2()); // 拼团
				skinMap.put(KEY_TOPNAV_TITLE_LIMIT_ICON, assetsUri + skinParams.getPi3()); // 限时抢购
				skinMap.put(KEY_TOPNAV_TITLE_NEWMAN_ICON, assetsUri + skinParams.getPi4()); // 新人有惊喜
				skinMap.put(KEY_TOPNAV_TITLE_PANIC_ICON, assetsUri + skinParams.getPi1()); // 疯狂砍价
				skinMap.put(KEY_TOPNAV_TITLE_JFMERCHANT_ICON, assetsUri + skinParams.getPi5()); // 积分活动
				skinMap.put(KEY_LOAD_DEFAULT_ICON, assetsUri + skinParams.getDpic()); // 加载默认图片

				skinMap.put(KEY_TAKEAWAY_SHOPPING_CART_ICON, assetsUri + skinParams.getCart0());// 购物车
				// cart1 is a list of frame images. Because skinMap holds only strings, the
				// prefixed paths are packed into a JSON array string, which the cart getters parse
				// again. A null or empty list leaves no cart1 entry, and then those getters return
				// null.
				if (skinParams.getCart1() != null && !skinParams.getCart1().isEmpty()) {
					JSONArray array = new JSONArray();
					for (int i = 0; i < skinParams.getCart1().size(); i++) {
						array.put(assetsUri + skinParams.getCart1().get(i));
					}
					skinMap.put(KEY_TAKEAWAY_SHOPPING_CART_ICON_1, array.toString());// 购物车
																						// 多帧动画
				}
			}
		}
		return isSet;
	}

	/**
	 * Reads a preset mode's config.xml from assets into a new map. Each start tag named item adds
	 * one pair: its first attribute value is the key and its second is the value, so attribute
	 * order in the XML matters. Any failure, including a missing asset for an unknown type, is
	 * logged and keeps the pairs read so far.
	 */
	public Map<String, String> parseSkinConfig(int type) {
		Map<String, String> dataMap = new HashMap<String, String>();
		InputStream configStream = null;
		try {
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			pullParserFactory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
			// Example: type 3 opens skin/mode3/config.xml from the app assets.
			String strFileName = "skin/mode" + type + "/config.xml";
			configStream = BaseApplication.getInstance().getResources().getAssets().open(strFileName);
			xmlPullParser.setInput(configStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String labelName = xmlPullParser.getName();
					if (labelName.equals("item")) {
						dataMap.put(xmlPullParser.getAttributeValue(0), xmlPullParser.getAttributeValue(1));
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			OLog.e(e.toString());
		} finally {
			// The stream is closed in finally whether parsing succeeded or not.
			if (configStream != null) {
				try {
					configStream.close();
				} catch (IOException e) {
					OLog.e(e.toString());
				}
			}
		}

		// These two entries are added after parsing, even when parsing failed. As a result
		// assets_uri always points at the mode folder, and any dpic item from config.xml is
		// overwritten.
		dataMap.put(KEY_ASSERTS_URI, "skin/mode" + type + "/");
		dataMap.put(KEY_LOAD_DEFAULT_ICON, "skin/loaddefaulticon/load_default.png");
		return dataMap;
	}

	/**
	 * 程序主题色
	 * 
	 * @return
	 */
	public int getThemeColor() {
		// A missing or blank theme_color yields parseColor's fallback rather than an exception.
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	public String getThemeColorStr() {
		return skinMap.get(KEY_APP_PRIMARY_COLOR);
	}

	/**
	 * 主模块top部分背景色
	 * 
	 * @return
	 */
	public int getTopNavBgColor() {
		// colortype=0 时为主题色，否则为白色
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) {
			return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
		}
		return parseColor("FFFFFF");
	}

	/**
	 * 主模块top部分背景色
	 * 
	 * @return
	 */
	public Drawable getTopNavBgDrawable() {
		// colortype=0 时为主题色(有渐变色则渐变)，否则为白色
		int color1;
		int color2;
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) {
			// With colortype "0", a non-empty gc gives a gradient from gc to theme_color; without
			// gc, both ends are theme_color. Any other colortype, including none, gives FFFFFF at
			// both ends.
			String gcColor = skinMap.get(KEY_APP_GC_COLOR);
			if (!StringUtils.isNull(gcColor)) {
				color1 = parseColor(gcColor);
				color2 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
			}else {
				color1 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
				color2 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
			}
		}else {
			color1 = parseColor("FFFFFF");
			color2 =  parseColor("FFFFFF");
		}
		// The same angle rule (315 when mGDType is "2", else 0) is used by all three gradient
		// getters in this class.
		return GradientDrawableUtils.getJBRectangleShapDrawable(color1, color2
				,  "2".equals(mGDType) ? 315 : 0
				, 0, 0, 0, 0
				, 0,0,0,0);
	}

	/**
	 * 主模块home,top 背景色
	 * 
	 * @return
	 */
	public int getTopNavHomeModeBgColor() {
		// Unlike the top nav getters, this one keys off type rather than colortype. Mode 1 gives
		// FFFFFF, and every other type, including custom skins, gives theme_color.
		if (type == 1) {
			return parseColor("FFFFFF");
		}
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * 主模块home,top 背景色
	 * 
	 * @return
	 */
	public Drawable getTopNavHomeModeBgDrawable() {
		int color1;
		int color2;
		// Uses the same gc-to-theme gradient rule as getTopNavBgDrawable, but the choice is made
		// by type != 1. A custom skin therefore gets the theme gradient whatever its colortype.
		if (type != 1) {
			String gcColor = skinMap.get(KEY_APP_GC_COLOR);
			if (!StringUtils.isNull(gcColor)) {
				color1 = parseColor(gcColor);
				color2 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
			}else {
				color1 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
				color2 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
			}
		}else {
			color1 = parseColor("FFFFFF");
			color2 =  parseColor("FFFFFF");
		}
		return GradientDrawableUtils.getJBRectangleShapDrawable(color1, color2
				,  "2".equals(mGDType) ? 315 : 0
				, 0, 0, 0, 0
				, 0,0,0,0);
	}

	/**
	 * 主模块home,top 文字颜色
	 * 
	 * @return
	 */
	public int getTopNavHomeModeTxtColor0() {
		return parseColor("24252a");
	}

	/**
	 * 主模块home,top 文字颜色
	 * 
	 * @return
	 */
	public int getTopNavHomeModeTxtColor1() {
		// Pairs with getTopNavHomeModeBgColor: mode 1's FFFFFF background gets 24252a text, and
		// every other type gets FFFFFF text.
		if (type == 1) {
			return parseColor("24252a");
		}
		return parseColor("FFFFFF");
	}

	/**
	 * 主模块home,top 搜索框背景
	 * 
	 * @return
	 */
	public Drawable getTopNavHomeModeSearchBgDrawable() {
		// Builds a rounded box with 5dp corners converted to pixels. The mode 1 case and the other
		// case differ only in the color string, and that color is passed twice.
		if (type == 1) {
			int mCornerBgColr = Color.parseColor("#20000000");
			float corners = DensityUtils.dip2px(BaseApplication.getInstance(), (float)5);
			return GradientDrawableUtils.getRectangleShapDrawable(mCornerBgColr, 0, mCornerBgColr, 0, 0, corners, corners, corners, corners);
		}
		int mCornerBgColr = Color.parseColor("#C8FFFFFF");
		float corners = DensityUtils.dip2px(BaseApplication.getInstance(), (float)5);
		return GradientDrawableUtils.getRectangleShapDrawable(mCornerBgColr, 0, mCornerBgColr, 0, 0, corners, corners, corners, corners);
	}

	/**
	 * 主模块home,搜索框背景,金地
	 * 
	 * @return
	 */
	public Drawable getTopNavHomeModeSearchBgDrawableGDNew() {
		// The GD variants use 30dp corners and differ only in the color string. Color.parseColor
		// accepts both the six- and eight-digit forms used here.
		int mCornerBgColr = Color.parseColor("#50FFFFFF");
		float corners = DensityUtils.dip2px(BaseApplication.getInstance(), (float)30);
		return GradientDrawableUtils.getRectangleShapDrawable(mCornerBgColr, 0, mCornerBgColr, 0, 0, corners, corners, corners, corners);
	}
	public Drawable getTopNavHomeModeSearchBgDrawableGD() {	
		int mCornerBgColr = Color.parseColor("#FFFFFF");
		float corners = DensityUtils.dip2px(BaseApplication.getInstance(), (float)30);
		return GradientDrawableUtils.getRectangleShapDrawable(mCornerBgColr, 0, mCornerBgColr, 0, 0, corners, corners, corners, corners);
	}
	/**
	 * 主模块home,搜索框背景,金地
	 * 
	 * @return
	 */
	public Drawable getTopNavHomeModeSearchBgDrawableGD1() {	
		int mCornerBgColr = Color.parseColor("#f1f1f1");
		float corners = DensityUtils.dip2px(BaseApplication.getInstance(), (float)30);
		return GradientDrawableUtils.getRectangleShapDrawable(mCornerBgColr, 0, mCornerBgColr, 0, 0, corners, corners, corners, corners);
	}
	public Drawable getTopNavHomeModeSearchBgDrawableGD1New() {	
		int mCornerBgColr = Color.parseColor("#50f1f1f1");
		float corners = DensityUtils.dip2px(BaseApplication.getInstance(), (float)30);
		return GradientDrawableUtils.getRectangleShapDrawable(mCornerBgColr, 0, mCornerBgColr, 0, 0, corners, corners, corners, corners);
	}

	/**
	 * 主模块top部分分割线背景色
	 * 
	 * @return
	 */
	public int getTopNavLineBgColor() {
		// colortype=0 时为主题色，否则为灰色
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) {
			return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
		}
		return parseColor("e3e6ec");
	}

	/**
	 * 主模块top部分分割线背景色
	 * 
	 * @return
	 */
	public Drawable getTopNavLineBgDrawable() {
		// colortype=0 时为主题色(有渐变色则渐变)，否则为灰色
		int color1;
		int color2;
		// Follows the top nav gradient rule, but the non-theme case uses e3e6ec at both ends
		// instead of FFFFFF.
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) {
			String gcColor = skinMap.get(KEY_APP_GC_COLOR);
			if (!StringUtils.isNull(gcColor)) {
				color1 = parseColor(gcColor);
				color2 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
			}else {
				color1 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
				color2 = parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
			}
		}else {
			color1 = parseColor("e3e6ec");
			color2 =  parseColor("e3e6ec");
		}
		return GradientDrawableUtils.getJBRectangleShapDrawable(color1, color2
				,  "2".equals(mGDType) ? 315 : 0
				, 0, 0, 0, 0
				, 0,0,0,0);
	}

	/**
	 * 主模块top部分文字颜色
	 * 
	 * @return
	 */
	public int getTopNavTxtColor() {
		// Custom skins (type 0) use tc as given. For other types, colortype "0" forces FFFFFF, and
		// otherwise tc is used.
		if (type == 0) {
			return parseColor(skinMap.get(KEY_TOPNAV_TXT_COLOR));
		}
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor("FFFFFF");
		}
		return parseColor(skinMap.get(KEY_TOPNAV_TXT_COLOR));
	}
	
	/**
	 * 主模块top搜索 文字颜色
	 * 
	 * @return
	 */
	public int getTopSearchTxtColor() {
		// Only preset modes (type above zero) use tc here; a custom skin gets the fixed 24252a
		// even if it supplies tc.
		if (type > 0) {
			return parseColor(skinMap.get(KEY_TOPNAV_TXT_COLOR));
		}
		return parseColor("24252a");
	}

	/**
	 * topNavRBTab样式 背景颜色
	 * 
	 * @return
	 */
	public int getTopNavRBTabBgColor() {
		// The background, text and line getters for this tab style return the same pair of values:
		// FFFFFF under colortype "0", else theme_color. Only the selected text color inverts them.
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor("FFFFFF");
		}
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * topNavRBTab样式 文字颜色
	 * 
	 * @return
	 */
	public int getTopNavRBTabTxtColor() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor("FFFFFF");
		}
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * topNavRBTab样式 选择时文字颜色
	 * 
	 * @return
	 */
	public int getTopNavRBTabTxtSelColor() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
		}
		return parseColor("FFFFFF");
	}

	/**
	 * topNavRBTab样式 底线颜色
	 * 
	 * @return
	 */
	public int getTopNavRBTabLineColor() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor("FFFFFF");
		}
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * topNavigTabLayout 样式 滑块颜色
	 * 
	 * @return
	 */
	public int getTopNavTabLayoutSelColor() {
		// Under colortype "0", the slider, text and selected text are all FFFFFF. Otherwise the
		// slider and selected text use tc, while plain text is 000000.
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor("FFFFFF");
		}
		return parseColor(skinMap.get(KEY_TOPNAV_TXT_COLOR));
	}

	/**
	 * topNavigTabLayout 样式 文字颜色
	 * 
	 * @return
	 */
	public int getTopNavTabLayoutTxtColor() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor("FFFFFF");
		}
		return parseColor("000000");
	}

	/**
	 * topNavigTabLayout 样式 文字选中时颜色
	 * 
	 * @return
	 */
	public int getTopNavTabLayoutTxtSelColor() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return parseColor("FFFFFF");
		}
		return parseColor(skinMap.get(KEY_TOPNAV_TXT_COLOR));
	}

	/**
	 * content 分类Tab列表textView 选中颜色
	 * 
	 * @return
	 */
	public int getContentTabColor() {
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * content 分类Tab列表textView 默认颜色
	 * 
	 * @return
	 */
	public int getContentTabDColor() {
		return parseColor("232323");
	}
	
	/**
	 * 套餐顶部背景颜色
	 * @return
	 */
	public int getRecruitEntSetMealTopBgColor() {
		// Prefixes the stored theme color with an alpha byte, so it expects a six-digit
		// theme_color. Example: "123456" becomes "#33123456", an ARGB value with alpha 0x33.
		return parseColor("33" + skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * 按钮背景
	 * 
	 * @return
	 */
	public int getBtnBgColor() {
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * 渐变色
	 * 
	 * @return
	 */
	public int getGCcolor() {
		// Only null is checked here. An empty gc still goes to parseColor, which returns its
		// fallback rather than theme_color.
		return skinMap.get(KEY_APP_GC_COLOR)!= null ? parseColor(skinMap.get(KEY_APP_GC_COLOR)):parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	/**
	 * 渐变类型
	 * 
	 * @return
	 */
	public String getGDType() {
		return mGDType;
	}

	/**
	 * 底部分割线背景色
	 * 
	 * @return
	 */
	public int getTopNavLineColor() {
		return parseColor(skinMap.get(KEY_APP_PRIMARY_COLOR));
	}

	public int getHomeBottomTxtColor() {
		// Unselected bottom tab text uses a fixed color; only the selected color comes from the
		// skin (bc_on).
		return parseColor("6e6e6e");
	}

	public int getHomeBottomTextSelColor() {
		return parseColor(skinMap.get(KEY_HOME_BOTTOM_TXTCOLOR_SEL));
	}

	/**
	 * 首页底部首页未选择Icon
	 */
	public Drawable getHomeBottomHomeIcon0() {
		// Bottom tab icons use the one-argument getSkinDrawable, so they never switch to the white
		// icon folder.
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_HOME_ICON));
	}

	/**
	 * 首页底部首页已选择Icon
	 */
	public Drawable getHomeBottomHomeIcon1() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_HOME_SELICON));
	}

	/**
	 * 首页底部发现未选择Icon
	 */
	public Drawable getHomeBottomFindIcon0() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_FIND_ICON));
	}

	/**
	 * 首页底部发现已选择Icon
	 */
	public Drawable getHomeBottomFindIcon1() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_FIND_SELICON));
	}

	/**
	 * 首页底部论坛未选择Icon
	 */
	public Drawable getHomeBottomForumIcon0() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_FORUM_ICON));
	}

	/**
	 * 首页底部论坛已选择Icon
	 */
	public Drawable getHomeBottomForumIcon1() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_FORUM_SELICON));
	}

	/**
	 * 首页底部我的未选择Icon
	 */
	public Drawable getHomeBottomMineIcon0() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_MINE_ICON));
	}

	/**
	 * 首页底部我的已选择Icon
	 */
	public Drawable getHomeBottomMineIcon1() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_MINE_SELICON));
	}

	/**
	 * 首页底部消息未选择Icon
	 */
	public Drawable getHomeBottomMsgIcon0() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_MSG_ICON));
	}

	/**
	 * 首页底部消息已选择Icon
	 */
	public Drawable getHomeBottomMsgIcon1() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_MSG_SELICON));
	}

	public Drawable getHomeBottomFunctionIcon0() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_FUNCTION_ICON));
	}

	public Drawable getHomeBottomFunctionIcon1() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_FUNCTION_SELICON));
	}

	/**
	 * 首页底部新闻未选择Icon
	 */
	public Drawable getHomeBottomNewsIcon0() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_NEWS_ICON));
	}

	/**
	 * 首页底部新闻已选择Icon
	 */
	public Drawable getHomeBottomNewsIcon1() {
		return getSkinDrawable(skinMap.get(KEY_HOME_BOTTOM_TAB_NEWS_SELICON));
	}

	/**
	 * 主搜索页面返回Icon
	 */
	public Drawable getTopSearchBackIcon() {
		// Passes flag 0, so preset modes keep their own icon folder even under colortype "0". For
		// other types the fixed mode 1 asset is used and any custom ti1 is ignored.
		if (type > 0) {
			return getSkinDrawable(skinMap.get(KEY_TOPNAV_BACK_ICON),0);
		}
		return getAssetsSkinDrawable("skin/mode1/top_back.png");
	}
	
	/**
	 * 主搜索页面更多Icon
	 */
	public Drawable getTopSearchShareIcon() {
		if (type > 0) {
			return getSkinDrawable(skinMap.get(KEY_TOPNAV_MORE_ICON),0);
		}
		return getAssetsSkinDrawable("skin/mode1/top_more.png");
	}
	/**
	 * 返回Icon
	 */
	public Drawable getTopBackIcon() {
		// Flag 1: with a preset mode and colortype "0", the icon is loaded from the white icon
		// folder under the same file name. The top icons that follow use the same rule.
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_BACK_ICON),1);
	}

	/**
	 * 搜索Icon
	 */
	public Drawable getTopSearchIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_SEARCH_ICON),1);
	}

	/**
	 * 添加Icon
	 */
	public Drawable getTopAddIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_ADD_ICON),1);
	}

	/**
	 * 关闭Icon
	 */
	public Drawable getTopCloseIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_CLOSE_ICON),1);
	}

	/**
	 * 刷新Icon
	 */
	public Drawable getTopRefreshIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_REFRESH_ICON),1);
	}

	/**
	 * 更多Icon(分享)
	 */
	public Drawable getTopMoreIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_MORE_ICON),1);
	}

	/**
	 * 扫码Icon
	 */
	public Drawable getTopScanIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_SCAN_ICON),1);
	}

	/**
	 * 消息Icon
	 */
	public Drawable getTopMsgIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_MSG_ICON),1);
	}

	/**
	 * 编辑Icon
	 */
	public Drawable getTopEditIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_EDIT_ICON),1);
	}

	/**
	 * 帮助Icon
	 */
	public Drawable getTopHelpIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_INFORMATION_ICON), 1);
	}

	/**
	 * 分享Icon
	 */
	public Drawable getTopShareIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_SHARE_ICON),1);
	}

	/**
	 * 购物车Icon
	 */
	public Drawable getTopShopCarIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_SHOPCAR_ICON),1);
	}

	/**
	 * 相机Icon
	 */
	public Drawable getTopCameraIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_CAMERA_ICON),1);
	}

	/**
	 * 分类Icon
	 */
	public Drawable getTopTypeIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_TYPE_ICON), 1);
	}

	/**
	 * 聊天Icon
	 */
	public Drawable getTopChatHeadIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_CHATHEAD_ICON),1);
	}

	/**
	 * 设置Icon
	 */
	public Drawable getTopSettingIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_SETTING_ICON), 1);
	}

	public Drawable getTopSignIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_SIGN_ICON), 1);
	}

	public Drawable getTopNewsCollectionIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_NEWSCOLLECTION_ICON),1);
	}

	public Drawable getHomeSignIcon0() {
		// getSkinTitleDrawable first loads the named asset from skin/themetitleicon/. It replaces
		// that with the ii3_on file only for type 0, and only when that file decodes.
		return getSkinTitleDrawable("home_top_mode4_sign_0.png", skinMap.get(KEY_TOPNAV_T_SIGN_ICON_0));
	}

	public Drawable getHomeSignIcon1() {
		// Mode 1 uses the _1 asset, while other types reuse the _0 asset. In both cases the custom
		// override comes from ii3_off.
		if (type == 1) {
			return getSkinTitleDrawable("home_top_mode4_sign_1.png", skinMap.get(KEY_TOPNAV_T_SIGN_ICON_1));
		}
		return getSkinTitleDrawable("home_top_mode4_sign_0.png", skinMap.get(KEY_TOPNAV_T_SIGN_ICON_1));
	}

	public Drawable getHomeSignIconGD1() {
		return getSkinTitleDrawable("home_top_mode4_sign_1.png", skinMap.get(KEY_TOPNAV_T_SIGN_ICON_1));
	}
	
	public Drawable getHomeScanIcon0() {
		return getSkinTitleDrawable("home_top_mode4_scan_0.png", skinMap.get(KEY_TOPNAV_T_SCAN_ICON_0));
	}

	public Drawable getHomeScanIcon1() {
		if (type == 1) {
			return getSkinTitleDrawable("home_top_mode4_scan_1.png", skinMap.get(KEY_TOPNAV_T_SCAN_ICON_1));
		}
		return getSkinTitleDrawable("home_top_mode4_scan_0.png", skinMap.get(KEY_TOPNAV_T_SCAN_ICON_1));
	}

	public Drawable getHomeScanIconGD1() {
		return getSkinTitleDrawable("home_top_mode4_scan_1.png", skinMap.get(KEY_TOPNAV_T_SCAN_ICON_1));
	}
	
	public Drawable getHomeMsgIcon0() {
		return getSkinTitleDrawable("home_top_mode4_msg_0.png", skinMap.get(KEY_TOPNAV_T_MSG_ICON_0));
	}

	public Drawable getHomeMsgIcon1() {
		if (type == 1) {
			return getSkinTitleDrawable("home_top_mode4_msg_1.png",skinMap.get(KEY_TOPNAV_T_MSG_ICON_1));
		}
		return getSkinTitleDrawable("home_top_mode4_msg_0.png", skinMap.get(KEY_TOPNAV_T_MSG_ICON_1));
	}

	/**
	 * 拼团标题icon
	 * @return
	 */
	public Drawable getTopGroupTitleIcon() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return getSkinTitleDrawable("top_title_group_ic_0.png", skinMap.get(KEY_TOPNAV_TITLE_GROUP_ICON));
		}
		return getSkinTitleDrawable("top_title_group_ic_1.png", skinMap.get(KEY_TOPNAV_TITLE_GROUP_ICON));
	}

	/**
	 * 积分活动标题icon
	 * @return
	 */
	public Drawable getTopJFMerchantTitleIcon() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			// With a null default name no asset is loaded. This returns null unless type is 0 and
			// pi5 names a file that decodes.
			return getSkinTitleDrawable(null, skinMap.get(KEY_TOPNAV_TITLE_JFMERCHANT_ICON));
		}
		return getSkinTitleDrawable(null, skinMap.get(KEY_TOPNAV_TITLE_JFMERCHANT_ICON));
	}

	/**
	 * 限时抢购标题icon
	 * @return
	 */
	public Drawable getTopLimitTitleIcon() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return getSkinTitleDrawable("top_title_limit_ic_0.png", skinMap.get(KEY_TOPNAV_TITLE_LIMIT_ICON));
		}
		return getSkinTitleDrawable("top_title_limit_ic_1.png", skinMap.get(KEY_TOPNAV_TITLE_LIMIT_ICON));
	}

	/**
	 * 新人有惊喜标题icon
	 * @return
	 */
	public Drawable getTopNewManTitleIcon() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return getSkinTitleDrawable("top_title_newman_ic_0.png", skinMap.get(KEY_TOPNAV_TITLE_NEWMAN_ICON));
		}
		return getSkinTitleDrawable("top_title_newman_ic_1.png", skinMap.get(KEY_TOPNAV_TITLE_NEWMAN_ICON));
	}

	/**
	 * 疯狂砍价标题icon
	 * @return
	 */
	public Drawable getTopPanicTitleIcon() {
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			return getSkinTitleDrawable("top_title_panic_ic_0.png", skinMap.get(KEY_TOPNAV_TITLE_PANIC_ICON));
		}
		return getSkinTitleDrawable("top_title_panic_ic_1.png", skinMap.get(KEY_TOPNAV_TITLE_PANIC_ICON));
	}

	/**
	 * 外卖购物车icon
	 * @return
	 */
	public Drawable getTakeawayShoppingCartIcon() {
		// The cart0 value is treated as a file path whatever the type. A blank value, a missing
		// file or an undecodable image all return null.
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(skinMap.get(KEY_TAKEAWAY_SHOPPING_CART_ICON))) {
			Bitmap bitmap = getImageFromFile(skinMap.get(KEY_TAKEAWAY_SHOPPING_CART_ICON));
			if (bitmap != null) {
				return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
			}
		}
		return null;
	}

	/**
	 * 外卖购物车icon 右上角多帧动画(一个静态图,多个动态图片) 首张为空('')则忽略它简化
	 * @return
	 */
	public Drawable getTakeawayShoppingCartIcon1() {
		// Only the first path of the cart1 array is decoded, giving the still image. Malformed
		// JSON is caught and yields null.
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(skinMap.get(KEY_TAKEAWAY_SHOPPING_CART_ICON_1))) {
			String json = skinMap.get(KEY_TAKEAWAY_SHOPPING_CART_ICON_1);
			try {
				JSONArray array = new JSONArray(json);
				if (array.length() != 0) {
					Bitmap bitmap = getImageFromFile(array.optString(0));
					if (bitmap != null) {
						return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * 外卖购物车icon 右上角多帧动画(一个静态图,多个动态图片) 首张为空('')则忽略它简化
	 * @return
	 */
	public AnimationDrawable getTakeawayShoppingCart1Icon() {
		// Builds a one-shot animation. Each decodable path in cart1 becomes a 20 ms frame, then
		// the first image is appended again so the animation ends on it. Example: three paths that
		// all decode give four frames, 80 ms in total. Returns null when cart1 is blank, an empty
		// array or malformed JSON.
		AnimationDrawable rocketAnimation = null;
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(skinMap.get(KEY_TAKEAWAY_SHOPPING_CART_ICON_1))) {
			String json = skinMap.get(KEY_TAKEAWAY_SHOPPING_CART_ICON_1);
			try {
				JSONArray array = new JSONArray(json);
				if (array.length() != 0) {
					rocketAnimation = new AnimationDrawable();
					rocketAnimation.setOneShot(true);
					for (int i = 0; i < array.length(); i++) {
						Bitmap bitmap = getImageFromFile(array.optString(i));
						if (bitmap != null) {
							rocketAnimation.addFrame(
									new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap), 20);
						}
					}
					// 末帧回到首张静态图
					final Bitmap bitmap = getImageFromFile(array.optString(0));
					if (bitmap != null) {
						rocketAnimation.addFrame(
								new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap), 20);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rocketAnimation;
	}

	/**
	 * 外卖 订单列表顶部 标题栏icon 返回按钮
	 * @return
	 */
	public Drawable getOrderListTitleIcon() {
		Drawable drawable;
		// Picks one of two bundled drawables by whether colortype is "0"; no skin files are read.
		if ("0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE))) { // 主题色
			drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.order_list_title_wihte_img);
		}else {
			drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.order_list_title_black_img);
		}
		return drawable;
	}

	/**
	 * 外卖 标题栏
	 * @return
	 */
	public boolean getColorType() {
		// True only when the stored colortype is exactly "0"; a missing key gives false.
		return "0".equals(skinMap.get(KEY_APP_PRIMARY_COLORTYPE)); // 主题色
	}

	/**
	 * 默认加载图片
	 * @return
	 */
	public Drawable getLoadDefaultIcon() {
		// For preset modes, the dpic path set by parseSkinConfig is not used, because
		// getSkinLoadDrawable reads the skin file only for type 0. Those modes get
		// skin/themetitleicon/load_default.png.
		return getSkinLoadDrawable("load_default.png", skinMap.get(KEY_LOAD_DEFAULT_ICON));
	}

	/**
	 * 默认加载图片 背景色
	 * @return
	 */
	public int getLoadDefaultColor() {
		// dpic_bg is written only for custom skins; a blank value falls to parseColor's fallback.
		// All other types return EDEDED.
		if (type == 0) { // 从interface返回的主题色 获取 ,若无缺失则用系统配置的皮肤
			return parseColor(skinMap.get(KEY_LOAD_DEFAULT_BGCOLOR));
		}

		return Color.parseColor("#EDEDED");
	}

	/**
	 * 从接口返回的数据 或从assets中获取皮肤icon
	 * 
	 * @param defaultFileName
	 *            assets中文件名
	 * @param skinFileName
	 *            从接口返回的数据 filePath
	 * @return
	 */
	private Drawable getSkinLoadDrawable(String defaultFileName, String skinFileName) {
		Drawable drawable = null;
		// Uses the same two-step lookup as getSkinTitleDrawable: the bundled asset first, then a
		// type 0 file that replaces it only if decoding succeeds. A missing custom file leaves the
		// asset in place.
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(defaultFileName)) {
			drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), getImageFromAssetsFile("skin/themetitleicon/" + defaultFileName));
		}
		if (type == 0 && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(skinFileName)) {
			Bitmap bitmap = getImageFromFile(skinFileName);
			if (bitmap != null) {
				drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
			}
		}
		return drawable;
	}

	/**
	 * 地图Icon(配置参数:主题色,渐变色)
	 * 
	 * @return
	 */
	public Drawable getTopMapNavIcon() {
		return getSkinDrawable(skinMap.get(KEY_TOPNAV_MAPNAV_ICON),1);
	}

	/**
	 * MoreWhiteIcon
	 * 
	 * @return
	 */
	public Drawable getTopMoreWhiteIcon() {
		// These load fixed file names from the white icon folder, regardless of type or colortype.
		return getSkinWidthDrawable("top_more.png");
	}

	/**
	 * BackwhiteIcon
	 * 
	 * @return
	 */
	public Drawable getTopBackwhiteIcon() {
		return getSkinWidthDrawable("top_back.png");
	}

	/**
	 * MsgWhiteIcon
	 * 
	 * @return
	 */
	public Drawable getTopMsgWhiteIcon() {
		return getSkinWidthDrawable("top_news.png");
	}

	/**
	 * HelpWhiteIcon 白底黑字 帮助Icon(图片更新)
	 * 
	 * @return
	 */
	public Drawable getTopHelpWhiteIcon() {
		// Joins the stored ti10 value onto the white icon folder path.
		return getSkinWidthDrawable(skinMap.get(KEY_TOPNAV_INFORMATION_ICON));
	}

	/**
	 * 从Assets中获取皮肤icon,若皮肤有缺失则不显示该地方的icon
	 * 
	 * @param filePath
	 * @return
	 */
	private Drawable getSkinWidthDrawable(String filePath) {
		return new BitmapDrawable(BaseApplication.getInstance().getResources(),
				getImageFromAssetsFile(WITHE_ICON_URI + filePath));
	}

	/**
	 * 从接口返回的数据 或从assets中获取皮肤icon
	 * 
	 * @param fileName
	 * @return
	 */
	private Drawable getSkinDrawable(String fileName) {
		// Preset modes (type above zero) join the name to assets_uri, for example "skin/mode2/" +
		// name. Other types treat the name as a full path on disk and return null if the file is
		// missing or cannot be decoded. A blank name returns null.
		Drawable drawable = null;
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(fileName)) {
			Bitmap bitmap;
			if (type > 0) { // 使用本地预配置的皮肤
				String assetsUri = skinMap.get(KEY_ASSERTS_URI);
				drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(),getImageFromAssetsFile(assetsUri + fileName));
			} else {
				bitmap = getImageFromFile(fileName);
				if (bitmap != null) {
					drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
				}
			}
		}
		return drawable;
	}
	/**
	 * 从接口返回的数据 或从assets中获取皮肤icon
	 *
	 * @param fileName
	 * @return
	 */
	private Drawable getSkinDrawable(String fileName,int flag) {
		// Works like the one-argument version, except that for preset modes flag 1 under colortype
		// "0" swaps assets_uri for the white icon folder. Example: type 3, colortype "0", name
		// "a.png" and flag 1 load skin/themewitheicon/a.png; flag 0 would load skin/mode3/a.png.
		Drawable drawable = null;
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(fileName)) {
			Bitmap bitmap;
			if (type > 0) { // 使用本地预配置的皮肤
				String assetsUri = skinMap.get(KEY_ASSERTS_URI);
				String colorType = skinMap.get(KEY_APP_PRIMARY_COLORTYPE);
				if (flag == 1 && "0".equals(colorType)) { // 使用白字图标
					assetsUri = WITHE_ICON_URI;
				}
				drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(),getImageFromAssetsFile(assetsUri + fileName));
			} else {
				bitmap = getImageFromFile(fileName);
				if (bitmap != null) {
					drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
				}
			}
		}
		return drawable;
	}

	/**
	 * 从接口返回的数据 或从assets中获取皮肤icon
	 * 
	 * @param defaultFileName
	 *            assets中文件名
	 * @param skinFileName
	 *            从接口返回的数据 filePath
	 * @return
	 */
	private Drawable getSkinTitleDrawable(String defaultFileName, String skinFileName) {
		// Loads a bundled asset from skin/themetitleicon/ when a default name is given. For type
		// 0, a decodable skin file replaces it. Preset modes never read skinFileName.
		Drawable drawable = null;
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(defaultFileName)) {
			drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), getImageFromAssetsFile("skin/themetitleicon/" + defaultFileName));
		}
		if (type == 0 && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(skinFileName)) {
			Bitmap bitmap = getImageFromFile(skinFileName);
			if (bitmap != null) {
				drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
			}
		}
		return drawable;
	}

	/**
	 * 从接口返回的数据 或从assets中获取皮肤icon
	 * 
	 * @param filePath
	 *            从接口返回的数据 filePath
	 * @return
	 */
	private Drawable getAssetsSkinDrawable(String filePath) {
		// Loads a full asset path as given; only a blank path returns null here.
		Drawable drawable = null;
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(filePath)) {
			drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(),getImageFromAssetsFile(filePath));
		}
		return drawable;
	}

	private int parseColor(String colorKey) {
		// Takes hex without '#', either six digits (RGB) or eight (ARGB) as Color.parseColor
		// requires. A null or blank value returns #00000000 instead of throwing, while other
		// malformed strings make Color.parseColor throw IllegalArgumentException.
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(colorKey)) {
			return Color.parseColor("#" + colorKey);
		}
		return Color.parseColor("#00000000");
	}

	private Bitmap getImageFromAssetsFile(String fileName) {
		// Returns null when the asset cannot be opened or read; the error is only logged.
		Bitmap image = null;
		AssetManager am = BaseApplication.getInstance().getAssets();
		try {
			InputStream is = am.open(fileName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = true;
			options.inDensity = 320; // 以 320dpi 为基准按屏幕密度缩放
			// Example: on a 480 dpi screen, an asset 64 px wide decodes at 96 px (64 × 480 / 320);
			// on a 320 dpi screen it stays 64 px.
			options.inTargetDensity = DensityUtils.getDisplayMetrics(BaseApplication.getInstance()).densityDpi;
			image = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			OLog.e(e.toString());
		}
		return image;
	}

	private Bitmap getImageFromFile(String imagePath) {
		// Decodes a file on disk and returns null when the path does not exist or BitmapFactory
		// cannot decode it. The source density is declared as 320, but no target density is set
		// here.
		Bitmap bitmap = null;
		File headFile = new File(imagePath);
		if (headFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = true;
			options.inDensity = 320;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		}
		return bitmap;
	}
	
	/**
	 * 默认下接选择列表的背景颜色
	 * @return
	 */
	public int dropDownChoiseTypeWindowDefaultBgColor() {
		return Color.parseColor("#EBEBEB");
	}
	/**
	 * 默认下接选择列表的字体颜色
	 * @return
	 */
	public int dropDownChoiseTypeWindowDefaultTxtColor() {
		return Color.parseColor("#232323");
	}
	/**
	 * 下接选择列表选择文字的颜色
	 * @return
	 */
	public int dropDownChoiseTypeWindowSelectTxtColor() {
		return Color.parseColor("#FFFFFF");
	}

	/**
	 * 是否 设置沉浸式 android 系统版本6.0及以上（SDK_INT：23）显示状态栏
	 * @return
	 */
	public boolean isSetStatusBar() {
		// True on Android 6.0 (API 23) and above, and only then do the title bar helpers add the
		// status bar height.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * 设置沉浸式Bar高度
	 * @param context
	 * @param view
	 */
	public void setViewTitleBarHeight(Context context, View view) {
		// The bar is 50 dp converted to pixels, plus the status bar height on API 23 and above.
		// The view must already have layout params, since they are changed in place. This goes
		// through getInstance, which may create and init the shared instance.
		if (SkinUtils.getInstance().isSetStatusBar()) {
			view.getLayoutParams().height = DensityUtils.dip2px(context, 50) + DensityUtils.getStatusHeight(context);
		} else {
			view.getLayoutParams().height = DensityUtils.dip2px(context, 50);
		}
	}

	/**
	 * 设置沉浸式Bar高度
	 * @param context
	 * @param view
	 * @param height 像素高度
	 */
	public void setViewTitleBarHeight(Context context, View view, int height) {
		if (SkinUtils.getInstance().isSetStatusBar()) {
			// Same rule as the overload above, but with a caller-supplied pixel height instead of
			// 50 dp.
			view.getLayoutParams().height = height + DensityUtils.getStatusHeight(context);
		} else {
			view.getLayoutParams().height = height;
		}
	}

	/**
	 * 全国版 首页icon0
	 * @return
	 */
	public Drawable getEbussinessHome0() {
		// Fixed assets under skin/ebussiness/, independent of the current skin; the _def and _sel
		// files are the two states.
		return getEbussinessSkinDrawable("ebussiness_home_def.png");
	}
	/**
	 * 全国版 首页icon1
	 * @return
	 */
	public Drawable getEbussinessHome1() {
		return getEbussinessSkinDrawable("ebussiness_home_sel.png");
	}
	/**
	 * 全国版 我的icon0
	 * @return
	 */
	public Drawable getEbussinessMine0() {
		return getEbussinessSkinDrawable("ebussiness_mine_def.png");
	}
	/**
	 * 全国版 我的icon1
	 * @return
	 */
	public Drawable getEbussinessMine1() {
		return getEbussinessSkinDrawable("ebussiness_mine_sel.png");
	}
	/**
	 * 全国版 购物车icon0
	 * @return
	 */
	public Drawable getEbussinessShopcar0() {
		return getEbussinessSkinDrawable("ebussiness_shopcar_def.png");
	}
	/**
	 * 全国版 购物车icon1
	 * @return
	 */
	public Drawable getEbussinessShopcar1() {
		return getEbussinessSkinDrawable("ebussiness_shopcar_sel.png");
	}
	/**
	 * 全国版 分类icon0
	 * @return
	 */
	public Drawable getEbussinessType0() {
		return getEbussinessSkinDrawable("ebussiness_type_def.png");
	}
	/**
	 * 全国版 分类icon1
	 * @return
	 */
	public Drawable getEbussinessType1() {
		return getEbussinessSkinDrawable("ebussiness_type_sel.png");
	}
	/**
	 * 全国版 秒杀icon0
	 * @return
	 */
	public Drawable getEbussinessMTime0() {
		return getEbussinessSkinDrawable("ebussiness_mtime_def.png");
	}
	/**
	 * 全国版 秒杀icon1
	 * @return
	 */
	public Drawable getEbussinessMTime1() {
		return getEbussinessSkinDrawable("ebussiness_mtime_sel.png");
	}


	/**
	 * 猜你想要 首页icon0
	 * @return
	 */
	public Drawable getLuckHome0() {
		// Fixed assets under skin/luck/, independent of the current skin; the _0 and _1 files are
		// the two states.
		return getLuckSkinDrawable("luck_home_0.png");
	}
	/**
	 * 猜你想要 首页icon1
	 * @return
	 */
	public Drawable getLuckHome1() {
		return getLuckSkinDrawable("luck_home_1.png");
	}
	/**
	 * 猜你想要 中奖名单icon0
	 * @return
	 */
	public Drawable getLuckWin0() {
		return getLuckSkinDrawable("luck_win_0.png");
	}
	/**
	 * 猜你想要 中奖名单icon1
	 * @return
	 */
	public Drawable getLuckWin1() {
		return getLuckSkinDrawable("luck_win_1.png");
	}
	/**
	 * 猜你想要 个人中心我的icon0
	 * @return
	 */
	public Drawable getLuckMine0() {
		return getLuckSkinDrawable("luck_mine_0.png");
	}
	/**
	 * 猜你想要 个人中心我的icon1
	 * @return
	 */
	public Drawable getLuckMine1() {
		return getLuckSkinDrawable("luck_mine_1.png");
	}

	/**
	 * 从assets中获取皮肤icon,若皮肤有缺失则不显示该地方的icon
	 *
	 * @param filePath
	 * @return
	 */
	private Drawable getEbussinessSkinDrawable(String filePath) {
		return new BitmapDrawable(BaseApplication.getInstance().getResources(), getImageFromAssetsFile(EBUSSINESS_ICON_URI + filePath));
	}

	/**
	 * 从assets中获取皮肤icon,若皮肤有缺失则不显示该地方的icon
	 *
	 * @param filePath
	 * @return
	 */
	private Drawable getLuckSkinDrawable(String filePath) {
		return new BitmapDrawable(BaseApplication.getInstance().getResources(), getImageFromAssetsFile(LUCK_ICON_URI + filePath));
	}

	/******************************************************** 点评 底部 begin *********************************************************/
	public Drawable getReviewHomeBtn0() {
		// Review tab icons load fixed assets from skin/review/: the _0 file is one state and the
		// plain name is the other.
		return getReviewBottomSkinDrawable("dy_01_0.png");
	}

	public Drawable getReviewHomeBtn1() {
		return getReviewBottomSkinDrawable("dy_01.png");
	}

	public Drawable getReviewImBtn0() {
		return getReviewBottomSkinDrawable("dy_02_0.png");
	}

	public Drawable getReviewImBtn1() {
		return getReviewBottomSkinDrawable("dy_02.png");
	}

	public Drawable getReviewLocalBtn0() {
		return getReviewBottomSkinDrawable("dy_03_0.png");
	}

	public Drawable getReviewLocalBtn1() {
		return getReviewBottomSkinDrawable("dy_03.png");
	}

	public Drawable getReviewStoreBtn0() {
		return getReviewBottomSkinDrawable("dy_04_0.png");
	}

	public Drawable getReviewStoreBtn1() {
		return getReviewBottomSkinDrawable("dy_04.png");
	}

	public Drawable getReviewShopBtn0() {
		// Uses the same dy_03 files as the local button.
		return getReviewBottomSkinDrawable("dy_03_0.png");
	}

	public Drawable getReviewShopBtn1() {
		return getReviewBottomSkinDrawable("dy_03.png");
	}

	public Drawable getReviewShopType1Btn0() {
		return getReviewBottomSkinDrawable("dy_06_0.png");
	}

	public Drawable getReviewShopType1Btn1() {
		return getReviewBottomSkinDrawable("dy_06.png");
	}

	public Drawable getReviewShopType2Btn0() {
		return getReviewBottomSkinDrawable("dy_07_0.png");
	}

	public Drawable getReviewShopType2Btn1() {
		return getReviewBottomSkinDrawable("dy_07.png");
	}

	public Drawable getReviewFindBtn0() {
		return getReviewBottomSkinDrawable("dy_08_0.png");
	}

	public Drawable getReviewFindBtn1() {
		return getReviewBottomSkinDrawable("dy_08.png");
	}

	public Drawable getReviewMineBtn0() {
		return getReviewBottomSkinDrawable("dy_09_0.png");
	}

	public Drawable getReviewMineBtn1() {
		return getReviewBottomSkinDrawable("dy_09.png");
	}

	public Drawable getReviewTakeawayBtn0() {
		return getReviewBottomSkinDrawable("dy_10_0.png");
	}

	public Drawable getReviewTakeawayBtn1() {
		return getReviewBottomSkinDrawable("dy_10.png");
	}

	public Drawable getReviewYellowpageBtn0() {
		return getReviewBottomSkinDrawable("dy_11_0.png");
	}

	public Drawable getReviewYellowpageBtn1() {
		return getReviewBottomSkinDrawable("dy_11.png");
	}

	public Drawable getReviewNewsBtn0() {
		return getReviewBottomSkinDrawable("dy_12_0.png");
	}

	public Drawable getReviewNewsBtn1() {
		return getReviewBottomSkinDrawable("dy_12.png");
	}

	public Drawable getReviewForumBtn0() {
		return getReviewBottomSkinDrawable("dy_13_0.png");
	}

	public Drawable getReviewForumBtn1() {
		return getReviewBottomSkinDrawable("dy_13.png");
	}

	public Drawable getReviewForumPersonBtn0() {
		// Uses the same dy_09 files as the mine button.
		return getReviewBottomSkinDrawable("dy_09_0.png");
	}

	public Drawable getReviewForumPersonBtn1() {
		return getReviewBottomSkinDrawable("dy_09.png");
	}

	/**
	 * 二手房
	 * @return
	 */
	public Drawable getReviewHouseBtn0() {
		return getReviewBottomSkinDrawable("dy_17_0.png");
	}

	public Drawable getReviewHouseBtn1() {
		return getReviewBottomSkinDrawable("dy_17.png");
	}
	/**
	 * 二手车
	 * @return
	 */
	public Drawable getReviewSecondBtn0() {
		return getReviewBottomSkinDrawable("dy_18_0.png");
	}

	public Drawable getReviewSecondBtn1() {
		return getReviewBottomSkinDrawable("dy_18.png");
	}
	/**
	 * 活动
	 * @return
	 */
	public Drawable getReviewForumActBtn0() {
		return getReviewBottomSkinDrawable("dy_19_0.png");
	}

	public Drawable getReviewForumActBtn1() {
		return getReviewBottomSkinDrawable("dy_19.png");
	}
	/**
	 * 拼团
	 * @return
	 */
	public Drawable getReviewTgBtn0() {
		return getReviewBottomSkinDrawable("dy_21_0.png");
	}

	public Drawable getReviewTgBtn1() {
		return getReviewBottomSkinDrawable("dy_21.png");
	}
	/**
	 * 跑腿
	 * @return
	 */
	public Drawable getReviewRunnerBtn0() {
		return getReviewBottomSkinDrawable("dy_22_0.png");
	}

	public Drawable getReviewRunnerBtn1() {
		return getReviewBottomSkinDrawable("dy_22.png");
	}
	/**
	 * 拼车
	 * @return
	 */
	public Drawable getReviewShareCarBtn0() {
		return getReviewBottomSkinDrawable("dy_23_0.png");
	}

	public Drawable getReviewShareCarBtn1() {
		return getReviewBottomSkinDrawable("dy_23.png");
	}
	/**
	 * 招聘
	 * @return
	 */
	public Drawable getReviewRecruitBtn0() {
		return getReviewBottomSkinDrawable("dy_24_0.png");
	}
	public Drawable getReviewRecruitBtn1() {
		return getReviewBottomSkinDrawable("dy_24.png");
	}
	/******************************************************** 点评 底部 end *********************************************************/

	/**
	 * 从assets中获取皮肤icon,若皮肤有缺失则不显示该地方的icon
	 *
	 * @param filePath
	 * @return
	 */
	private Drawable getReviewBottomSkinDrawable(String filePath) {
		// Wraps whatever getImageFromAssetsFile returned, which is null when the asset cannot be
		// read.
		return new BitmapDrawable(BaseApplication.getInstance().getResources(), getImageFromAssetsFile(REVIEW_ICON_URI + filePath));
	}
}

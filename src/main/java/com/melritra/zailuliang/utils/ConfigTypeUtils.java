/*
 * Each getter reads the current home-result configuration (and, for the super-member check, the
 * login bean) from BaseApplication on every call, so values follow whatever the application last
 * stored; when the configuration or its about entity is absent a fixed default is returned. The
 * URL builders chain joinPath so exactly one "/" sits between server, folder and subdirectory.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.home.AppAboutEntity;

/*************************************************
 *  文件名称：ConfigTypeUtils.java
 *  文件描述：平台配置项统一读取类,数据来自首页配置(aboutus)和当前登录用户
 *************************************************/
public class ConfigTypeUtils {

	/** 积分的默认名称 */
	private static final String DEFAULT_JIFEN_LABEL = "积分";
	/** 金币的默认名称 */
	private static final String DEFAULT_GOLD_LABEL = "金币";

	private static HomeResultBean getHomeResult() {
		BaseApplication app = BaseApplication.getInstance();
		// Null-safe for both a missing application instance and a missing home result.
		return app == null ? null : app.getHomeResult();
	}

	private static AppAboutEntity getAbout() {
		HomeResultBean homeResult = getHomeResult();
		return homeResult == null ? null : homeResult.getAbout();
	}

	/** 把前缀和路径接成一个地址,两者之间只留一个"/" */
	private static String joinPath(String prefix, String path) {
		// path must not be null. Examples: "a/" + "/b" gives "a/b", "a" + "b" gives "a/b", and an
		// empty prefix adds no slash, so "" + "b" gives "b".
		if (prefix == null) {
			prefix = "";
		}
		if (prefix.endsWith("/") && path.startsWith("/")) {
			return prefix + path.substring(1);
		}
		if (!prefix.endsWith("/") && !path.startsWith("/") && prefix.length() > 0) {
			return prefix + "/" + path;
		}
		return prefix + path;
	}

	/**
	 * 积分名称,平台未配置时为"积分"
	 */
	public static String getLabelJIfenType() {
		AppAboutEntity about = getAbout();
		// A blank configured name counts as unset.
		if (about != null && !StringUtils.isNullWithTrim(about.getJifen_name())) {
			return about.getJifen_name();
		}
		return DEFAULT_JIFEN_LABEL;
	}

	/**
	 * 金币名称,平台未配置时为"金币"
	 */
	public static String getLableGoldType() {
		AppAboutEntity about = getAbout();
		if (about != null && !StringUtils.isNullWithTrim(about.getMoney_name())) {
			return about.getMoney_name();
		}
		return DEFAULT_GOLD_LABEL;
	}

	/**
	 * 是否处于审核状态(dcheck=1)
	 */
	public static boolean getReview() {
		AppAboutEntity about = getAbout();
		// Any value other than exactly 1 counts as not under review.
		return about != null && about.getDcheck() == 1;
	}

	/**
	 * 一元购入口是否开启 0=关闭,1=开启
	 */
	public static int getOneYuanFlag() {
		AppAboutEntity about = getAbout();
		return about == null ? 0 : about.getOneyuan_flag();
	}

	/**
	 * 超级会员功能开启状态 0=关闭,1=开启
	 */
	public static int getSuperVipFlag() {
		AppAboutEntity about = getAbout();
		return about == null ? 0 : about.getSuperVipFlag();
	}

	/**
	 * 当前登录用户是否为超级会员:平台开启超级会员且用户已开通
	 */
	public static boolean isUserSuperVipFlag() {
		// The platform switch is checked first, so a user flag of 1 is ignored while the feature
		// is off.
		if (getSuperVipFlag() != 1) {
			return false;
		}
		LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
		return loginBean != null && loginBean.supercoupon == 1;
	}

	/**
	 * 论坛模式 1=模式一,2=模式二,未配置时为1
	 */
	public static int getForumModelType() {
		HomeResultBean homeResult = getHomeResult();
		// The default 1 applies only when the home result is missing; otherwise the stored
		// template is returned as is.
		return homeResult == null ? 1 : homeResult.getBbsTemplate();
	}

	/**
	 * 电池功能是否开启 0=关闭,1=开启
	 */
	public static int getBatteryFlag() {
		AppAboutEntity about = getAbout();
		return about == null ? 0 : about.getIsBattery();
	}

	/**
	 * 外卖起送价计算类型 0=按重量,1=按金额
	 */
	public static int getLeastMoneyType() {
		AppAboutEntity about = getAbout();
		// Unlike most flags here, the default when configuration is missing is 1, by amount.
		return about == null ? 1 : about.getLeastMoneyType();
	}

	/**
	 * 外卖功能是否关闭 1=关闭
	 */
	public static int getTakeawayMainclose() {
		AppAboutEntity about = getAbout();
		return about == null ? 0 : about.getCloseOut();
	}

	/**
	 * 外卖首页排版方式 0=样式一,1=样式二
	 */
	public static int getTakeawayMainMode() {
		AppAboutEntity about = getAbout();
		return about == null ? 0 : about.getLayoutOut();
	}

	/**
	 * 外卖小程序的原始id
	 */
	public static String getWxsappId() {
		AppAboutEntity about = getAbout();
		return about == null ? null : about.getWxsappId();
	}

	/**
	 * 资讯小程序的原始id
	 */
	public static String getInformationWxsappId() {
		AppAboutEntity about = getAbout();
		return about == null ? null : about.getWxsappIdInfo();
	}

	/**
	 * web页面服务器地址,以"/"结尾
	 */
	public static String getShareApliayUrl() {
		// A fixed constant, not read from the platform configuration.
		return AppConfig.APP_WEBSITE_URI_DEFAULT;
	}

	/**
	 * 图片文件上传地址
	 */
	public static String getUploadServer() {
		return AppConfig.IMG_LOAD_URI + "upload.php";
	}

	/**
	 * 视频文件上传地址
	 */
	public static String getUploadVideoServer() {
		return AppConfig.IMG_LOAD_URI + "upload_video.php";
	}

	/**
	 * 文件访问地址前缀,未配置时用图片服务器地址
	 */
	private static String getFileServer() {
		AppAboutEntity about = getAbout();
		if (about != null && !StringUtils.isNullWithTrim(about.getServer())) {
			return about.getServer();
		}
		return AppConfig.IMG_LOAD_URI;
	}

	/**
	 * 视频访问地址前缀,未配置时用文件访问地址前缀
	 */
	private static String getVideoServer() {
		// Falls back twice: server_video, then the configured file server, then IMG_LOAD_URI.
		AppAboutEntity about = getAbout();
		if (about != null && !StringUtils.isNullWithTrim(about.server_video)) {
			return about.server_video;
		}
		return getFileServer();
	}

	/**
	 * 上传到子目录subdir下的图片的访问前缀:文件服务器/文件夹/subdir/,后接日期目录和文件名
	 * @param subdir 上传时的子目录,如"/ecordercmt/"
	 */
	public static String appImagSeverUrl(String subdir) {
		AppAboutEntity about = getAbout();
		// Example: server "s/", folder "f" and subdir "/share/" give "s/f/share/"; with an empty
		// folder the result is "s/share/".
		String folder = about == null || about.folder == null ? "" : about.folder;
		return joinPath(joinPath(getFileServer(), folder), subdir);
	}

	/**
	 * 上传到子目录subdir下的视频的访问前缀:视频服务器/视频文件夹/subdir/,后接日期目录和文件名
	 * @param subdir 上传时的子目录,如"/ecordercmtv/"
	 */
	public static String appVideoSeverUrl(String subdir) {
		AppAboutEntity about = getAbout();
		// Same joining as the image form, using folder_video and the video server chain.
		String folder = about == null || about.folder_video == null ? "" : about.folder_video;
		return joinPath(joinPath(getVideoServer(), folder), subdir);
	}

	/**
	 * 通用图片(子目录share)访问前缀
	 */
	public static String appImagSeverUrl() {
		return appImagSeverUrl("/share/");
	}

	/**
	 * 秘密花园图片(子目录secreti)访问前缀
	 */
	public static String appSecretImagSeverUrl() {
		return appImagSeverUrl("/secreti/");
	}

	/**
	 * 秘密花园视频(子目录secretv)访问前缀
	 */
	public static String appVideoSeverUrl() {
		return appVideoSeverUrl("/secretv/");
	}

	/**
	 * 论坛视频(子目录bbsv)访问前缀
	 */
	public static String appForumVideoSeverUrl() {
		return appVideoSeverUrl("/bbsv/");
	}

	/**
	 * 招聘图片访问前缀,上传后服务器返回的相对路径接在其后
	 */
	public static String appRecruitImagSeverUrl() {
		// Joining an empty path only adds a trailing "/" when the server lacks one, e.g. "s" gives
		// "s/" and "s/" stays as is.
		return joinPath(getFileServer(), "");
	}
}

/*
 * Provides prompt strings for publishing used items, mostly read from string resources through the
 * application's base context on each call, plus two hard-coded literals.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class UsedTipStringUtils {
	/**
	 * Shares its resource with TipStringUtils.publishPublishing, so both return the same text.
	 */
	public static String releaseNoAgian(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_publishing));
	}
	public static String pleaseAddPicture(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_add_img));
	}
	public static String pleaseChoiseNewOrOld(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_used_publish_new_or_old));
	}
	public static String pleaseChoiseType(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_used_publish_type));
	}
	public static String pleaseChoiseDistrict(){
		return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_used_publish_district);
	}
	public static String priceNegotiable(){
		return "面议";
	}
	/**
	 * Same literal as TipStringUtils.notAgreedServe; keep the two in step.
	 */
	public static String noAgreeOneCityServiceNoRelease(){
		return "未同意同城用户协议,不能发布";
	}
}

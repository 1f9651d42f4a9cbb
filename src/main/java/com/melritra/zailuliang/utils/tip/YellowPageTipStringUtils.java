/*
 * Supplies two prompts: one read from a string resource through the application context on each
 * call, the other a hard-coded literal.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class YellowPageTipStringUtils {

	public static String discussCannotEmpty(){
		return (BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_content_null));
	}
	public static String choiseErrorItem(){
		return "请选择要纠错的选项";
	}
}

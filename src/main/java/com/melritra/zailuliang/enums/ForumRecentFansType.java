/*
 * Defines integer codes 1 to 5 for forum count lists and resolves each to its display string
 * through Android string resources.
 */
package com.melritra.zailuliang.enums;

import android.content.Context;

import com.melritra.zailuliang.R;

public class ForumRecentFansType {
	public static final int GoodType=1;
	public static final int FanKeType=2;
	public static final int FocusType=3;
	public static final int FansType=4;
	public static final int BlackListType=5;
	/**
	 * Reads the label through context.getResources(), so context must not be null; a code outside
	 * 1 to 5 returns an empty string.
	 */
	public static String getTypeName(Context context,int type) {
		if(type==GoodType)
			return context.getResources().getString(R.string.forum_good_count_type);
		if(type==FocusType)
			return context.getResources().getString(R.string.forum_focus_count_type);
		if(type==FansType)
			return context.getResources().getString(R.string.forum_fans_count_type);
		if(type==FanKeType)
			return context.getResources().getString(R.string.forum_fanke_count_type);
		if(type==BlackListType)
			return context.getResources().getString(R.string.forum_black_list_type);
		return "";
	}

}

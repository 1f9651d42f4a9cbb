/*
 * Holds the bracketed text markers used to tag forum post items and the integer codes for a post's
 * theme kind.
 */
package com.melritra.zailuliang.enums;

public class ForumPostLiteItemType {
	public static final String FLAG_RECOMMEND="[#recomm]";//推荐
	public static final String FLAG_COME_ING="[#ing]";//进行中
	public static final String FLAG_OVER="[#over]";//结束
	public static final String FLAG_COMPE="[#compe]";//比赛
	public static final String FLAG_SPORT="[#sport]";//运动
	public static final String FLAG_RADIO="[#radio]";//单选
	public static final String FLAG_MULTIPLE="[#multiple]";//多选
	public static final String FLAG_VOTE="[#vote]";//投票
	/**
	 * Theme codes run 0 to 4, one per kind, and are independent of the string markers above.
	 */
	public final static int BBS_THEME_TXT=0;//文字
	public final static int BBS_THEME_PICTURE=1;//图片
	public final static int BBS_THEME_VIDEO=2;//视频
	public final static int BBS_SPROT_TYPE=3;//比赛
	public final static int BBS_VOTE_TYPE=4;//投票
}

/*
 * Holds the user's top-placement count, remaining publish count and an end time as public
 * Serializable fields.
 */
package com.melritra.zailuliang.data.information;

import java.io.Serializable;

public class InformationReleaseUserBuyBean implements Serializable {

	public int top_num; // 置顶数
	public int publish_num; // 剩余发布数
	public long endtime;
}

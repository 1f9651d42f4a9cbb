/*
 * Holds one comment and is the element type of the detail bean's cmt list; its own parser ignores
 * input and returns null.
 */
package com.melritra.zailuliang.data.secretgarden;

import com.melritra.zailuliang.data.BaseBean;

/**
 * 私花园评论信息
 */
public class GardenSecretDiscussBean extends BaseBean{

	public int isnm;
	public String nickname;
	public String headimage;
	public String msg;
	public String time;
	
	@Override
	public <T> T parser(T t) {
		return null;
	}

}

/*
 * Holds one post item filled from JSON, with view_count and reply_count mapped to camel-case
 * fields; parser converts a JSON array string into a List of these items.
 */
package com.melritra.zailuliang.data.secretgarden;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 私花园帖子ITEM
 */
public class GardenSecretBean extends BaseBean{
	
	public int id;
	public String nickname;
	public String headimage;
	public String msg;
	//背景信息
	public String video;
	public String[] pics;
	//阅读数量
	@SerializedName("view_count")
	public int viewCount;
	//时间
	public String lefttime;
	//评论数量
	@SerializedName("reply_count")
	public int replyCount;
	public int type;
	public int isnm;//1为匿名,0为不匿名

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// Null, "" or "[]" yield a new empty ArrayList rather than null, so the result can be
		// iterated without a null check.
		if(t == null || t.equals("[]") || t.equals("")){
			return (T) new ArrayList<GardenSecretBean>();
		}
		return (T) GsonUtil.toBean(t.toString(), new TypeToken<List<GardenSecretBean>>() {}.getType());
	}

}

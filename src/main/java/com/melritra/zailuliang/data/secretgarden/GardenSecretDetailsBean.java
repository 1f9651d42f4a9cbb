/*
 * Parses one post's full detail from a single JSON object into one bean, including its comment
 * list read from the key cmt.
 */
package com.melritra.zailuliang.data.secretgarden;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 私花园帖子的的细节
 */
public class GardenSecretDetailsBean extends BaseBean{
	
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
	public int isnm;//为1的时候为匿名
	@SerializedName("cmt")
	public List<GardenSecretDiscussBean> discussList;
	
	@Override
	public <T> T parser(T t) {
		// Empty input returns null here, while the list parsers beside it return an empty list.
		if(t == null || t.equals("") || t.equals("[]")){
			return null;
		}else{
			GardenSecretDetailsBean bean = GsonUtil.toBean(t.toString(),GardenSecretDetailsBean.class);
			// If GsonUtil.toBean gives null, the raw input t is handed back unchanged instead of a
			// bean, so a caller can receive the original string.
			if(bean == null){
				return t;
			}
			return (T)bean;
		}
	}

}

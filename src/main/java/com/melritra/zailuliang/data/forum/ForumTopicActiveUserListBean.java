/*
 * Holds one active user of a forum topic, read from short JSON keys, and turns raw JSON array text
 * into a list of such users. parser is the entry point. It rejects empty input, checks that the
 * text opens an array of objects, then hands the text to GsonUtil with a List type token.
 * ForumTopicBaseInfoEntity carries a list of this type under its hl key.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ForumTopicActiveUserListBean extends BaseBean implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier unreadable by
	 * Java serialization.
	 */
	private static final long serialVersionUID = -6879486825994611796L;

	/**
	 * 头像
	 */
	@SerializedName("h")
	private String headimage;

	/**
	 * 等级颜色
	 */
	@SerializedName("lc")
	private String levelcolor;

	/**
	 * 等级
	 */
	@SerializedName("l")
	private String levelid;

	/**
	 * 昵称
	 */
	@SerializedName("n")
	private String nickname;

	/**
	 * 签名
	 */
	@SerializedName("s")
	private String sign;

	/**
	 * 称号
	 */
	@SerializedName("mt")
	private String title;

	/**
	 * 用户id
	 */
	@SerializedName("i")
	private String userid;

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getLevelcolor() {
		return levelcolor;
	}

	public void setLevelcolor(String levelcolor) {
		this.levelcolor = levelcolor;
	}

	public String getLevelid() {
		return levelid;
	}

	public void setLevelid(String levelid) {
		this.levelid = levelid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * The result is a List<ForumTopicActiveUserListBean> cast to T, not a single bean, so the
	 * caller's T must accept a list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// Null, an empty string and the literal "[]" all give null, not an empty list.
		if (t == null || t.equals("[]") || t.equals(""))
			return null;

		String json = t.toString();

		// Only text starting exactly with "[{" is parsed; a single object, or an array with
		// leading whitespace such as "[ {", falls through to null.
		if (json.startsWith("[{")) {
			Type type = new TypeToken<List<ForumTopicActiveUserListBean>>() {
			}.getType();

			return (T) GsonUtil.toBean(json, type);
		}
		return null;
	}
}

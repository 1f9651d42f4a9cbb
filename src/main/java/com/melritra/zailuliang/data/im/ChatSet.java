/*
 * Holds one user's settings for one conversation, keyed by userid and conversationid, as a
 * Serializable value object; each field has a plain getter and setter that store what they are
 * given without checks.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class ChatSet implements Serializable {

	/**
	 * Changing this value makes ChatSet objects serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -7077612834521057738L;

	private String userid;
	private String conversationid;
	/**
	 * The flags are plain ints, and nothing here rejects values other than 0 or 1, so callers must
	 * keep to the codes noted beside each field.
	 */
	private int top; // 是否置顶 0不置顶（默认） 1置顶
	private int uncall;// 是否免打扰 0接收消息 1免打扰
	private int push; // 是否推送 0推送（默认） 1不推送
	private String selimg;
	private long toptime; // 置顶时间

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getUncall() {
		return uncall;
	}

	public void setUncall(int uncall) {
		this.uncall = uncall;
	}

	public int getPush() {
		return push;
	}

	public void setPush(int push) {
		this.push = push;
	}

	public String getSelimg() {
		return selimg;
	}

	public void setSelimg(String selimg) {
		this.selimg = selimg;
	}

	public long getToptime() {
		return toptime;
	}

	public void setToptime(long toptime) {
		this.toptime = toptime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getConversationid() {
		return conversationid;
	}

	public void setConversationid(String conversationid) {
		this.conversationid = conversationid;
	}
}

/*
 * Header of a topic detail page: author, name, pictures, description, share link, follow flag,
 * counts and active users, each bound to a short JSON key. It has no parser of its own and is
 * filled as the nested head object when ForumTopicDetailBean is parsed through GsonUtil.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/***
 * 话题基本信息
 * 
 * */
public class ForumTopicBaseInfoEntity implements Serializable {

	/**
	 * Fixed serialization version; keep it stable so serialized copies stay readable.
	 */
	private static final long serialVersionUID = 8596899855869259405L;
	/**
	 * 作者id
	 */
	@SerializedName(value = "ni")
	private String autherid;
	/**
	 * 作者头像
	 */
	@SerializedName(value = "hi")
	private String autherheadicon;
	/**
	 * 话题名称
	 */
	@SerializedName(value = "na")
	private String name;
	/**
	 * Full picture from key pi; the thumbnail arrives separately under ps and is held in
	 * thbPicture.
	 */
	@SerializedName(value = "pi")
	private String picture;
	/**
	 * 话题描述
	 */
	@SerializedName(value = "td")
	private String desc;
	/**
	 * Read from key sh and exposed only through getShareurl and setShareurl.
	 */
	@SerializedName(value = "sh")
	private String shareurl;
	/**
	 * The topic id is a String here, while ForumTopicBean and ForumTopicBaseBean hold topic ids as
	 * int, so convert when moving between them.
	 */
	@SerializedName(value = "id")
	private String id;
	/**
	 * 活跃用户列表
	 */
	@SerializedName(value = "hl")
	private List<ForumTopicActiveUserListBean> activeusers;
	/**
	 * 参与数
	 */
	@SerializedName(value = "uc")
	private int joincount;
	/**
	 * 参与活跃用户数
	 */
	@SerializedName(value = "hc")
	private int activeusercount;
	/**
	 * 关注：0未关注 1已关注
	 */
	@SerializedName(value = "ff")
	private int gzflag;

	/**
	 * 作者昵称
	 */
	@SerializedName(value = "nn")
	private String authernickname;

	/**
	 * 缩略图
	 */
	@SerializedName(value = "ps")
	private String thbPicture;

	/**
	 * 图片数
	 */
	@SerializedName(value = "pc")
	private int piccount;

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	/**
	 * Separate value from key hc; nothing here ties it to the size of the activeusers list.
	 */
	public int getActiveusercount() {
		return activeusercount;
	}

	public void setActiveusercount(int activeusercount) {
		this.activeusercount = activeusercount;
	}

	/**
	 * Null when the JSON omits hl, because the field has no default value.
	 */
	public List<ForumTopicActiveUserListBean> getActiveusers() {
		return activeusers;
	}

	public void setActiveusers(List<ForumTopicActiveUserListBean> activeusers) {
		this.activeusers = activeusers;
	}

	public String getAutherheadicon() {
		return autherheadicon;
	}

	public void setAutherheadicon(String autherheadicon) {
		this.autherheadicon = autherheadicon;
	}

	public String getAutherid() {
		return autherid;
	}

	public void setAutherid(String autherid) {
		this.autherid = autherid;
	}

	public String getAuthernickname() {
		return authernickname;
	}

	public void setAuthernickname(String authernickname) {
		this.authernickname = authernickname;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getJoincount() {
		return joincount;
	}

	public void setJoincount(int joincount) {
		this.joincount = joincount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPiccount() {
		return piccount;
	}

	public void setPiccount(int piccount) {
		this.piccount = piccount;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * Returns the raw value; nothing here limits it to the 0 and 1 described on the field.
	 */
	public int getGzflag() {
		return gzflag;
	}

	public void setGzflag(int gzflag) {
		this.gzflag = gzflag;
	}

	/**
	 * Thumbnail URL from key ps, distinct from the full picture under pi.
	 */
	public String getThbPicture() {
		return thbPicture;
	}

	public void setThbPicture(String thbPicture) {
		this.thbPicture = thbPicture;
	}
}

/*
 * Describes a member, with id, nickname, avatar, chat name and relation type read from the short
 * JSON keys id, nn, hi, hx and ty. parser accepts either a JSON array or a single object and
 * returns a list or one bean accordingly.
 */
package com.melritra.zailuliang.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MemberListBean extends BaseBean implements Serializable {

	@SerializedName("id")
	private String id;//会员ID

	@SerializedName("nn")
	private String nickname;//昵称

	@SerializedName("hi")
	private String headimage;//头像图片地址

	@SerializedName("hx")
	private String hxname;//环信名称

	/**
	 * 0：普通会员；1：朋友；2：好友；3：群成员
	 */
	@SerializedName("ty")
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getHxname() {
		return hxname;
	}

	public void setHxname(String hxname) {
		this.hxname = hxname;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public <T> T parser(T data) {
		if (data != null && !data.equals("[]") && !data.equals("")) {
			String s = data.toString();
			// Text starting with "[{" is parsed as a list, and its elements are copied into a new
			// ArrayList returned to the caller. Text starting with "{" gives one MemberListBean.
			// Anything else, such as "[1]" or plain text, falls through to null.
			if (s.startsWith("[{")) {
				List<MemberListBean> listBeans = new ArrayList<MemberListBean>();
				listBeans.addAll((Collection<MemberListBean>) GsonUtil.toBean(s,
						new TypeToken<List<MemberListBean>>() {
						}.getType()));
				return (T) listBeans;
			} else if (s.startsWith("{")) {
				return (T) GsonUtil.toBean(data.toString(),
						MemberListBean.class);
			}
		}
		return null;
	}
}

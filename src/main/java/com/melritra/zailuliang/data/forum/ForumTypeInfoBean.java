/*
 * Forum section info with id, name, picture, notice, description, link, counts and three people
 * lists, each bound to a single-letter key. parser takes only JSON object text and returns one
 * bean. The nested entity describes one person in those lists and repeats the same parse pattern
 * for its own type.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ForumTypeInfoBean extends BaseBean implements Serializable {

	@SerializedName(value = "i")
	public String id;
	@SerializedName(value = "n")
	public String name;
	@SerializedName(value = "p")
	public String pic;
	@SerializedName(value = "t")
	public String notice;
	@SerializedName(value = "d")
	public String desc;
	@SerializedName(value = "u")
	public String url;
	/**
	 * postNumber is a String while focusNumber below is an int, so convert postNumber before doing
	 * arithmetic with it.
	 */
	@SerializedName(value = "b")
	public String postNumber;
	@SerializedName(value = "c")
	public int focusNumber;
	@SerializedName(value = "f")
	public String focus;

	/**
	 * All three lists use the same nested type, and only the JSON key tells them apart.
	 */
	@SerializedName(value = "s")
	public List<ForumTypeInfoEntity> specialist;
	@SerializedName(value = "a")
	public List<ForumTypeInfoEntity> moderator;
	@SerializedName(value = "l")
	public List<ForumTypeInfoEntity> leader;

	@Override
	public <T> T parser(T t) {
		if (t == null || t.equals("[]") || t.equals("")) {
			return null;
		}
		String json = t.toString();

		if (json.startsWith("{")) {
			return (T) GsonUtil.toBean(json, ForumTypeInfoBean.class);
		}
		return null;
	}

	/**
	 * One person entry with id, name and picture taken from keys i, n and h.
	 */
	public class ForumTypeInfoEntity extends BaseBean implements Serializable {
		@SerializedName(value = "i")
		public String id;
		@SerializedName(value = "n")
		public String name;
		@SerializedName(value = "h")
		public String picture;

		@Override
		public <T> T parser(T t) {
			if (t == null || t.equals("[]") || t.equals("")) {
				return null;
			}
			String json = t.toString();

			// Parses a single object, not a list, even though the outer bean holds these entries
			// in lists.
			if (json.startsWith("{")) {
				return (T) GsonUtil.toBean(json, ForumTypeInfoEntity.class);
			}
			return null;
		}

	}
}

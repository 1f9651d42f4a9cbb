/*
 * Compact topic entry for list screens with single-letter JSON keys, parsed from an array of
 * objects into a list. ForumTopicIndexBean holds two lists of it.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ForumTopicBean extends BaseBean implements Serializable{

	@SerializedName("i")
	public int id;

	@SerializedName("p")
	public String picture;

	@SerializedName("n")
	public String name;

	@SerializedName("u")
	public int joinCount;

	@SerializedName("c")
	public int imgCount;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// Unlike the sibling beans, "[]" is not tested here, but it fails the "[{" check below and
		// still yields null.
		if (t == null || t.equals(""))
			return null;

		String json = t.toString();

		if (json.startsWith("[{")) {
			Type type = new TypeToken<List<ForumTopicBean>>() {
			}.getType();

			return (T) GsonUtil.toBean(json, type);
		}
		return null;
	}
}

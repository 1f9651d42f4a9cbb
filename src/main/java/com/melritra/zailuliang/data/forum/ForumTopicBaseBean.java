/*
 * Topic summary with id, picture, title and two counts, parsed from a JSON array of objects into a
 * list. Unlike ForumTopicBean, most fields bind by their own names, and only the two counts map to
 * snake_case keys. ForumTopicSerachList uses it for all three of its lists.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ForumTopicBaseBean extends BaseBean implements Serializable{

	public int id;

	public String picture;

	public String title;

	@SerializedName("join_count")
	public int joinCount;

	@SerializedName("img_count")
	public int imgCount;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		if (t == null || t.equals("[]") || t.equals(""))
			return null;

		String json = t.toString();

		if (json.startsWith("[{")) {
			Type type = new TypeToken<List<ForumTopicBaseBean>>() {
			}.getType();

			return (T) GsonUtil.toBean(json, type);
		}
		return null;
	}
}

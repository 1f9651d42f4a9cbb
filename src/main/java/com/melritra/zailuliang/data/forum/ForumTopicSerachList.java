/*
 * Topic search result that groups three ForumTopicBaseBean lists under the focus, hot and my keys.
 * parser returns one bean for JSON object text and null for anything else, including empty input.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ForumTopicSerachList extends BaseBean implements Serializable {

	@SerializedName("focus")
	public List<ForumTopicBaseBean> focusTopic;
	@SerializedName("hot")
	public List<ForumTopicBaseBean> hotTopic;
	@SerializedName("my")
	public List<ForumTopicBaseBean> myTopic;

	@Override
	public <T> T parser(T t) {
		if (t == null || t.equals("[]") || t.equals(""))
			return null;

		String json = t.toString();

		if (json.startsWith("{")) {
			return (T) GsonUtil.toBean(json, ForumTopicSerachList.class);
		}
		return null;
	}
}

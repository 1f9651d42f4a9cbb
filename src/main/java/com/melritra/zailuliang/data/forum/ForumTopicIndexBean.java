/*
 * Topic home page data with two ForumTopicBean lists read from nlist and wlist. parser accepts
 * only JSON object text and returns one bean of this type, not a list.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ForumTopicIndexBean extends BaseBean implements Serializable {

	/**
	 * 论坛话题首页实体json
	 */
	
	@SerializedName("nlist")
	private  List<ForumTopicBean> newList;
	@SerializedName("wlist")
	private  List<ForumTopicBean> wList;
	
	public  List<ForumTopicBean> getNewList() {
		return newList;
	}
	public  void setNewList(List<ForumTopicBean> newList) {
		this.newList = newList;
	}
	public  List<ForumTopicBean> getwList() {
		return wList;
	}
	public  void setwList(List<ForumTopicBean> wList) {
		this.wList = wList;
	}

	@Override
	public <T> T parser(T t) {
		if (t == null || t.equals("[]") || t.equals(""))
			return null;

		String json = t.toString();

		// A top-level array never reaches GsonUtil and yields null, as does text with leading
		// whitespace.
		if (json.startsWith("{")) {
			return (T) GsonUtil.toBean(json, ForumTopicIndexBean.class);
		}
		return null;
	}
}

/*
 * Topic detail response that pairs the header info under head with the post list under bbs. For
 * empty input, parser returns a fresh instance instead of null, with both fields null, so callers
 * should null-check getBaseInfo and getBbsBeanList as well as the result.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ForumTopicDetailBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 4514135393878104915L;
	/**
	 * 基本信息
	 */
	@SerializedName(value="head")
	private ForumTopicBaseInfoEntity  baseInfo;
	/**
	 * 帖子列表
	 */
	@SerializedName(value="bbs")
	private List<ForumBBsListBean> bbsBeanList;

	public ForumTopicBaseInfoEntity getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(ForumTopicBaseInfoEntity baseInfo) {
		this.baseInfo = baseInfo;
	}

	public List<ForumBBsListBean> getBbsBeanList() {
		return bbsBeanList;
	}

	public void setBbsBeanList(List<ForumBBsListBean> bbsBeanList) {
		this.bbsBeanList = bbsBeanList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t)  {
		if (t == null || t.equals("[]") || t.equals(""))
			return (T) new ForumTopicDetailBean();

		String json = t.toString();

		// There is no prefix check here, so any other text goes straight to GsonUtil as a single
		// object.
		return (T) GsonUtil.toBean(json, ForumTopicDetailBean.class);
	}

}

/*
 * Bundles the forum index data, which is a notice, three int permission flags, a category list,
 * two ad lists, pinned posts and the post list, built by parser from response text. For null, "[]"
 * or empty String input, parser returns null, not an empty bean.
 */
package com.melritra.zailuliang.data.forum;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 论坛首页模块数据
 * 
 */

public class ForumBBsIndexBean extends BaseBean{

	public ForumTypeNoticeEntity notice;//公告
	/**
	 * These flags use 0 for no and 1 for yes, and an unset flag also reads as 0, which means not
	 * allowed.
	 */
	public int one_flag; //是否可以发布商品帖 0：否 1是
	public int act_flag; //是否可以发活动帖 0：否 1：是
	public int vote_flag; //是否可以发投票帖 0：否 1：是

	public List<AppForumCategoryEntity> type; //论坛分类

	public List<AppAdvEntity> aadlist; //论坛首页轮播广告页
	public List<ForumBBsAdBean> badlist; //帖子显示广告
	public List<ForumTopBBsEntity> topbbs; //置顶的帖子
	public List<ForumBBsListBean> bbslist; //帖子列表
	@Override
	public <T> T parser(T element) {
		if (element != null && !element.equals("[]") && !element.equals("")) {
            return (T) GsonUtil
					.toBean(element.toString(), ForumBBsIndexBean.class);
		}else return null;
	}
}

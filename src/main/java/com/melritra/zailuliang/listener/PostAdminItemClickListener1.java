/*
 * Declares four actions that receive the ForumBBsListBean item directly rather than its position,
 * each with a boolean flag.
 */
package com.melritra.zailuliang.listener;

import com.melritra.zailuliang.data.forum.ForumBBsListBean;

public interface PostAdminItemClickListener1 {

	/**
	 * 推荐、添加置顶、删除、禁言
	 */
	void toRecommend(ForumBBsListBean listBean, boolean isShow); //推荐
 void addToDigest(ForumBBsListBean listBean, boolean isShow); //添加置顶
 void toDeleted(ForumBBsListBean listBean,boolean isShow); //删除
 void toBanned(ForumBBsListBean listBean, boolean isShow); //禁言
}

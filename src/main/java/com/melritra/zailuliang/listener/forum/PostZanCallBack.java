/*
 * Declares one click callback that receives a list position.
 */
package com.melritra.zailuliang.listener.forum;

/**
 * 帖子点赞
 *
 */
public interface PostZanCallBack {

	public void onZanClick(int position);
}

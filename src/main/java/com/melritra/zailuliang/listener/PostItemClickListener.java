/*
 * Declares a single click callback that receives an item position.
 */
package com.melritra.zailuliang.listener;

public interface PostItemClickListener {
	/**
	 * 帖子：图片点击回调
	 * @param position
	 */
	public void postItemClickListener(int position);
}

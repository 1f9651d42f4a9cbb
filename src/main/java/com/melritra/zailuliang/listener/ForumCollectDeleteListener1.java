/*
 * Declares a callback that receives the ForumBBsListBean item itself.
 */
package com.melritra.zailuliang.listener;

import com.melritra.zailuliang.data.forum.ForumBBsListBean;

public interface ForumCollectDeleteListener1 {

	void  OnCollectDeleteListener(ForumBBsListBean forumBBsListBean);

}

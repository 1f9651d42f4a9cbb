/*
 * Declares one click callback that receives the ForumBBsListBean item.
 */
package com.melritra.zailuliang.listener.forum;

import com.melritra.zailuliang.data.forum.ForumBBsListBean;

/**
 * 帖子点赞
 */
public interface PostZanCallBack1 {

    public void onZanClick(ForumBBsListBean listBean);
}

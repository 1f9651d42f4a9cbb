/*
 * Declares two callbacks that each receive the clicked ForumBBsListBean rather than its position.
 */
package com.melritra.zailuliang.listener;

import com.melritra.zailuliang.data.forum.ForumBBsListBean;

public interface PostItemCallBack1 {

    /**
     * 帖子：点击回调
     */
    public void postItemClickListener(ForumBBsListBean listBean);

    public void onHeadClickListener(ForumBBsListBean listBean);
}

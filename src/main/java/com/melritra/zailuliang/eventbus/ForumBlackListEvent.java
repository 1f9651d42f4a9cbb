/*
 * Pairs a fans bean with an isAdd flag saying whether the action adds that bean.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.forum.ForumRecentFansBean;

public class ForumBlackListEvent {

    public ForumRecentFansBean mLoginBean;

    public boolean isAdd;

    public ForumBlackListEvent(boolean isAdd, ForumRecentFansBean mLoginBean) {
        this.isAdd = isAdd;
        this.mLoginBean = mLoginBean;
    }
}

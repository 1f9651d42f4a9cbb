/*
 * Carries a fans bean with a type code from the four FORUM_ constants; their values coincide with
 * those in GardenCardEvent and ShopAttentionlEvent, so a code means something only within this
 * class.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.forum.ForumRecentFansBean;

public class ForumFocusEvent {
    public static final int FORUM_STATE_FOCUS = 65552;
    public static final int FORUM_STATE_CANCEL_FOCUS = 65553;
    public static final int FORUM_SATE_HOME_INDEX = 65554;
    public static final int FORUM_SATE_TOP_LIST = 65555;

    public int type;
    public ForumRecentFansBean mBean;

    public ForumFocusEvent(int type, ForumRecentFansBean bean) {
        this.type = type;
        this.mBean = bean;
    }
}

/*
 * Carries a type code, SYNC_NEW_FLAG or SYNC_ZAN_FLAG, with an untyped payload that receivers must
 * cast.
 */
package com.melritra.zailuliang.eventbus;

public class ForumSyncFocusEvent {

    public int type;
    public Object object;

    public static final int SYNC_NEW_FLAG = 1010;
    public static final int SYNC_ZAN_FLAG = 1011;


    public ForumSyncFocusEvent(int type, Object object) {
        this.type = type;
        this.object = object;
    }


}

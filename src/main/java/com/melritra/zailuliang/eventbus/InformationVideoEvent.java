/*
 * Pairs an int type with an isShow flag, both set once.
 */
package com.melritra.zailuliang.eventbus;

public class InformationVideoEvent {

    public int type;
    public boolean isShow;
    public InformationVideoEvent(int type, boolean isShow) {
        this.type = type;
        this.isShow = isShow;
    }
}

/*
 * Carries a single red packet id string, set by the constructor.
 */
package com.melritra.zailuliang.eventbus;

public class RedPacketEvent {

    public String id;

    public RedPacketEvent(String id) {
        this.id = id;
    }
}

/*
 * Holds two id strings, eid and pid, set together by the constructor.
 */
package com.melritra.zailuliang.eventbus;

public class EBussinessRemindEvent {
    public String eid;
    public String pid;

    public EBussinessRemindEvent(String eid, String pid) {
        this.eid = eid;
        this.pid = pid;
    }
}

/*
 * Holds a serializable entry with a string id and name, an int resId, a type code, a message count
 * and a collect value, all with getters and setters and no other behavior.
 */
package com.melritra.zailuliang.data.Menu;

import java.io.Serializable;

public class OMenuItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int collect;
    private String id;
    /**
     * msgNumber, collect, resId and type are ints that read 0 until set.
     */
    private int msgNumber;
    private String name;
    private int resId;
    private int type;

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgNumber() {
        return msgNumber;
    }

    public void setMsgNumber(int msgNumber) {
        this.msgNumber = msgNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

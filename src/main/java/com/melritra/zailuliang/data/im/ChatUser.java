/*
 * Serializable profile record for a chat participant: a numeric id, a user id, a username, a
 * nickname, a head value, a sex code and a remaining search count, each with a plain getter and
 * setter.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class ChatUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String head;
    /**
     * The int id and the String userid are separate fields, and nothing here keeps them in step.
     */
    private int id;
    /**
     * Starts at 0, and the setter stores any int without clamping, so callers decrement it
     * themselves and it can go negative.
     */
    private int leftsearchcount;
    private String nickname;
    /**
     * An int code defaulting to 0; how each number maps to a value is decided outside this class.
     */
    private int sex;
    private String userid;
    private String username;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeftsearchcount() {
        return leftsearchcount;
    }

    public void setLeftsearchcount(int leftsearchcount) {
        this.leftsearchcount = leftsearchcount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

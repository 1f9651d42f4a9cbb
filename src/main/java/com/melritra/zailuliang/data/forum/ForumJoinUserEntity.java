/*
 * Serializable record of four user strings: head image, level picture, nickname and user id. Its
 * setters let callers build an instance by hand, and any field left unset stays null.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumJoinUserEntity implements Serializable {

    /**
     * Kept at 1L so an instance written with ObjectOutputStream still reads back after
     * recompilation.
     */
    private static final long serialVersionUID = 1L;

    private String headimage;
    private String level_pic;
    private String nickname;
    private String userid;

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

/*
 * Getter-only serializable record of an int id with name and ad strings; nothing in the class
 * assigns them.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * 帖子关联的投票活动
 */
public class ForumVoteBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String ad;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAd() {
        return ad;
    }
}

/*
 * Serializable vote option. Its id, title and two picture strings are read-only, while the count
 * and the check flag have setters, so they can change after loading.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * 帖子投票的一个选项. count 为得票数, ischeck 为本地勾选状态
 */
public class ForumVoteChoicesEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String pic;
    private String thbpic;
    private int count;
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getThbpic() {
        return thbpic;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stores whatever it is given, with no lower bound, so a caller that adjusts the tally must
     * keep it in range itself.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}

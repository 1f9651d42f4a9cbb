package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumVoteChoicesEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String count;
    private String id;
    private boolean ischeck;
    private String pic;
    private String thbpic;
    private String title;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getPic() {
        return pic;
    }

    public String getThbpic() {
        return thbpic;
    }

    public String getTitle() {
        return title;
    }
}

package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppForumCategoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bbs_count;
    public String desc;
    public int focus;
    public int focus_count;
    public int id;
    public String picture;
    private String tc;
    public String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public String getTc() {
        return tc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.melritra.zailuliang.data.news;

import java.io.Serializable;

public class NewsRecListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String id;
    private String image;
    private String isAdmin;
    private String title;
    private String type;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}

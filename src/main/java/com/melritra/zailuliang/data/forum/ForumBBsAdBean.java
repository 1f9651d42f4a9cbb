package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumBBsAdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private String mapping;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMapping() {
        return mapping;
    }

    public String getTitle() {
        return title;
    }
}

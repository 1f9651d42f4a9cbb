package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class FindShopNewsDynamicBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String date;
    private String id;
    private String image;
    private String shareUrl;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

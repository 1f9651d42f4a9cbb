package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppServiceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private String description;
    private String id;
    private String imageUrl;
    private String mapping;
    private String title;
    private String url;

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMapping() {
        return mapping;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

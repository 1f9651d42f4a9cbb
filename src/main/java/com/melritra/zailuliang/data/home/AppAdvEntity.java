package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppAdvEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public String image_bac;
    public String mapping;
    public String title;
    public String url;
    public String videoUrl;
    public boolean videoflag;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMapping() {
        return mapping;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

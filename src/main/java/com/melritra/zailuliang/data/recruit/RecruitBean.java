package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;

public class RecruitBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String company;
    private String id;
    private String image;
    private int isTop;
    private String mobile;
    private String share_url;
    private String title;
    private String url;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

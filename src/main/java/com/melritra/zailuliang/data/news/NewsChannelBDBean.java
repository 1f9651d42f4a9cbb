package com.melritra.zailuliang.data.news;

import java.io.Serializable;

public class NewsChannelBDBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelId;
    private int channelType;
    private int id;
    private String title;
    private int type;
    private String userId;

    public String getChannelId() {
        return channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}

/*
 * Holds one news channel row: three ints (channelType, type and channelId), a title and a user id.
 * There are no setters, so values come from the five-argument constructor, or stay at their
 * defaults with the no-argument one.
 */
package com.melritra.zailuliang.data.news;

import java.io.Serializable;

/**
 * 新闻频道本地记录 (NewsChannelDB). channelType: 1 我的频道标题, 2 推荐频道标题, 3 我的频道, 4 推荐频道
 */
public class NewsChannelBDBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int channelType;
    private int type;
    private int channelId;
    private String title;
    private String userId;

    public NewsChannelBDBean() {
    }

    /**
     * Three int parameters sit in a row, so swapping channelType, type and channelId still
     * compiles. Keep the argument order as declared.
     */
    public NewsChannelBDBean(int channelType, int type, int channelId, String title, String userId) {
        this.channelType = channelType;
        this.type = type;
        this.channelId = channelId;
        this.title = title;
        this.userId = userId;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getType() {
        return type;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }
}

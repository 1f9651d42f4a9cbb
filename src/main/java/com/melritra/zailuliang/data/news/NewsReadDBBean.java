/*
 * Stores a single news id. The no-argument constructor leaves newsId null, the other constructor
 * sets it, and getNewsId is the only accessor.
 */
package com.melritra.zailuliang.data.news;

import java.io.Serializable;

/**
 * 已读新闻的本地记录 (NewsReadHistoryDB)
 */
public class NewsReadDBBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String newsId;

    public NewsReadDBBean() {
    }

    public NewsReadDBBean(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }
}

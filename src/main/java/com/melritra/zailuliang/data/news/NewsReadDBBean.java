package com.melritra.zailuliang.data.news;

import java.io.Serializable;

public class NewsReadDBBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String newsId;

    public String getNewsId() {
        return newsId;
    }
}

package com.melritra.zailuliang.data.news;

import com.melritra.zailuliang.data.NewsBean;
import java.io.Serializable;
import java.util.List;

public class NewsMainBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NewsBean> newslist;
    private List<String> type;

    public List<NewsBean> getNewslist() {
        return newslist;
    }

    public List<String> getType() {
        return type;
    }
}

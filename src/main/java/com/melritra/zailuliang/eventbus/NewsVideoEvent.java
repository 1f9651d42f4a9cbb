/*
 * Carries a position po, optionally with a list of news beans.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.news.NewsListBean;

import java.util.List;

public class NewsVideoEvent {

    public List<NewsListBean> beans;
    public int po;

    /**
     * Leaves beans null, so receivers should check it before iterating.
     */
    public NewsVideoEvent(int po) {
        this.po = po;
    }

    public NewsVideoEvent(int po, List<NewsListBean> beans) {
        this.po = po;
        this.beans = beans;
    }
}

/*
 * Holds one JSON object that bundles the channel lists, newslist, top and rec, plus count and
 * irrigation_flag. parser reads it as a single object through GsonUtil after rejecting null, []
 * and empty input. The nested NewsChannelBean and NewsListBean items are filled in the same pass.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class NewsNewMainBean extends BaseBean {

    /**
     * 分类总数
     */
    public int count;
    /**
     * 是否灌水 0--不灌水 1--灌水
     */
    @SerializedName("irrigation_flag")
    public int irrigationFlag;

    /**
     * 我的频道列表
     */
    public List<NewsChannelBean> mychannel;

    /**
     * 其他频道列表
     */
    public List<NewsChannelBean> unchannel;

    /**
     * 新闻列表
     */
    public List<NewsListBean> newslist;
    /**
     * 头条推荐列表
     */
    public List<NewsListBean> top;

    /**
     * 新闻短视频列表
     */
    public List<NewsListBean> rec;


    @Override
    public <T> T parser(T e) {
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        return (T) GsonUtil.toBean(e.toString(), NewsNewMainBean.class);
    }
}

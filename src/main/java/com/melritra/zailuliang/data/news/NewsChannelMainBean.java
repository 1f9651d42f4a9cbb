/*
 * Holds the mychannel and unchannel lists read from one JSON object. parser rejects null, [] and
 * empty input, and otherwise returns a single bean built by GsonUtil.
 */
package com.melritra.zailuliang.data.news;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class NewsChannelMainBean extends BaseBean{

    public List<NewsChannelBean> mychannel;

    public List<NewsChannelBean> unchannel;


    @Override
    public <T> T parser(T e) {
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        return (T) GsonUtil.toBean(e.toString(), NewsChannelMainBean.class);
    }
}

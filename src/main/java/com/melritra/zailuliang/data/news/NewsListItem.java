/*
 * A flat news item whose counters are kept as strings. parser turns a JSON array into an ArrayList
 * of these items, and toString prints every field on one line.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsListItem extends BaseBean implements Serializable {
    public String id;
    public String title;
    public String content;
    public String source;
    public String date;
    public String image;
    public String commentCnt;
    public String collect_count;
    public String share_count;

    @Override
    public String toString() {
        return "id=" + id + ", title=" + title + ", content=" + content + ", source="
                + source + ", date=" + date + ", image=" + image + ", commentCnt="
                + commentCnt + ", collect_count=" + collect_count + ", share_count="
                + share_count;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T parser(T e) {
        // e must be non-null, because toString is called on it without a guard.
        String param = e.toString();
        List<NewsListItem> list = new ArrayList<NewsListItem>();
        // Copying into a new ArrayList means the caller always receives an ArrayList of its own,
        // whatever list type GsonUtil hands back.
        list.addAll((Collection<? extends NewsListItem>) GsonUtil.toBean(
                param, new TypeToken<List<NewsListItem>>() {
                }.getType()));
        return (T) list;
    }
}

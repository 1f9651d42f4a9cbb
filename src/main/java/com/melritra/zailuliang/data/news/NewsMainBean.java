/*
 * Carries a news response made of a news item list and a category list, filled from JSON through
 * parser. parser picks the target shape from the text itself: a leading '[' yields a List of
 * NewsMainBean, and anything else yields a single bean.
 */
package com.melritra.zailuliang.data.news;

import com.melritra.zailuliang.data.home.AppNewsCategotyEntity;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.NewsBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class NewsMainBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NewsBean> newslist;
    private List<AppNewsCategotyEntity> type;

    @Override
    public <T> T parser(T data) {
        // Null, empty and "[]" inputs all map to null, so callers must null-check the result
        // before calling getNewslist or getType.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<NewsMainBean> list = GsonUtil.toBean(json, new TypeToken<List<NewsMainBean>>() {
            }.getType());
            return (T) list;
        }
        NewsMainBean bean = GsonUtil.toBean(json, NewsMainBean.class);
        return (T) bean;
    }

    public List<NewsBean> getNewslist() {
        return newslist;
    }

    public List<AppNewsCategotyEntity> getType() {
        return type;
    }
}

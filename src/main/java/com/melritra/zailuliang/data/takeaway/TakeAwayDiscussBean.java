/*
 * Models one shop review, with scores, text, a reply, author details and picture arrays, and
 * parses a JSON array of such reviews.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.ProdDetailsCommentReplyEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class TakeAwayDiscussBean extends BaseBean implements Serializable {

    public String id;
    public String shopid;
    public String userid;
    public String quality_score;
    public String transit_time;
    public String transit_score;
    public String content;
    public int anonymous;
    public String time;
    public String score;
    public ProdDetailsCommentReplyEntity reply;
    public int prod_count;
    public String nickname;
    public String lc;
    public String mtitle;
    public String level;
    public String headimage;
    public String level_pic;
    public String medal_pic;
    public String[] pictures;
    public String[] thb_pictures;

    @Override
    public <T> T parser(T t) {
        // Only text beginning with "[{" is parsed, into List<TakeAwayDiscussBean>. Null, "", "[]"
        // and a single object such as "{"id":"1"}" all give null, so callers get either a list or
        // null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            if (s.startsWith("[{")) {
                // The TypeToken keeps the list's element type, so each element is built as a
                // TakeAwayDiscussBean.
                Type listType = new TypeToken<List<TakeAwayDiscussBean>>() {
                }.getType();
                List<TakeAwayDiscussBean> takeAwayDiscussBeanList = GsonUtil.toBean(s, listType);
                return (T) takeAwayDiscussBeanList;
            }


        }

        return null;
    }
}

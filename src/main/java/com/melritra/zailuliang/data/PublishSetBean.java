/*
 * Holds the posting conditions of a forum board, including reward amounts. parser accepts only a
 * top-level JSON array of objects and returns a List<PublishSetBean>, so callers must use the
 * result as a list.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 发帖条件
 */
public class PublishSetBean extends BaseBean implements Serializable {

    public String bbsforumid; //论坛ID
    public String replyid; //版块ID
    public int type;//0  普通论坛
    public int add_jifen;//    积分
    public int add_empiric;//人气值
    public String userid;
    public String id;
    public String status;

    @Override
    public String toString() {
        // status is the one field this text leaves out.
        return "PublishSetBean{" +
                "bbsforumid='" + bbsforumid + '\'' +
                ", replyid='" + replyid + '\'' +
                ", type=" + type +
                ", add_jifen=" + add_jifen +
                ", add_empiric=" + add_empiric +
                ", userid='" + userid + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public <T> T parser(T result) {


        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String text = result.toString();
        // Text that does not start with [{, such as a single {...} object, returns null instead of
        // being parsed.
        if (!text.startsWith("[{")) {
            return null;

        }
        List<PublishSetBean> bean = new Gson().fromJson(text,
                new TypeToken<List<PublishSetBean>>() {
                }.getType());
        return (T) bean;
    }
}

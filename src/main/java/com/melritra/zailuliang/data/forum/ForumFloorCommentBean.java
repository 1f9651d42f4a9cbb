/*
 * Represents one floor comment with its author, badge fields, content and an optional reply, while
 * parser turns response text into a List of these rather than a single object. Input that is not
 * an object array gives an empty ArrayList instead of null.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼评论
 */

public class ForumFloorCommentBean extends BaseBean {

    public int id; //评论ID
    public String userid;
    public String nickname;
    public String headimage;
    public String mtitle;
    public String lc; //可发布帖子对应等级、勋章背景颜色
    @SerializedName("medal_pic")
    public String medalPic;
    @SerializedName("level_id")
    public int levelId;
    public int ismoderator;
    public String content;
    public String time;
    public int reuserid; //回复人ID
    public String renickname; //回复人昵称
    public String recontent;  //回复内容
    public String retime;     //回复时间


    @Override
    public <T> T parser(T element) {
		if (element != null && !element.equals("[]") && !element.equals("")) {
            String temp = element.toString();
            // Only text that starts exactly with "[{" is parsed, so input with leading whitespace
            // such as " [{...}]", or an array of non-objects such as "[1]", falls through to the
            // empty list.
            if (temp.startsWith("[{")) {
                return (T) GsonUtil.toBean(element.toString(), new TypeToken<List<ForumFloorCommentBean>>() {
                }.getType());
            } else {
                return (T) new ArrayList<ForumFloorCommentBean>();
            }
        }else return (T) new ArrayList<ForumFloorCommentBean>();
    }
}

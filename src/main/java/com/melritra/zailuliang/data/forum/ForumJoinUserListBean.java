/*
 * Describes one participant in an activity post: user identity, join count, contact name and
 * mobile, join time, sex code and badge fields. parser builds a List of these from JSON array text
 * and returns null for everything else, including the empty array "[]". Ten fields are private
 * with getters and setters, while mtitle, lc and level are public fields with no accessors.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 活动帖参与人员列表
 * 
 */

public class ForumJoinUserListBean extends BaseBean{

    private String userid;
    private String nickname;
    private String headimage;
    private int join_count; //参与人数
    private String contact; //联系人姓名
    private String mobile; //联系人号码
    private String join_time; //参与时间
    private int sex; //0 保密 1男 2女
    private String level_pic;
    private String medal_pic;
    public String mtitle;
    public String lc;
    /**
     * level is a String here, while ForumBBsListBean holds level as an int, so copying the value
     * from one to the other needs a conversion.
     */
    public String level;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getJoin_count() {
        return join_count;
    }

    public void setJoin_count(int join_count) {
        this.join_count = join_count;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    @Override
    public<T> T parser(T element) {
        if (element != null && !element.equals("[]") && !element.equals("")) {
            String temp=element.toString();
            // Only text beginning with "[{" is parsed. For example, "[]" fails the earlier check
            // and "{...}" fails this one, and both end at the null below.
            if(temp.startsWith("[{")){
                return (T) GsonUtil.toBean(element.toString(),new TypeToken<List<ForumJoinUserListBean>>() {}.getType());
            }
        }
        // Unlike ForumFloorCommentBean, input that is not an array gives null rather than an empty
        // list, so callers must null-check before iterating.
        return null;
    }
}

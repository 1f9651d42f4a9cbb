/*
 * Holds the data for a personal forum page: profile fields, long counters and a list of the user's
 * posts. @SerializedName ties short JSON keys such as "hi", "nn" and "fc" to readable field names,
 * while the two unannotated id fields match the key "id" directly. parser converts the element's
 * string form without any empty-input check, so element must be non-null.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 我的论坛页面返回数据
 */

public class ForumPersonalIndexBean extends BaseBean {

    //属性。
    @SerializedName("hxuname")
    public String hxuname;
    /**
     * A Java field here can be renamed freely as long as its annotation keeps the JSON key, but
     * changing the annotated string breaks the mapping.
     */
    @SerializedName("hi")
    public String headIcon;
    @SerializedName("nn")
    public String nickName;
    @SerializedName("sex")
    public int sex;
    @SerializedName("mt")
    public String Ranktitle;
    @SerializedName("lc")
    public String levelColor;
    @SerializedName("lv")
    public String level;
    @SerializedName("bf")
    public int blackFocus;
    public int id;
    @SerializedName("ac")
    public int ac;
    @SerializedName("ff")
    public int focusUser;
    @SerializedName("is")
    public String personSigna;

    // 数值。
    @SerializedName("fc")
    public long fansCount;
    /**
     * The counters are longs, so they can hold values above the int limit of 2147483647.
     */
    @SerializedName("bfc")
    public long bFocusCount;
    @SerializedName("gc")
    public long goodCount;
    @SerializedName("vc")
    public long visitCount;

    // 数组。
    @SerializedName("bl")
    public List<PersonalFourmEntity> sendForumList;

    // 系统信息。
    @SerializedName("at")
    public String noticeMessage;

    /**
     * This is a static nested class, so it can be created without a ForumPersonalIndexBean
     * instance, unlike the inner Mapping class in RecommendProdEntity. It reuses the key "gc" for
     * goodCount, as the outer class does.
     */
    public static class PersonalFourmEntity {
        @SerializedName("ti")
        public String title;
        @SerializedName("sp")
        public String picture;
        @SerializedName("pc")
        public int picCount;
        @SerializedName("ct")
        public String createTime;
        @SerializedName("gc")
        public long goodCount;
        @SerializedName("rc")
        public long discussCount;
        @SerializedName("cc")
        public long browseCount;
        public int id;
    }

    // 数据格式化。
    @Override
    public <T> T parser(T element) {
        // The result is cast to T without a check, so the caller must expect a
        // ForumPersonalIndexBean.
        return (T) GsonUtil.toBean(element.toString(), ForumPersonalIndexBean.class);
    }
}

/*
 * Maps one user in a reward list from single-letter JSON keys to named fields. Its parser turns a
 * JSON array string into a List of these users through GsonUtil and a TypeToken. Unlike the
 * recent-fans parser, which falls back to an empty list, this one returns null for empty or
 * non-array input, so callers must check for null.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Description:打赏用户列表bean
 */
public class ForumRewardUserListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 362068595937001285L;
    /**
     * i : 1
     * n : 张三
     * h : www.baidu.com
     * m : 100.00
     * t : 永远相信美好的事情即将发生
     * l : 12
     * lc : #228844
     * mt : 舞蹈达人
     * mp : medal/ww13.png
     */

    @SerializedName("i")
    private String userid;
    @SerializedName("n")
    private String nickname;
    @SerializedName("h")
    private String headimage;
    /**
     * Stored as a double, so a sample value of 100.00 is held as 100.0; formatting it back to two
     * decimals is up to the caller.
     */
    @SerializedName("m")
    private double money;
    @SerializedName("t")
    private String desc;
    @SerializedName("l")
    private int levelId;
    @SerializedName("lc")
    private String levelColor;
    @SerializedName("mt")
    private String title;
    /**
     * Public, unlike the other mapped fields, and has no accessor, so it is read directly.
     */
    @SerializedName("mp")
    public String medalPicture;

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * null, "[]", "" and any text not starting with "[{" all give null, and a leading space before
     * the bracket also gives null. By contrast, [{"i":"1","m":100.00}] is parsed into a
     * one-element list.
     */
    @Override
    public <T> T parser(T str) {
        if (null == str || "[]".equals(str) || "".equals(str)) {
            return null;
        }
        String s = str.toString();
        if(s.startsWith("[{")){
            Type type = new TypeToken<List<ForumRewardUserListBean>>(){}.getType();
            return (T) GsonUtil.toBean(s, type);
        }else{
            return null;
        }

    }
}

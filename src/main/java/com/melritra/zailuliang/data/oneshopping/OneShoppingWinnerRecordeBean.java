/*
 * Holds one entry of the one-yuan purchase winner list and turns the server's JSON text into a
 * list of such entries. Callers pass the raw response to parser, which returns either a Gson-built
 * list or null. The getters and setters then expose each entry's fields. The class is
 * Serializable, so entries can go through Java serialization.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 一元购"获奖名单"
 */
public class OneShoppingWinnerRecordeBean extends BaseBean implements Serializable {

    /**
     * Fixes the serialized form's version; changing it makes instances serialized with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -8213448137474322701L;

    /**
     * Gson fills these three public fields and the private fields below by their exact names, so
     * renaming any of them stops that JSON key from being read.
     */
    public String lc;
    public String mtitle;
    public String level;

    /**
     * 获奖者头像
     */
    private String headimage;
    /**
     * 获奖者昵称
     */
    private String nickname;

    /**
     * 奖章图标
     */
    private String medal_pic;
    /**
     * 用户等级标识
     */
    private String level_pic;
    /**
     *期号
     */
    private String term_id;
    /**
     * 期次id
     */
    private String term_no;
    /**
     * 揭晓时间
     */
    private String end_time;
    /**
     * 获奖人id
     */
    private String userid;
    /**
     * 获奖号码
     */
    private String open_number;
    /**
     *参与次数
     */
    private String buy_count;

    public String getMedal_pic() {
        return medal_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getTerm_id() {
        return term_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getTerm_no() {
        return term_no;
    }

    public void setTerm_no(String term_no) {
        this.term_no = term_no;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOpen_number() {
        return open_number;
    }

    public void setOpen_number(String open_number) {
        this.open_number = open_number;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    /**
     * Returns null for null, "[]" or "" input. It also returns null for any text not starting with
     * "[{", such as a single object "{...}" or an array with leading whitespace. For
     * "[{"nickname":"a"}]" Gson builds a one-element list whose nickname is a and whose other
     * fields are null. The result is a List rather than this type, so the caller's T must be a
     * List.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        String json = obj.toString();
        if (json.startsWith("[{")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List element type at runtime, which Gson
            // needs to build OneShoppingWinnerRecordeBean elements instead of plain maps.
            Type type = new TypeToken<List<OneShoppingWinnerRecordeBean>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }

}

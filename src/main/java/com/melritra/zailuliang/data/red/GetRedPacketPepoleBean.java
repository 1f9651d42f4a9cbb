/*
 * Describes one person who received a red packet and turns a JSON array string into a list of such
 * entries with Gson. parser is the only entry point for JSON. It first returns null for null, "[]"
 * or empty input. It then parses only text that starts with "[{", so a bare object, an array of
 * plain values or leading whitespace also gives null. The two int flags can be set through either
 * an Integer or an int setter, and both write the same field.
 */
package com.melritra.zailuliang.data.red;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRedPacketPepoleBean extends BaseBean implements Serializable {
    private String userid;
    private String nickname;
    private String headimage;
    private String money;
    private String get_time;
    private int is_largest;//1最大
    private int is_earliest;//1第一
    private int is_shared;

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    private String level_pic;

    public String getLevel_pic() {
        return level_pic;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    private String medal_pic;
    /**
     * These public fields have no accessors. Default Gson fills them by their exact field names,
     * just as it fills the private fields.
     */
    public String mtitle;
    public String lc;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    /**
     * The field is a primitive int, so the boxed value returned here is never null and is 0 when
     * the key was absent.
     */
    public Integer getIs_largest() {
        return is_largest;
    }

    public void setIs_largest(Integer is_largest) {
        this.is_largest = is_largest;
    }

    public Integer getIs_earliest() {
        return is_earliest;
    }

    public void setIs_earliest(Integer is_earliest) {
        this.is_earliest = is_earliest;
    }

    public int getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(int is_share) {
        this.is_shared = is_share;
    }

    /**
     * A call with an int argument, such as setIs_largest(1), binds to this overload rather than
     * the Integer one. Both store into the same int field.
     */
    public void setIs_largest(int is_largest) {
        this.is_largest = is_largest;
    }

    public void setIs_earliest(int is_earliest) {
        this.is_earliest = is_earliest;
    }

    @Override
    public <T> T parser(T data) {
        // These equals checks match only when data is a String exactly equal to "[]" or "".
        if (data == null || data.equals("[]") || data.equals(""))
            return null;
        List<GetRedPacketPepoleBean> beanList = new ArrayList<>();
        String str = data.toString();
        // With this prefix test, input such as "[1,2]" or "{\"userid\":\"5\"}" falls through and
        // returns null instead of a list.
        if (str.startsWith("[{")) {
            beanList = new Gson().fromJson(str, new TypeToken<List<GetRedPacketPepoleBean>>() {
            }.getType());
            // The parsed list replaces the empty one made above. The receiver's own fields are not
            // touched, and the caller must treat T as List<GetRedPacketPepoleBean>.
            return (T) beanList;
        }

        return null;
    }
}

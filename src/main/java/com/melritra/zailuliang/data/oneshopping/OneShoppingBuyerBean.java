/*
 * Gson target for a JSON array of buyer entries, each holding user details, a creation time and a
 * buy count kept as text. parser turns the array text into a list of these beans, and the getters
 * and setters each read or write one private field. Gson reads private and public fields alike by
 * name, so level, mtitle and lc are filled without accessors.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OneShoppingBuyerBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -8213448137474322701L;
    private String id;
    private String userid;
    private String nickname;
    private String creation_time;
    private String headimage;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic.
     */
    private String buy_count;

    private String level_pic;
    private String medal_pic;
    public String level;
    public String mtitle;
    public String lc;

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


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    /**
     * The result is a List<OneShoppingBuyerBean> cast to T. Null, "", "[]" and text not starting
     * with "[{" return null, and that includes text with a leading space and a lone object.
     */
    @Override
    public <T> T parser(T json) {
        String jsonValue;
        if (json != null && !json.equals("[]") && !json.equals("")) {
            jsonValue = json.toString();
        } else {
            return null;
        }

        if (jsonValue.startsWith("[{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(jsonValue,
                    new TypeToken<List<OneShoppingBuyerBean>>() {
                    }.getType());
        }

        return null;
    }


}

/*
 * Holds a user entry with age, level, nickname, headimg, signature, userid, an int sex and an int
 * dist, all read only through getters. parser turns JSON text into one object or a List by whether
 * it opens with '['.
 */
package com.melritra.zailuliang.data;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class PeopleNearbyBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * age and level are strings while dist and sex are ints, so age or level must be parsed before
     * numeric use, and the ints read 0 until given.
     */
    private String age;
    private int dist;
    private String headimg;
    private String level;
    private String nickname;
    private int sex;
    private String signature;
    private String userid;

    @Override
    public <T> T parser(T data) {
        // Null, empty or '[]' input returns null, so callers must null-check the result before
        // using it as a list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<PeopleNearbyBean> list = GsonUtil.toBean(json, new TypeToken<List<PeopleNearbyBean>>() {
            }.getType());
            return (T) list;
        }
        PeopleNearbyBean bean = GsonUtil.toBean(json, PeopleNearbyBean.class);
        // The cast is unchecked: a caller asking for another type on this branch gets a
        // ClassCastException where the result is used.
        return (T) bean;
    }

    public String getAge() {
        return age;
    }

    public int getDist() {
        return dist;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserid() {
        return userid;
    }
}

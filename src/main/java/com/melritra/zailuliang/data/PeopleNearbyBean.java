package com.melritra.zailuliang.data;

import java.io.Serializable;

public class PeopleNearbyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String age;
    private int dist;
    private String headimg;
    private String level;
    private String nickname;
    private int sex;
    private String signature;
    private String userid;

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

package com.melritra.zailuliang.data.delivery;

import java.io.Serializable;

public class RunerUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}

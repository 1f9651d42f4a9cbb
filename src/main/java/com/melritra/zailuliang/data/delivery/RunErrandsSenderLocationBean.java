package com.melritra.zailuliang.data.delivery;

import java.io.Serializable;

public class RunErrandsSenderLocationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int latitude;
    private int longitude;

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }
}

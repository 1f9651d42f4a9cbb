package com.melritra.zailuliang.data.secretgarden;

import java.io.Serializable;

public class GardenPostEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }
}

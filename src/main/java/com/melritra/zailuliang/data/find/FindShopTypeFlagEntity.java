package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class FindShopTypeFlagEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String n;

    public String getN() {
        return n;
    }
}

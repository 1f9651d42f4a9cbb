package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class DeductEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cost;
    public String money;

    public String getCost() {
        return cost;
    }

    public String getMoney() {
        return money;
    }
}

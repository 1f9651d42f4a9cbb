package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ReturnEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cost;
    public String max_money;
    public String money;

    public String getCost() {
        return cost;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getMoney() {
        return money;
    }
}

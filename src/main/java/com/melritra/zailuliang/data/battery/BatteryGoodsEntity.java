package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

public class BatteryGoodsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String aid;
    private int atype;

    public String getAid() {
        return aid;
    }

    public int getAtype() {
        return atype;
    }
}

package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

public class HistoryBillListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private double creationTime;
    private String money;
    private String name;
    private int pay_way;
    private int status;
    private int typeFrom;

    public double getCreationTime() {
        return creationTime;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getPay_way() {
        return pay_way;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeFrom() {
        return typeFrom;
    }
}

package com.melritra.zailuliang.data.money;

import java.io.Serializable;

public class UserRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String actualFee;
    private String addTime;
    private String balance;
    private String red;
    private String typeName;

    public String getActualFee() {
        return actualFee;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getRed() {
        return red;
    }

    public String getTypeName() {
        return typeName;
    }
}

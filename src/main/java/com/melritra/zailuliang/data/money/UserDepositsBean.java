package com.melritra.zailuliang.data.money;

import java.io.Serializable;

public class UserDepositsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String creationTime;
    private String money;
    private String payWay;

    public String getCreationTime() {
        return creationTime;
    }

    public String getMoney() {
        return money;
    }

    public String getPayWay() {
        return payWay;
    }
}

/*
 * Holds one deposit record: a creation time and a pay way as text, and a money amount as a double.
 * The two annotated fields read the JSON keys creation_time and pay_way, so the keys and the field
 * names can differ.
 */
package com.melritra.zailuliang.data.money;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserDepositsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("creation_time")
    private String creationTime;
    private double money;
    @SerializedName("pay_way")
    private String payWay;

    public String getCreationTime() {
        return creationTime;
    }

    public double getMoney() {
        return money;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}

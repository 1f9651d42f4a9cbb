/*
 * Holds one money record with an actual fee, a balance and a red amount as doubles, plus an add
 * time and a type name as text. Only actualFee and addTime carry annotations, binding them to the
 * keys actual_fee and add_time. Every field has a getter and a setter.
 */
package com.melritra.zailuliang.data.money;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("actual_fee")
    private double actualFee;
    @SerializedName("add_time")
    private String addTime;
    /**
     * The three amounts are separate doubles; nothing here derives balance from actualFee or red.
     */
    private double balance;
    private double red;
    private String typeName;

    public double getActualFee() {
        return actualFee;
    }

    public String getAddTime() {
        return addTime;
    }

    public double getBalance() {
        return balance;
    }

    public double getRed() {
        return red;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setRed(double red) {
        this.red = red;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

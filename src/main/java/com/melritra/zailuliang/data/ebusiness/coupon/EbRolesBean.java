/*
 * Holds the pricing values attached to one shipping option: price, num, add_num, add_price,
 * o_money, o_num, max_fee and max_time. Gson fills them from the nested "roles" JSON object.
 * SerializedName annotations map the snake_case keys onto camelCase fields. price and num carry
 * none because the key and field names already match. Changing an annotation value breaks the
 * mapping for that key.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * 角色描述 续重描述
 */

public class EbRolesBean {

    /**
     * price : 6.0000
     * o_money : 0.0000
     * max_time : 1-24:00
     * num : 1
     * add_num : 1
     * add_price : 2.0000
     * o_num : 0
     * max_fee : 0.0000
     */



    private double price;
    /**
     * A key missing from the JSON leaves its field at the Java default, which is 0 for the numbers
     * and null for maxTime.
     */
    @SerializedName("o_money")
    private double oMoney;
    /**
     * maxTime is kept as text, such as "1-24:00" in the sample, and is not parsed into a time
     * here.
     */
    @SerializedName("max_time")
    private String maxTime;
    private int    num;
    @SerializedName("add_num")
    private int    addNum;
    @SerializedName("add_price")
    private double addPrice;
    @SerializedName("o_num")
    private int    oNum;
    @SerializedName("max_fee")
    private double maxFee;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getoMoney() {
        return oMoney;
    }

    public void setoMoney(double oMoney) {
        this.oMoney = oMoney;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public double getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }

    public int getoNum() {
        return oNum;
    }

    public void setoNum(int oNum) {
        this.oNum = oNum;
    }

    public double getMaxFee() {
        return maxFee;
    }

    public void setMaxFee(double maxFee) {
        this.maxFee = maxFee;
    }


    /**
     * Doubles print with Java's default formatting, so a JSON value of 6.0000 appears as 6.0.
     */
    @Override
    public String toString() {
        return "EbRolesBean{" +
                "price=" + price +
                ", oMoney=" + oMoney +
                ", maxTime='" + maxTime + '\'' +
                ", num=" + num +
                ", addNum=" + addNum +
                ", addPrice=" + addPrice +
                ", oNum=" + oNum +
                ", maxFee=" + maxFee +
                '}';
    }
}

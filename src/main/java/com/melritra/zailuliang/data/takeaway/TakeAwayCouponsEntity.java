package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//每次获得实体
public class TakeAwayCouponsEntity implements Serializable {
    //    name	string优惠券名称
    public String name;
    public String mid;//是  string商家ID
    //    to_time	string过期时间
    @SerializedName("to_time")
    public String toTime;
    /**
     * count has no key mapping and reads the JSON key count; the snake_case keys around it stay
     * bound only through their annotations.
     */
    public int count;
    //    money	double可抵扣金额	3.00
    public double money;
    //    full_money	double满xx元才可用	28.00
    @SerializedName("full_money")
    public double fullMoney;
    public String couponids; //是		优惠券编号

    //    is_get	int是否领过 0 未领取  1已领取
    @SerializedName("is_get")
    public int isGet;

    //    is_over	int	满了 0 没有  1已满
    @SerializedName("is_over")
    public int isOver;
}

/*
 * Serializable totals for the current user: customers added, own income and subordinate income.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 二次销售数据
 */

public class SecondaryMyData implements Serializable {

    private static final long serialVersionUID = -88788104824728087L;


    @SerializedName("add_customer")
    public long addCustomer;//累计新增客户
    public double income;//累计收益
    @SerializedName("subordinate_income")
    public double subordinateIncome;//下级收益


}

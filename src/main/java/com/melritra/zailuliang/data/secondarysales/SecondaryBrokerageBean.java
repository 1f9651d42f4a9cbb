/*
 * Serializable pair of a user-role code and a percentage, read from the JSON keys type and scale,
 * and held in a shop's brokerage list.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 佣金提成
 */

public class SecondaryBrokerageBean  implements Serializable {

    @SerializedName("type")
    public int type;// 用户角色

    @SerializedName("scale")
    public double scale;//百分比返还金额
}

/*
 * Holds one step of ladder pricing: m is read from "price" and n from "num", and both are kept as
 * strings.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EbLadderEntity implements Serializable{
    private static final long serialVersionUID = 5174746739153940070L;

    @SerializedName("price")
    public String m;//阶梯价格
    @SerializedName("num")
    public String n;//阶梯数量
}

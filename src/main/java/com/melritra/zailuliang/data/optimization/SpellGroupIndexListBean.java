/*
 * One group-buy product row; it has no parser of its own and is filled only as an element of
 * SpellGroupIndexBean's product list.
 */
package com.melritra.zailuliang.data.optimization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拼团商品列表
 *
 */
public class SpellGroupIndexListBean implements Serializable{
    @SerializedName("pid")
    public String shopId;//商品id
    public String id;
    @SerializedName("perid")
    public String perId;//期次

    @SerializedName("name")
    public String shopName;//商品名称
    @SerializedName("image")
    public String shopPicture;//商品图片

    @SerializedName("price")
    public double oldPrice;//原价
    @SerializedName("discount_price")
    public double salePrice;//优惠价
    @SerializedName("sale_count")
    public int saleCount; //已售出
    /**
     * The start and end times are Strings here, while OptimizationProdListBean reads the same time
     * and endtime keys as longs, so numeric values are kept here as their text.
     */
    @SerializedName("time")
    public String startTime; //开始时间
    @SerializedName("endtime")
    public String endTime; //结束时间

    @SerializedName("gi")
    public int groupCout;

}

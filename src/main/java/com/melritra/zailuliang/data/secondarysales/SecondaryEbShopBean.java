/*
 * Serializable shop record that Gson decodes from one shop object in the shops list of
 * SecondaryEbussBean. Nested lists hold picture strings, label strings and SecondaryBrokerageBean
 * entries.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 一个商店bean
 */

public class SecondaryEbShopBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("gname")
    public String gname;
    @SerializedName("logos")
    public String logos;
    @SerializedName("title")
    public String title;
    @SerializedName("address")
    public String address;// 店址
    /**
     * The trailing comment covers both coordinates, and both are parsed as float.
     */
    @SerializedName("longitude")// 店铺经纬度
    public float longitude;
    @SerializedName("latitude")
    public float latitude;
    @SerializedName("collect_count")
    public int collect_count;
    @SerializedName("sale_count")
    public int sale_count;
    @SerializedName("activity_flag")
    public int activity_flag;
    @SerializedName("like_count")
    public int like_count;
    @SerializedName("shop_pic")
    public List<String> shop_pic;
    @SerializedName("label")
    public List<String> label;
    /**
     * Each array item is decoded as a SecondaryBrokerageBean. An item without type or scale keys
     * leaves those primitives at 0.
     */
    @SerializedName("brokerage")
    public List<SecondaryBrokerageBean> brokerage;
}

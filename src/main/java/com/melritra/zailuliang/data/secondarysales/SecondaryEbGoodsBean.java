/*
 * Serializable goods record that Gson fills from one JSON object and places in the goods list of
 * SecondaryEbussBean. @SerializedName maps snake_case keys such as old_price or sale_count onto
 * the camelCase fields.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一个商品bean
 */

public class SecondaryEbGoodsBean implements Serializable {

    /**
     * Fixes the serialization stream version, so stored or passed instances keep matching this
     * class instead of relying on a computed default.
     */
    private static final long serialVersionUID = 6115921588835357389L;

    @SerializedName("id")
    public String id;//商品id
    @SerializedName("name")
    public String name;//商品名
    @SerializedName("gname")
    public String gname;
    @SerializedName("picture")
    public String picture;//商品图片
    @SerializedName("price")
    public double price;//商品价格
    @SerializedName("aprice")
    public String aprice;
    @SerializedName("old_price")
    public String oldPrice;//商品原价
    @SerializedName("onhand")
    public String onhand;//商品库存
    @SerializedName("sale_count")
    public int saleCount;//商品销量
    @SerializedName("collect_count")
    public String collectCount;//商品点赞数
    @SerializedName("attr_flag")
    public int attrFlag;//是否开启规格
    /**
     * The brokerage string carries either kind of value, so it has to be read together with
     * brokerageType.
     */
    @SerializedName("brokerage_type")
    public int brokerageType;//佣金类型
    @SerializedName("brokerage")
    public String brokerage;//固定金额或百分比返还金额
}

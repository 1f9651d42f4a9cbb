package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayNewSalesEntity implements Serializable {

    @SerializedName("buy_id")
    public String buyId;//购买ID对应菜品id(商品id)

    /**
     * This key has a leading underscore; buyId and goodsId come from separate keys and can differ.
     */
    @SerializedName("_goodsid")
    public String goodsId;//商品id


    public String name;//商品名称

    public double price;//实际价格
    @SerializedName("old_price")
    public double oldPrice;//原价

    public String marks;//2:1	优惠标签促销显示标签


    @SerializedName("shopid")
    public String shopId;//	stringid	店铺id
    @SerializedName("shop_name")
    public String shopName;//	string	店铺名称
    @SerializedName("shop_logo")
    public String shopLogo;//	stringpic	店铺logo


    /**
     * isalery and boxfee have no annotation, so the JSON keys must match these names exactly.
     */
    public int isalery;//否	是否外加包装费
    public double boxfee; //	double	打包费 0表示不是一份的优惠


    @SerializedName("send_type")
    public int sendType;//	int	配送类型	 0系统配送 1商家配送 2 商家配送无固定配送费

    @SerializedName("istype")
    public int isType;//	是	int	购买类型	1普通购买2购物车购买

    //cash_flag标识是否是调至购物车标志 0=>跳转去详情 1=>加在购物车，判断是否是无口味搭配 2加超值限购
    @SerializedName("cash_flag")
    public int cashFlag;

    @SerializedName("market_type")
    public String marketType;
    @SerializedName("buy_count")
    public int buyCount;

    /**
     * count and buyCount read different keys, count and buy_count.
     */
    public int count;//	是	int	购买数量
    //实际配送费
    @SerializedName("shipping_fee")
    public double shippingFee;

    public String platid;//	平台ID
}

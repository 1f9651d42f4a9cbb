/*
 * Holds one goods item from a Pdd list response, filled by Gson from the keys named in each
 * @SerializedName; PddProdListBean keeps a list of them.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Prices and rates are doubles and coupon counts and times are longs, so a missing key leaves such
 * a field at 0, while a missing string key leaves it null.
 */
public class PddGoodsBean implements Serializable {


    /**
     * Fixed so that serialized copies stay readable after compatible field changes; changing it
     * makes copies written earlier fail to load.
     */
    private static final long serialVersionUID = 4351132109909924009L;

//	商品ID 商品唯一标识
    @SerializedName("goods_id")
    public String  goodsId;

//	商品标题
    @SerializedName("goods_name")
    public String  goodsName;

//	商品口播文案
    @SerializedName("goods_desc")
    public String  goodsDesc;

//	商品主图
    @SerializedName("goods_image_url")
    public String  goodsImageUrl;

//  商品缩略图
    @SerializedName("goods_thumbnail_url")
    public String  goodsThumbnailUrl;

//	已拼数量
    @SerializedName("sales_tip")
    public String  salesTip;

//	商品价格
    @SerializedName("goods_price")
    public double goodsPrice;

//	商品推广佣金比例
    @SerializedName("promotion_rate")
    public double promotionRate;

//	推广者获得佣金比例
    @SerializedName("promotion_rate_share")
    public double promotionRateShare;

//	优惠券折扣
    @SerializedName("coupon_discount")
    public double couponDiscount;

//	优惠券剩余数量
    @SerializedName("coupon_remain_quantity")
    public long couponRemainQuantity;

//	优惠券总数量
    @SerializedName("coupon_total_quantity")
    public long couponTotalQuantity;

//	优惠券开始时间
    @SerializedName("coupon_start_time")
    public long couponStartTime;

//	优惠券结束时间
    @SerializedName("coupon_end_time")
    public long couponEndTime;




}

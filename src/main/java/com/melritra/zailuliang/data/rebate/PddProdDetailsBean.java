/*
 * Holds the details of one Pdd goods item together with its share texts, shop data and gallery
 * images; parser turns a JSON string into an instance through GsonUtil.toBean. The price, rate and
 * coupon fields use the same keys and types as in PddGoodsBean.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class PddProdDetailsBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = 4122184963159038080L;

    @SerializedName("goods_id")
    public String goodsId;

    @SerializedName("goods_name")
    public String goodsName;

    @SerializedName("goods_desc")
    public String  goodsDesc;

    @SerializedName("sales_tip")
    public String  salesTip;

    @SerializedName("goods_price")
    public double goodsPrice;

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


    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("share_img")
    public String  shareImg;

    @SerializedName("share_title")
    public String  shareTitle;

    @SerializedName("share_desc")
    public String  shareDesc;



    @SerializedName("mall_id")
    public String  mallId;

    @SerializedName("mall_img")
    public String  mallImg;

    @SerializedName("mall_name")
    public String  mallName;

    /**
     * Filled from the goods_gallery_urls array; stays null if the key is absent.
     */
    @SerializedName("goods_gallery_urls")
    public List<String> picList;


    @SerializedName("desc_txt")
    public String  descTxt;

    @SerializedName("serv_txt")
    public String  servTxt;

    @SerializedName("lgst_txt")
    public String  lgstTxt;

    public String url;


    /**
     * Returns null for a null argument or one equal to "[]" or "", else hands json.toString() to
     * GsonUtil.toBean; the result is cast to T unchecked, so the caller must receive it as
     * PddProdDetailsBean whatever type it passed in.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) GsonUtil.toBean(json.toString(), PddProdDetailsBean.class);
        }
        return null;
    }
}

/*
 * Holds one Taobao goods item from a list response, read by Gson from snake_case keys, plus a
 * TaobaoGoodsLinkBean attached through setLinkBean.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaobaoGoodsBean implements Serializable{

    private static final long serialVersionUID = -1939411181947778492L;


    /**
     * Carries the item's promotion links once set; since it is serialized with the bean,
     * TaobaoGoodsLinkBean must stay Serializable.
     */
    private TaobaoGoodsLinkBean mLinkBean;


    public TaobaoGoodsLinkBean getLinkBean() {
        return mLinkBean;
    }

    public void setLinkBean(TaobaoGoodsLinkBean linkBean) {
        mLinkBean = linkBean;
    }

    /**
	 * 	淘宝商品ID
	 */
	@SerializedName("num_iid")
    public String numIid;

	@SerializedName("zk_final_price")
	public double zkFinalPrice;

	@SerializedName("pict_url")
    public String pictUrl;

	@SerializedName("user_type")
    public int userType;

	@SerializedName("shop_title")
    public String shopTitle;


	public String title;




	public String volume;


	@SerializedName("seller_id")
    public String sellerId;

	@SerializedName("commission_rate")
    public double commissionRate;




    @SerializedName("coupon_amount")
    public double couponAmount;

    @SerializedName("coupon_remain_count")
    public long couponRemainCount;


    @SerializedName("coupon_total_count")
    public long couponTotalCount;


    /**
     * Coupon times are Strings here, unlike the long coupon times in the Pdd beans.
     */
    @SerializedName("coupon_start_time")
    public String couponStartTime;

    @SerializedName("coupon_end_time")
    public String couponEndTime;


    @SerializedName("coupon_start_fee")
    public double couponStartFee;

}

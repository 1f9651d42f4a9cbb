/*
 * Describes one promotion as Gson reads it: its type, title, time window, full-cut tiers, gift
 * products, shipping-fee thresholds and a return-coupon offer. Snake-case JSON keys are mapped by
 * @SerializedName, and GifNewProduct can be sorted.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 满减新人特惠商品数组实体
 */

public class TakeAwaySpecialOffersEntity implements Serializable {

    public int type;  //优惠活动类型   1-新人特惠  2-满赠活动  3-会员特惠
    public String title;
    public SpecialTimes times;
    /**
     * One entry per tier. Gson leaves the list null when the key is absent, so readers must check
     * before iterating.
     */
    public List<Reduction> reduction;

    @SerializedName("gift_product")
    public GifProduct giftProduct;
    @SerializedName("gift_product_set")
    public List<GifNewProduct> giftProducts;


    public int platforuser;
    public int platformid;
    @SerializedName("discount_group")
    public int discountGroup;
    public double newguest;//新人立减金额

    public double shippingfee;//免配送费的满足金额
    @SerializedName("shippingfee_new")
    public List<TakeAwayLadderSendFeeEntity> shippingFeeNew;

    @SerializedName("return_coupon")
    public ReturnCoupon returnCoupon; //返券活动


    public class Reduction  implements Serializable{
        public double full;
        public double cut;
    }

    public class SpecialTimes implements Serializable {
        public String start;
        public String end;
    }

    public class GifProduct implements Serializable {
        public double full;
        public String name;
        public int num;
        public int stock;
        public int daynum;
    }

    public class ReturnCoupon implements Serializable {
//        0 - 满减返券 2 - 商品赠送活动
        public int type;
        public double full;
        public double money;
        public int coupon_num;
        public int coupon_total;
    }

    public static class GifNewProduct implements Serializable,Comparable<GifNewProduct>{
        public double f;
        public String pi;
        public String pn;
        public int  pc;


        /**
         * Orders entries by f from largest to smallest. For this.f = 20 and other.f = 50, flg is
         * 30 and the method returns 1, so sorting puts the 50 entry first. Testing the sign of the
         * difference avoids casting a double to int, and a NaN difference fails both tests and
         * counts as equal.
         */
        @Override
        public int compareTo(TakeAwaySpecialOffersEntity.GifNewProduct gifNewProduct) {
            double flg =  gifNewProduct.f-this.f;
            if(flg > 0){
                return 1;//降序
            }else if(flg < 0){
                return -1;
            }else
                return 0 ;

        }
    }
}

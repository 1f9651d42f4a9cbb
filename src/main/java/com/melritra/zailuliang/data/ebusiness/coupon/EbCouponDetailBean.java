/*
 * Groups a shop id, the best coupon and a nested EbCouponListBean of grouped coupons. When
 * parsing, Gson builds the nested beans from their field types, so the whole tree comes from one
 * JSON object. Parsing follows the same bean-or-list rule as EbCouponBean.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbCouponDetailBean extends BaseBean implements Serializable {

    private String shopid;      //当前商家id  为-1表示  所有通用
    private EbCouponBean coupon_best;
    private EbCouponListBean coupon_list;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public EbCouponBean getCoupon_best() {
        return coupon_best;
    }

    public void setCoupon_best(EbCouponBean coupon_best) {
        this.coupon_best = coupon_best;
    }

    public EbCouponListBean getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(EbCouponListBean coupon_list) {
        this.coupon_list = coupon_list;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString, so the output includes every coupon in
        // the list.
        return "EbCouponDetailBean{" +
                "shopid='" + shopid + '\'' +
                ", coupon_best=" + coupon_best +
                ", coupon_list=" + coupon_list +
                '}';
    }

    @Override
    public <T> T parser(T obj) {
        if(obj != null && !obj.equals("[]") && !obj.equals("")) {
            String json = obj.toString();
            if(json.startsWith("[{")){
                return 	(T)new Gson().fromJson(json, new TypeToken<List<EbCouponDetailBean>>() {}.getType());
            }
            else if(json.startsWith("{")){
                return 	(T)new Gson().fromJson(json, EbCouponDetailBean.class);
            }
        }
        // Returned for null, "[]", "" or text that starts with neither "[{" nor "{".
        return null;
    }
}

/*
 * Holds a shop id and the list of coupons for it, and parses itself from JSON with the same
 * bean-or-list rule as EbCouponBean.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbCouponPopListBean extends BaseBean implements Serializable {

    private String shopid;  //否             商家ID -1表示所有商家
    private List<EbCouponBean> list;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public List<EbCouponBean> getList() {
        return list;
    }

    public void setList(List<EbCouponBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints each coupon in the list through EbCouponBean.toString.
        return "EbCouponPopListBean{" +
                "shopid='" + shopid + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public <T> T parser(T obj) {
        // Null, "[]" and "" return null before any parsing; other text is parsed only when it
        // begins with "[{" or "{".
        if(obj != null && !obj.equals("[]") && !obj.equals("")) {
            String json = obj.toString();
            if(json.startsWith("[{")){
                return 	(T)new Gson().fromJson(json, new TypeToken<List<EbCouponPopListBean>>() {}.getType());
            }
            else if(json.startsWith("{")){
                return 	(T)new Gson().fromJson(json, EbCouponPopListBean.class);
            }
        }
        return null;
    }
}

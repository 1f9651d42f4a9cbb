/*
 * Holds one page of the coupon centre list with paging fields and share text, and parses itself
 * from JSON with the same bean-or-list rule as EbCouponBean.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbCouponCenterBean extends BaseBean implements Serializable {

    private int end_page;
    private int end_limit;
    private List<EbCouponCenterDetailBean> couponlist;
    /**
     * Gson maps the underscore key share_title onto this camelCase field; without the annotation
     * the key would not match and the field would stay null. The same holds for the three fields
     * below.
     */
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_url")
    public String shareUrl;

    public int getEnd_page() {
        return end_page;
    }

    public void setEnd_page(int end_page) {
        this.end_page = end_page;
    }

    public int getEnd_limit() {
        return end_limit;
    }

    public void setEnd_limit(int end_limit) {
        this.end_limit = end_limit;
    }

    public List<EbCouponCenterDetailBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<EbCouponCenterDetailBean> couponlist) {
        this.couponlist = couponlist;
    }

    @Override
    public String toString() {
        // Omits the four share fields and wraps the two int values in quotes.
        return "EbCouponCenterBean{" +
                "end_page='" + end_page + '\'' +
                ", end_limit='" + end_limit + '\'' +
                ", couponlist=" + couponlist +
                '}';
    }

    @Override
    public <T> T parser(T obj) {
        if(obj != null && !obj.equals("[]") && !obj.equals("")) {
            String json = obj.toString();
            if(json.startsWith("[{")){
                // A leading "[{" gives a List of these beans, a leading "{" gives one bean, and
                // anything else gives null.
                return 	(T)new Gson().fromJson(json, new TypeToken<List<EbCouponCenterBean>>() {}.getType());
            }
            else if(json.startsWith("{")){
                return 	(T)new Gson().fromJson(json, EbCouponCenterBean.class);
            }
        }
        return null;
    }
}

/*
 * Describes one coupon as listed in the coupon centre, with issue limits, claim counts and a
 * usable flag, and builds itself from JSON text. Unlike EbCouponBean, type is a String here, so
 * code that moves data between the two must convert it. The parser returns a single bean or a list
 * of beans depending on how the text starts.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbCouponCenterDetailBean extends BaseBean implements Serializable {

    private String id;      //优惠抵用券id
    /**
     * String here but int in EbCouponBean; a missing key reads as null, not 0.
     */
    private String type;   //抵用券类型
    private String money;    //优惠券金额 抵用券类型为:优惠立减，指具体立减的金额
    private String fullmoney;    //优惠券抵用门槛     抵用券类型为:优惠立减时，填写为自然数
    private String discount;    //优惠券折扣率     抵用券类型为:满金额打折，指折扣率最大10，最小0.1  个别情况按照实际书写
    private String group_crowd;    //新用户可用（首单），老用户可用（非首单），会员卡用户可用，非会员卡用户可用
    private String user_crowd;    //全部用户，指定孕期用户，指定医保用户
    private String stime;
    private String etime;
    private String validday;    //有效时长，单位 天
    private String limitnum;    //每人限领     0不限制，否则指每人能领取的最大数量  默认 1
    private String usenum;    //可使用次数   -1不限制，否则指可使用次数     默认-1
    /**
     * Counts are kept as strings, with "-1" meaning no limit, so a check such as whether getnum
     * has passed totalnum must handle "-1" and parse both values first; comparing "10" with "9" as
     * text gives the wrong order.
     */
    private String totalnum;    //抵用券总数量  -1不限制，否则指领取券的数量     默认-1
    private String getnum;    //领取的数量（即已经发放的数量），当totalnum<getnum时 抵用券被抢光他人不可领取
    /**
     * Primitive int, so it reads 0 when the key is absent.
     */
    private int usable;    //是否已经领取，可用或者不可用
    private String shop_name;    //店铺名
    private String shopid;    //商家id，为0表示，所有商家通用

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFullmoney() {
        return fullmoney;
    }

    public void setFullmoney(String fullmoney) {
        this.fullmoney = fullmoney;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGroup_crowd() {
        return group_crowd;
    }

    public void setGroup_crowd(String group_crowd) {
        this.group_crowd = group_crowd;
    }

    public String getUser_crowd() {
        return user_crowd;
    }

    public void setUser_crowd(String user_crowd) {
        this.user_crowd = user_crowd;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getValidday() {
        return validday;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }

    public String getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    public String getUsenum() {
        return usenum;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getGetnum() {
        return getnum;
    }

    public void setGetnum(String getnum) {
        this.getnum = getnum;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    @Override
    public String toString() {
        // Lists every field and prints usable in quotes although it is an int.
        return "EbCouponCenterDetailBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", money='" + money + '\'' +
                ", fullmoney='" + fullmoney + '\'' +
                ", discount='" + discount + '\'' +
                ", group_crowd='" + group_crowd + '\'' +
                ", user_crowd='" + user_crowd + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", validday='" + validday + '\'' +
                ", limitnum='" + limitnum + '\'' +
                ", usenum='" + usenum + '\'' +
                ", totalnum='" + totalnum + '\'' +
                ", getnum='" + getnum + '\'' +
                ", usable='" + usable + '\'' +
                ", shopid='" + shopid + '\'' +
                ", shop_name='" + shop_name + '\'' +
                '}';
    }

    @Override
    public <T> T parser(T obj) {
        // Null, "[]" and "" short-circuit to null; only an argument whose text begins with "[{" or
        // "{" is parsed.
        if(obj != null && !obj.equals("[]") && !obj.equals("")) {
            String json = obj.toString();
            if(json.startsWith("[{")){
                // For [{"id":"3"},{"id":"4"}] this yields a List of two beans with ids "3" and
                // "4"; the TypeToken keeps the element type so Gson does not fall back to maps.
                return 	(T)new Gson().fromJson(json, new TypeToken<List<EbCouponCenterDetailBean>>() {}.getType());
            }
            else if(json.startsWith("{")){
                // A leading "{" gives one new bean; this instance is not changed by the call.
                return 	(T)new Gson().fromJson(json, EbCouponCenterDetailBean.class);
            }
        }
        // Also reached for text with leading spaces or an array that does not start with an
        // object.
        return null;
    }
}

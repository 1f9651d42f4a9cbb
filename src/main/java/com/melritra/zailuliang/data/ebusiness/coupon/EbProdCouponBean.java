/*
 * Holds one e-commerce coupon record from JSON, with its amounts, dates, limits, target group and
 * shop name, and turns server JSON into either one instance or a list of them. The parser override
 * is the entry point. It looks at the first characters of the raw payload to decide whether Gson
 * builds a single bean or a List, so callers must check which type comes back. Field names match
 * the JSON keys exactly, so Gson fills them by name without annotations.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 电商优惠券领用情况
 */

public class EbProdCouponBean extends BaseBean implements Serializable {

    /**
     * id : 1
     * type : 2
     * money : 100.00
     * fullmoney : 1000.00
     * stime : 2016-12-7
     * etime : 2016-12-7
     * validday : 60
     * discount : 0.00
     * limitnum : 0
     * usenum : 0
     * group_crowd : 新用户
     */

    private String  id;
    private int    type;
    /**
     * Amounts are kept as strings, so a value like "100.00" keeps its two decimals exactly as
     * sent; convert it before doing any arithmetic.
     */
    private String money;
    private String fullmoney;
    private String stime;
    private String etime;
    private String validday;
    private String discount;
    private int    limitnum;
    private int    usenum;
    private String group_crowd;
    private String shop_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public int getUsenum() {
        return usenum;
    }

    public void setUsenum(int usenum) {
        this.usenum = usenum;
    }

    public String getGroup_crowd() {
        return group_crowd;
    }

    public void setGroup_crowd(String group_crowd) {
        this.group_crowd = group_crowd;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }


    @Override
    public String toString() {
        return "EbProdCouponBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", money='" + money + '\'' +
                ", fullmoney='" + fullmoney + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", validday='" + validday + '\'' +
                ", discount='" + discount + '\'' +
                ", limitnum=" + limitnum +
                ", usenum=" + usenum +
                ", group_crowd='" + group_crowd + '\'' +
                ", shop_name='" + shop_name + '\'' +
                '}';
    }

    /**
     * Returns null for a null payload, for "" or "[]", and for text that starts with neither "[{"
     * nor "{". For [{"id":"1"}] it returns a List holding one bean. For {"id":"1"} it returns a
     * single bean.
     */
    @Override
    public <T> T parser(T jsonString) {
        // 数组为空时为 []
        if (jsonString != null) {
            // The object's own equals is used, so only a payload that is itself the string "[]" or
            // "" matches here. Such a payload counts as no data and yields null, not an empty
            // list.
            if (jsonString.equals("[]") || jsonString.equals("")) return null;
            String json = jsonString.toString();
            // The "[{" prefix is tested before "{" because an array payload begins with "[".
            // Leading whitespace makes neither test match, and the method then falls through to
            // null. For arrays, the anonymous TypeToken subclass keeps the generic element type,
            // so Gson builds EbProdCouponBean elements rather than untyped maps.
            if (json.startsWith("[{")) {
                //集合
                return (T) new Gson().fromJson(json, new TypeToken<List<EbProdCouponBean>>() {
                }.getType());
            } else if (json.startsWith("{")) {
                //单个实体类
                return (T) new Gson().fromJson(json, EbProdCouponBean.class);
            }
        }
        // Reached for a null payload or for text that starts with neither prefix.
        return null;
    }
}

/*
 * Holds one delivery option: a type label, shipping name, shop name, numeric shipping type and a
 * nested pricing object. SerializedName maps the snake_case keys, and Gson builds the "roles"
 * object into an EbRolesBean. Both classes are therefore read together from one JSON object.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * 配送方式
 */

public class EbShippingRoleBean {

    /**
     * typename : 同城配送
     * shipping_name : 商家专送
     * shipping_type : 2
     * roles : {"price":6,"o_money":0,"max_time":"1-24:00","num":1,"add_num":1,"add_price":2,"o_num":0,"max_fee":0}
     */

    private String        typename;
    @SerializedName("shipping_name")
    private String        shippingName;
    /**
     * shop_name is mapped even though the sample above lacks it; a payload without it leaves
     * shopName null.
     */
    @SerializedName("shop_name")
    private String        shopName;
    @SerializedName("shipping_type")
    private int shippingType;
    /**
     * This field has no annotation, so the JSON key must be exactly "roles". When that key is
     * absent the field stays null, and callers reading its prices must check for that first.
     */
    private EbRolesBean   roles;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public EbRolesBean getRoles() {
        return roles;
    }

    public void setRoles(EbRolesBean roles) {
        this.roles = roles;
    }


    @Override
    public String toString() {
        return "EbShippingRoleBean{" +
                "typename='" + typename + '\'' +
                ", shippingName='" + shippingName + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shippingType='" + shippingType + '\'' +
                ", roles=" + roles +
                '}';
    }
}

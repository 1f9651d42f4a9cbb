/*
 * Describes one coupon in a package. Name, discount, money, validity times, image and colour are
 * text, while shop, type and jump codes are ints; jumpType is the only field with a setter.
 */
package com.melritra.zailuliang.data.coupon;

import java.io.Serializable;

public class CouponPackageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Int codes such as actype, shoptype, type and type_id stay 0 when never set, so 0 cannot be
     * told apart from an absent value.
     */
    private int actype;
    private String bgcolor;
    private String coupon_name;
    private String description;
    private String discount;
    /**
     * from_time and to_time are plain strings, so comparing them as dates needs parsing first.
     */
    private String from_time;
    private int id;
    private String image;
    private int jumpType;
    /**
     * Money and discount are strings, so any arithmetic on them needs conversion first.
     */
    private String money;
    private String pro_id;
    private String prod_count;
    private int shopid;
    private int shoptype;
    private String to_time;
    private int type;
    private int type_id;

    public int getActype() {
        return actype;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFrom_time() {
        return from_time;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMoney() {
        return money;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getProd_count() {
        return prod_count;
    }

    public int getShopid() {
        return shopid;
    }

    public int getShoptype() {
        return shoptype;
    }

    public String getTo_time() {
        return to_time;
    }

    public int getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }
}

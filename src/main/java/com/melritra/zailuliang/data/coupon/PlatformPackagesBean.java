package com.melritra.zailuliang.data.coupon;

import java.io.Serializable;

public class PlatformPackagesBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String couponName;
    private String couponNum;
    private String description;
    private String fromTime;
    private String id;
    private String image;
    public String old_price;
    public String price;
    private int status;
    private String toTime;
    private int type;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getDescription() {
        return description;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToTime() {
        return toTime;
    }

    public int getType() {
        return type;
    }
}

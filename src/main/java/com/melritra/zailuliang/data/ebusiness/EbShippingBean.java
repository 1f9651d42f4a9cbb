/*
 * Describes one delivery option of a shop as read from JSON, with its pickup points nested as
 * PickUpBean objects; each level keeps its own shopId and checked flag, and setters let the caller
 * change both after parsing.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 电商 店铺的一种配送方式. shippingWay 13 为到店自提 (pickUp 为自提点列表), shippingTime 为预计送达小时数
 */
public class EbShippingBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These fields are public and can be written directly; isLocal, isClose and pickUp have no
     * getters, so they are reached only as fields.
     */
    public String expressId;
    public String shippingName;
    public int shippingWay;
    public int shippingTime;
    public int isLocal;
    public int isClose;
    public List<PickUpBean> pickUp;
    /**
     * The JSON key shopid fills shopId; without this annotation Gson would look for a key spelled
     * shopId.
     */
    @SerializedName(value = "shopid")
    private String shopId;
    /**
     * Selection state kept on the object itself; it carries no annotation, so Gson also reads and
     * writes it under the key checked.
     */
    private boolean checked;

    public String getExpressId() {
        return expressId;
    }

    public String getShippingName() {
        return shippingName;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public int getShippingTime() {
        return shippingTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 自提点
     */
    public static class PickUpBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String address;
        private String bussinesstime;
        private String mobile;
        /**
         * Uses the same shopid key mapping as the outer class, so a pickup point and its shipping
         * option can be matched by shop.
         */
        @SerializedName(value = "shopid")
        private String shopId;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getBussinesstime() {
            return bussinesstime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

public class EbShippingBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean checked;
    private int close;
    public String expressId;
    private String local;
    public List<EbShippingBean.PickUpBean> pickUp;
    public String shippingName;
    public int shippingTime;
    public int shippingWay;
    private String shopId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int isClose() {
        return close;
    }

    public String getExpressId() {
        return expressId;
    }

    public String isLocal() {
        return local;
    }

    public String getShippingName() {
        return shippingName;
    }

    public int getShippingTime() {
        return shippingTime;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public static class PickUpBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String address;
        private String bussinesstime;
        private boolean checked;
        private String id;
        private String mobile;
        private String shopId;

        public String getAddress() {
            return address;
        }

        public String getBussinesstime() {
            return bussinesstime;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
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
    }
}

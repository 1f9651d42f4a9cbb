package com.melritra.zailuliang.data.ebusiness.EbShippingBean;

import java.io.Serializable;

public class PickUpBean implements Serializable {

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

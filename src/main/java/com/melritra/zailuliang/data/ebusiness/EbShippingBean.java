package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.ebusiness.EbShippingBean.PickUpBean;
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
}

/*
 * Groups the delivery choices one shop offers. The type code says which kinds are allowed,
 * deliveryList holds the express options, and pickUpList holds the pickup points, all using
 * EbShippingBean types. Both lists are null until their setters run.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.util.List;

public class EbShopDeliveryBean {
    private int type;// 0=快递和自提 1=快递 2=自提
    private String shopId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private List<EbShippingBean> deliveryList;// 快递列表

    private List<EbShippingBean.PickUpBean> pickUpList;// 自提点列表

    public List<EbShippingBean> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<EbShippingBean> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public List<EbShippingBean.PickUpBean> getPickUpList() {
        return pickUpList;
    }

    public void setPickUpList(List<EbShippingBean.PickUpBean> pickUpList) {
        this.pickUpList = pickUpList;
    }


    @Override
    public String toString() {
        // type is left out of this text, so log output shows only the shop id and its two lists.
        return "EbShopDeliveryBean{" +
                "shopId='" + shopId + '\'' +
                ", deliveryList=" + deliveryList +
                ", pickUpList=" + pickUpList +
                '}';
    }
}

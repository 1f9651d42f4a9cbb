/*
 * Bundles the delivery-mode choice for one screen: a type code and two lists of EbTestBean
 * options, one for delivery and one for pick-up.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.util.List;

/**
 *配送方式传递对象
 */
public class EbDeliveryModeBean {
    private int type; //1 配送方式  2 自取
    private List<EbTestBean> deliveryList;
    private List<EbTestBean> pickUpList;

    /**
     * Stores the list references it is given without copying them, so later changes the caller
     * makes to those lists show up here.
     */
    public EbDeliveryModeBean(int type, List<EbTestBean> deliveryList, List<EbTestBean> pickUpList) {
        this.type = type;
        this.deliveryList = deliveryList;
        this.pickUpList = pickUpList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<EbTestBean> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<EbTestBean> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public List<EbTestBean> getPickUpList() {
        return pickUpList;
    }

    public void setPickUpList(List<EbTestBean> pickUpList) {
        this.pickUpList = pickUpList;
    }
}

/*
 * Caches one shop's delivery-type choice in memory, keyed by the shop's index and holding the
 * selected tab and the selected rows. A position of 0 means no specific option has been chosen,
 * and a value above 0 points at a concrete option. The pick-up point id is not part of the
 * constructor and must be set afterwards.
 */
package com.melritra.zailuliang.data.ebusiness;

/**
 * 配送方式本地缓存
 */
public class  EbDeliveryTypeCacheBean {
    /**
     * Index of the shop this choice belongs to. Whatever keeps these objects has to keep the
     * indexes in step with its own shop order.
     */
    private int shopIndex;
    private int tabNum;
    private int selectPositionForDelivery = 0; //0代表默认 配送距离 >0 代表选中具体配送方式
    private int selectPositionForPickUp = 0;   //0代表默认 请选择自取 >0 代表选中具体配送方式
    /**
     * Stays null until setSelfid is called, because the constructor does not set it.
     */
    private String selfid; // 自取点id

    /**
     * Takes both positions, so a cache entry keeps the delivery and pick-up selections separately.
     * Switching tabs does not lose the other tab's choice.
     */
    public EbDeliveryTypeCacheBean(int shopIndex, int tabNum, int selectPositionForDelivery, int selectPositionForPickUp) {
        this.shopIndex = shopIndex;
        this.tabNum = tabNum;
        this.selectPositionForDelivery = selectPositionForDelivery;
        this.selectPositionForPickUp = selectPositionForPickUp;
    }

    public int getShopIndex() {
        return shopIndex;
    }

    public void setShopIndex(int shopIndex) {
        this.shopIndex = shopIndex;
    }

    public int getTabNum() {
        return tabNum;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
    }

    public int getSelectPositionForDelivery() {
        return selectPositionForDelivery;
    }

    public void setSelectPositionForDelivery(int selectPositionForDelivery) {
        this.selectPositionForDelivery = selectPositionForDelivery;
    }

    public int getSelectPositionForPickUp() {
        return selectPositionForPickUp;
    }

    public void setSelectPositionForPickUp(int selectPositionForPickUp) {
        this.selectPositionForPickUp = selectPositionForPickUp;
    }

    public String getSelfid() {
        return selfid;
    }

    public void setSelfid(String selfid) {
        this.selfid = selfid;
    }

    @Override
    public String toString() {
        // Prints selfid in quotes, so an unset value appears as 'null'.
        return "EbDeliveryTypeCacheBean{" +
                "shopIndex=" + shopIndex +
                ", tabNum=" + tabNum +
                ", selectPositionForDelivery=" + selectPositionForDelivery +
                ", selectPositionForPickUp=" + selectPositionForPickUp +
                ", selfid='" + selfid + '\'' +
                '}';
    }
}

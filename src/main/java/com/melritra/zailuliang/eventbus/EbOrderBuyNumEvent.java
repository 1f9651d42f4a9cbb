/*
 * Describes a change to a buy quantity, keyed by modeType, one of the EB_BUY constants. The two
 * constructors fill different fields, and every field is private with a getter and setter.
 */
package com.melritra.zailuliang.eventbus;

public class EbOrderBuyNumEvent {

    public static final int EB_BUY_ADD = 1118209;
    public static final int EB_BUY_REDUCE = 1118210;
    public static final int EB_BUY_NUM_SUCCED = 1118211;

    private int num;
    private String carId;
    private String commodityId;
    private String arrId;  //规格ID
    private int modeType;

    /**
     * Fills carId and num for a cart line; commodityId and arrId stay null.
     */
    public EbOrderBuyNumEvent(int modeType, String carId, int num) {
        this.modeType = modeType;
        this.carId = carId;
        this.num = num;
    }

    /**
     * Fills a commodity and its spec id; carId stays null and num stays 0.
     */
    public EbOrderBuyNumEvent(int modeType, String commodityId, String arrId) {
        this.modeType = modeType;
        this.commodityId = commodityId;
        this.arrId = arrId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getArrId() {
        return arrId;
    }

    public void setArrId(String arrId) {
        this.arrId = arrId;
    }
}

/*
 * Describes an order-related change by a type code from the constants, with the payload that kind
 * needs. The four constructors fill different subsets: order id alone, money with order id, order
 * id with pay type, or a battery entity. Fields outside the chosen subset stay null or 0.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.battery.BatteryPublishEntity;

public class OrderTypeEvent {

    /**
     * The codes are not in declaration order: ALIPAY_SUCCED_TYPE is 4113 and AFFIRM_ORDER_TYPE is
     * 4114.
     */
    public static final int CANCEL_ORDER_TYPE = 4112;
    public static final int AFFIRM_ORDER_TYPE = 4114;
    public static final int ALIPAY_SUCCED_TYPE = 4113;
    public static final int DISCUSS_SUCCED_TYPE = 4115;
    public static final int ADD_TIP_TYPE = 4116;
    public static final int ALIPAY_AGIO_TYPE = 4117;
    public static final int DELETE_ORDER_TYPE = 4118;
    public static final int REFUNDING_TYPE = 4119;
    public static final int PUSH_TYPE = 4120;
    public static final int APPEAL_TYPE = 4121;
    public static final int BATTERY_ORDER_SUCCESS_TYPE = 4122;

    public String orderId;
    public String mPayType;
    public BatteryPublishEntity batteryInfo;
    public int type;
    public double money;

    public OrderTypeEvent(int type, String orderId) {
        this.type = type;
        this.orderId = orderId;
    }

    public OrderTypeEvent(int type, double money,String orderId) {
        this.type = type;
        this.money = money;
        this.orderId = orderId;
    }

    public OrderTypeEvent(int type, String orderId, String payType) {
        this.type = type;
        this.orderId = orderId;
        this.mPayType = payType;
    }

    /**
     * orderId stays null here.
     */
    public OrderTypeEvent(int type, BatteryPublishEntity info) {
        this.type = type;
        this.batteryInfo = info;
    }


}

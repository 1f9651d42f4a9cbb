/*
 * Carries an order id with a type code from the three EB_ constants; 1010 and 1011 also appear in
 * other event classes, so the codes are distinct only within this class.
 */
package com.melritra.zailuliang.eventbus;

public class EbCancelOrderEvent {

    public static final int EB_CANCEL_ORDER_SUCCED = 1010;
    public static final int EB_CACNEL_ORDER_WAITE = 1011;
    public static final int EB_CANCEL_ORDER_AFFIRM = 1012;

    public int type;
    public String orderId;


    public EbCancelOrderEvent(int type, String orderId) {
        this.type = type;
        this.orderId = orderId;
    }
}

/*
 * Carries a type code from the TYPE_ constants plus the payload that kind needs, either an int
 * money amount or a pair of alipay strings. Each constructor sets only its own fields, so the rest
 * keep their defaults of 0 or null.
 */
package com.melritra.zailuliang.eventbus;

public class BatteryEvent {
    public static final int TYPE_COUPON = 0;
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_DAY_TASK_SUCCESS = 3;
    public static final int TYPE_BIND_APLIPAY = 4;
    public static final int TYPE_REMOVE_APLIPAY = 5;
    public static final int TYPE_WITHDRAW = 6;
    public static final int TYPE_COUPON_FAILURE = 7;
    public static final int TYPE_GOODS_FAILURE = 8;

    public int money;
    public String alipay;
    public String alipayname;
    public int type;

    public BatteryEvent(int type, int money) {
        this.type = type;
        this.money = money;
    }

    public BatteryEvent(int type, String alipay, String alipayname) {
        this.type = type;
        this.alipay = alipay;
        this.alipayname = alipayname;
    }

    public BatteryEvent(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, which equals TYPE_COUPON.
     */
    public BatteryEvent() {
    }
}

/*
 * Holds an integer type and an optional coupon id, set only through the constructors and read
 * through getters; the one-argument constructor leaves id null.
 */
package com.melritra.zailuliang.eventbus;

/**
 * 优惠券状态有变化(如领取),id为变化的优惠券,为空时所有优惠券都需要刷新
 */
public class CouponEvent {

    private int type;
    private String id;

    public CouponEvent(int type) {
        this.type = type;
    }

    public CouponEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}

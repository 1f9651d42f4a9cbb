/*
 * Pairs an activity type code with an activity id and has no setters, so values are fixed at
 * construction; the no-argument constructor leaves atype at 0 and aid null.
 */
package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

/**
 * 下单时关联的电池活动: atype 为活动类型 (2 入伙任务, 3 推广任务), aid 为活动 id
 */
public class BatteryGoodsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int atype;
    private String aid;

    public BatteryGoodsEntity() {
    }

    public BatteryGoodsEntity(int atype, String aid) {
        this.atype = atype;
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    public int getAtype() {
        return atype;
    }
}

/*
 * Carries an operation code from the TYPE_ constants. Only type is set by the constructor; id,
 * buycount, infoType and refreshTime are public fields left at null or 0 until assigned.
 */
package com.melritra.zailuliang.eventbus;

public class InformationOpEvent {
    public static final int TYPE_TOP = 1;//置顶
    public static final int TYPE_REFRESH = 2;//刷新
    public static final int TYPE_CHARGE_RELEASECOUNT = 3;//扣费信息发布次数
    public static final int TYPE_DEL = 4;//删除
    public static final int TYPE_UPD = 5;//修改
    public static final int TYPE_PUB = 6;//发布

    public String id;
    public int type;
    public int buycount;
    public int infoType;
    public long refreshTime;

    public InformationOpEvent(int type) {
        this.type = type;
    }
}

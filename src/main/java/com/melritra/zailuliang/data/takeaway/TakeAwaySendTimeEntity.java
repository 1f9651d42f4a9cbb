package com.melritra.zailuliang.data.takeaway;

/**
 * This class is not Serializable, so a non-null instance inside a serialized object graph throws
 * NotSerializableException.
 */
public class TakeAwaySendTimeEntity {

    public int mintime ;//   分钟数
    public double fee;//  多少钱包含排队费
    public int nextDayFlag;//  是不是明天
    public String date;//  显示的时间
    public String time;//  小于720
    public boolean isDayOne = false;//当前一天的第一个
    public int day = 0;//如果是明天则为1
    public int feeflag;//忽略
    public boolean emptyTime;//是否显示暂无配送
}

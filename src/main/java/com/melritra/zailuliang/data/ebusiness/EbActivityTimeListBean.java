package com.melritra.zailuliang.data.ebusiness;

/**
 * description：都督榜的时间段
 */

public class EbActivityTimeListBean {
    public String len;//长度,
    /**
     * flag is a String, so compare it with "1", "2", "3", not ints.
     */
    public String flag;// 标签1-即将开始 2-抢拍中3-已抢完,
    public int select;//1-选择,0-否,
    public String time;//时间,
}

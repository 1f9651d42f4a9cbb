package com.melritra.zailuliang.data.takeaway;

public class TakeAwayBottomSpareEntity {
    public String fee;//0.00费用
    public String day;//今天
    public String time;//15:15~15:30
    public String name;
    /**
     * Starts at 0, which is neither of the listed choices 1 or 2.
     */
    public int payWayType = 0;// 支付方式选择， 1线上  2到店
}

/*
 * Serializable holder for one planned red packet. Its public fields match JSON keys by name, and
 * toString gives a one-line text form of part of the data.
 */
package com.melritra.zailuliang.data.red;

import java.io.Serializable;

public class RedPlannedEntity implements Serializable {

    private static final long serialVersionUID = -4697027413130772789L;
    public String id;//红包id
    public String title;//红包标题
    public String description;//红包描述
    public String picture;//宣传图片url
    public String logo;//头像url
    public String company_id;
    public double total_money;//红包总金额，单位：元，精确到分
    public int total_count;//红包总数
    public int actual_count;//实际领取红包个数
    public String left_time;//剩余时长，单位：秒
    public int get_flag;//是否可领 : 1未领取 2已领取
    public int jifen;//可得积分
    public int share_flag;//是否可分享  1:在时间段以内 2：在时间段之前
    public String share_url;//分享接口url
    public String share_txt;
    public String share_title;
    public String share_pic;
    public int receive_type;
    public int company_type;
    public int prod_count;
    public boolean isShare;

    @Override
    public String toString() {
        // The text covers fields only up to share_flag. jifen, the share_* fields, receive_type,
        // company_type, prod_count and isShare do not appear, so a log line built from this string
        // will not show them.
        return "id="+id+", title="+title+", description="+description+", picture="+picture+ ", logo="+logo
                +", company_id="+company_id+ ", total_money="+total_money+", total_count="+total_count+
                ", actual_count="+actual_count+ ", left_time="+left_time+", get_flag="+get_flag
                +", share_flag="+share_flag;
    }
}

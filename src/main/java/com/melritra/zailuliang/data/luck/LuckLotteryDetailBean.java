/*
 * Holds the full detail of one lottery event in public fields: sponsor company data, participant
 * count and avatars, prizes, conditions, winner records, share fields, status, counters and times.
 * Prizes and records use LuckLotteryPrizeItem and LuckLotteryRecordItem, neither of which parses
 * anything itself. parser returns null for any argument.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 活动参与人数：join_num(什么时候用:虚拟数和真实浏览数的和)
 *
 * 问题：status,0为未开始，-1为未审核/已取消，1为进行中，2为未开奖，3为已开奖，4为无领奖用户
 *
 * 中奖用户列表:record
 *
 * 参与抽奖所需条件：condition/condition_arr
 *
 * is_goods_condition：0表示该抽奖活动有参与条件,1表示没有参与。
 */
public class LuckLotteryDetailBean extends BaseBean implements Serializable {


    public String company_id;
    public String company_ad;
    public String company_typeid;
    public String name;
    public String c_address;
    public String c_logo;
    public String c_name;
    public int join_num;
    public List<String> head_pic;
    public List<String> prize_show;
    public List<LuckLotteryPrizeItem> prize;
    /**
     * publish_time and offline_time are longs, unlike the int time and count fields further down.
     */
    public long publish_time;
    public long offline_time;
    public String condition;
    public List<String> condition_arr;
    public List<LuckLotteryRecordItem> record;
    public String share_title;
    public String share_desc;
    public String share_img;
    public String share_url;
    /**
     * An int, so it reads 0, the not-started value, until set.
     */
    public int status;
    public String act_desc;
    public int is_goods_condition;
    public int prod_count;
    public int p_prod_count;
    public int act_time;
    public int activity_flag;
    public int join_time;
    public int all_act_time;
    /**
     * The shop id and shop type are kept as strings, not ints.
     */
    public String p_shop_id;
    public String p_shop_type;

    @Override
    public <T> T parser(T t) {
        return null;
    }
}

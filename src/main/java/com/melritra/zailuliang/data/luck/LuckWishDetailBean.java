/*
 * Holds the full detail of one wish event in public fields: sponsor data, prize data, share
 * fields, ticket and coin counts, times, the user's lucky numbers and status. The lucky user and
 * recent participants are both LuckUserInfoBean. parser returns null for any argument.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 公司名称：c_name（若无公司名称，则不显示公司logo和名称）
 *
 * 幸运者：lucky_user
 *
 * act_user：其余参与活动最新5户
 * status = 0未开始,1进行中，2已完成，-1未审核或已取消，5预览
 */
public class LuckWishDetailBean extends BaseBean implements Serializable {

    public String c_logo;
    public String c_name;
    public LuckUserInfoBean lucky_user;
    public List<LuckUserInfoBean> act_user;
    public String c_address;
    public String prize_name;
    public List<String> prize_url_arr;
    public String prize_url;
    public String share_title;
    public String share_desc;
    public String share_img;
    public String share_url;
    public String prize_price;
    /**
     * These ints read 0 until set.
     */
    public int wish_type;
    public int wish_coin;
    public int current_ticket;
    public int fill_ticket;
    public int remain_coin;
    public int buy_time;
    public int prod_count;
    public String company_id;
    public String company_typeid;
    public String company_ad;
    public long publish_time;
    /**
     * publish_time, end_time and now_time are longs, while countdown below is a String.
     */
    public long end_time;
    public String new_act_id;
    /**
     * Held as strings, matching the String lucky_no in LuckUserInfoBean.
     */
    public List<String> my_lucky_no;
    public int status;
    public String name;
    public String countdown;
    public int activity_flag;
    public long now_time;

    @Override
    public <T> T parser(T t) {
        return null;
    }
}

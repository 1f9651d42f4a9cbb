package com.melritra.zailuliang.data;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 个人中心计数 花费幸运币,积分,增点
 */
public class MyCountBean extends BaseBean implements Serializable {
    /**
     * Fixed id; changing it breaks reading previously serialized counts.
     */
    private static final long serialVersionUID = -4738529729431455009L;
    public int order1; // 待付款
    public int order2; // 待发货
    public int order3; // 待收货
    public int order4; // 待评价
    public int cart; // 购物车
    public String score;// 积分
    public int signed;// 签到
    public int sign_count;// 连续签到次数
    public String balance;//钱包//商家 余额
    public int outorder;// 外卖订单
    public int coupon;// 优惠券
    public int oneyuan;// 1元购
    public int forbid;// 是否被系统禁言
    public int empiric;// 经验

    public int collect_cm;// 收藏商家
    public int collect_out;// 收藏外卖

    public int eorder1;// 待成团
    public int eorder2;// 待消费
    public int eorder3;// 待核销
    public int eorder4;// 售后
    public int eorder5;// 售后电子 //待接单
    public int order5;//微官网待接单

    /***** 达人收藏 *****/
    public String lc;// 幸运币
    public String mtitle;// 头衔图片
    public int supercoupon;// 达人券数量
    public int empiric_min;// 等级经验值range下限
    public int empiric_max;// 等级经验值range上限
    public String medal_pic;// 用户副头像(勋章图片)
    public String level_pic;// 用户等级图标
    public int level_id;      //新：等级ID
    public String level_name; //新：等级名称

    public String is_farm_url;//	是否已经开通农场	0未开通  1已开通
    public String is_farm_game;// 1老虎机，2砍价，3 开心农场；  0无展示
    public String is_farm_market;//集市 0无展示，1开通,2展示（内测，点击弹savelove演示图）

    @Override
    public <T> T parser(T data) {
        // Expects non-null input, since toString is called unguarded. An empty string makes Gson
        // return null. Unlike most parsers here, there is no "[]" check.
        Gson gson = new Gson();
        String s = data.toString();
        return (T) gson.fromJson(s, MyCountBean.class);
    }
    @Override
    public String toString() {
        // Covers only the order counts, cart, score and sign fields. The rest are omitted.
        return "order1=" + order1 + ", order2=" + order2
                + ", order3=" + order3 + ", order4=" + order4 + ", cart="
                + cart + ", score=" + score + ", signed=" + signed
                + ", sign_count=" + sign_count;
    }
}

/*
 * Holds the data for the luck home page: ads, check-in state, wish and lottery lists, share fields
 * and timing values, each behind a plain getter and setter. No value is computed; every accessor
 * stores or returns its field unchanged. parser returns null for any argument, so this method does
 * not fill the bean.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

/**
 * ads:广告数组
 * <p/>
 * act_sort:获取打卡和心愿单排期(0=打卡领取和币 ,1=和币抵用券)
 * <p/>
 * clock:今日是否打过卡
 * clock_gift:打卡领和币的3个图标相关信息
 * clock_time:连续打卡天数
 * <p/>
 * today_is_clock:加一是否打过卡（is_show为1时才会返回）
 * wish_coin:用户拥有的心愿币数量（is_show为1时才会返回）
 * wish_info:心愿单列表（is_show为1时才会返回）
 * lottery_info:活动硬件数组（is_show为1时才会返回）
 * share_title:打卡领和币分享图片标题
 * share_desc:打卡领和币分享图片描述
 * share_img:打卡领和币分享图片图片地址
 * share_url:打卡领和币分享图片地址
 * is_show:答题&抽奖&加一 是否上线:1=线上，0=线下(之用于是否显示 主页的三个活动板块)
 * <p>
 * now_time:本次请求完成的时间戳，仅用于答题抽奖倒计时
 * lottery_user：当前抽奖活动中奖用户
 * lottery_time：当前抽奖活动开奖时间的 时间戳
 */
public class LuckIndexBean extends BaseBean implements Serializable {

    /**
     * Fixed stream ID for Java serialization; keeping it unchanged lets instances serialized
     * before a compatible field change still deserialize.
     */
    private static final long serialVersionUID = -4081811125451810520L;


    /**
     * Ads use AppAdvEntity from the home data package rather than a type from this package.
     */
    private List<AppAdvEntity> ads;
    /**
     * As an int, this reads 0 until it is set, which matches the offline value described in the
     * class comment.
     */
    private int is_show;
    private int act_sort;
    private int clock;
    /**
     * Held as plain strings, one entry per icon, with no nested type.
     */
    private List<String> clock_gift;
    private int clock_time;
    /**
     * Until set, today_is_clock and wish_coin read 0 and the two lists below read null, so readers
     * should check is_show or test for null first.
     */
    private int today_is_clock;
    private int wish_coin;
    private List<LuckWishItemBean> wish_info;
    private List<LuckLotteryItemBean> lottery_info;
    private String share_title;
    private String share_desc;
    private String share_img;
    private String share_url;
    /**
     * Winners are LuckWishWinnerItem objects, each carrying a nickname, photo, prize name, prize
     * type and count.
     */
    private List<LuckWishWinnerItem> lottery_user;
    /**
     * lottery_time is an int while now_time is a long; any arithmetic that mixes the two promotes
     * lottery_time to long.
     */
    private int lottery_time;
    private long now_time;

    public List<AppAdvEntity> getAds() {
        return ads;
    }

    public void setAds(List<AppAdvEntity> ads) {
        this.ads = ads;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getAct_sort() {
        return act_sort;
    }

    public void setAct_sort(int act_sort) {
        this.act_sort = act_sort;
    }

    public int getClock() {
        return clock;
    }

    public void setClock(int clock) {
        this.clock = clock;
    }

    public List<String> getClock_gift() {
        return clock_gift;
    }

    public void setClock_gift(List<String> clock_gift) {
        this.clock_gift = clock_gift;
    }

    public int getClock_time() {
        return clock_time;
    }

    public void setClock_time(int clock_time) {
        this.clock_time = clock_time;
    }

    public int getWish_coin() {
        return wish_coin;
    }

    public void setWish_coin(int wish_coin) {
        this.wish_coin = wish_coin;
    }

    public int getToday_is_clock() {
        return today_is_clock;
    }

    public void setToday_is_clock(int today_is_clock) {
        this.today_is_clock = today_is_clock;
    }

    public List<LuckWishItemBean> getWish_info() {
        return wish_info;
    }

    public void setWish_info(List<LuckWishItemBean> wish_info) {
        this.wish_info = wish_info;
    }

    public List<LuckLotteryItemBean> getLottery_info() {
        return lottery_info;
    }

    public void setLottery_info(List<LuckLotteryItemBean> lottery_info) {
        this.lottery_info = lottery_info;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returns the stored int with no unit conversion, so callers must pair it with now_time
     * themselves.
     */
    public int getLottery_time() {
        return lottery_time;
    }

    public void setLottery_time(int lottery_time) {
        this.lottery_time = lottery_time;
    }

    public List<LuckWishWinnerItem> getLottery_user() {
        return lottery_user;
    }

    public void setLottery_user(List<LuckWishWinnerItem> lottery_user) {
        this.lottery_user = lottery_user;
    }

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    /**
     * Returns null for any argument and never builds a LuckIndexBean from JSON.
     */
    @Override
    public <T> T parser(T t) {
        return null;
    }
}

/*
 * Holds what is shown after a takeaway payment: a wait-time text, a tip, coupon and prize lists,
 * an optional ad and a lottery count. It is decoded only from a JSON object body.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.luck.LuckPayInfoBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 快等时间
 */
public class TakeawayPaySuccessBean extends BaseBean {


    /**
     * need_time : x分钟
     */
    public String need_time;
    public String stips;//提示
    public int type;//1：餐品自取单	2：餐品配送单
    public List<CouponPackageBean> coupon;
    @SerializedName("prize")
    public List<LuckPayInfoBean.PrizeBean> prize;
    public Ad ad;//广告
    /**
     * The annotation applies even though it follows the public modifier; the key lottery_time
     * fills lotteryTime, which stays 0 when the key is absent.
     */
    public @SerializedName("lottery_time")  int lotteryTime;//刮刮卡次数

    @Override
    public <T> T parser(T response) {
        if (response == null)
            return null;
        if (response.equals("[]") || response.equals(""))
            return null;
        String body = response.toString();
        // Only a body starting with "{" is decoded, so a top-level array such as "[{...}]" returns
        // null here.
        if (body.startsWith("{"))
            return (T)GsonUtil.toBean(body, TakeawayPaySuccessBean.class);
        return null;
    }
    /**
     * Ad is a non-static inner class, so code that builds one with new needs an enclosing
     * TakeawayPaySuccessBean instance.
     */
    public class Ad{
        public String id;
        public String imageUrl;
        public String title;
        public int width;
        public int height;
        public AppAdvEntity.Mapping mapping;
    }
}

/*
 * Holds pay-page data: a free-entry count and a list of prize entries, each mapped from a
 * snake_case JSON key to a camelCase field by @SerializedName. parser reads the argument's string
 * form into a single LuckPayInfoBean through GsonUtil. Unlike most beans here, neither this class
 * nor the nested PrizeBean implements Serializable.
 */
package com.melritra.zailuliang.data.luck;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 *
 * lottery_time：vip免费参与活动次数
 * prize：prize_type中奖类型:0=参与活动，1=现金券，2=实物，3=话费；win_prize_num=中奖名称；prize_name=活动名称；id=传送到支付页面中奖信息id；prize_level=奖项级别：0=普通奖，1=一等奖，2=二等奖
 */
public class LuckPayInfoBean extends BaseBean {

    @SerializedName("lottery_time")
    public int lotteryTime;
    @SerializedName("prize")
    public List<PrizeBean> prize;

    @Override
    public <T> T parser(T t) {
        // Null, "[]" and "" return null before any parsing happens.
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        // Parses into one object, not a list, so the caller must expect a LuckPayInfoBean.
        return (T) GsonUtil.toBean(t.toString(), LuckPayInfoBean.class);
    }


    /**
     * Static, so Gson can create it without an enclosing LuckPayInfoBean instance.
     */
    public static class PrizeBean {
        /**
         * prize_type : 0
         * win_prize_num : 0
         * id : 10270100
         * prize_level : 0
         * prize_name : VIP抽奖---6月推广
         */

        @SerializedName("prize_type")
        public int prizeType;
        @SerializedName("win_prize_num")
        public int winPrizeNum;
        @SerializedName("id")
        public int id;
        @SerializedName("prize_level")
        public int prizeLevel;
        @SerializedName("prize_name")
        public String prizeName;

        /**
         * Read from the vip_type key, which is not among the sample keys listed above.
         */
        @SerializedName("vip_type")
        public int vipType;

    }
}

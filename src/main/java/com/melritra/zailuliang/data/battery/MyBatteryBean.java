/*
 * Gathers a member's standing and earnings: member and direct-subordinate counts, role flags,
 * bound Alipay details, withdrawable, total and applied amounts, and four SecondaryMyData
 * snapshots for today, yesterday, the week and all time. Every field is public and is filled in
 * parser by GsonUtil, with snake_case keys mapped through @SerializedName.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryMyData;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class MyBatteryBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -3817671794150564535L;
    public int status;
    @SerializedName("my_members")
    public long myMembers;//会员数
    @SerializedName("sub_num")
    public long subNum;//直接下级数量
    /**
     * This field is a String, while TaskHallBean keeps is_battery as an int, so the same key needs
     * a different comparison in each bean.
     */
    @SerializedName("is_battery")
    public String isBattery; //是否股东  is_battery
    public int level; //成员等级  level
    @SerializedName("alipay_name")
    public String alipayName;//支付宝名字 alipay_name
    public String alipay; //支付宝账号  alipay
    @SerializedName("c_max_num")
    public int cMaxNum; //里程兑换比例
    @SerializedName("cash_base")
    public int cashBase; //提现基数
    @SerializedName("commission_ratio")
    public String commissionRatio; //合伙人获取返利比例

    @SerializedName("is_recruit")
    public int isRecruit;//是否可以招聘 1=可以招聘
    @SerializedName("is_bind")
    public int isBind; //是否关联了支付宝  是 1
    @SerializedName("is_distributor")
    public int isDistributor; //是否为合伙人  0 不是  1是
    @SerializedName("mynum")
    public String myNum;
    @SerializedName("joinnum")
    public String joinNum;

    /**
     * Has no annotation, so it is read from the key money exactly as spelled.
     */
    public double money; //合伙人的可提现米币数量
    @SerializedName("allmoney")
    public double allMoney;
    @SerializedName("apply_money")
    public double applyMoney;

    @SerializedName("is_pay")
    public int isPay;//是否支付  0-未支付  1-已支付

    /**
     * Each of the four period objects stays null if its key is missing from the reply.
     */
    @SerializedName("today_data")
    public SecondaryMyData todayData;
    @SerializedName("yesterday_data")
    public SecondaryMyData yesterdayData;
    @SerializedName("week_data")
    public SecondaryMyData weekData;
    @SerializedName("all_data")
    public SecondaryMyData allData;

    @Override
    public <T> T parser(T o) {
        if (o==null || o.equals("[]") || o.equals("")){
            return null;
        }
        String json = o.toString();
        return (T) GsonUtil.toBean(json, MyBatteryBean.class);
    }

}

/*
 * Holds the logged-in user's profile, location, level, flags and coupon list as public fields, and
 * parser passes response text to GsonUtil.toBean with this class. Several fields take their values
 * from JSON keys that differ from the field names. The short keys li and wt fill platformNotice
 * and weatherNotice here, while MessageSettingBean reads the same keys into fields named li and
 * wt.
 */
package com.melritra.zailuliang.data;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class LoginBean extends BaseBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized copies readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 7093065104516832483L;
    public String district_id;
    public String city_id;
    public String province_id;
    /**
     * resume_flag maps to resumeFlag; most other fields use the JSON key directly as their name.
     */
    @SerializedName("resume_flag")
    public int resumeFlag;
    public String id;
    public String userid;
    public String username;
    public String userpass;
    public String nickname;
    public String headimage;
    public String hxuname;
    public String hxupass;
    public String medal_pic;
    public String level_pic;
    public int level;
    public int supercoupon;
    public int send;
    public int signed;
    public int sign_count;
    public String score;
    public String lc;
    public String mtitle;
    public int forbid;
    public int empiric;
    public int empiric_min;
    public int empiric_max;
    public int bbs_type_id;
    public int moderator_type;
    public int moderator_status;
    public int alliance;
    public String qq;
    public String weixin;
    public String mobile;
    public String email;
    public int sex;
    public double money;
    public String is_farm_url;
    public int runvip;
    public String runlat;
    public String runlng;
    public long logintime;
    public String send_app;
    public String send_app_url;
    /**
     * 是否是分销商	y	string	是：1，否：0
     */
    @SerializedName("is_distributor")
    public String isDistributor;
    public String is_farm_game;
    public String is_farm_market;
    public String runaddr;
    public int level_id;
    public String level_name;
    public int union_flag;
    public String reward;
    public String isign;
    public String birthday;
    public String province;
    public String city;
    public String district;
    public String moderator_remark;
    public int order_first_used;
    public int coupon_received;
    public int priv_receive;
    public String coupon_cagegory_value;
    /**
     * Each element of the coupons array is read as a CouponPackageBean.
     */
    public List<CouponPackageBean> coupons;
    public int login_method;
    public int driver_flag;
    public String driver_mobile;
    public String driver_name;

    /**
     * 是否是核销员 1是 0不是
     */
    @SerializedName("printer_flag")
    public int printerFlag;

    /**
     * 0:是消息接收,1：消息静音  （接收：推送，通知栏，震动）系统设置中批量设置，包含在内
     */
    public int off_msg;

    /**
     * 1:是天气自动推送,2：天气静音
     */
    public int off_cnt;

    /**
     * 是否支付过 1是0否
     */
    @SerializedName("is_pay")
    public int isPay;

    /**
     * 平台公告开关0是(有新公告)  1否(无新公告)
     */
    @SerializedName("li")
    public int platformNotice;

    /**
     * 天气提醒开关0是  1否
     */
    @SerializedName("wt")
    public int weatherNotice;

    @Override
    public <T> T parser(T data) {
        // Null, "" and "[]" return null without parsing; other input goes through toString to
        // GsonUtil.toBean.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), LoginBean.class);
        } else {
            return null;
        }
    }
}

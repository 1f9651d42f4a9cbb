/*
 * Describes a VIP recharge order: id, status and fee, share title, text, link and image, a gift
 * amount, an al_ order string, and flat wx_ payment fields with mini-program fields. Its parser
 * builds a new instance from JSON and returns null for empty input or any parse failure.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

/**
 * 充值vip返回BEan
 */
public class RechargeVipPayBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -8801191009516603807L;

    public int order_id;

    public String order_name;

    public String order_no;

    public int order_status;//-1系统关闭 0未支付 10已支付
    public String order_fee; //支付金额

    public String share_title;//分享标题
    public String share_desc;//标题描述
    public String share_url;//分享链接地址
    public String share_img;//分享图片地址
    public String gift_fee;//赠送金额

    private int al_type;    //安卓支付宝类型  1为选车  0为普通支付宝


    @SerializedName("al_orderinfo")
    public String orderInfo;

    @SerializedName("wx_applets")
    public String wxApplets;//微信小程序用户名
    @SerializedName("wx_appage")
    public String wxAppage;//微信小程序页面
    /**微信参数*/
    public String wx_appid;
    /**
     * Unlike RechargePayBean, the payment parameters sit flat on this bean rather than inside a
     * nested weixin object, and parser here rewrites no text.
     */
    public String wx_partnerid;
    public String wx_prepayid;
    public String wx_noncestr;
    public String wx_timestamp;
    public String wx_package;
    public String wx_apikey;
    public String wx_sign;

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    /**
     * Returns a new RechargeVipPayBean cast to T, never this instance.
     */
    @Override
    public <T> T parser(T data) {
        // Starting from null lets every path, including empty input and a swallowed exception, end
        // at the single return below.
        RechargeVipPayBean orderbean = null;
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String entityStr = data.toString();
            Gson gson = new Gson();
            try {
                // Syntax and type errors are swallowed, leaving orderbean null.
                orderbean = gson.fromJson(entityStr, RechargeVipPayBean.class);
            } catch (Exception e) {

            }
        }
        return (T) orderbean;
    }

}

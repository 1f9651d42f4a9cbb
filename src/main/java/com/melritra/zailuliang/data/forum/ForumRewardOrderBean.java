/*
 * Holds a reward order returned by the server: order fields, payment type, an order info string
 * and payment parameters, including a nested WeChat entity. parser turns raw JSON text into one
 * instance with a fresh Gson and returns null for null, "[]" or empty input.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppWeiXinEntity;

import java.io.Serializable;

/**
 * Description:打赏订单bean
 */
public class ForumRewardOrderBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 10517218433799490L;
    public int order_id;
    public String order_no;
    public String order_name;
    public String order_fee;
    public int order_status;
    public String order_url;
    /**
     * Private with accessors, unlike the public fields; Gson still fills it by reflection from the
     * al_type key.
     */
    private int al_type;//支付类型（0:支付宝 1:微信 3:支付宝转微信）
    @SerializedName("al_orderinfo")
    public String orderInfo;

    // 支付宝密钥及参数
    public String al_account;// 支付宝账号
    public String al_partner_id;// 支付宝partner_id
    public String al_private_key; //私钥
    public String al_public_key;// 公钥

    public AppWeiXinEntity weixin;

    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public <T> T parser(T str) {
        if (null == str || "[]".equals(str) || "".equals(str)) {
            return null;
        }
        String s = str.toString();
         /*错误数据格式问题 */
        String replaceAll = s.replace("\"weixin\":[]", "\"weixin\":{}");
        // The weixin field is an object, and Gson rejects an array where an object is expected, so
        // an empty array is rewritten first: {"weixin":[]} becomes {"weixin":{}}. Only that exact,
        // space-free text matches.
        return (T) new Gson().fromJson(replaceAll, ForumRewardOrderBean.class);
    }

    @Override
    public String toString() {
        return "order_id=" + order_id + ", order_no=" + order_no + ", order_status=" + order_status + ", order_fee=" + order_fee + ", weixin=" + weixin;
    }
}

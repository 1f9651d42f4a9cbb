/*
 * Carries one order's payment parameters for either WeChat or Alipay as returned by the server.
 * parser builds it from the JSON text with a fresh Gson instance instead of the GsonUtil helper
 * the sibling beans use.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class BatteryPayBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -8801191009516603807L;
    public int order_id; // 订单ID
    public String order_name; // 订单名称
    public String order_fee; // 订单金额
    public String order_url; // 订单地址
    public String order_no; // 订单号
    public int order_status; // 订单状态
    public String st_key;
    /**
     * Private unlike its neighbours, so outside code must use the accessors; Gson still fills it
     * from the al_type key.
     */
    private int al_type;// 支付类型
    public String wx_appid; // 微信appid
    public String wx_partnerid; // 商家id
    @SerializedName("wx_appage")
    public String wxAppage;
    public String wx_prepayid; // 微信prepayid
    public String wx_noncestr; // 随机码
    public String wx_timestamp; // 时间戳
    public String wx_sign; // 微信签名
    public String wx_package;
    public String wx_apikey;
    @SerializedName("wx_applets")
    public String wxApplets;


    public String al_partner_id; // 支付宝参数 商家ID
    public String al_account; // 支付宝 商家账号
    public String al_private_key; // 支付宝 商家私钥
    public String al_public_key; // 支付宝 支付宝公钥
    @SerializedName("al_orderinfo")
    public String orderInfo;



    public int getAl_type() {
        return al_type;
    }
    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }



    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" all give null, so callers must check the result before reading any
        // field.
        if (o==null || o.equals("[]")|| o.equals("")){
            return null;
        }
        String json = o.toString();
        return (T) new Gson().fromJson(json, BatteryPayBean.class);

    }



}

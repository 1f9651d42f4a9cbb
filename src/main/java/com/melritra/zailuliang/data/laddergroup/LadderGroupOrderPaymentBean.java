/*
 * Holds an order ready for payment: identifiers, amount fields, goods details, the al_ and wx_
 * prefixed fields and st_key, all public so Gson sets them directly. toString renders the fields
 * as text with al_private_key and wx_apikey masked. parser yields one bean or a List depending on
 * the first characters of the JSON text.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class LadderGroupOrderPaymentBean extends BaseBean implements Serializable{

    public String orderid;
    public int order_status;
    /**
     * order_money is a double while actual_fee is a String, so the two cannot be compared without
     * parsing actual_fee first.
     */
    public double order_money;
    public String pay_way;
    public String actual_fee;
    public String order_no;
    public String order_name;
    public String goodscount;
    public String add_time;
    public String mobile;

    public String goods_id;
    public String goods_name;
    public String goods_pic;
    public String al_account;
    public String al_partner_id;
    public String al_public_key;
    public String al_private_key;
    public String order_url;
    public String wx_appid;
    public String wx_prepayid;
    public String wx_timestamp;
    public String wx_noncestr;
    public String wx_sign;
    public String wx_partnerid;
    public String wx_apikey;
    public String st_key;
    public String shop_name;

    /**
     * Each value appears between quotes except order_status and order_money. al_private_key and
     * wx_apikey print as *** when set and as null when not, so their contents never reach the
     * output; for example, al_private_key="k" shows as al_private_key='***'.
     */
    @Override
    public String toString() {
        return "LadderGroupOrderPaymentBean{" +
                "orderid='" + orderid + '\'' +
                ", order_status=" + order_status +
                ", order_money=" + order_money +
                ", pay_way='" + pay_way + '\'' +
                ", actual_fee='" + actual_fee + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_name='" + order_name + '\'' +
                ", goodscount='" + goodscount + '\'' +
                ", add_time='" + add_time + '\'' +
                ", mobile='" + mobile + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                ", al_account='" + al_account + '\'' +
                ", al_partner_id='" + al_partner_id + '\'' +
                ", al_public_key='" + al_public_key + '\'' +
                ", al_private_key='" + (al_private_key == null ? "null" : "***") + '\'' +
                ", order_url='" + order_url + '\'' +
                ", wx_appid='" + wx_appid + '\'' +
                ", wx_prepayid='" + wx_prepayid + '\'' +
                ", wx_timestamp='" + wx_timestamp + '\'' +
                ", wx_noncestr='" + wx_noncestr + '\'' +
                ", wx_sign='" + wx_sign + '\'' +
                ", wx_partnerid='" + wx_partnerid + '\'' +
                ", wx_apikey='" + (wx_apikey == null ? "null" : "***") + '\'' +
                ", st_key='" + st_key + '\'' +
                '}';
    }

    /**
     * This is the same three-way choice as the other beans here: "[{" gives a List, "{" gives one
     * bean, and other text, null, "" or "[]" gives null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String data = t.toString();
            if (data.startsWith("[{")) {
                // The TypeToken subclass preserves List<LadderGroupOrderPaymentBean> at runtime,
                // so each element is built as this bean.
                Type type = new TypeToken<List<LadderGroupOrderPaymentBean>>() {}.getType();
                return (T) new Gson().fromJson(data, type);
            } else if (data.startsWith("{")) {
                return (T) new Gson().fromJson(data, LadderGroupOrderPaymentBean.class);
            }
        }
        return null;
    }
}

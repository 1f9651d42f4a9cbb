/*
 * Describes a recharge payment order: id, name, number, status and fee, a nested AppWeiXinEntity
 * under weixin, and al_ account fields with an order-info string. Its parser rewrites one
 * empty-array shape before handing the text to Gson.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class RechargePayBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -8801191009516603807L;

    public int order_id;

    public String order_name;
    public String order_no;

    public int order_status;//-1系统关闭 0未支付 10已支付
    public String order_fee; //原价
    public String order_url;
    /**
     * Stays null when the key is absent. After the rewrite in parser, an empty array arrives as an
     * object whose fields are all null.
     */
    public AppWeiXinEntity weixin;//微信信息

    public String al_account;        //阿里商户号
    public String al_partner_id;    //阿里合作者身份ID (商户PID)
    public String al_private_key;    //阿里商户私钥
    public String al_public_key;    //阿里商户公钥

    private int al_type;    //安卓支付宝类型  1为选车  0为普通支付宝
    /**
     * This annotation binds the key al_orderinfo to orderInfo.
     */
    @SerializedName("al_orderinfo")
    public String orderInfo;


    public int getAl_type() {
        return al_type;
    }

    public void setAl_type(int al_type) {
        this.al_type = al_type;
    }

    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            // an empty "weixin" array is turned into an empty object so Gson can map it
            String newStr = data.toString().replace("\"weixin\":[]", "\"weixin\":{}");
            Gson gson = new Gson();
            // Nothing catches exceptions here, so malformed JSON, or a weixin array with content,
            // throws out of parser instead of returning null. The rewrite only matches the exact
            // text "weixin":[] with no spaces.
            return (T) gson.fromJson(newStr, RechargePayBean.class);

        }
        return null;
    }

    @Override
    public String toString() {

        // Prints only the order summary, with the nested weixin entity shown through its own
        // toString.
        return "order_id=" + order_id + ", order_no=" + order_no + ", order_status=" + order_status + ", order_fee=" + order_fee + ", weixin=" + weixin;
    }

}

/*
 * Holds the string parameters of a payment request as read from JSON, including a signature, nonce
 * and timestamp, plus mini-program fields; RechargePayBean embeds it under the key weixin.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppWeiXinEntity implements Serializable {

    private static final long serialVersionUID = 8454403901391082125L;
    public String appid;
    public String prepayid;
    public String partnerid;
    public String noncestr;
    public String timestamp;
    public String sign;
    /**
     * package is a Java keyword, so the JSON key package lands in wpackage.
     */
    @SerializedName("package")
    public String wpackage;

    @SerializedName("wx_applets")
    public String wxApplets;//微信小程序用户名
    @SerializedName("wx_appage")
    public String wxAppage;//微信小程序页面

    public String apikey;


    @Override
    public String toString() {
        // Lists the payment fields but leaves out wxApplets and wxAppage.
        return "appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid + ", wpackage=" + wpackage + ", noncestr=" + noncestr + ", timestamp=" + timestamp + ", sign=" + sign + ", apikey=" + apikey;

    }


}

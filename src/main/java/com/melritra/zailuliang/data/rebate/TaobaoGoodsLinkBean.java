/*
 * Holds the promotion result for one Taobao item, parsed from a JSON string through
 * GsonUtil.toBean; TaobaoGoodsBean keeps one through setLinkBean.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class TaobaoGoodsLinkBean extends BaseBean implements Serializable{


    private static final long serialVersionUID = -5629859711904418497L;


    /**
     * 推广长链接
     */
    @SerializedName("coupon_click_url")
    public String couponClickUrl;

    /**
     * 口令
     */
    @SerializedName("tbk_pwd")
    public String tbkPwd;

    /**
     * 推广短链接
     */
    @SerializedName("coupon_short_url")
    public String couponShortUrl;

    /**
     * 推广最终链接
     */
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * 是否存在有效授权
     */
    @SerializedName("is_auth")
    public int isAuth;

    /**
     * 淘宝授权页
     */
    @SerializedName("auth_url")
    public String authUrl;

    /**
     * Null, "[]" and "" give null, so a caller must check for null before reading isAuth or the
     * links.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) GsonUtil.toBean(json.toString(), TaobaoGoodsLinkBean.class);
        }
        return null;
    }
}

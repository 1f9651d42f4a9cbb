/*
 * Holds an appointment-order invitation with its attached discount and payment details. parser
 * rejects null, [] and the empty string, then passes the text to GsonUtil.toBean with this class,
 * so the reply must describe one object. The inner MoneyType holds the nested y_money_type object.
 */
package com.melritra.zailuliang.data;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

/**
 * 约单邀请解析实体
 */
public class OinviteBean extends BaseBean implements Serializable {

    public int gstatu;//状态
    public String title, content, fromuser; //title:约单主题    content:主题详情    fromuser:邀请人

    @SerializedName("p_com_cnt")
    public String p_com_cnt;
    @SerializedName("p_coupon")//!空  优惠券 ID
    public String p_coupon;
    @SerializedName("p_discount")//!空  折扣   折扣（8代表8折）
    public String p_discount;
    @SerializedName("p_money")//!空   优惠  金额
    public String p_money;
    @SerializedName("p_shopid")//!空   优惠 店铺 ID
    public int p_shopid;
    @SerializedName("p_shopname")//!空   店铺的名字
    public String p_shopname;
    @SerializedName("p_type_id")//! -1 优惠   付款 情况                     * 1 - 优惠结账    0 收款
    public int p_type_id;
    @SerializedName("y_money")//!空  约单  金额
    public String y_money;
    /**
     * Read as a nested object: its key m lands in money, t lands in type, and p and x map by their
     * own names.
     */
    @SerializedName("y_money_type")//! 0 约单   券类型     *0 现金     -1折扣   1满减券,需要查看 m,p ,
    public MoneyType y_money_type;
    public String p_required;


    public int getGstatu() {
        return gstatu;
    }

    public void setGstatu(int gstatu) {
        this.gstatu = gstatu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    @Override
    public <T> T parser(T result) {
        // Uses the same empty check as the other beans, but there is no prefix check, so any other
        // text, an array included, goes straight to GsonUtil.toBean.
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String text = result.toString();
        return (T) GsonUtil.toBean(text, OinviteBean.class);

    }


    /**
     * Non-static inner class, so code that creates one directly needs an enclosing instance, as in
     * invite.new MoneyType().
     */
    public class MoneyType implements Serializable{
        @SerializedName("m")
        public String money;
        @SerializedName("t")
        public int type;
        public String p;
        public String x;
    }

}

/*
 * Carries one payment account setting made of an account, a partner id, several key strings in
 * different formats and three uppercase settings, and builds itself from raw text in parser.
 * parser resolves its target type with a Gson TypeToken and hands o.toString() to GsonUtil.toBean,
 * and toString lists every field.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Serializable with no serialVersionUID, so the JVM derives the id from the fields; changing any
 * field makes copies serialized before that change fail to read back.
 */
public class PayAccountBean extends BaseBean implements Serializable {
    private String account;
    private String partner_id;
    private String alipay_key;
    private String alipay_public_key;
    private String business_private_key;
    private String business_pkcs8_private_key;
    private String APPID;
    private String MCHID;
    private String KEY;

    @Override
    public <T> T parser(T o) {
        // For a non-generic class this TypeToken yields the same Type as PayAccountBean.class; the
        // anonymous-subclass form matters only for generic targets such as a List of beans.
        Type type = new TypeToken<PayAccountBean>() {
        }.getType();
        // A null o throws NullPointerException at o.toString(), and "[]" or "" are passed on to
        // toBean as they are, since no empty check runs here.
        return (T) GsonUtil.toBean(o.toString(), type);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getAlipay_key() {
        return alipay_key;
    }

    public void setAlipay_key(String alipay_key) {
        this.alipay_key = alipay_key;
    }

    public String getAlipay_public_key() {
        return alipay_public_key;
    }

    public void setAlipay_public_key(String alipay_public_key) {
        this.alipay_public_key = alipay_public_key;
    }

    public String getBusiness_private_key() {
        return business_private_key;
    }

    public void setBusiness_private_key(String business_private_key) {
        this.business_private_key = business_private_key;
    }

    public String getBusiness_pkcs8_private_key() {
        return business_pkcs8_private_key;
    }

    public void setBusiness_pkcs8_private_key(String business_pkcs8_private_key) {
        this.business_pkcs8_private_key = business_pkcs8_private_key;
    }

    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public String getMCHID() {
        return MCHID;
    }

    public void setMCHID(String MCHID) {
        this.MCHID = MCHID;
    }

    public String getKEY() {
        return KEY;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    @Override
    public String toString() {
        // Fields print in declaration order as name=value pairs with no class name or braces, and
        // null fields show as the word null, e.g. account=null.
        return "account=" + account + ", partner_id=" + partner_id + ", alipay_key=" + alipay_key
                + ", alipay_public_key=" + alipay_public_key + ", business_private_key=" + business_private_key
                + ", business_pkcs8_private_key=" + business_pkcs8_private_key + ", APPID=" + APPID
                + ", MCHID=" + MCHID + ", KEY=" + KEY;
    }

}

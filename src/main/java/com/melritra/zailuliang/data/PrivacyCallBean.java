/*
 * Carries a phone number and an extend value from a privacy-call reply. Its parser runs a fresh
 * Gson on result.toString() with no empty check, so result must be non-null and describe a single
 * JSON object.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 隐私保护解析
 */
public class PrivacyCallBean extends BaseBean {

    @SerializedName("phone")
    private String phone;
    @SerializedName("extend")
    private String extend;  // extend：特服号（语音专属插件）

    @Override
    public <T> T parser(T result) {
        String json = result.toString();
        return (T) new Gson().fromJson(json, PrivacyCallBean.class);//解析
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}

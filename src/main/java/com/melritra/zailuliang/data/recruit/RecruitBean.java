/*
 * Holds nine fields parsed from JSON and read through getters only. parser inspects the raw text:
 * null, "" and "[]" give null, a leading '[' gives a List of RecruitBean, and any other text gives
 * one RecruitBean.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class RecruitBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String company;
    private String id;
    private String image;
    /**
     * isTop is an int, so unless the parsed JSON sets it, it stays at Java's default of 0.
     */
    private int isTop;
    private String mobile;
    private String share_url;
    private String title;
    private String url;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // For example, "[{\"id\":\"1\"}]" returns a one-element List, while "{\"id\":\"1\"}"
        // returns a bean whose getId gives "1".
        if (json.startsWith("[")) {
            List<RecruitBean> list = GsonUtil.toBean(json, new TypeToken<List<RecruitBean>>() {
            }.getType());
            return (T) list;
        }
        RecruitBean bean = GsonUtil.toBean(json, RecruitBean.class);
        return (T) bean;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds an activity page's ad list, product list and four share strings, and parses a JSON string
 * into either one such bean or a list of them.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class EbussinessAllActivitysBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AppAdvEntity> ads;
    private List<EbActivityActProdListBean> prods;
    /**
     * The share fields use the snake_case JSON key names as their Java names, so they match the
     * keys without annotations.
     */
    private String share_desc;
    private String share_img;
    private String share_title;
    private String share_url;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Text that starts with [ takes the list path, so [{...},{...}] becomes a two-element
        // List; anything else, including text with spaces before the bracket, is parsed as a
        // single object.
        if (json.startsWith("[")) {
            List<EbussinessAllActivitysBean> list = GsonUtil.toBean(json, new TypeToken<List<EbussinessAllActivitysBean>>() {
            }.getType());
            return (T) list;
        }
        EbussinessAllActivitysBean bean = GsonUtil.toBean(json, EbussinessAllActivitysBean.class);
        return (T) bean;
    }

    public List<AppAdvEntity> getAds() {
        return ads;
    }

    public List<EbActivityActProdListBean> getProds() {
        return prods;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }
}

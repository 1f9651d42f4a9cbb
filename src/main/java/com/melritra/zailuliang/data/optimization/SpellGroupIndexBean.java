/*
 * Holds the group-buy home page data: ads, a product list of SpellGroupIndexListBean items, and
 * share and rule links. parser fills one instance from the JSON text through GsonUtil.
 */
package com.melritra.zailuliang.data.optimization;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 拼团首页数据
 *
 */
public class SpellGroupIndexBean extends BaseBean {
    public List<AppAdvEntity> ad;//广告
    public List<SpellGroupIndexListBean> prodlist;//商品列表

    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_txt")
    public String shareTxt;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("rule_url")
    public String ruleUrl;

    @Override
    public <T> T parser(T obj) {
        // Null, "[]" or "" returns null, so callers must handle a missing page before reading the
        // ads or products.
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }else{
            SpellGroupIndexBean bean= GsonUtil.toBean(obj.toString(),SpellGroupIndexBean.class);
            return (T) bean;
        }
    }
}

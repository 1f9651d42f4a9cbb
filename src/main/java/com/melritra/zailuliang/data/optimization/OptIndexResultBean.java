/*
 * Models the optimization home page response: ads, categories, timed panic-buy groups, product and
 * group-buy lists, the cart count, floating ads and share texts. parser turns the raw JSON into
 * one instance through GsonUtil.
 */
package com.melritra.zailuliang.data.optimization;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.IfixAdEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class OptIndexResultBean extends BaseBean implements Serializable {

    /**
     * The JSON keys top_ad, fix_ad and share_title map to differently named fields through
     * SerializedName; every other field is read by its own name.
     */
    @SerializedName("top_ad")
    public List<AppAdvEntity> advList; //广告
    public List<ProdTypeEntity> types; //分类
    public String keyword;
    public List<TimelimitProdIndexBean> panic; //限时抢购
    public List<OptimizationProdListBean> prod; //产品列表

    public List<OptimizationProdListBean> group; //团购
    public int cart; //购物车数量

    @SerializedName("fix_ad")//底部固定两个悬浮广告
    public java.util.List<IfixAdEntity> fixAdList;
    public String share_url;
    @SerializedName("share_title")
    public String shareTitle;
    public String share_txt;

    @Override
    public <T> T parser(T obj) {
        // Null, "[]" or "" gives null instead of an empty object, so callers must check for null
        // before reading any list.
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        OptIndexResultBean result = GsonUtil.toBean(obj.toString(), OptIndexResultBean.class);
        return (T) result;
    }
}

/*
 * Represents the first response of an activity home page. It holds the activity type, a new-buyer
 * list, featured products, product types, flash-sale time slots and share text and image. parser
 * passes the whole text to GsonUtil.toBean as one object. The list beans differ, since they
 * require an array.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动首页的第一个接口
 */

public class EbActivityIndexBean extends BaseBean {
    public int activityType;//1-普通,其他,2-组合促销,3-都督榜
    public List<String> newbuylist;//新用户购买列表
    public ArrayList<EbActivityProdListBean> prodlist;//新用户特惠商品,
    public List<ProdTypeEntity> type;//活动下面商品类型列表
    public ArrayList<EbActivityTimeListBean> times;//秒杀时间段
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_desc")
    public String shareDesc;


    @Override
    public <T> T parser(T obj) {
        // Null, [] or empty text returns null before any parsing. Any other text goes to
        // GsonUtil.toBean as a whole.
        if (obj != null && !obj.equals("[]") && !obj.equals("")) {
            return (T) GsonUtil.toBean(obj.toString(), EbActivityIndexBean.class);
        }
        return null;
    }

}

/*
 * Holds one special-sale bulletin, with its title fields, publish time, product rows and share
 * data, decoded from JSON by Gson. proList reuses EbProdListBean rows. The parser returns null for
 * empty input and otherwise decodes a single object.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 特卖快报详情
 */

public class EbProRecommendDetailsBean extends BaseBean{
    
    public  String id;
    @SerializedName("name")
    public  String activityName;//快报名
    public  String subhead;//标题
    public  String picture;//图片
    @SerializedName("publish_time")
    public  String publishTime;//上架时间
    @SerializedName("prolist")
    public List<EbProdListBean> proList;//商品列表

    public  String title;//分享标题
    public  int type;//0-活动,1-商品,2-店铺,3-文章资讯,4-社区,5-优惠券 
    public  String targetid;//关联id 
    public  int parent_id;//应用id 
    @SerializedName("company_id")
    public  String companyId;//商家id 
    /**
     * istop is a String here, while EbProRecommendListBean reads the same flag as an int.
     */
    public  String istop;//0-不置顶,1-置顶 
    @SerializedName("share_title")
    public  String shareTitle;//分享标题 
    @SerializedName("share_desc")
    public  String shareDesc;//分享描述 
    @SerializedName("share_img")
    public  String shareImg;//分享图片地址 
    @SerializedName("share_url")
    public  String shareUrl;//分享地址 
    public String h5url;

    @Override
    public  <T>  T  parser(T data) {
        // Null, "[]" and "" all yield null. Any other input goes through GsonUtil.toBean as one
        // object, and the unchecked cast leaves the caller to expect EbProRecommendDetailsBean.
        if (data==null||data.equals("[]")||data.equals("")) {
            return null;
        }
        return (T) GsonUtil.toBean(data.toString(),EbProRecommendDetailsBean.class);
    }
}

/*
 * Carries the detail data for one alliance: prices, time range, share fields, read and order
 * counts, and lists of readers, orders, sign-ups and goods. Keys are mapped by @SerializedName
 * where they differ from the field names. parser turns a JSON string into an instance through
 * GsonUtil, and returns null when the input holds no data.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
* 类描述：联盟详情用到的bean
 */
public class EbAllianceDetailsBean extends BaseBean {
    /* 联盟ID*/
    public String aid;
    /* 商家ID*/
    public String bid;
    /* 开始时间*/
    public long starttime;
    /* 结束时间*/
    public long endtime;
    /* 补贴，1有补贴，0无补贴*/
    public int issubsidy;
    /* 原价*/
    @SerializedName("old_price")
    public double oldPrice;
    /* 现价*/
    public double price;
    /* 打印联数*/
    public int pnum;
    /* 每单数量*/
    public int snum;
    @SerializedName("shipping_way")
    public int shippingWay;
    /* 限制数量*/
    public int lnum;
    /* 标题*/
    public String title;
    /* pics 联盟广告图*/
    public String pics;
    @SerializedName("share_url")
    public String shareUrl;//分享url
    @SerializedName("share_img")
    public String shareImg;//分享图片
    @SerializedName("share_title")
    public String shareTitle;//分享标题
    @SerializedName("share_desc")
    public String shareDesc;//分享简介
    public String h5url;//h5url
    @SerializedName("read_count")
    public int readCount;//浏览数量
    @SerializedName("order_count")
    public int orderCount;//下单数量
    /**
     * A JSON array of strings. It is null when the key is absent, not an empty list.
     */
    public List<String> wharr;//营业时间
    /**
     * The three lists below all use EbAllianceListBean, so reader, order and sign-up entries share
     * one compact key layout.
     */
    @SerializedName("readlist")
    public List<EbAllianceListBean> readList;//浏览列表
    @SerializedName("orderlist")
    public List<EbAllianceListBean> orderList;//下单列表
    @SerializedName("blist")
    public List<EbAllianceListBean> bList;//报名列表
    @SerializedName("goods")
    public List<EbAllianceGoodListBean> goodsList;//商品列表

    @Override
    public <T> T parser(T data) {
        // The input counts as having no data if it is null, equals the string "[]" or is empty,
        // and in those cases null is returned. Any other value is converted with toString and
        // passed to GsonUtil.toBean. The caller's T must accept an EbAllianceDetailsBean.
        if(data !=null && !data.equals("[]") && !data.equals("")){
            return (T) GsonUtil.toBean(data.toString(), EbAllianceDetailsBean.class);
        }
        return null;
    }
}

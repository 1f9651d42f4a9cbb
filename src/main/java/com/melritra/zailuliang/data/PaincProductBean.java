/*
 * Holds the group-buy product page: rule and share links, share text and title, time slots, the
 * product list and activity adverts. parser checks for empty input and then hands the whole text
 * to GsonUtil.toBean with this class, so the reply must describe one object, not an array. The
 * @SerializedName annotation links the share_title key to shareTitle; the other fields match keys
 * of the same name.
 */
package com.melritra.zailuliang.data;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团商品列表
 */
public class PaincProductBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6584273347324139968L;
    private String rule_url;//规则
    private String share_url;//分享地址
    private String share_txt;
    @SerializedName("share_title")
    private String shareTitle;//分享的标题
    private List<AppPaincProductTimesEntity> times;
    private List<AppPaincProductEntity> prodlist;
    private List<AppAdvEntity> ad;//拼团的活动广告

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public List<AppPaincProductTimesEntity> getTimes() {
        return times;
    }

    public void setTimes(List<AppPaincProductTimesEntity> times) {
        this.times = times;
    }

    public List<AppPaincProductEntity> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<AppPaincProductEntity> prodlist) {
        this.prodlist = prodlist;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public <T> T parser(T result) {


        // A null result, or a String result of [] or the empty string, returns null; any other
        // text, even an array, reaches GsonUtil.toBean unchanged.
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String text = result.toString();
        return (T) GsonUtil.toBean(text, PaincProductBean.class);
    }
}

/*
 * Holds the rental home page payload: share title, description, image and link, the district list,
 * the listing list and the ad list. parser turns text into a new HouseMainBean and returns null
 * for null, "[]" or empty input, so callers must check the result for null before reading its
 * lists. The SerializedName annotations let the camelCase share fields take their values from the
 * snake_case JSON keys they name.
 */
package com.melritra.zailuliang.data.house;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 *  租房首页
 */

public class HouseMainBean extends BaseBean {

    /**
     * 分享标题
     */
    @SerializedName("share_title")
    private String shareTitle;

    /**
     * 分享描述
     */
    @SerializedName("share_desc")
    private String shareDesc;

    /**
     * 分享图片
     */
    @SerializedName("share_img")
    private String shareImg;

    /**
     * 分享链接
     */
    @SerializedName("share_url")
    private String shareUrl;


    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    /**
     * 区域分类
     */
    private List<AppUsedDistrictEntity> area;

    /**
     * Returns the stored list itself, so edits through it change this bean; it is null until set.
     */
    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }


    /**
     * 租房列表
     */
    private List<HouseListItemBean> houselist;

    public List<HouseListItemBean> getHouselist() {
        return houselist;
    }

    public void setHouselist(List<HouseListItemBean> houselist) {
        this.houselist = houselist;
    }

    /**
     * 广告
     */
    private List<AppAdvEntity> adlist;

    public List<AppAdvEntity> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<AppAdvEntity> adlist) {
        this.adlist = adlist;
    }


    /**
     * Returns a new HouseMainBean built by GsonUtil.toBean, or null for empty input; this instance
     * is never filled in.
     */
    @Override
    public <T> T parser(T data) {
        // The null test comes first so that equals is never called on null. Both equals tests
        // match only a String argument: data "[]" returns null, while "{\"houselist\":[]}" goes on
        // to toBean.
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        HouseMainBean beans = GsonUtil.toBean(data.toString(), HouseMainBean.class);
        // Unchecked cast: the caller's T must accept a HouseMainBean, otherwise a
        // ClassCastException appears where the result is assigned.
        return (T) beans;
    }
}

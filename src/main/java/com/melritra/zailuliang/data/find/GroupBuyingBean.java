/*
 * Holds a listing response of ad banners, products and share text, URL and title; parser turns the
 * raw text into this class through GsonUtil.toBean and gives back null when there is no data.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 当季推荐
 */

public class GroupBuyingBean extends BaseBean {

    private List<AppAdvEntity> ad;
    private List<FindProdListBean> prodlist;
    private String share_url;
    private String share_txt;
    /**
     * Only shareTitle is pinned by an annotation; share_url and share_txt take their JSON keys
     * from the field names, so renaming those two fields would change the keys they read even
     * though their getters already use camelCase.
     */
    @SerializedName("share_title")
    private String shareTitle;

    @Override
    public <T> T parser(T o) {
        // Example: o = "[]" returns null rather than a bean with empty lists, so a caller must
        // null-check before calling getProdlist().
        if (o == null || o.equals("[]") || o.equals("")) {
            return null;
        }
        String data = o.toString();
        return (T) GsonUtil.toBean(data, GroupBuyingBean.class);
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<FindProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<FindProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public String getShareUrl() {
        return share_url;
    }

    public void setShareUrl(String share_url) {
        this.share_url = share_url;
    }

    public String getShareTxt() {
        return share_txt;
    }

    public void setShareTxt(String share_txt) {
        this.share_txt = share_txt;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}

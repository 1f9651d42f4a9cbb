/*
 * Holds a product listing of banner ads, products and share URL, text and title, with the same
 * fields, empty-input handling and accessor names as GroupBuyingBean but its own class as the
 * parse target.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 积分商品
 */

public class IntegralProductBean extends BaseBean {

    private List<AppAdvEntity> ad;
    private List<FindProdListBean> prodlist;
    private String share_url;
    private String share_txt;
    /**
     * share_title is mapped explicitly while the other two share fields take their keys from their
     * field names, so renaming share_url or share_txt would change the keys they read.
     */
    @SerializedName("share_title")
    private String shareTitle;

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" all give null, not an empty IntegralProductBean; any other text, even
        // "{}" or whitespace, goes on to toBean.
        if (o == null || o.equals("[]") || o.equals("")) {
            return null;
        }
        String data = o.toString();
        // The Class argument alone decides what is built; if this line named another bean class,
        // the unchecked cast would not fail here, only where the caller uses the result.
        return (T) GsonUtil.toBean(data, IntegralProductBean.class);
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

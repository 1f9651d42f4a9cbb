/*
 * Holds a listing response of ad banners, tag entries, products and share URL, text and title;
 * parser returns null for null, "[]" or "" and otherwise converts o.toString() into this class
 * with GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 *限时换购也就是美妆首页加载的集美周边
 */

public class LimittimeProductBean extends BaseBean {
    private List<AppAdvEntity> ad;
    /**
     * The tag list is the field GroupBuyingBean and IntegralProductBean lack; it reads the key
     * "tag" and stays null when that key is absent.
     */
    private List<TagBean> tag;
    private List<FindProdListBean> prodlist;
    private String share_url;
    private String share_txt;
    @SerializedName("share_title")
    private String shareTitle;

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public void setProdlist(List<FindProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public List<FindProdListBean> getProdlist() {
        return prodlist;
    }

    /**
     * The sibling beans name these getters getShareUrl and getShareTxt, while here they keep the
     * underscores, so code written against one class does not compile against the other.
     */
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

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public <T> T parser(T o) {
        // The equals checks run on o as given; a non-String o passes them, and only its toString()
        // text is parsed.
        if (o == null || o.equals("[]") || o.equals("")) {
            return null;
        }
        String data = o.toString();
        return (T) GsonUtil.toBean(data, LimittimeProductBean.class);
    }


}

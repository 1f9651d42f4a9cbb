/*
 * Holds a category page: category entries, product rows, attribute categories and share texts, all
 * private behind accessors. Its parser never returns null. Empty input gives a new instance whose
 * fields are all null, and any other input is decoded as one object through GsonUtil.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class EbProductInTypeDataBean extends BaseBean {
    private List<ProdTypeEntity> type;//分类数据
    private List<EbProdListBean> prodlist;//商品列表
    private List<EbPtypeBean> categories;//商品属性
    private String share_title;
    private String share_img;
    private String share_content;
    private String share_url;

    @Override
    public <T> T parser(T data) {

        // For null, "[]" or "", the result is a fresh non-null instance, but every getter on it
        // returns null. getProdlist(), getType() and getCategories() still need null checks before
        // iterating.
        return data==null||data.equals("[]")||data.equals("") ?
                (T) new EbProductInTypeDataBean() : (T) GsonUtil.toBean(data.toString(),EbProductInTypeDataBean.class);

    }

    public List<ProdTypeEntity> getType() {
        return type;
    }

    public void setType(List<ProdTypeEntity> type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public List<EbProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<EbProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public List<EbPtypeBean> getCategories() {
        return categories;
    }

    public void setCategories(List<EbPtypeBean> categories) {
        this.categories = categories;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}

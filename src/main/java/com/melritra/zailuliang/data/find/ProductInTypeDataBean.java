/*
 * Holds the data for a product list under one category, which is two product-type lists, the
 * product list and ads, built by parser from response text. On null, "[]" or empty String input,
 * parser falls back to an empty instance in which every list is null.
 */
package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 *
 * 分类下商品列表数据
 */

public class ProductInTypeDataBean extends BaseBean {
    private List<ProdTypeEntity> type;
    private List<FindProdListBean> prodlist;
    /**
     * ptype has the same element type as type but is a separate list, and each has its own getter
     * and setter.
     */
    private List<ProdTypeEntity> ptype;
    private List<AppAdvEntity> ad;

    @Override
    public <T> T parser(T element) {
        // Any other input, including text that is not a JSON object, is passed to GsonUtil.toBean
        // unchanged, so that method alone decides what happens with malformed text.
        if (element != null && !element.equals("[]") && !element.equals("")) {
            return (T) GsonUtil
                    .toBean(element.toString(), ProductInTypeDataBean.class);
        }else return (T) new ProductInTypeDataBean();
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<ProdTypeEntity> getPtype() {
        return ptype;
    }

    public void setPtype(List<ProdTypeEntity> ptype) {
        this.ptype = ptype;
    }

    public List<ProdTypeEntity> getType() {
        return type;
    }

    public void setType(List<ProdTypeEntity> type) {
        this.type = type;
    }

    public List<FindProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<FindProdListBean> prodlist) {
        this.prodlist = prodlist;
    }
}

/*
 * Holds a merchant home response of carousel ads, shops, shop categories and template entries, and
 * builds itself from raw text through parser and GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 商家首页数据
 */

public class MerchantMainBean extends BaseBean {
    private List<AppAdvEntity> ad;  //轮播广告
    private List<FindMerchantBean> shoplist;

    private List<AppShopCategoryEntity> type;
    /**
     * Like the other lists, tpls has no annotation, so its key is the field name, and a missing
     * key leaves it null rather than empty.
     */
    private List<PublicTplsEntity> tpls;


    @Override
    public <T> T parser(T o) {
        if (o == null || o.equals("[]") || o.equals("")) {
            return (T) new ProdIndexBean();
        }
        String data = o.toString();
        // The class literal fixes what is built and the cast to T is unchecked, so a caller
        // expecting another type sees a ClassCastException only where it uses the result.
        return (T) GsonUtil.toBean(data, MerchantMainBean.class);
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<FindMerchantBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<FindMerchantBean> shoplist) {
        this.shoplist = shoplist;
    }

    public List<AppShopCategoryEntity> getType() {
        return type;
    }

    public void setType(List<AppShopCategoryEntity> type) {
        this.type = type;
    }

    public List<PublicTplsEntity> getTpls() {
        return tpls;
    }

    public void setTpls(List<PublicTplsEntity> tpls) {
        this.tpls = tpls;
    }
}

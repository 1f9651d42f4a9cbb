/*
 * Holds the data for one screen's response: ads, menu types, template entries, two shop lists and
 * two int flags. parser fills all of it from one JSON string, and the getters and setters let
 * callers read or replace each part. Empty input still yields an object, so callers need not
 * handle null in the empty case.
 */
package com.melritra.zailuliang.data.takeaway;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖首页实体bean
 */
public class TakeAwayMainBean extends BaseBean implements Serializable {


    private int cache;
    private int buybefore;
    private List<AppAdvEntity> ad;
    private List<TakeAwayMainMenuBean> type;
    private List<PublicTplsEntity> tpls;
    private List<TakeAwayOutShopBean> shoplist;
    private List<TakeAwayOutShopBean> buyshop;


    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<TakeAwayMainMenuBean> getType() {
        return type;
    }

    public void setType(List<TakeAwayMainMenuBean> type) {
        this.type = type;
    }

    public List<PublicTplsEntity> getTpls() {
        return tpls;
    }

    public void setTpls(List<PublicTplsEntity> tpls) {
        this.tpls = tpls;
    }

    public List<TakeAwayOutShopBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<TakeAwayOutShopBean> shoplist) {
        this.shoplist = shoplist;
    }

    public List<TakeAwayOutShopBean> getBuyshop() {
        return buyshop;
    }

    public void setBuyshop(List<TakeAwayOutShopBean> buyshop) {
        this.buyshop = buyshop;
    }

    public int getCache() {
        return cache;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public int getBuybefore() {
        return buybefore;
    }

    public void setBuybefore(int buybefore) {
        this.buybefore = buybefore;
    }

    @Override
    public <T> T parser(T t) {
        // Null, "" or "[]" produce a new bean with null lists and ints set to 0; any other text
        // goes to GsonUtil.toBean as one object.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            TakeAwayMainBean takeAwayMainBean = GsonUtil.toBean(t.toString(), TakeAwayMainBean.class);
            return (T) takeAwayMainBean;
        }
        return (T) new TakeAwayMainBean();
    }

}

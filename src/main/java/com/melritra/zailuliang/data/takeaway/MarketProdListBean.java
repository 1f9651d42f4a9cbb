/*
 * Holds one response made of three lists and builds itself from raw JSON text through parser,
 * which overrides the BaseBean method. The lists are set only by that parse or by the setters, and
 * the getters return them as they are.
 */
package com.melritra.zailuliang.data.takeaway;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class MarketProdListBean extends BaseBean implements Serializable {
    private List<MarketTypeEntity> t;
    private List<TakeawayShopProdBean> p;
    private List<TakeAwayProdShopcarItem> c;//商品购物车


    public List<TakeAwayProdShopcarItem> getC() {
        return c;
    }

    public void setC(List<TakeAwayProdShopcarItem> c) {
        this.c = c;
    }

    public void setP(List<TakeawayShopProdBean> p) {
        this.p = p;
    }

    public void setT(List<MarketTypeEntity> t) {
        this.t = t;
    }

    public List<MarketTypeEntity> getT() {
        return t;
    }

    public List<TakeawayShopProdBean> getP() {
        return p;
    }

    @Override
    public <T> T parser(T t) {
        // Null, "" or "[]" count as no data and give a fresh bean with null lists instead of a
        // null result.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            MarketProdListBean marketProdListBean = GsonUtil.toBean(t.toString(), MarketProdListBean.class);
            return (T) marketProdListBean;
        }

        return (T) new MarketProdListBean();
    }
}

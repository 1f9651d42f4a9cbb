/*
 * Top-level result for a store's product page. Gson maps short or snake-case keys such as t, c,
 * poster and market_all onto lists of product types, cart items, products, posters, share products
 * and promotions, plus single shop and window objects.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

public class TakeAwayStoreProdBean extends BaseBean {

    @SerializedName("t")
    public List<TakeawayShopProdListBean> typeListItems;//商品类型列表
    @SerializedName("c")
    public List<TakeAwayProdShopcarItem> takeAwayProdShopcarItems;//购物车列表
    public List<TakeawayShopProdBean> p;//商品列表
    public TakeAwayOutShopBean s;//商店信息
    @SerializedName("poster")
    public List<TakeawayShopPosterBean> poster;//海报
    @SerializedName("window")
    public TakeawayShopWindowBean window ;//大型广告牌
    @SerializedName("share_poster")
    public List<TakeawayShopProdBean> share_poster;    //分享的商品列表
    @SerializedName("market_all")
    public List<TakeAwaySpecialOffersEntity> marketAll;    //满减、新人特惠 首单

    /**
     * Returns a freshly parsed bean instead of filling this one. Null, "[]", empty or non-object
     * text gives null, and malformed object text lets Gson's JsonSyntaxException propagate to the
     * caller.
     */
    @Override
    public <T> T parser(T from) {

        if(null == from||from.equals("[]")||from.equals(""))
            return null;

        String str = from.toString();

        if(str.startsWith("{"))
            return (T) new Gson().fromJson(str,TakeAwayStoreProdBean.class);

        return null;

    }
}

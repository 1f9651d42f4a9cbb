/*
 * Holds a shop window's title, logo, hot-selling product list and cart items, read from one JSON
 * object in which the cart list sits under the key "c".
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 商家窗口
 */
public class TakeawayPosterBean extends BaseBean {

    @SerializedName(value = "title")
    public String title;//标题

    @SerializedName(value = "pic")
    public String pic;//商家logo

    @SerializedName(value = "prodlist")
    public List<TakeawayShopProdBean> prodlist;//热销商品数据

    @SerializedName(value = "c")
    public List<TakeAwayProdShopcarItem> shopcarItems;//购物车

    @Override
    public <T> T parser(T response) {
        // The response is turned into a String with toString() before anything else. Only a body
        // beginning with "{" is decoded, and any other body returns null.
        String body = response.toString();
        if (body.startsWith("{"))
            return (T)GsonUtil.toBean(body, TakeawayPosterBean.class);
        return null;
    }
}

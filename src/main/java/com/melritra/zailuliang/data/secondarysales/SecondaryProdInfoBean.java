/*
 * A single product with stock, sales, likes, prices and brokerage. Prices here are float, while
 * SecondaryEbGoodsBean keeps aprice and old_price as strings, so JSON matching one shape need not
 * match the other. toString lists every field for logging.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

/**
 * 一个产品
 */

public class SecondaryProdInfoBean extends BaseBean {
    @SerializedName("id")
    public int id;
    @SerializedName("onhand")
    public int onhand;
    @SerializedName("sale_count")
    public int sale_count;
    @SerializedName("collect_count")
    public int collect_count;//点赞
    @SerializedName("brokerage_type")
    public int brokerage_type;
    @SerializedName("price")
    public float price;
    @SerializedName("aprice")
    public float aprice;
    @SerializedName("old_price")
    public float old_price;
    @SerializedName("picture")
    public String picture;
    @SerializedName("brokerage")
    public String brokerage;
    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        return "SecondaryProdInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", onhand=" + onhand +
                ", price=" + price +
                ", aprice=" + aprice +
                ", old_price=" + old_price +
                ", sale_count=" + sale_count +
                ", collect_count=" + collect_count +
                ", brokerage='" + brokerage + '\'' +
                ", brokerage_type=" + brokerage_type +
                '}';
    }

    /**
     * When this bean is nested in SecondaryProdBean.prodlist, Gson builds it directly by
     * reflection and this parser is not invoked. The parser serves only standalone text.
     */
    @Override
    public <T> T parser(T obj) {
        // Returns a fresh bean, not this one. Text not starting with "{" gives null, so an array
        // such as "[{...}]" returns null even though it holds products.
        if (obj == null || !obj.toString().startsWith("{")) {
            return null;
        }
        SecondaryProdInfoBean headBean = GsonUtil.toBean(obj.toString(), SecondaryProdInfoBean.class);
        return (T) headBean;
    }
}

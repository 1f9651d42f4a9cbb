/*
 * One order-detail row holding buyer name, fee, time, item count and order number, all as strings.
 * parser decodes a JSON array text into a list of these rows.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 订单明细bean
 */

public class SecondaryOrderDescBean extends BaseBean{

    @SerializedName("username")
    public String username;
    @SerializedName("order_fee")
    public String orderFee;
    @SerializedName("order_time")
    public String orderTime;
    @SerializedName("goods_num")
    public String goodsNum;// 订单商品数
    @SerializedName("order_sn")
    public String orderSn;


    /**
     * There are three cases. Null, "[]" or "" return null. Text starting with "[{" becomes a
     * List<SecondaryOrderDescBean> cast to T. Anything else, such as a lone object "{...}",
     * returns null.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        String jsonStr = obj.toString();
        if (jsonStr.startsWith("[{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<List<SecondaryOrderDescBean>>() {
            }.getType());
        }
        return null;
    }


}

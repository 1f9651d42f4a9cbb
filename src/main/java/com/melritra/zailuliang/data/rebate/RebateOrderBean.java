/*
 * Holds one rebate order with its price, status, goods and the user's brokerage and ratio; parser
 * reads a JSON array into a List of these with a plain Gson instance.
 */
package com.melritra.zailuliang.data.rebate;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

public class RebateOrderBean extends BaseBean {
    @SerializedName("order_price")
    public double  orderPrice;

    @SerializedName("goods_thumbnail_url")
    public String  goodsThumbnailUrl;


    @SerializedName("goods_quantity")
    public String  goodsQuantity;


    @SerializedName("create_time")
    public long  createTime;


    @SerializedName("order_status")
    public int orderStatus;

    @SerializedName("order_no")
    public String orderNo;

    public String good_name;




    @SerializedName("user_brokerage")
    public double  userBrokerage;

    @SerializedName("user_ratio")
    public double  userRatio;


    /**
     * Text not starting with "[{", such as a single object or one with a leading space, yields
     * null, and so does "[]"; on success T is a List of RebateOrderBean, not a single bean.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String jsonString = json.toString();
            // only a JSON array of objects is parsed, as a list
            if(jsonString.startsWith("[{")) {
                return (T) new Gson().fromJson(jsonString, new TypeToken<List<RebateOrderBean>>(){}.getType());
            }

        }
        return null;
    }
}

/*
 * One row of today's order statistics: order number, brokerage, status, type id, creation time and
 * refusal reason. parser turns a JSON array text into a list of these rows.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 当日订单统计bean
 */

public class SecondaryTodayOrderBean extends BaseBean{

    // 订单号
    @SerializedName("order_sn")
    public String orderSn;
    // 提成值
    @SerializedName("brokerage")
    public String brokerage;
    // 订单状态
    @SerializedName("status")
    public int status;
    // 类型
    @SerializedName("type_id")
    public int typeId;
    // 下单时间
    @SerializedName("create_time")
    public String createTime;
    // 拒绝原因
    @SerializedName("reason")
    public String reason;


    /**
     * Yields a List<SecondaryTodayOrderBean> cast to T. Null, "[]" or "" return null, and so does
     * text not beginning exactly with "[{", such as "[ {" with a space. Items missing status or
     * type_id leave those ints at 0.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        String jsonStr = obj.toString();
        if (jsonStr.startsWith("[{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<List<SecondaryTodayOrderBean>>() {
            }.getType());
        }
        return null;
    }
}

/*
 * Holds the reply to an express-pickup order request: the order number and id, the fee, a list of
 * per-order items and a merge flag. parser fills it from JSON by passing the text to
 * GsonUtil.toBean with this class.
 */
package com.melritra.zailuliang.data.express;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 快递代取支付Bean
 */
public class ExpressAddOrderBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 5776572560474673785L;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("fee")
    public double fee;
    @SerializedName("order_list")
    public List<OrderItem> orderList;
    //合并标识
    @SerializedName("merge_flag")
    public int mergeFlag;
    public long getTime;
    public long downtime;


    public class OrderItem implements Serializable {
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("fee")
        public double fee;
    }

    @Override
    public <T> T parser(T Json) {
        // Null, "[]" and "" all give null rather than a bean, so callers must null-check the
        // result.
        if (Json != null && !Json.equals("[]") &&
                !Json.equals("")) {
            return (T) GsonUtil.toBean(Json.toString(), ExpressAddOrderBean.class);
        } else {
            return null;
        }
    }
}

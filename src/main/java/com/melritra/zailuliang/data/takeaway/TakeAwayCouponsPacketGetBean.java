/*
 * Maps the JSON reply of a red-packet claim: a total sum_money and a list of coupons, each with a
 * money amount, a full threshold, a name and expiry text.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.ProdIndexBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

//领取红包返回实体
public class TakeAwayCouponsPacketGetBean extends BaseBean {

    @SerializedName("sum_money")
    public double sumMoney;

    public List<TakeAwayCouponsPacketGetCoponsEntity> coupon;

    public class TakeAwayCouponsPacketGetCoponsEntity {
        public double money;
        public double full;
        @SerializedName("coupon_name")
        public String couponName;
        @SerializedName("to_time")
        public String toTime;

    }


    @Override
    public <T> T parser(T t) {
        // Null, "" or "[]" give a fresh bean with sumMoney 0 and a null coupon list instead of
        // null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            TakeAwayCouponsPacketGetBean shopsListBean = GsonUtil.toBean(t.toString(), TakeAwayCouponsPacketGetBean.class);
            return (T) shopsListBean;
        }
        return (T) new TakeAwayCouponsPacketGetBean();
    }
}

/*
 * Holds a set-meal product and the shop it belongs to, read from a JSON object. The product comes
 * from key "p" by field name, and the shop comes from key "s". parser builds a new instance
 * through GsonUtil and leaves the receiver untouched.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

/**
 * 描述：套餐跳转的筛选出的商品bean
 */
public class TakeAwaySetMealToEntity extends BaseBean {
    public SetMealEntity p;

    @SerializedName("s")
    public TakeAwayOutShopBean outShop;

    /**
     * Returns null for a null response. The text must begin with "{", so an array such as "[...]"
     * or plain text also gives null without any parse attempt.
     */
    @Override
    public <T> T parser(T response) {
        if (null == response) {
            return null;
        }

        String result = response.toString();
        if (result.startsWith("{")) {
            return (T) GsonUtil.toBean(result, TakeAwaySetMealToEntity.class);
        }

        return null;
    }

    public class SetMealEntity{
        public String id;
        public String it;
        public String name;
        public String typeid;
        public int k;
        public int ln;
        public int buynum;
        public double price;
        public double dc;
        public double sc;
        public double boxfee;
        public int status;
        public String packpic;

        /**
         * 是否有更多的属性值 0无 1有
         */
        @SerializedName("more_flag")
        public int moreFlag;

        /**
         * 商家端1商品有属性 2商品无属性
         */
        @SerializedName("more_count")
        public int moreCount;
    }
}

/*
 * One partner's accumulated income and order count. parser decodes a JSON array text into a list
 * of these rows. photo and didname have no annotation, so Gson matches them by their own names.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 二次销售累计收益
 */

public class SecondaryIncomeBean extends BaseBean {

    // 头像
    public String photo;
    // 昵称
    @SerializedName("nickname")
    public String nickname;
    // 市镇县
    public String didname;
    // 用户名
    @SerializedName("username")
    public String username;
    // 伙伴id
    @SerializedName("order_userid")
    public String orderUserid;
    // 累计收益
    @SerializedName("total_money")
    public String totalMoney;
    // 累计订单
    @SerializedName("o_num")
    public String oNum;

    /**
     * Yields a List<SecondaryIncomeBean> cast to T. Null, "[]" or "" return null at once, and any
     * other text not starting with "[{" also returns null.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        String jsonStr = obj.toString();
        if (jsonStr.startsWith("[{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<List<SecondaryIncomeBean>>() {
            }.getType());
        }
        return null;
    }
}

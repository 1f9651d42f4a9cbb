/*
 * One recharge tier, with id, recharge and gifts all kept as strings. parser builds a list of
 * tiers with Gson from text that starts with "[{". It returns null for null, "[]", empty or any
 * other input.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RechargeVipList extends BaseBean implements Serializable {


    private static final long serialVersionUID = 2942418439291287752L;
    public String id;
    public String recharge;
    public String gifts;


    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) return null;


        String str = data.toString();
        if (str.startsWith("[{")) {
            // Gson's generic fromJson result is inferred as T here, so no explicit cast appears.
            // The caller receives a List<RechargeVipList>.
            return new Gson().fromJson(str, new TypeToken<List<RechargeVipList>>() {
            }.getType());
        }
        return null;
    }


}

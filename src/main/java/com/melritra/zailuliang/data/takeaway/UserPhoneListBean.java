/*
 * Decodes a JSON array response into a raw List using plain Gson.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.Gson;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 收货人电话列表
 */
public class UserPhoneListBean extends BaseBean {

    @Override
    public <T> T parser(T response) {
        if(response==null)
            return null;
        if(response.equals(""))
            return null;
        String body = response.toString();
        // Because the target is the raw List.class, Gson yields its default element types: strings
        // stay String, numbers become Double and objects become maps. "[]" gives an empty list,
        // since only "" is rejected above.
        if (body.startsWith("["))
            return (T)new Gson().fromJson(body, List.class);
        return null;
    }
}

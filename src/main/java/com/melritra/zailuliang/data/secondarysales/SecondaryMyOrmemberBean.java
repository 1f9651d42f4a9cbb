/*
 * One member row with photo, nickname, mobile, join time and the brokerage earned for the viewer.
 * parser decodes a JSON array text into a list of rows.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 二次销售会员列表bean
 */

public class SecondaryMyOrmemberBean extends BaseBean{
    public String photo;//头像
    public String nickname;//昵称
    public String mobile;//手机号
    public long add_time;//会员注册时间
    public double mybrokerage;//为当前登录人创造的收益

    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        String jsonStr = obj.toString();
        if (jsonStr.startsWith("[{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<List<SecondaryMyOrmemberBean>>() {
            }.getType());
        }
        return null;
    }
}

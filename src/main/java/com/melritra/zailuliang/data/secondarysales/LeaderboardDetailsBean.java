/*
 * Holds one leaderboard row (photo, nickname, income). Its parser turns a raw JSON array text into
 * a list of such rows.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 排行榜bean
 */

public class LeaderboardDetailsBean extends BaseBean{

    // 头像
    public String photo;
    // 昵称
    public String nickname;
    // 收益金额
    public String income;

    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        String jsonStr = obj.toString();
        // Only text that begins exactly with "[{" is parsed. "[ {" or a single object "{...}"
        // falls through to null.
        if (jsonStr.startsWith("[{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<List<LeaderboardDetailsBean>>() {
            }.getType());
        }
        return null;
    }

}

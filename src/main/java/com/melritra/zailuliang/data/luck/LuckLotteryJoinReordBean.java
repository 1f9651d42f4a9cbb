/*
 * Describes one participant record, with its time, user name, avatar and prize data. Its parser
 * turns a JSON array string into a list of these with Gson.
 */
package com.melritra.zailuliang.data.luck;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 参与用户头像：photo
 */
public class LuckLotteryJoinReordBean extends BaseBean implements Serializable {


    public long create_time;
    public String username;
    public String photo;
    public String prize_name;
    public int prize_type;//0,参与活动，1优惠卷,2实物,3话费
    public int win_prize_num;

    @Override
    public <T> T parser(T t) {
        // Null, "[]" and "" give null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            // Text that does not start with "[{" also falls through to null.
            if (json.startsWith("[{")) {//数据集合
                // This call has no try/catch, so malformed JSON throws Gson's exception up to the
                // caller.
                return (T) new Gson().fromJson(json, new TypeToken<List<LuckLotteryJoinReordBean>>() {
                }.getType());
            }
        }
        return null;
    }
}

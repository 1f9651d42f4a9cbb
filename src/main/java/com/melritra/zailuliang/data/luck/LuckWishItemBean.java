/*
 * Describes one wish event as a list entry, with sponsor, prize, phase, type, status, ticket
 * counts, end time and win flag. Its parser turns a JSON array string into a list of these with
 * Gson.
 */
package com.melritra.zailuliang.data.luck;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LuckWishItemBean extends BaseBean implements Serializable {
    public String id;
    public String name;
    public String c_name;
    public String c_logo;
    public String prize_url;
    public String prize_price;
    public String now_phase;//活动期数
    public int wish_type;// 1-表示正常心愿单，2-表示存钱罐心愿单
    public int status;
    public int fill_ticket;
    public int current_ticket;
    public long end_time;
    public int is_win;


    @Override
    public <T> T parser(T t) {
        List<LuckWishItemBean> mList = null;
        // Null, "[]" and "" skip parsing and return null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            // Only a string starting with "[{" is parsed; anything else leaves mList null.
            if (json.startsWith("[{")) {//集合
                // Gson errors are swallowed here, so bad JSON also yields null.
                try {
                    mList = new Gson().fromJson(json, new TypeToken<List<LuckWishItemBean>>() {
                    }.getType());
                } catch (Exception e) {

                }
            }
        }
        // This is an unchecked cast, so the caller must expect a List<LuckWishItemBean>.
        return (T) mList;
    }
}

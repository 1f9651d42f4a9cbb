/*
 * Describes one recent wish record, with prize, user, phase, status, ticket and user counts and
 * times. Its parser turns a JSON array string into a list of these with Gson.
 */
package com.melritra.zailuliang.data.luck;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LuckWishRecentReordBean extends BaseBean implements Serializable {

    public String id;
    public String name;
    public String prize_price;
    public String photo;
    public String nickname;
    public String prize_url;
    public String now_phase;
    public int wish_type;
    public int status;
    public int current_ticket;
    public int fill_ticket;
    public int user_num;
    public String prize_name;
    public long end_time;
    public long now_time;

    @Override
    public <T> T parser(T t) {
        // Null, "[]" and "" return null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            if (json.startsWith("[{")) {//数据集合
                // This call has no try/catch, so malformed JSON throws from Gson up to the caller.
                return (T) new Gson().fromJson(json, new TypeToken<List<LuckWishRecentReordBean>>() {
                }.getType());
            }
        }
        // Also reached when the text does not start with "[{", such as a single JSON object.
        return null;
    }
}

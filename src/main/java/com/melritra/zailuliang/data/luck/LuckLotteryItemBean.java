/*
 * Describes one lottery event as a list entry: id, name, cover, program, condition and sponsor
 * logo and name. parser reads a JSON array string into a list of these with Gson and returns null
 * when it cannot.
 */
package com.melritra.zailuliang.data.luck;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

//id	ID
//	name	活动名称
//	cover_img	封面图
//	program	活动方案
//	condition	活动条件
public class LuckLotteryItemBean extends BaseBean implements Serializable {

    public String id;
    public String name;
    public String cover_img;
    public String program;
    public String condition;
    public String c_logo;
    public String c_name;

    @Override
    public <T> T parser(T t) {
        List<LuckLotteryItemBean> mList = null;
        // Null, "[]" and "" return null without calling Gson.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String json = t.toString();
            // A JSON object, or an array that does not start with an object, is not parsed and
            // gives null.
            if (json.startsWith("[{")) {//集合
                // Parse errors are caught and dropped, which leaves mList null.
                try {
                    mList = new Gson().fromJson(json, new TypeToken<List<LuckLotteryItemBean>>() {
                    }.getType());
                } catch (Exception e) {

                }
            }
        }
        // This is an unchecked cast, so the caller must expect a List<LuckLotteryItemBean>.
        return (T) mList;
    }
}

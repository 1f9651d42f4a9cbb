/*
 * Describes one coupon by start time, end time and status, and its parser turns a JSON array
 * string into a list of these items with Gson.
 */
package com.melritra.zailuliang.data.luck;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LuckCouponItemBean extends BaseBean implements Serializable {

    public String start_time;
    public String end_time;
    public int status;

    @Override
    public <T> T parser(T t) {
        List<LuckCouponItemBean> mList = null;
        // Null, "[]" and "" give null, and a non-String argument never equals those strings.
        if(t != null && !t.equals("[]") && !t.equals("")){
            String json = t.toString();
            // Only text starting with "[{" is parsed, so a single object or an array of
            // non-objects yields null.
            if(json.startsWith("[{")){//集合
                // Any Gson failure is caught and dropped, which leaves mList null.
                try{
                    mList = new Gson().fromJson(json, new TypeToken<List<LuckCouponItemBean>>(){}.getType());
                }catch(Exception e){

                }
            }
        }
        return (T) mList;
    }
}

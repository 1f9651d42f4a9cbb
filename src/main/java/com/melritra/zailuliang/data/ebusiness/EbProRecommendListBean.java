/*
 * Decodes a list of bulletin summaries. Each instance holds one entry, and the parser turns a JSON
 * array into a List of them.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 特卖快报
 */

public class EbProRecommendListBean extends BaseBean{
    
    public  String id;
    public  String picture;//图片
    public  String title;//标题
    /**
     * publishTime is a long here but a String in EbProRecommendDetailsBean.
     */
    @SerializedName("publish_time")
    public  long publishTime;//发布时间
    public  int type;//文章类型 0-外链,1-招聘,2-活动 
    public  int istop;//是否置顶 1-置顶,0-否


    @Override
    public  <T>  T  parser(T data) {
        if (data==null||data.equals("[]")||data.equals("")) {
            return null;
        }
        String json = data.toString();
        // Only text that begins exactly with "[{" is decoded. An object such as "{...}", or an
        // array led by whitespace such as "[ {", returns null.
        if(json.startsWith("[{")){
            return (T) new Gson().fromJson(json,new TypeToken<List<EbProRecommendListBean>>(){}.getType());
        }
        return null;
    }
}

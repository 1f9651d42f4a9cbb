/*
 * Describes one news channel entry, built either through the constructor or by Gson, where the
 * JSON key id fills channelId. parser reads a JSON array of channels into a List.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

public class NewsChannelBean extends BaseBean {
    /**
     * item类型Type 1--我的   2--其他
     */
    public int channelType;
    /**
     * 频道id
     */
    @SerializedName("id")
    public int channelId;
    /**
     * type 类型
     */
    public int type;
    /**
     * 频道名称
     */
    public String title;

    public NewsChannelBean(int channelType,int channelId,int type,String title){

        this.channelType = channelType;
        this.channelId = channelId;
        this.type = type;
        this.title = title;
    }
    @Override
    public <T> T parser(T e) {

        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        String data = e.toString();
        // Anything not opening with [{, such as a single object, returns null. The value handed
        // back is a List cast to T, so the caller must expect a list.
        if (data.startsWith("[{")) {
            return (T) new Gson().fromJson(e.toString(), new TypeToken<List<NewsChannelBean>>() {
            }.getType());
        }
        return null;
    }
}

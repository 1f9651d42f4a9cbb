/*
 * Describes one user who liked an item, mapped from compact JSON keys (i, n, h, s, l, lc, mp, mt)
 * to readable field names. parser reads a JSON array of such users into a List.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

public class NewsLikeListBean extends BaseBean {
    /**
     * id
     */
    @SerializedName("i")
    public String id;

    /**
     * 用户昵称
     */
    @SerializedName("n")
    public String nickName;

    /**
     * 用户图像
     */
    @SerializedName("h")
    public String pic;

    /**
     * 用户签名
     */
    @SerializedName("s")
    public String signa;

    /**
     * 等级
     */
    @SerializedName("l")
    public int levelId;

    /**
     * 等级颜色
     */
    @SerializedName("lc")
    public String levelColor;

    /**
     * 主播勋章图标
     */
    @SerializedName("mp")
    public String medalPicture;

    /**
     * 主播勋章标题
     */
    @SerializedName("mt")
    public String medalTitle;
    @Override
    public <T> T parser(T e) {
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        String data = e.toString();
        // For example, [{"i":"7"}] becomes a one-element List whose id is "7". Any text not
        // starting with [{ returns null.
        if (data.startsWith("[{")) {
            return (T) new Gson().fromJson(e.toString(), new TypeToken<List<NewsLikeListBean>>() {
            }.getType());
        }
        return null;
    }
}

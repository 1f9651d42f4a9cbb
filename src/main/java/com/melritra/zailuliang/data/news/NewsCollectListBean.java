/*
 * Holds one saved news item from a collection list, with its ids, title, type, source, images,
 * video, share texts and counts. parser turns a JSON array of these items into a List. Fields
 * without @SerializedName take their JSON keys from the field name as written, such as
 * creation_time and commentCnt.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 简述: 新闻收藏列表Bean类
 */
public class NewsCollectListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -5090380584597003926L;
    public String id;
    public String title;
    public int type;
    public String source;
    public String creation_time;
    public String[] image;
    public String video;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_txt")
    public String shareTxt;
    @SerializedName("share_pic")
    public String sharePic;
    @SerializedName("is_admin")
    public int isAdmin;// 是否有权限删除当前帖子 0--不能 1--能
    /**
     * 图文详情多图集合
     */
    @SerializedName("pic_arr")
    public List<NewsPictureAtlasEntity> picArr;

    /**
     * 图集总张数
     */
    @SerializedName("pic_num")
    public int picNum;

    public int commentCnt;



    @Override
    public <T> T parser(T e) {
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        String data = e.toString();
        // Padded or object-shaped input falls through to null. Malformed text after [{ makes
        // Gson's fromJson throw JsonSyntaxException instead.
        if (data.startsWith("[{")) {
            return (T) new Gson().fromJson(e.toString(), new TypeToken<List<NewsCollectListBean>>() {
            }.getType());
        }
        return null;
    }

}

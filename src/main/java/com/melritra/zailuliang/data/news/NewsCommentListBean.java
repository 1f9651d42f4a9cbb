/*
 * Models one comment or reply in a list. It carries tid, pid, puserid, pname and pcontent beside
 * its own content, its like and reply counts, and cur_time and max_id. parser reads a JSON array
 * into a List of these. Keys l, lc, mp and mt fill the level and medal fields; every other field
 * takes its JSON key from its own name.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsCommentListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -5172188615356605756L;
    public String id;
    public String tid;
    public String pid;
    public String source_id;
    public String puserid;
    public String pname;
    public String pcontent;
    public String content;
    public String creation_time;
    public String userid;
    public String photo;
    public String nickname;
    public String device_name;
    public int praise_num;// 点赞数
    public int praise_flag;// 点赞标识   1-已点赞   -1-没点赞

    public int reply_num;// 回复总数
    public String cur_time;// 当前系统时间
    public String max_id;// 上次请求评论列表时的最大id，用于判定是否有新评论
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
        // Null, [] and empty input short-circuit to null, so callers get null rather than an empty
        // list when there are no comments.
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        String data = e.toString();
        if (data.startsWith("[{")) {
            return (T) new Gson().fromJson(e.toString(), new TypeToken<List<NewsCommentListBean>>() {
            }.getType());
        }
        return null;
    }

}

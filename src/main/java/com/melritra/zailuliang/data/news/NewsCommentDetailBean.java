/*
 * Models one comment with its author, like state, level and medal. Its replies sit in child, and
 * the users who liked it sit in like. parser reads a single JSON object, not an array, into this
 * class, so the nested child and like lists are filled in the same Gson pass. The short keys l,
 * lc, mp and mt map to the level and medal fields.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class NewsCommentDetailBean extends BaseBean {
    /**
     * id
     */
    public String id;

    /**
     * 新闻id
     */
    public String source_id;

    /**
     * 回复评论的内容
     */
    public String content;

    /**
     * 创建时间
     */
    public String creation_time;

    /**
     * 用户id
     */
    public String userid;

    /**
     * 用户头像
     */
    public String photo;

    /**
     * 评论人的用户昵称
     */
    public String nickname;

    /**
     * 点赞数
     */
    public int praise_num;

    /**
     * 用户是否 点赞标识标识  1-已点赞   -1-没点赞
     */
    public int praise_flag;


    /**
     * 该评论的所有回复
     */
    public List<NewsCommentListBean> child;

    /**
     * 关注标识   1--已关注   -1--未关注
     */
    public int is_focus;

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
    /**
     *  设备名称
     */
    public String device_name;

    /**
     * 回复的总条数
     */
    public int reply_num;
    /**
     * 点赞用户
     */
    public List<ForumRecentFansBean> like;


    @Override
    public <T> T parser(T e) {
        // Null, the literal string [] and the empty string return null before GsonUtil is reached.
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        return (T) GsonUtil.toBean(e.toString(), NewsCommentDetailBean.class);
    }

}

/*
 * Represents one news entry with its counters, the current user's flags, share data and an
 * optional nested list of short videos, and parses JSON arrays of entries into Lists. equals and
 * hashCode cover the same field set: every field except vflag. Two entries that differ only in
 * vflag are therefore equal and hash alike. Because counters and flags take part, an entry whose
 * counts change is no longer equal to its earlier copy.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 简述:新闻列表数据Bean实体类(包括:普通文章新闻、图文新闻、视频文章新闻)
 */
public class NewsListBean extends BaseBean implements Serializable {
    /**
     * Fixed, so serialized instances keep loading while fields stay compatible. picArr and
     * videoList hold Serializable element types, which serializing the whole object needs.
     */
    private static final long serialVersionUID = -8974837747413281297L;
    /**
     * news id
     */
    public String id;
    /**
     * 新闻标题
     */
    public String title;
    /**
     * type类型
     */
    public int type;
    /**
     * 来源
     */
    public String source;
    /**
     * 日期
     */
    public String date;

    /**
     * Filled from the JSON key rec_time. It is kept apart from date and creationTime and is
     * compared in equals like them.
     */
    @SerializedName("rec_time")
    public String recTime;

    /**
     * 默认图
     */
    public String[] image;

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

    /**
     * 创建时间
     */
    @SerializedName("creation_time")
    public String creationTime;

    /**
     * 评论数
     */
    public int commentCnt;

    /**
     * 收藏数
     */
    @SerializedName("collect_count")
    public int collectCount;

    /**
     * 分享数
     */
    @SerializedName("share_count")
    public int shareCount;

    /**
     * 阅读数
     */
    @SerializedName("read_count")
    public int readCount;

    /**
     * 点赞数
     */
    @SerializedName("praise_num")
    public int praiseNum;

    /**
     * 踩数
     */
    @SerializedName("press_num")
    public int pressNum;

    /**
     * 被人 点赞数
     */
    @SerializedName("like_num")
    public int likeNum;

    /**
     * 是否显示热门标签 1--是  0--否
     */
    public int hot;

    /**
     * 是否置顶发布贴 0--不置顶 1--置顶
     */
    public int isTop;

    public int status;// 状态

    /**
     * 3图+文转视频后的视频文件m3u8地址
     */
    public String video;

    /**
     * 分享URL
     */
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * 是否有权限删除当前帖子 0--不能 1--能
     */
    @SerializedName("is_admin")
    public int isAdmin;

    /**
     * 点赞标识   1--已点赞   -1--没点赞
     */
    @SerializedName("praise_flag")
    public int praiseFlag;

    /**
     * Filled from press_flag. It sits beside praiseFlag and pressNum and takes part in equals and
     * hashCode.
     */
    @SerializedName("press_flag")
    public int pressFlag;

    /**
     * 收藏标识   1--已收藏   -1--未收藏
     */
    @SerializedName("collect_flag")
    public int collectFlag;

    /**
     * 是否固定长按删除不掉首页新闻 1--不能
     */
    public int isStick;

    @SerializedName("share_title")
    public String shareTitle;

    @SerializedName("share_txt")
    public String shareTxt;

    @SerializedName("share_pic")
    public String sharePic;

    public boolean goComment;

    /**
     * 授权视频标记 1--是普通用户 2-- 默认 3--优质视频 4--优质主播
     */
    public int vflag;
    /**
     * 短视频
     */
    @SerializedName("videolist")
    public ArrayList<NewsListBean> videoList;


    /**
     * Returns null for null, [] or empty input, and for any text not starting with [{. Otherwise a
     * List<NewsListBean> comes back under type T, and nested videolist arrays become NewsListBean
     * items in the same call.
     */
    @Override
    public <T> T parser(T e) {
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        String data = e.toString();
        if (data.startsWith("[{")) {
            return (T) new Gson().fromJson(e.toString(), new TypeToken<List<NewsListBean>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Uses getClass() rather than instanceof, so an instance of a subclass never equals a
     * NewsListBean. Reference fields use the null-safe pattern, where two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsListBean that = (NewsListBean) o;

        if (type != that.type) return false;
        if (commentCnt != that.commentCnt) return false;
        if (collectCount != that.collectCount) return false;
        if (shareCount != that.shareCount) return false;
        if (readCount != that.readCount) return false;
        if (hot != that.hot) return false;
        if (praiseNum != that.praiseNum) return false;
        if (pressNum != that.pressNum) return false;
        if (likeNum != that.likeNum) return false;
        if (isTop != that.isTop) return false;
        if (picNum != that.picNum) return false;
        if (isAdmin != that.isAdmin) return false;
        if (praiseFlag != that.praiseFlag) return false;
        if (pressFlag != that.pressFlag) return false;
        if (collectFlag != that.collectFlag) return false;
        if (isStick != that.isStick) return false;
        if (goComment != that.goComment) return false;
        if (status != that.status) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (recTime != null ? !recTime.equals(that.recTime) : that.recTime != null) return false;
        // Arrays.equals compares the image strings element by element, where plain equals on
        // arrays would only compare identity.
        if (!Arrays.equals(image, that.image)) return false;
        if (creationTime != null ? !creationTime.equals(that.creationTime) : that.creationTime != null)
            return false;
        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        if (shareUrl != null ? !shareUrl.equals(that.shareUrl) : that.shareUrl != null)
            return false;
        if (shareTitle != null ? !shareTitle.equals(that.shareTitle) : that.shareTitle != null)
            return false;
        if (shareTxt != null ? !shareTxt.equals(that.shareTxt) : that.shareTxt != null)
            return false;
        if (sharePic != null ? !sharePic.equals(that.sharePic) : that.sharePic != null)
            return false;
        // NewsPictureAtlasEntity does not override equals, so two separately parsed picArr lists
        // match only if both are null, both are empty, or they hold the same instances.
        if (picArr != null ? !picArr.equals(that.picArr) : that.picArr != null) return false;
        return videoList != null ? videoList.equals(that.videoList) : that.videoList == null;

    }

    /**
     * Folds the same fields as equals using the multiply-by-31 step, so equal beans always hash
     * alike. For example, id "a" (hash 97), title null and type 2 give 31*97+0 = 3007, then
     * 31*3007+2 = 93219. Int overflow simply wraps. Because counters take part, changing a bean's
     * counts while it is a HashSet element or HashMap key leaves it under a stale hash.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (recTime != null ? recTime.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(image);
        result = 31 * result + (creationTime != null ? creationTime.hashCode() : 0);
        result = 31 * result + commentCnt;
        result = 31 * result + collectCount;
        result = 31 * result + shareCount;
        result = 31 * result + readCount;
        result = 31 * result + hot;
        result = 31 * result + praiseNum;
        result = 31 * result + pressNum;
        result = 31 * result + likeNum;
        result = 31 * result + isTop;
        result = 31 * result + picNum;
        result = 31 * result + isAdmin;
        result = 31 * result + praiseFlag;
        result = 31 * result + pressFlag;
        result = 31 * result + collectFlag;
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + isStick;
        result = 31 * result + (shareUrl != null ? shareUrl.hashCode() : 0);
        result = 31 * result + (shareTitle != null ? shareTitle.hashCode() : 0);
        result = 31 * result + (shareTxt != null ? shareTxt.hashCode() : 0);
        result = 31 * result + (sharePic != null ? sharePic.hashCode() : 0);
        result = 31 * result + (goComment ? 1 : 0);
        // Each NewsPictureAtlasEntity adds its identity hash, so content-equal but separate
        // picture objects give different results.
        result = 31 * result + (picArr != null ? picArr.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (videoList != null ? videoList.hashCode() : 0);
        return result;
    }
}

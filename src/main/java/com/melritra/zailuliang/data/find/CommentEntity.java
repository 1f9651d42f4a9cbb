/*
 * Holds one comment with author fields, content, time, like count and flag, reply count, floor,
 * images and a list of child comments of the same type, and parses JSON into either one comment or
 * a list of them. Most fields also have setters, so a caller can change a loaded comment in place.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class CommentEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Children use this same class, so JSON can nest replies to any depth and each child is parsed
     * with the same field rules.
     */
    private List<CommentEntity> comments;
    /**
     * content, headimage, id, ismoderator, time and userid are public, so they can be changed
     * without the setters; ismoderator has no getter at all.
     */
    public String content;
    private int floor;
    private String forumId;
    private int good_count;
    private int good_flag;
    public String headimage;
    public String id;
    private List<ForumDetailImagsEntity> images;
    public int ismoderator;
    private String lc;
    private int level;
    /**
     * level_pic has a setter but no getter.
     */
    private String level_pic;
    private String medal_pic;
    private String mtitle;
    private String nickname;
    /**
     * renickname and reuserid have getters but no setters, so only deserialization fills them.
     */
    private String renickname;
    private int reply_count;
    private String reuserid;
    public String time;
    public String userid;

    @Override
    public <T> T parser(T data) {
        // Null, an empty string and the literal [] return null, so an empty reply list arrives as
        // null, not as an empty List.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Text that starts with [ becomes a List<CommentEntity>, for example [{...},{...}] gives
        // two entries; anything else, including text with spaces before the bracket, is parsed as
        // one comment.
        if (json.startsWith("[")) {
            List<CommentEntity> list = GsonUtil.toBean(json, new TypeToken<List<CommentEntity>>() {
            }.getType());
            return (T) list;
        }
        CommentEntity bean = GsonUtil.toBean(json, CommentEntity.class);
        return (T) bean;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public int getGood_count() {
        return good_count;
    }

    /**
     * good_count and good_flag have separate setters; neither one changes the other, so a caller
     * updating a like must set both.
     */
    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public int getGood_flag() {
        return good_flag;
    }

    public void setGood_flag(int good_flag) {
        this.good_flag = good_flag;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ForumDetailImagsEntity> getImages() {
        return images;
    }

    public void setImages(List<ForumDetailImagsEntity> images) {
        this.images = images;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRenickname() {
        return renickname;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public String getReuserid() {
        return reuserid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

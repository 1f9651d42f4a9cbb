/*
 * Serializable post summary carrying a list of reply items, built from response text by its parser
 * override. parser treats null, empty or "[]" text as no result and returns null, turns text
 * beginning with "[" into a List of FourmMyReplyInfoBean, and turns anything else into one bean.
 * The nested ReplyItemEntity holds each reply's text, user strings and a list of
 * ForumDetailImagsEntity images.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class FourmMyReplyInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment_count;
    private String creation_time;
    private String forumid;
    private String good_count;
    private String headimage;
    /**
     * lc, level and mtitle are public and have no accessors, so code reads and writes them
     * directly.
     */
    public String lc;
    public String level;
    private String medal_pic;
    public String mtitle;
    private String nickname;
    /**
     * When Gson fills the bean and the JSON has no replylist key, this stays null rather than
     * empty, so check it before iterating.
     */
    private List<FourmMyReplyInfoBean.ReplyItemEntity> replylist;
    private String tc;
    private String title;
    private String type_name;
    private String userid;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Array text gives one bean per element; for example, two objects yield a List of size 2
        // that the caller must treat as a List.
        if (json.startsWith("[")) {
            // The anonymous TypeToken subclass preserves the generic element type that erasure
            // would drop.
            List<FourmMyReplyInfoBean> list = GsonUtil.toBean(json, new TypeToken<List<FourmMyReplyInfoBean>>() {
            }.getType());
            return (T) list;
        }
        // Object text gives one bean, with its replylist items built from the same parse.
        FourmMyReplyInfoBean bean = GsonUtil.toBean(json, FourmMyReplyInfoBean.class);
        return (T) bean;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getForumid() {
        return forumid;
    }

    public String getGood_count() {
        return good_count;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public List<FourmMyReplyInfoBean.ReplyItemEntity> getReplylist() {
        return replylist;
    }

    public String getTc() {
        return tc;
    }

    public String getTitle() {
        return title;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * FourmMyReplyInfoBean. Java serialization of an item therefore also writes that enclosing
     * bean, and building one by hand needs an outer instance.
     */
    public class ReplyItemEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String content;
        private String forumId;
        private List<ForumDetailImagsEntity> images;
        private String nickname;
        private String renickname;
        private String replyid;
        private String reuserid;
        private String time;
        private String userid;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getForumId() {
            return forumId;
        }

        public void setForumId(String forumId) {
            this.forumId = forumId;
        }

        public List<ForumDetailImagsEntity> getImages() {
            return images;
        }

        public void setImages(List<ForumDetailImagsEntity> images) {
            this.images = images;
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

        public void setRenickname(String renickname) {
            this.renickname = renickname;
        }

        public String getReplyid() {
            return replyid;
        }

        public void setReplyid(String replyid) {
            this.replyid = replyid;
        }

        public String getReuserid() {
            return reuserid;
        }

        public void setReuserid(String reuserid) {
            this.reuserid = reuserid;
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
}

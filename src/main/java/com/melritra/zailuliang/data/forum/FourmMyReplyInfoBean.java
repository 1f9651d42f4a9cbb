package com.melritra.zailuliang.data.forum;

import UNRESOLVED.ReplyItemEntity;
import java.io.Serializable;
import java.util.List;

public class FourmMyReplyInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment_count;
    private String creation_time;
    private String forumid;
    private String good_count;
    private String headimage;
    public String lc;
    public String level;
    private String medal_pic;
    public String mtitle;
    public FourmMyReplyInfoBean.ReplyItemEntity new;
    private String nickname;
    private List<FourmMyReplyInfoBean.ReplyItemEntity> replylist;
    private String tc;
    private String title;
    private String type_name;
    private String userid;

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
}

/*
 * Mutable holder for details of a forum reply: post id, reply id and count, a flag, a login bean,
 * a comment entity, and floor-reply data. Apart from the login bean, which one constructor
 * accepts, every field is filled through setters after construction. Anything not set stays null,
 * 0 or false.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;

public class ForumReplyEvent {


    private CommentEntity commentEntity;

    public CommentEntity getCommentEntity() {
        return commentEntity;
    }

    public void setCommentEntity(CommentEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    /**
     * 帖子ID
     */
    private String forumId;
    /**
     * Reply ids here are strings, while floorReplyId below is an int.
     */
    private String replyId;                //传递回复的id
    private int replyCount;           //回复总数
    private int replyFlag;
    private LoginBean mLoginBean;
    /**
     * isFloorReply and floorReplyId are read together; floorReplyId stays 0 unless set.
     */
    private boolean isFloorReply;
    private int floorReplyId;

    public int getFloorReplyId() {
        return floorReplyId;
    }

    public void setFloorReplyId(int floorReplyId) {
        this.floorReplyId = floorReplyId;
    }

    public boolean isFloorReply() {
        return isFloorReply;
    }

    public void setFloorReply(boolean floorReply) {
        isFloorReply = floorReply;
    }

    public ForumReplyEvent(LoginBean loginBean) {
        this.mLoginBean = loginBean;
    }

    /**
     * Builds an event with every field at its default, ready to be filled by setters.
     */
    public ForumReplyEvent() {

    }

    public LoginBean getmLoginBean() {
        return mLoginBean;
    }

    public void setmLoginBean(LoginBean mLoginBean) {
        this.mLoginBean = mLoginBean;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public int getReplyFlag() {
        return replyFlag;
    }

    public void setReplyFlag(int replyFlag) {
        this.replyFlag = replyFlag;
    }
}

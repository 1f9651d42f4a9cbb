/*
 * Mutable holder with two construction paths: the no-argument constructor plus setters for a reply
 * like, or the one-argument constructor for a post like; the fields a path leaves unset stay null
 * or 0.
 */
package com.melritra.zailuliang.eventbus;

/**
 * 点赞事件。帖子点赞时带上帖子详情(object);回复点赞时带上帖子id、回复id、点赞状态和点赞数
 */
public class ForumZanEvent {

    /**
     * 点赞后的帖子详情
     */
    private Object object;
    /**
     * 帖子ID
     */
    private String forumId;
    /**
     * 回复ID
     */
    private String replyId;
    /**
     * 1=已赞,0=未赞
     */
    private int flag;
    /**
     * 点赞数
     */
    private int zanCount;

    public ForumZanEvent() {
    }

    public ForumZanEvent(Object object) {
        this.object = object;
    }

    /**
     * Typed as Object, so the receiver must cast it to the post detail type it expects, and it is
     * null on the reply path.
     */
    public Object getObject() {
        return object;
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}

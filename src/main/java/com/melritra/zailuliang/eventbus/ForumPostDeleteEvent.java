/*
 * Plain mutable holder filled through setters before it is posted; all three fields start at null
 * or 0, so a deletion of the whole post needs only setForumId.
 */
package com.melritra.zailuliang.eventbus;

/**
 * 帖子或帖子回复被删除。回复id为空时删除的是帖子本身,否则删除的是这条回复,
 * replyCount为这条回复下的回复数(一起被删除)
 */
public class ForumPostDeleteEvent {

    /**
     * 帖子ID
     */
    private String forumId;
    /**
     * 被删除的回复的id
     */
    private String replyId;
    /**
     * 被删除的回复下的回复数
     */
    private int replyCount;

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

    /**
     * Stays 0 unless setReplyCount is called.
     */
    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}

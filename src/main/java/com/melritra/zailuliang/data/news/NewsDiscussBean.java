/*
 * A plain Serializable holder rather than a BaseBean, so it has no parser and is filled only
 * through its setters. It keeps a news id, a discuss id, a comment count, an isAdmin flag and a
 * type together as one serializable object.
 */
package com.melritra.zailuliang.data.news;

import java.io.Serializable;

/**
 * 简述:参与讨论的问题集合
 */
public class NewsDiscussBean implements Serializable {
    /**
     * A fixed version id, so serialized copies stay readable across rebuilds while the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 4350800437574822326L;

    private String newsId;

    private String discussId;

    private int commentCnt;

    private int isAdmin;

    private int type;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Mutable holder filled through setters; every field starts at null or 0, so a receiver sees only
 * what the sender set for the given operation, such as discussId and discussReplyNum when a
 * comment is answered.
 */
package com.melritra.zailuliang.eventbus;

/**
 * 新闻的点赞、收藏、评论等操作,operation为操作类型,
 * count为操作后的数量,flag为操作后的状态(1=已赞/已收藏)
 */
public class NewsZanEvent {

    private String newsId;
    /**
     * An integer code chosen by the sender; count and flag describe the state after this
     * operation.
     */
    private int operation;
    private int count;
    private int flag;
    /**
     * 评论的内容及发表评论的设备名称
     */
    private String content;
    private String deviceName;
    /**
     * 被回复的评论及其回复数
     */
    private String discussId;
    private int discussReplyNum;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public int getDiscussReplyNum() {
        return discussReplyNum;
    }

    public void setDiscussReplyNum(int discussReplyNum) {
        this.discussReplyNum = discussReplyNum;
    }
}

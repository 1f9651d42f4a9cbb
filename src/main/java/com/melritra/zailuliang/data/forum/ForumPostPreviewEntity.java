/*
 * Serializable holder for a forwarded post's preview: body text, title, a colour string, a list of
 * image items and an optional video parameter object. It has no logic of its own. Callers fill it
 * through the setters and read it back through the getters, and Java serialization carries the
 * nested image items and video entity along because both of their types implement Serializable.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;
import java.util.List;

/**
 * Description:转发的话题预览使用
 */
public class ForumPostPreviewEntity implements Serializable{

    private static final long serialVersionUID = -7163016682340438178L;
    private String content;//贴子内容
    private List<ForumPublishContentImgsItem> items;
    private String title;//贴子标题
    private String contentColor; //评论内容背景颜色

    //视频相关参数
    private ForumPublishVideoParamEntity videoParameterEntity;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ForumPublishContentImgsItem> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show up here.
     */
    public void setItems(List<ForumPublishContentImgsItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public ForumPublishVideoParamEntity getVideoParameterEntity() {
        return videoParameterEntity;
    }

    public void setVideoParameterEntity(ForumPublishVideoParamEntity videoParameterEntity) {
        this.videoParameterEntity = videoParameterEntity;
    }
}

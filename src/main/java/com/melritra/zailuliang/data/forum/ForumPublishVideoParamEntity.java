/*
 * Holds one video's parameters for a post being published. These are its width, height, size and
 * duration, three local paths (full video, short video, frame image) with three matching server
 * paths, and an upload flag. It is a plain mutable object with no checks or derived values. Each
 * local path and its server path are independent fields, so setting one never fills or clears its
 * partner, and callers keep them consistent themselves.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * Description:视频信息参数实体类
 */
public class ForumPublishVideoParamEntity implements Serializable{

    /**
     * Fixed stream id so that previously serialized instances still load after compatible edits;
     * changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7447107546627483760L;
    //视频相关参数
    //视频宽度
    private int videoWidth;
    //视频高度
    private int videoHeight;
    //视频大小
    private float videoSize;
    //视频时长
    private long videoTime;
    //视频本地路径
    private String videoPath;
    //视频短视频本地路径
    private String shortVideoPath;
    //视频截图本地路径
    private String fimgpath;
    //视频服务器路径
    private String videoServerPath;
    //视频短视频服务器路径
    private String shortVideoServerPath;
    //视频截图服务器路径
    private String fimgServerPath;
    //是否上传
    private boolean ispress;

    /**
     * Debug text for all eleven fields; the float size prints in Java's default float form, for
     * example 2.5, or 1.0E7 for large values.
     */
    @Override
    public String toString() {
        return "ForumPublishVideoParamEntity{" +
                "videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", videoSize=" + videoSize +
                ", videoTime=" + videoTime +
                ", videoPath='" + videoPath + '\'' +
                ", shortVideoPath='" + shortVideoPath + '\'' +
                ", fimgpath='" + fimgpath + '\'' +
                ", videoServerPath='" + videoServerPath + '\'' +
                ", shortVideoServerPath='" + shortVideoServerPath + '\'' +
                ", fimgServerPath='" + fimgServerPath + '\'' +
                ", ispress=" + ispress +
                '}';
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * The unit is not fixed by this class; whatever the caller stored is returned unchanged.
     */
    public float getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(float videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getFimgpath() {
        return fimgpath;
    }

    public void setFimgpath(String fimgpath) {
        this.fimgpath = fimgpath;
    }

    public String getShortVideoPath() {
        return shortVideoPath;
    }

    public void setShortVideoPath(String shortVideoPath) {
        this.shortVideoPath = shortVideoPath;
    }

    public String getVideoServerPath() {
        return videoServerPath;
    }

    public void setVideoServerPath(String videoServerPath) {
        this.videoServerPath = videoServerPath;
    }

    public String getShortVideoServerPath() {
        return shortVideoServerPath;
    }

    public void setShortVideoServerPath(String shortVideoServerPath) {
        this.shortVideoServerPath = shortVideoServerPath;
    }

    public String getFimgServerPath() {
        return fimgServerPath;
    }

    public void setFimgServerPath(String fimgServerPath) {
        this.fimgServerPath = fimgServerPath;
    }

    /**
     * Changes only through setIspress; nothing here flips it when a server path is assigned, so
     * update it together with those setters.
     */
    public boolean isIspress() {
        return ispress;
    }

    public void setIspress(boolean ispress) {
        this.ispress = ispress;
    }
}

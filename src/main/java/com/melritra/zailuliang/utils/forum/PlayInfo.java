/*
 * A mutable holder for one video's playback snapshot: the player, its URL, the saved position, the
 * list index it belongs to, and an int state described as whether it is playing. It only stores
 * and returns values, with no checks or logic.
 */
package com.melritra.zailuliang.utils.forum;

import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

/**
 * Description:视频播放信息
 **/

public class PlayInfo {
    private StandardGSYVideoPlayer videoplayer;
    private String url;
    /**
     * 当前播放进度
     */
    private long currentPostion;
    /**
     * 播放视频的index
     */
    private int index;
    /**
     * 播放状态,是否正在播放
     */
    private int state;

    /**
     * Stores all five values as given, with no validation or copying.
     */
    public PlayInfo(StandardGSYVideoPlayer videoplayer, String url, long currentPostion, int index, int state) {
        this.videoplayer = videoplayer;
        this.url = url;
        this.currentPostion = currentPostion;
        this.index = index;
        this.state = state;
    }


    public StandardGSYVideoPlayer getVideoplayer() {
        return videoplayer;
    }

    public void setVideoplayer(StandardGSYVideoPlayer videoplayer) {
        this.videoplayer = videoplayer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCurrentPostion() {
        return currentPostion;
    }

    public void setCurrentPostion(long currentPostion) {
        this.currentPostion = currentPostion;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "PlayInfo{" +
                ", url='" + url + '\'' +
                ", currentPostion=" + currentPostion +
                ", index=" + index +
                ", state=" + state +
                '}';
    }
}

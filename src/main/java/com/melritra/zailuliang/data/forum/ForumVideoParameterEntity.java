package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumVideoParameterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int videoHeight;
    private String videoPath;
    private String videoSize;
    private long videoTime;
    private int videoWidth;

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}

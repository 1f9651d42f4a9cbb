/*
 * Serializable bundle of a video's path, size, time, width and height. Most fields are write-only
 * here, and only the time has a getter.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumVideoParameterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int videoHeight;
    private String videoPath;
    private float videoSize;
    private int videoTime;
    private int videoWidth;

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSize(float videoSize) {
        this.videoSize = videoSize;
    }

    public int getVideoTime() {
        return videoTime;
    }

    /**
     * The narrowing cast keeps the low 32 bits, so an input above Integer.MAX_VALUE such as
     * 2147483648 is stored as -2147483648.
     */
    public void setVideoTime(long videoTime) {
        // The parsed time comes in as a long; the adapters read it back as an int.
        this.videoTime = (int) videoTime;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}

/*
 * Describes one video as a mutable bean with paths, a display name and three long values for time
 * added, duration and size. All fields have plain getters and setters with no validation.
 */
package com.melritra.zailuliang.data.secretgarden;

import java.io.Serializable;

public class EntityVideo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These values are longs, so numbers above Integer.MAX_VALUE (2147483647) fit without
     * overflow.
     */
    private long addTime;
    private String displayName;
    private long duration;
    private long fileSize;
    /**
     * firstImgPath and thumbPath are separate path strings and neither is derived from path, so
     * each must be set on its own.
     */
    private String firstImgPath;
    private String path;
    private String thumbPath;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}

/*
 * Serializable value holding a path string and a long time, whose toString prints both fields
 * wrapped in single quotes.
 */
package com.melritra.zailuliang.activity.videoedit;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {
    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}

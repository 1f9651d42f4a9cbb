/*
 * Pairs a title with two ways of locating music, an int resid and a string musicpath, which can be
 * set independently. Nothing here requires either one, so resid defaults to 0 and musicpath to
 * null.
 */
package com.melritra.zailuliang.data.secretgarden;

import java.io.Serializable;

public class GardenMusicOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private String musicpath;
    private int resid;
    private String title;

    public String getMusicpath() {
        return musicpath;
    }

    public void setMusicpath(String musicpath) {
        this.musicpath = musicpath;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

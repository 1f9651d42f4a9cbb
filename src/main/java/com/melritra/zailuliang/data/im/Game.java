/*
 * Serializable entry with a logo, a title, a url and an integer moreRes, read and written through
 * accessors.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class Game implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Has only a getter here, so it is filled through deserialization or reflection.
     */
    private String logo;
    /**
     * An int defaulting to 0 until setMoreRes runs.
     */
    private int moreRes;
    private String title;
    private String url;

    public String getLogo() {
        return logo;
    }

    public int getMoreRes() {
        return moreRes;
    }

    public void setMoreRes(int moreRes) {
        this.moreRes = moreRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

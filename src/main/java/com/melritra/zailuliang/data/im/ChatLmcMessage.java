/*
 * Serializable message payload with content, logo, title and url strings plus an integer share
 * value. The strings have setters only, so outside this class they are read through serialization
 * or reflection.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class ChatLmcMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String logo;
    /**
     * An int that is 0 until setShare runs.
     */
    private int share;
    private String title;
    private String url;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

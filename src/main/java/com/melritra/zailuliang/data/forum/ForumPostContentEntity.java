/*
 * Serializable pair of a colour string and a content string, with a getter and setter for each and
 * no validation, so null or empty values pass straight through.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumPostContentEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private String content;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

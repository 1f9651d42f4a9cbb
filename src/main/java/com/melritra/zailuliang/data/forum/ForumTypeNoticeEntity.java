/*
 * Getter-only serializable notice pairing a content string with an id string; nothing in the class
 * sets either field.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumTypeNoticeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String id;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}

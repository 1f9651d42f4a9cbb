/*
 * Serializable draft record that ties a text in content to the user and to the recipient tohxuser,
 * together with a numeric id and type.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class ChatUserDraft implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setContent runs; an empty draft and a missing one are distinguished only by the
     * caller.
     */
    private String content;
    /**
     * An int defaulting to 0 until set.
     */
    private int id;
    private String tohxuser;
    private int type;
    private String user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTohxuser() {
        return tohxuser;
    }

    public void setTohxuser(String tohxuser) {
        this.tohxuser = tohxuser;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}

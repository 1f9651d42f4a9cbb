/*
 * Serializable reply holding a time and content as strings. ProdDetailsCommentEntity carries it
 * through a Parcel with writeSerializable.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ProdDetailsCommentReplyEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Serializable item pairing a colour string and text content with a nested ForumDetailimgSubItem.
 * It has only getters and no constructor, so its fields stay null unless set reflectively, as a
 * deserializer does.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumDetailImgTxtItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private String content;
    private ForumDetailimgSubItem imgItem;

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public ForumDetailimgSubItem getImgItem() {
        return imgItem;
    }
}

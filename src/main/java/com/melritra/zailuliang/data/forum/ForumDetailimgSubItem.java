/*
 * Getter-only serializable holder of the int fields h and w and the string p; nothing in the class
 * sets them.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumDetailimgSubItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int h;
    private String p;
    private int w;

    public int getH() {
        return h;
    }

    public String getP() {
        return p;
    }

    public int getW() {
        return w;
    }
}

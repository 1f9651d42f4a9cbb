/*
 * A title and an int type with getters only; they stay null and 0 unless deserialization fills
 * them.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppFindSetEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}

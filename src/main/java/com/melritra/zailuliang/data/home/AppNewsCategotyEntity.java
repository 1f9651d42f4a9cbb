/*
 * A news category id and title with getters only, so they default to 0 and null unless
 * deserialization fills them.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppNewsCategotyEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

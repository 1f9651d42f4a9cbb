/*
 * A yellow-page category. id is private with a getter, while picture and title are public and
 * picture has no getter.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppYellowPageCategoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    public String picture;
    public String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

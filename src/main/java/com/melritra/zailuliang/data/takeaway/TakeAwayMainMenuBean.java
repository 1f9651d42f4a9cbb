/*
 * Serializable record of color, picture and title strings with an id and a type number; id, title
 * and type can be set, while color and picture can only be read.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayMainMenuBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private int id;
    private String picture;
    /**
     * title is public, so it can also be read or changed without going through getTitle or
     * setTitle.
     */
    public String title;
    private int type;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

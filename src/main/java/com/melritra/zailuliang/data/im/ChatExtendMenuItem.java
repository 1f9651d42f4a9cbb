/*
 * Serializable menu entry holding an integer id, an integer image value and a display name, each
 * with a getter and setter.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class ChatExtendMenuItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int image;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

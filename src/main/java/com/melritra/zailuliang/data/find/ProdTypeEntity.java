/*
 * Serializable product type entry with color, picture and title, linked to a parent entry through
 * parent_id.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ProdTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private int id;
    private int parent_id;
    private String pic;
    private String title;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    /**
     * Only id and title have setters, so callers can build or relabel an entry in code. The other
     * fields keep whatever filled them.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * A shop category with an int id, a title and a picture string. It has no setters, so its values
 * come only from deserialization.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppShopCategoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String pic;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}

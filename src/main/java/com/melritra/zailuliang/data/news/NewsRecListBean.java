/*
 * Holds one list entry parsed from JSON. Every field is read-only from outside, since the class
 * offers getters and no setters.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NewsRecListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String id;
    private String image;
    /**
     * The JSON key is_admin maps onto this camel-case field, so renaming isAdmin in Java keeps the
     * mapping intact.
     */
    @SerializedName("is_admin")
    private int isAdmin;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}

/*
 * Getter-only serializable shop summary: an int id, type and product count, with name, picture and
 * fan count as strings.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * 帖子关联的店铺. type 0 生鲜店铺, 1 外卖店铺
 */
public class ForumShopBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private String name;
    private String pic;
    /**
     * A String rather than a number, so it can be shown as given without parsing.
     */
    private String fans;
    private int prod_count;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getFans() {
        return fans;
    }

    public int getProd_count() {
        return prod_count;
    }
}

/*
 * Pairs a display title with an integer type code; both can be set after construction, and a new
 * instance starts with a null title and type 0.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessOrderStatusEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int type;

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

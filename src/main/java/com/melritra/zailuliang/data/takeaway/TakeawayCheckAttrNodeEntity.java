/*
 * Mutable Serializable name and value pair of strings, each with a plain getter and setter and no
 * checks, so null is stored exactly as given.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeawayCheckAttrNodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

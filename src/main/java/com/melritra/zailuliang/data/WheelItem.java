/*
 * Holds a selectable item with string id, value and fvalue, an int type and a boolean issel, each
 * with a getter and setter.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

public class WheelItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fvalue;
    private String id;
    /**
     * issel reads false until setIssel is called, so a new item starts unselected.
     */
    private boolean issel;
    private int type;
    private String value;

    public String getFvalue() {
        return fvalue;
    }

    public void setFvalue(String fvalue) {
        this.fvalue = fvalue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The boolean getter is named issel(), so callers must use that exact name.
     */
    public boolean issel() {
        return issel;
    }

    public void setIssel(boolean issel) {
        this.issel = issel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

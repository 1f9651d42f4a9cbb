/*
 * One entry in a list of report types: a title, an integer type code and an ischeck flag that
 * starts false and is changed through setIscheck.
 */
package com.melritra.zailuliang.data.entity;

import java.io.Serializable;

public class ReportTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean ischeck;
    private String title;
    private int type;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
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

/*
 * Holds one area name as a serializable value with a plain getter and setter that accept any
 * value, null included.
 */
package com.melritra.zailuliang.data.address;

import java.io.Serializable;

public class AreaBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areaname;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}

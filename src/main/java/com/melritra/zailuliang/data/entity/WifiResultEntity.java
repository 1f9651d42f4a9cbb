/*
 * Read-only pair of an integer status and a data string, both filled from JSON because the class
 * has no setters.
 */
package com.melritra.zailuliang.data.entity;

import java.io.Serializable;

public class WifiResultEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String data;
    private int status;

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}

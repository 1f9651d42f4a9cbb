/*
 * Serializable record of a user id paired with a date string and a numeric id.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class DAUEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a String, so its format is whatever the writer supplies, and comparisons are
     * textual.
     */
    private String date;
    private int id;
    private String userId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Serializable record of a date and an hour, both kept as strings, with a user id and a numeric
 * id; only date and hour can be read back through methods, and userId can only be set.
 */
package com.melritra.zailuliang.data.secretgarden;

import java.io.Serializable;

public class GardenSecrentNumEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date;
    private String hour;
    private int id;
    private String userId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

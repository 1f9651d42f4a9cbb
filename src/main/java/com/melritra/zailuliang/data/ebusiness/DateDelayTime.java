/*
 * Pairs a date string with a year string. Both can be set freely without checks, so their format
 * and consistency rest with whoever sets them.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class DateDelayTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date;
    private String year;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

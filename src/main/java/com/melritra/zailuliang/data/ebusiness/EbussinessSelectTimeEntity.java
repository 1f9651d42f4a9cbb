/*
 * Mutable holder for a chosen time, kept as four separate strings: date, year, start time and end
 * time.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessSelectTimeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date;
    /**
     * Start and end are strings, so ordering them needs parsing; comparing them as text gives the
     * right order only when both use the same fixed-width format.
     */
    private String endTime;
    private String startTime;
    private String year;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

/*
 * Mutable Serializable record of a day number with from and to strings; the setters store values
 * as given, with no range check on day and no parsing or ordering check between from and to.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeawayRuningTimeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int day;
    private String from;
    private String to;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}

/*
 * Mutable holder for a time window: integer start and end values plus two text forms, a label and
 * a slot string, each with its own getter and setter.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessFixedTime implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The four fields are independent; changing startTime or endTime does not update timeLabel or
     * timeSlot, so callers must set the text forms themselves.
     */
    private int endTime;
    private int startTime;
    private String timeLabel;
    private String timeSlot;

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }
}

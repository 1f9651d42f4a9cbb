/*
 * Serializable reward entry with a selection flag, a display string, an int type and a double
 * value.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumRewardMoneyEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean ischeck;
    private String showValue;
    private int type;
    /**
     * Held as a double, so a value such as 0.1 is not stored exactly in binary floating point;
     * showValue carries the text to display separately from it.
     */
    private double value;

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}

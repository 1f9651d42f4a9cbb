/*
 * Holds two long time values and an int open; only open has a setter, so endtime and time keep
 * whatever parsing or deserialization gave them.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

public class AppPaincProductTimesEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private long endtime;
    private int open;
    private long time;

    public long getEndtime() {
        return endtime;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public long getTime() {
        return time;
    }
}

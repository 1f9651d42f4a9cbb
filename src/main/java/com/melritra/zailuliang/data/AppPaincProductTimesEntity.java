package com.melritra.zailuliang.data;

import java.io.Serializable;

public class AppPaincProductTimesEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private double endtime;
    private int open;
    private String time;

    public double getEndtime() {
        return endtime;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getTime() {
        return time;
    }
}

package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbCouponLabelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String d;
    private double f;
    private String m;
    private int t;

    public String getD() {
        return d;
    }

    public double getF() {
        return f;
    }

    public String getM() {
        return m;
    }

    public int getT() {
        return t;
    }
}

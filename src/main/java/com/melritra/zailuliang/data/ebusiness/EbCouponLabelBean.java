/*
 * Holds three double values and one int under the names d, f, m and t. They can be read only
 * through getters and default to zero.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbCouponLabelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private double d;
    private double f;
    private double m;
    private int t;

    public double getD() {
        return d;
    }

    public double getF() {
        return f;
    }

    public double getM() {
        return m;
    }

    public int getT() {
        return t;
    }
}

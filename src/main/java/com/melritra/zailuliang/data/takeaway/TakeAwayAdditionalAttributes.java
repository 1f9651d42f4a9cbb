/*
 * Read-only Serializable record of two strings, i and n, and a double, m, exposed through getters
 * with no setters.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayAdditionalAttributes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String i;
    private double m;
    private String n;

    public String getI() {
        return i;
    }

    public double getM() {
        return m;
    }

    public String getN() {
        return n;
    }
}

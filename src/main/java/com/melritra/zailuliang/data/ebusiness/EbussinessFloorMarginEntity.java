/*
 * Four read-only integers named b, l, r and t, set only by deserialization because the class has
 * no setters or constructor arguments.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessFloorMarginEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int b;
    private int l;
    private int r;
    private int t;

    public int getB() {
        return b;
    }

    public int getL() {
        return l;
    }

    public int getR() {
        return r;
    }

    public int getT() {
        return t;
    }
}

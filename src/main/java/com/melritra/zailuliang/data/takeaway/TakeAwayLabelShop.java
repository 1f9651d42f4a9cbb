/*
 * Read-only Serializable pair of strings, i and v, each returned as stored.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayLabelShop implements Serializable {

    private static final long serialVersionUID = 1L;

    private String i;
    private String v;

    public String getI() {
        return i;
    }

    public String getV() {
        return v;
    }
}

/*
 * Serializable record of strings i and n, a string list v and an int sel; sel is the only field
 * with a setter, so it is the one value callers change.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeAwayLabel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String i;
    private String n;
    private int sel;
    private List<String> v;

    public String getI() {
        return i;
    }

    public String getN() {
        return n;
    }

    public int getSel() {
        return sel;
    }

    public void setSel(int sel) {
        this.sel = sel;
    }

    public List<String> getV() {
        return v;
    }
}

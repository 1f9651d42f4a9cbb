/*
 * Serializable holder for three values, two strings and one int, exposed through getters with no
 * setters.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class MerchantLucksAndRedEnitity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String g;
    private int t;
    private String u;

    public String getG() {
        return g;
    }

    public int getT() {
        return t;
    }

    public String getU() {
        return u;
    }
}

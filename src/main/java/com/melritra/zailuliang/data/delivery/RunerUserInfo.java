/*
 * Holds a latitude and longitude pair that can be read only through getters; both stay 0.0 unless
 * the fields are filled directly.
 */
package com.melritra.zailuliang.data.delivery;

import java.io.Serializable;

public class RunerUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

/*
 * A width and height pair with no setters, so both stay 0 unless deserialization fills them.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AdTplSizeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int height;
    private int width;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}

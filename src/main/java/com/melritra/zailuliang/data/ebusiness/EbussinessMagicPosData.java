/*
 * Mutable box of four integers, width, height, marginLeft and marginTop, each with a getter and
 * setter and all 0 until set.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessMagicPosData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Values are stored exactly as given, with no clamping or unit conversion, so negative or
     * oversized numbers pass through unchanged.
     */
    private int height;
    private int marginLeft;
    private int marginTop;
    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

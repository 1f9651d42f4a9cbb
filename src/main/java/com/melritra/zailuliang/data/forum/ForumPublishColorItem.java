/*
 * Serializable colour option holding an int color alongside a display name and a string value. The
 * class does not tie the int to the string, so a caller that sets one must keep the other
 * consistent.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumPublishColorItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int color;
    private String colorName;
    private String colorValue;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }
}

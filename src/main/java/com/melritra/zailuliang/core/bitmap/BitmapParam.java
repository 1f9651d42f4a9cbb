/*
 * Carries a target width and height in pixels as a plain mutable holder. The no-argument
 * constructor leaves both at zero until the setters are called.
 */
package com.melritra.zailuliang.core.bitmap;

/**
 * 图片显示的目标宽高（像素）
 */
public class BitmapParam {

    private int desWidth;
    private int desHeight;

    public BitmapParam() {
    }

    public BitmapParam(int desWidth, int desHeight) {
        this.desWidth = desWidth;
        this.desHeight = desHeight;
    }

    public int getDesWidth() {
        return desWidth;
    }

    public void setDesWidth(int desWidth) {
        this.desWidth = desWidth;
    }

    public int getDesHeight() {
        return desHeight;
    }

    public void setDesHeight(int desHeight) {
        this.desHeight = desHeight;
    }
}

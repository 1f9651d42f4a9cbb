/*
 * Static factories for GradientDrawable backgrounds: rectangles with a solid fill or a two-color
 * linear gradient, plus oval, line and ring shapes, each with an optional border, and a helper
 * that tints any Drawable. Each rectangle factory maps its four corner parameters into the
 * eight-value array that setCornerRadii expects, an x and a y radius per corner in the order
 * top-left, top-right, bottom-right, bottom-left.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 设置GradientDrawable 背景顺序：(也要注意一下，渐变与 Corners 半径同时设置时，渐次与corners共同生效，隐藏掉一些图形)
 */

public class GradientDrawableUtils {

    /**
     * 获取外卖状态标记背景
     *
     */
    public static GradientDrawable getTakeAwayFlowFlagDrawable(Context context, int borderAndTxtColor) {
        // Transparent fill (color 0), a solid 1 px border in the given color (dash length 0 means
        // no dashes) and a radius of 3 on every corner; the color is used only for the border
        // here.
        return getRectangleShapDrawable(0, 1,
                borderAndTxtColor, 0, 0, 3,
                3, 3, 3);
    }

    /**
     * 获取颜色渐变矩形背景
     *
     */
    public static GradientDrawable getRectangleShapDrawable(int startColor, int endColor,
                                                            float topLeftCor, float topRightCor,
                                                            float bottomLeftCor, float bottomRightCor) {
        int[] colors = {startColor, endColor};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(0, 0, 0f, 0f);
        // The parameters arrive as top-left, top-right, bottom-left, bottom-right, but the array
        // puts bottom-right before bottom-left, so keep this swap when editing.
        gradientDrawable.setCornerRadii(new float[]{topLeftCor, topLeftCor,
                topRightCor, topRightCor, bottomRightCor, bottomRightCor,
                bottomLeftCor, bottomLeftCor});
        return gradientDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList borderColor) {
        // The tint is set on the wrapped drawable, so callers should display the returned object
        // rather than the argument.
        Drawable tempDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(tempDrawable, borderColor);
        return tempDrawable;
    }


    /**
     * 获取渐变矩形背景
     *
     */
    public static GradientDrawable getJBRectangleShapDrawable(int startColor, int endColor,
                                                              int angle, int border, int borderColor,
                                                              int dashLen, int dashGap, float topLeftCor,
                                                              float topRightCor, float bottomLeftCor,
                                                              float bottomRightCor) {
        // Unlike the two-color factory above, this one starts empty and sets colors, gradient type
        // and orientation separately, which lets the angle parameter choose the direction.
        GradientDrawable mgGradientDrawable = new GradientDrawable();
        mgGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //边框宽度、边框颜色、边框实线长度、边框间隔长度
        mgGradientDrawable.setStroke(border, borderColor, dashLen, dashGap);
        //设置渐变起始颜色、结束颜色
        mgGradientDrawable.setColors(new int[]{startColor, endColor});
        mgGradientDrawable.setGradientCenter(0, 0);
        mgGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //设置渐变展示角度
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // Only the eight multiples of 45 from 0 to 315 are mapped, turning counterclockwise from
        // left-to-right, so 90 runs bottom to top; any other value, such as 30 or 360, keeps
        // LEFT_RIGHT.
        switch (angle) {
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                break;
        }
        mgGradientDrawable.setOrientation(orientation);
        mgGradientDrawable.setCornerRadii(new float[]{topLeftCor, topLeftCor,
                topRightCor, topRightCor, bottomRightCor, bottomRightCor,
                bottomLeftCor, bottomLeftCor});
        return mgGradientDrawable;
    }

    /**
     * 获取矩形背景
     *
     */
    public static GradientDrawable getRectangleShapDrawable(int color,
                                                            int border, int borderColor, int dashLen,
                                                            int dashGap, float topLeftCor,
                                                            float topRightCor, float bottomLeftCor,
                                                            float bottomRightCor) {
        GradientDrawable mgGradientDrawable = new GradientDrawable();
        mgGradientDrawable.setColor(color);
        mgGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A dashLen of 0 gives a solid border, a positive dashLen with dashGap draws a dashed one,
        // and border 0 shows none.
        mgGradientDrawable.setStroke(border, borderColor, dashLen, dashGap);
        mgGradientDrawable.setCornerRadii(new float[]{topLeftCor, topLeftCor,
                topRightCor, topRightCor, bottomRightCor, bottomRightCor,
                bottomLeftCor, bottomLeftCor});
        return mgGradientDrawable;
    }

    /**
     * 椭圆背景
     *
     * @param color       内部填充颜色
     * @param border      边框大小
     * @param borderColor 边框颜色
     * @param dashLen     边框内实线长度
     * @param dashGap     边框内间距隔短长度
     */
    public static GradientDrawable getOvalShapDrawable(int color, int border, int borderColor,
                                                       int dashLen, int dashGap) {
        GradientDrawable mgGradientDrawable = new GradientDrawable();
        // No corner radii are set for the oval, or for the line and ring shapes below; only fill
        // and border apply.
        mgGradientDrawable.setShape(GradientDrawable.OVAL);
        mgGradientDrawable.setColor(color);
        mgGradientDrawable.setStroke(border, borderColor, dashLen, dashGap);
        return mgGradientDrawable;
    }

    public static GradientDrawable getLineShapDrawable(int color, int border, int borderColor,
                                                       int dashLen, int dashGap) {
        GradientDrawable mgGradientDrawable = new GradientDrawable();
        mgGradientDrawable.setColor(color);
        mgGradientDrawable.setShape(GradientDrawable.LINE);
        mgGradientDrawable.setStroke(border, borderColor, dashLen, dashGap);
        return mgGradientDrawable;
    }

    public static GradientDrawable getRingShapDrawable(int color, int border, int borderColor,
                                                       int dashLen, int dashGap) {
        GradientDrawable mgGradientDrawable = new GradientDrawable();
        mgGradientDrawable.setColor(color);
        mgGradientDrawable.setShape(GradientDrawable.RING);
        mgGradientDrawable.setStroke(border, borderColor, dashLen, dashGap);
        return mgGradientDrawable;
    }
}

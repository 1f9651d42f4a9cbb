/*
 * Colors a TextView's text with a hex theme color and tints its GradientDrawable background with a
 * faint version of that color.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class PosterColorUtil {
    //此处约定了默认主题色
    private static String defaultColorText = "#232323";
    private static String defaultColorStroke = "#D9D9D9";
    private static int defaultStrokeWidth = 1;
    private static String defaultColorBg = "#ffffff";

    public static void setSpecsThemeColor(TextView mNumFcb, String specsColor) {
        // mutate() keeps this tint off other views that share the drawable; any other background
        // type throws ClassCastException.
        GradientDrawable background = (GradientDrawable) mNumFcb.getBackground().mutate();
        // specsColor is RRGGBB without '#', so the 1A prefix becomes the alpha byte of an ARGB
        // color.
        background.setColor(Color.parseColor("#1A" + specsColor));
        mNumFcb.setTextColor(Color.parseColor("#" + specsColor));
    }

}

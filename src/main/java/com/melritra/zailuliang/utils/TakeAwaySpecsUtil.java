/*
 * Toggles the look of a spec option between a selected state in the skin theme color and an
 * unselected default of gray stroke, white fill and dark text. Each overload mutates the view's
 * existing background, which must be a GradientDrawable or the cast throws.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class TakeAwaySpecsUtil {

    /**
     * Default unselected palette, parsed with Color.parseColor on each call.
     */
    private static String defaultColorStroke = "#D9D9D9";
    private static String defaultColorText = "#232323";
    private static String defaultColorBg = "#ffffff";
    /**
     * GradientDrawable.setStroke takes pixels, so this is a 1 px border.
     */
    private static int defaultStrokeWidth = 1;


    //设置规格控件的颜色
    public static void setSpecsThemeColor(View checkBox, TextView txtUnit, View lineView, TextView txtDiscount) {
        GradientDrawable drawable = (GradientDrawable) checkBox.getBackground();
        drawable.setStroke(defaultStrokeWidth, SkinUtils.getInstance().getThemeColor());
        // The "#1A" prefix makes an eight-digit ARGB value: the theme color at alpha 0x1A (26 of
        // 255). This parses only if getThemeColorStr returns six hex digits with no leading '#'.
        drawable.setColor(Color.parseColor("#1A" + SkinUtils.getInstance().getThemeColorStr()));
        txtUnit.setTextColor(Color.parseColor("#" + SkinUtils.getInstance().getThemeColorStr()));
        lineView.setBackgroundColor(Color.parseColor("#" + SkinUtils.getInstance().getThemeColorStr()));
        txtDiscount.setTextColor(Color.parseColor("#" + SkinUtils.getInstance().getThemeColorStr()));
    }

    public static void setSpecsDefaultColor(View checkBox, TextView txtUnit, View lineView, TextView txtDiscount) {
        GradientDrawable drawable = (GradientDrawable) checkBox.getBackground();
        drawable.setStroke(defaultStrokeWidth, Color.parseColor(defaultColorStroke));
        drawable.setColor(Color.parseColor(defaultColorBg));
        txtUnit.setTextColor(Color.parseColor(defaultColorText));
        // In the default state, the line view uses the text color, not the stroke gray.
        lineView.setBackgroundColor(Color.parseColor(defaultColorText));
        txtDiscount.setTextColor(Color.parseColor(defaultColorText));
    }

    //设置规格控件的颜色
    public static void setSpecsThemeColor(CheckBox checkBox) {
        // The CheckBox overload applies the same stroke and fill as the four-view version but
        // colors the CheckBox's own text instead of separate views.
        GradientDrawable drawable = (GradientDrawable) checkBox.getBackground();
        drawable.setStroke(defaultStrokeWidth, SkinUtils.getInstance().getThemeColor());
        drawable.setColor(Color.parseColor("#1A" + SkinUtils.getInstance().getThemeColorStr()));
        checkBox.setTextColor(Color.parseColor("#" + SkinUtils.getInstance().getThemeColorStr()));
    }

    public static void setSpecsDefaultColor(CheckBox checkBox) {
        GradientDrawable drawable = (GradientDrawable) checkBox.getBackground();
        drawable.setStroke(defaultStrokeWidth, Color.parseColor(defaultColorStroke));
        drawable.setColor(Color.parseColor(defaultColorBg));
        checkBox.setTextColor(Color.parseColor(defaultColorText));
    }
}

/*
 * Static helpers that pass translation and scale values straight to the matching View setters; the
 * private constructor keeps the class from being instantiated.
 */
package com.melritra.zailuliang.core.widget;

import android.view.View;

/**
 * 直接设置控件的平移和缩放
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }
}

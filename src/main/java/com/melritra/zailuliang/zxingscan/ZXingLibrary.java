/*
 * Holds the display density and the screen size in pixels as static fields, filled by
 * initDisplayOpinion; they stay zero until it runs with a non-null context.
 */
package com.melritra.zailuliang.zxingscan;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures the scanner sizes its frame by; initDisplayOpinion reads them.
 */
public class ZXingLibrary {

    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}

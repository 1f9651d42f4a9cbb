/*
 * Converts between dp, sp and pixels and reports screen and system bar sizes from two sources of
 * metrics. The resources' metrics describe the area the app can use, while getRealMetrics reads
 * the whole default display through the window manager. Some methods compare the two to detect a
 * navigation bar, and bar heights come from framework dimension resources looked up by name.
 */
package com.melritra.zailuliang.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸、密度换算、状态栏和导航栏高度
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * 获取屏幕参数
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenW(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度（像素），不含导航栏
     */
    public static int getScreenH(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 整个屏幕的宽度（像素），取自窗口所在的显示器
     */
    public static int getScreenW2(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * 整个屏幕的高度（像素），含导航栏
     */
    public static int getScreenH2(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        // Without a window manager this falls back to the resources' metrics, and getScreenW2 and
        // getScreenH2 then match getScreenW and getScreenH.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getDisplayMetrics(context);
        }
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getDisplayMetrics(context).density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 sp，四舍五入
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = getDisplayMetrics(context).scaledDensity;
        // Divides by the font-scaled density: 30px at scaledDensity 3 gives 10 + 0.5, which
        // truncates to 10.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 状态栏高度（像素），取不到时为0
     */
    public static int getStatusHeight(Context context) {
        return getAndroidDimen(context, "status_bar_height");
    }

    /**
     * 导航栏高度（像素），取不到时为0
     */
    public static int getNavigationBarHeight(Context context) {
        return getAndroidDimen(context, "navigation_bar_height");
    }

    private static int getAndroidDimen(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no dimension by that name, and the result
        // is then 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // The framework config flag is checked first; when it is missing or false, the height
        // comparison below decides.
        if (id > 0 && res.getBoolean(id)) {
            return true;
        }
        // 屏幕实际高度大于可用高度时也说明底部有导航栏
        return getScreenH2(context) > getScreenH(context);
    }

    /**
     * 虚拟导航栏当前占用的高度：整屏高度减去可用高度
     */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics visible = new DisplayMetrics();
        display.getMetrics(visible);
        // Clamped at 0 so that a display whose visible height is not smaller than its real height
        // reports no bar; for example, a real height of 2340 and a visible height of 2208 give
        // 132.
        return Math.max(0, real.heightPixels - visible.heightPixels);
    }

    /**
     * 虚拟导航栏高度；type 为 1 时只在设备有导航栏时计算，否则为0
     */
    public static int getVirtualBarHeigh(Context context, int type) {
        // Only type 1 depends on checkDeviceHasNavigationBar; any other type measures directly.
        if (type == 1 && !checkDeviceHasNavigationBar(context)) {
            return 0;
        }
        return getVirtualBarHeigh(context);
    }
}

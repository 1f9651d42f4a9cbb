/*
 * Shows a PopupWindow below an anchor view and toggles whether it may lay out over the status bar.
 * show uses the plain drop-down call below Android 7.0 and otherwise computes the absolute screen
 * position itself. For a full-height popup it also trims the height to the space left below the
 * anchor.
 */
package com.melritra.zailuliang.utils;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;

import java.lang.reflect.Field;

/**
 * PopWindow 适配工具类
 */
public class PopwindowUtils {

    public static void show(PopupWindow popupWindow, View parent, int xoff, int yoff) {
        // From API level N the popup is placed with showAtLocation at an explicit screen position
        // instead of being anchored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //小于7.0
            popupWindow.showAsDropDown(parent, xoff, yoff);
        } else {
            int[] location = new int[2];
            //获取控件在屏幕中的位置
            parent.getLocationOnScreen(location);
            // Y is the anchor's bottom edge on screen plus the offset: with the anchor at y 200,
            // height 100 and yoff 10, the popup starts at 310.
            int newYoff = location[1] + parent.getHeight() + yoff;
            // A height of -1 (MATCH_PARENT) is replaced by the space from newYoff to the screen
            // bottom, adding the virtual bar height when the status bar is set; with screen height
            // 1920, no extra height and newYoff 310, that gives 1610.
            if (popupWindow.getHeight() == -1) {
                int height = 0;
                if (SkinUtils.getInstance().isSetStatusBar()) {
                    height = DensityUtils.getVirtualBarHeigh(parent.getContext(), 1);
                }
                int setHeight = DensityUtils.getScreenH(BaseApplication.getInstance()) + height - newYoff;
                popupWindow.setHeight(setHeight);
            }
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xoff, newYoff);
        }
    }


    /**
     * 适配弹窗覆盖状态栏
     *
     * @param popupWindow
     * @param isOverLap   是否覆盖
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean isOverLap) {
        // Below API level M nothing is changed; otherwise the private mLayoutInScreen field is set
        // through reflection, and if it is absent or inaccessible the exception is only logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        try {
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(popupWindow, isOverLap);
        } catch (NoSuchFieldException e) {
            OLog.e(e.toString());
        } catch (IllegalAccessException e) {
            OLog.e(e.toString());
        }
    }

}

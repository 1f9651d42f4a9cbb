/*
 * Reads device and app facts: build model and release strings, the app's version name from the
 * package manager, Wi-Fi state through NetUtil, and vendor markers from system properties.
 * Properties go through getSystemProperty, which calls the platform's hidden property getter by
 * reflection. Callers treat a null or blank result as absent.
 */
package com.melritra.zailuliang.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 系统、设备和应用信息
 */
public class SystemTool {

    private SystemTool() {
    }

    /**
     * 以给定格式返回当前时间
     */
    public static String getDataTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 应用版本名，取不到时为空串
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Looks up this app's own package with no extra flags; a null versionName becomes an
            // empty string.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            OLog.e(e.toString());
            return "";
        }
    }

    /**
     * 手机型号
     */
    public static String getPhoneMODEL() {
        return Build.MODEL;
    }

    /**
     * 系统版本号，如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 当前是否连着 WIFI
     */
    public static boolean isWiFi(Context context) {
        return NetUtil.isWIFI(context);
    }

    /**
     * 设备序列号，取不到时为空串
     */
    public static String getSerialNumber() {
        String serial = getSystemProperty("ro.serialno");
        return serial == null ? "" : serial;
    }

    /**
     * 是否为小米 MIUI 系统
     */
    public static boolean isMIUI() {
        // isNullWithTrim treats both a null lookup and a blank value as not present.
        return !StringUtils.isNullWithTrim(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * 是否为华为 EMUI 系统
     */
    public static boolean isEMUI() {
        return !StringUtils.isNullWithTrim(getSystemProperty("ro.build.version.emui"));
    }

    /**
     * 读系统属性，读不到时为 null
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // The getter is static, so invoke gets a null receiver.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Any reflection failure, including a missing class or method, gives null.
            return null;
        }
    }
}

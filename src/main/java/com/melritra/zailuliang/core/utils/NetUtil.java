/*
 * Answers connectivity questions from the one active network reported by the connectivity service.
 * When there is no service or no active network, every check returns false.
 */
package com.melritra.zailuliang.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 */
public class NetUtil {

    private NetUtil() {
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前是否有已连接的网络
     */
    public static boolean checkNetWork(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络是否可用（已连接或正在连接）
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Unlike checkNetWork, this also counts a network that is still connecting as available.
        return info != null && info.isAvailable() && info.isConnectedOrConnecting();
    }

    /**
     * 当前网络是否为 WIFI
     */
    public static boolean isWIFI(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Both type checks require a connected network; other types, such as ethernet, make isWIFI
        // and isMobile both false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前网络是否为移动网络
     */
    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}

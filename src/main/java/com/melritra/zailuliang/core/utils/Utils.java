/*
 * Collects Android helpers for activity transitions, connectivity checks, preference storage,
 * input validation, number formatting, and sizing list and grid views to their content. Every
 * preference getter and setter goes through getSharedPreference. They therefore all read and write
 * the one default SharedPreferences file and see each other's keys. Writes use commit, which
 * persists synchronously and reports success. dipToPixel keeps state, caching the screen density
 * in sDensity after its first call.
 */
package com.melritra.zailuliang.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

public class Utils {
    /**
     * Screen density cached by dipToPixel; 0 means it has not been read yet.
     */
    private static float sDensity;

    /**
     * activity finish
     */
    public static void finish(Activity activity) {
        activity.finish();
        // The exit animation is set after finish so that it replaces the default transition for
        // this close.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * * 跳转activity
     * * params形如new BasicNameValuePair("id",id)
     */
    public static void start_Activity(Activity packageContext, Class<?> cls,
                                      BasicNameValuePair... params) {
        Intent intent = new Intent();
        intent.setClass(packageContext, cls);
        // Each pair becomes a String extra. A repeated name overwrites the earlier value, because
        // extras are keyed by name.
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                intent.putExtra(params[i].getName(), params[i].getValue());
            }
        }
        packageContext.startActivity(intent);
        // Called after startActivity so the slide-left pair applies to this launch, mirroring the
        // slide-right pair in finish.
        packageContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 检测网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {

        // Without the INTERNET permission the answer is false, even if a network is up.
        if (context
                .checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            Log.w("Utility", "couldn't get connectivity manager");
        } else {
            // Any one connected interface is enough. A null manager or a null list falls through
            // to false.
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // The first network that is connected counts.
                    if (info[i].isConnected()) {
                        Log.d("Utility", "network is available");
                        return true;
                    }
                }
            }
        }
        Log.d("Utility", "network is not available");
        return false;

    }


    /**
     * 移除一个配置
     */
    public static void RemoveValue(Context context, String param) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.remove(param);
        // commit writes synchronously; a failed write is only logged.
        boolean result = editor.commit();
        if (!result) {
            Log.e("移除Shared", "save " + param + " failed");
        }
    }


    private static SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getValue(Context context, String param) {
        // A missing key reads as an empty string. Because putValue stores null as an empty string,
        // a stored null and an absent key read the same, and hasValue tells them apart.
        return getSharedPreference(context).getString(param, "");
    }

    public static Boolean getBooleanValue(Context context, String param) {
        return getSharedPreference(context).getBoolean(param, false);
    }

    public static void putBooleanValue(Context context, String param,
                                       boolean value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putBoolean(param, value);
        editor.commit();
    }

    public static int getIntValue(Context context, String param) {
        return getSharedPreference(context).getInt(param, 0);
    }

    public static long getLongValue(Context context, String param, long defaultValue) {
        return getSharedPreference(context).getLong(param, defaultValue);
    }

    public static boolean putLongValue(Context context, String param, Long value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        // value is unboxed here, so a null Long throws NullPointerException.
        editor.putLong(param, value);
        return editor.commit();

    }

    public static Boolean hasValue(Context context, String param) {
        return getSharedPreference(context).contains(param);
    }


    public static boolean putValue(Context context, String param, String value) {
        // A null value is stored as an empty string.
        String temp = (value == null) ? "" : value;
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putString(param, temp);
        boolean result = editor.commit();
        if (!result) {
            return false;
        }
        return true;
    }

    public static boolean putIntValue(Context context, String param, int value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putInt(param, value);
        boolean result = editor.commit();
        if (!result) {
            return false;
        }
        return true;
    }

    /****** 以下是一些常用的方法 ********/

    /**
     * @说明 将yyyy-MM-dd hh:mm字符串格式化成Date类型
     */
    public static Date stringToDate(String str) {
        // hh is the 12-hour field. On a parse failure the error is logged and null is returned.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            OLog.e(e.toString());
        }
        return date;
    }

    /**
     * 判断是否是合法的邮箱地址
     *
     * @return
     */
    public static boolean isEmail(String email) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // dotted labels or a bracketed three-octet numeric prefix, and it must end in 2 to 4
        // letters or 1 to 3 digits, plus an optional closing bracket. matches requires the whole
        // string to fit.
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * @说明 判断是否是手机号码
     */
    public static boolean isMobileNO(String mobiles) {

        return PhoneUtils.isMobileNum(mobiles);
    }

    public static String MobileNumFormat(String mobile) {
        return PhoneUtils.MobileNumFormat(mobile);
    }


    /**
     * @说明 判断字符串是否是数字
     */
    public static boolean isNumber(String str) {
        // The star allows zero digits, so an empty string counts as a number. Signs, spaces and
        // decimal points make the check fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * 获取应用程序版本号
     *
     * @param context
     * @return
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads versionName for this package; any lookup failure is logged and the empty
            // string is returned.
            version = packageInfo.versionName;
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        return version;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dipToPixel(Context context, int dips) {
        // Density is read once from the default display and then reused for every later call.
        if (sDensity == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            sDensity = dm.density;
        }
        // The product is truncated: 3 dips at density 1.5 gives 4.5, which returns 4.
        return (int) (dips * sDensity);
    }


    /**
     * @说明 格式化浮点型，输出2位小数点形式
     */
    public static String formatPrice1(float str) {
        // Always prints two decimals, so 2.5f becomes 2.50.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(str);
    }

    /**
     * @说明 格式化浮点型，输出不带小数点的字符串形式
     */
    public static String formatPrice2(float str) {
        // DecimalFormat rounds half-even by default, so 2.5f gives 2 and 3.5f gives 4.
        DecimalFormat df = new DecimalFormat("0");
        return df.format(str);
    }

    /**
     * Sets a ListView's height to the sum of all its item heights plus its dividers. Returns
     * without change when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // getView is given a null convertView, so every item is built fresh just to be
            // measured.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each item reports its natural height
            // rather than one bounded by the list's width.
            listItem.measure(0, 0);                    // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();    // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items: 3 items of 40 px with a 1 px divider give 122, and an
        // empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);

    }

    /**
     * Sets a GridView's height from its row count, the measured heights of adapter items, and the
     * vertical spacing. Logs and returns unchanged if the reflective read fails, and returns
     * unchanged if no adapter is set.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        int numColumns = 0;
        int horizontalSpacing = 0;
        int verticalSpacing = gridView.getVerticalSpacing();

        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        Class clazz = GridView.class;
        try {
            // GridView keeps the column count and spacing private, so they are read by reflection
            // on the GridView class.
            Field field = clazz.getDeclaredField("mRequestedNumColumns");
            field.setAccessible(true);
            numColumns = (Integer) field.get(gridView);

            Field mRequestedHorizontalSpacing = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            mRequestedHorizontalSpacing.setAccessible(true);
            horizontalSpacing = (Integer) mRequestedHorizontalSpacing.get(gridView);

        } catch (Exception e) {
            OLog.e(e.toString());
            return;
        }
        int rowCount;
        // The row count is the item count divided by the column count, rounded up: 7 items in 3
        // columns give 3 rows.
        if (listAdapter.getCount() % numColumns > 0) {
            rowCount = listAdapter.getCount() / numColumns + 1;
        } else {
            rowCount = listAdapter.getCount() / numColumns;
        }

        int totalHeight = 0;
        for (int i = 0; i < rowCount; i++) {// 按行数累计高度
            // Item i stands in for row i, so row heights come from the first rowCount items, not
            // from one item in each row.
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);                    // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();    // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing is added only between rows: 3 rows of 100 px with 8 px spacing give 316.
        params.height = totalHeight + (verticalSpacing * (rowCount - 1));
        gridView.setLayoutParams(params);

    }

    /**
     * 原样返回传入的字符串
     */
    public static String toBase64StrWidthParams(String dataStr) {
        return dataStr;
    }

    /**
     * 格式化二手的成新原值
     */
    public static String fromatSecondHandOldValue(String value) {
        // Blank input or a lone hyphen keeps this default.
        String result = "-成新";
        if (!StringUtils.isNullWithTrim(value) && !"-".equals(value)) {
            try {
                double doubleValue = Double.valueOf(value);
                // Numeric values map as follows: 0 or less gives 无信息, and 10 or more gives 全新.
                // Values in between get the MathExtendUtil.isHashDeimalPoint text of the value
                // placed before 成新.
                if (doubleValue <= 0) {
                    result = "无信息";
                } else if (doubleValue >= 10) {
                    result = "全新";
                } else {
                    result = MathExtendUtil.isHashDeimalPoint(value) + "成新";
                }
            } catch (Exception e) {
                // Text that does not parse as a number is shown as it is, followed by 成新, so abc
                // becomes abc成新.
                result = value + "成新";
            }
        }
        return result;
    }
}

/*
 * Replaces the process-wide default uncaught exception handler the first time create builds the
 * singleton. On a crash it marks upload tasks as failed in TaskInfoDB, exits the activity stack
 * through OActivityStack, and then ends the process. It also provides helpers to resolve the top
 * activity's class and to write a crash report with app and device details to a log file.
 */
package com.melritra.zailuliang.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.FileUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.data.database.TaskInfoDB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * @Description: 应用内未捕获异常的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * File name passed to FileUtils.getSaveFile for the crash log.
     */
    public static final String FILE_NAME_SUFFIX = "com.melritra.zailuliang.log";
    private final Context mContext;

    private static CrashHandler sInstance;

    /**
     * Registration happens in the constructor, so only the first create call registers; later
     * calls return the same instance and ignore their context.
     */
    private CrashHandler(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.mContext = context;
    }

    public static synchronized CrashHandler create(Context context) {
        if (sInstance == null) {
            sInstance = new CrashHandler(context);
        }

        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            TaskInfoDB.getInstance(mContext).updateUploadStatusToFailure();

            OActivityStack.create().AppExit(mContext);
        } catch (Exception e) {
        } finally {
            // Runs in finally, so the process ends with status 0 even when the database update or
            // the exit step throws; those exceptions are discarded.
            System.exit(0);
        }
    }

    public Class getTopActivity() {
        Class<?> clazz = null;
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Relies on getRunningTasks(1) returning at least one entry; returns null when the class
        // name cannot be loaded.
        String runningActivity = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        try {
            clazz = Class.forName(runningActivity);
        } catch (ClassNotFoundException e) {
            OLog.e(e.toString());
        }
        return clazz;
    }

    private void saveToSDCard(Throwable e) throws Exception {

        File file = FileUtils.getSaveFile("com.melritra.zailuliang", FILE_NAME_SUFFIX);

        // isAppend is true only when the file was last modified more than 5000 ms ago; for
        // example, a file written 2 s ago gives false and is overwritten.
        boolean isAppend = (System.currentTimeMillis() - file.lastModified()) > 5000;

        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
                file, isAppend)));

        pw.println(SystemTool.getDataTime("yyyy-MM-dd-HH-mm-ss"));
        dumpPhoneInfo(pw);
        pw.println();

        e.printStackTrace(pw);

        pw.println();
        pw.close();
    }

    /**
     * Writes one labelled line each for app version_code, OS release_SDK, vendor, model and CPU
     * ABI, each followed by a blank line. It throws if the package lookup fails.
     */
    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
                PackageManager.GET_ACTIVITIES);

        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        pw.println();

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.println();

        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        pw.println();

        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.println();

        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
        pw.println();
    }
}

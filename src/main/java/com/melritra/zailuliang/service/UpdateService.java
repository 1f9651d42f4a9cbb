/*
 * onStartCommand checks the extras, sets the running flag and starts a thread; that thread streams
 * the URL into the APK file through download, broadcasts each new percent and the final result
 * through sendStatus, then clears the flag and stops the service. Only one download runs at a
 * time.
 */
package com.melritra.zailuliang.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.UploadItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 APK 到下载目录（文件名为 Key_App_Name + ".apk"），
 * 进度以本地广播发出：UploadItem 的 status 1 下载中（process 为 0-100）、2 成功、3 失败。
 */
public class UpdateService extends Service {

    /**
     * One action and extra key serve every status broadcast, whatever the phase; receivers filter
     * on this action and read an UploadItem from this extra.
     */
    public static final String ACTION_UPLOAD_IMG = "com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG";
    public static final String ACTION_UPLOAD_IMG_DATA = "com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG_DATA";

    /**
     * Applied separately to connecting and to each read, so a slow but steady download never times
     * out as a whole.
     */
    private static final int TIMEOUT = 10 * 1000;

    /**
     * volatile because the worker thread clears it while onStartCommand reads it on the main
     * thread.
     */
    private volatile boolean isDownloading = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start that arrives while a download runs is dropped, not queued, so only one thread
        // writes at a time.
        if (intent == null || isDownloading) {
            return START_NOT_STICKY;
        }
        final String appName = intent.getStringExtra("Key_App_Name");
        final String downUrl = intent.getStringExtra("Key_Down_Url");
        if (StringUtils.isNullWithTrim(appName) || StringUtils.isNullWithTrim(downUrl)) {
            // Missing or blank extras are reported as a failure with process 0 before the service
            // stops.
            sendStatus(3, 0);
            stopSelf();
            return START_NOT_STICKY;
        }
        isDownloading = true;
        final File apkFile = new File(FileDeskAllocator.getDiskDownloadDir(getApplicationContext()), appName + ".apk");
        new Thread() {
            @Override
            public void run() {
                boolean ok = download(downUrl, apkFile);
                sendStatus(ok ? 2 : 3, ok ? 100 : 0);
                isDownloading = false;
                stopSelf();
            }
        }.start();
        return START_NOT_STICKY;
    }

    /**
     * 下载到文件，失败时删掉不完整的文件
     */
    private boolean download(String downUrl, File apkFile) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(downUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Any status other than 200 is turned into an exception so it takes the same cleanup
            // path as a network error.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("http " + conn.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length; total then stays
            // non-positive and no progress is broadcast.
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(apkFile, false);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // Computed in long before dividing, so done * 100 cannot overflow; e.g.
                    // 3,000,000 of 8,000,000 bytes gives 37.
                    int percent = (int) (done * 100 / total);
                    // One broadcast per whole percent.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        sendStatus(1, percent);
                    }
                }
            }
            out.flush();
            // Zero bytes read counts as failure, so the caller broadcasts status 3.
            return done > 0;
        } catch (Exception e) {
            OLog.e(e.toString());
            // Removes the partial file so an interrupted download is not left behind.
            apkFile.delete();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void sendStatus(int status, int process) {
        UploadItem item = new UploadItem();
        item.setStatus(status);
        item.setProcess(process);
        Intent intent = new Intent(ACTION_UPLOAD_IMG);
        intent.putExtra(ACTION_UPLOAD_IMG_DATA, item);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

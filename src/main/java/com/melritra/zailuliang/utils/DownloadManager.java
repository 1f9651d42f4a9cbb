/*
 * Downloads a single URL into a cache file named by the Base64 of the URL, using an AsyncTask, and
 * reports progress, success and failure to a ResultCallback on the main thread. downloadFile
 * builds a MyTask and executes it. Its doInBackground calls getFile, which streams the body and
 * posts a progress callback through mDelivery after every chunk. cancel sets a volatile flag on
 * the latest task, which getFile checks between reads; a cancelled or failed download ends in
 * onError.
 */
package com.melritra.zailuliang.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.mob.mobapm.proxy.URLConnectionInstrumentation;
import com.melritra.zailuliang.core.utils.OLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager mInstance;
    /**
     * Bound to the main Looper, so every Runnable posted from the background thread runs its
     * callback on the UI thread.
     */
    private Handler mDelivery;
    /**
     * Overwritten by each downloadFile call, so cancel reaches only the download started last.
     */
    private MyTask myTask;//现在只允许一个对象过来

    public DownloadManager() {
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation of the shared instance; the constructor is public, so other
     * instances can still be made, each with its own myTask.
     */
    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 下载文件，返回下载文件的长度(B)
     *
     * @param urlStr
     * @param fileName
     * @throws Exception
     */
    public long getFile(String urlStr, String fileName, MyTask _myTask) throws Exception {
        int current_down_step = 0;
        int down_step_custom = 3;
        int current_finished = 0;
        long downSize = 0;
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
        conn.setConnectTimeout(15*1000);
        conn.setReadTimeout(15*1000);

        int total = conn.getContentLength();

        if (conn.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = conn.getInputStream();
            fos = new FileOutputStream(fileName, false);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                // The flag is checked after a read and before the write, so the chunk in hand when
                // cancellation is seen is dropped; the -1 makes doInBackground treat the result as
                // a failure.
                if (_myTask.getFlag()) {
                    downSize = -1;
                    break;
                }
                fos.write(buffer, 0, len);
                current_finished += len;
                downSize += len;
                // current_down_step moves by 3 on the first read and after that whenever the
                // whole-number percentage is at least 3 ahead of it; the progress callback below
                // uses raw byte counts instead.
                if (current_down_step == 0 || (current_finished * 100 / total - down_step_custom >= current_down_step)) {
                    current_down_step += down_step_custom;
                }
                // Posted to the main looper, so the callback's onProgress runs on the UI thread.
                sendProgressCallBack(urlStr, total, current_finished, _myTask.callback);
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return downSize;
    }

    private String getFileName(String url) {
        return makeUrlToBase64(url);
    }

    public static String makeUrlToBase64(String url) {
        // Returns null for a URL that StringUtils.isNull rejects; otherwise returns the URL's
        // bytes in the platform default charset, Base64-encoded with the DEFAULT flags.
        return (StringUtils.isNull(url) ? null : new String(Base64.encode(url.getBytes(), Base64.DEFAULT)));
    }

    private void sendFailedStringCallback(final String requesturl, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onError(requesturl);
            }
        });
    }

    private void sendSuccessResultCallback(final String url, final String localfile, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(url, localfile);
                }
            }
        });
    }

    private <T> void sendProgressCallBack(final String httpurl, final double total, final double current, final ResultCallback<T> callBack) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onProgress(httpurl, total, current);
                }
            }
        });
    }

    public void downloadFile(String url, String cacheDir, ResultCallback callback) {
        // Because the name depends only on the URL, downloading the same URL into the same
        // cacheDir writes to the same file again.
        String fileName = getFileName(url);
        String cachefileName = cacheDir + File.separator + fileName;
        myTask = new MyTask(url, cachefileName, callback);
        myTask.execute(url);
    }

    //强制取消
    public void cancel(boolean force) {
        if (myTask != null) {
            // Passing false clears the flag, so a cancel(false) issued before the next read lets
            // the download go on.
            myTask.setFlag(force);
        }
    }

    class MyTask extends AsyncTask<String, Integer, String> {
        private ResultCallback callback;
        private String tartfile;
        private String url;
        /**
         * Volatile because cancel writes it on the caller's thread while getFile reads it on the
         * AsyncTask's background thread.
         */
        private volatile boolean falg;

        public void setFlag(boolean b) {
            falg = b;
        }

        public boolean getFlag() {
            return falg;
        }

        public MyTask(String httpurl, String localfile, ResultCallback cal) {
            tartfile = localfile;
            callback = cal;
            url = httpurl;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Passing this lets getFile check the cancel flag; a size of 0, or -1 after
                // cancellation, falls through to null.
                long fileSize = getFile(url, tartfile, this);
                if (fileSize > 0) {
                    return url;
                }
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // 预执行任务
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            callback.onProgress(url, values[1], values[0]);
        }

        @Override
        protected void onCancelled() {

        }

        /**
         * onPostExecute already runs on the main thread, yet the result is posted again through
         * mDelivery, so the callback fires on a later turn of the main loop.
         */
        protected void onPostExecute(String result) {
            if (StringUtils.isNull(result)) {
                sendFailedStringCallback(url, callback);
            } else {
                //成功后 result就是 url
                sendSuccessResultCallback(url, tartfile, callback);
            }

        }
    }

    /**
     * onResponse receives the request URL and the local cache path rather than a response body;
     * onProgress gets byte counts as doubles, with total -1 when no Content-Length was sent.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onResponse(String requesturl, String response);

        public abstract void onProgress(String requesturl, double total, double current);

        public abstract void onError(String requesturl);
    }
}

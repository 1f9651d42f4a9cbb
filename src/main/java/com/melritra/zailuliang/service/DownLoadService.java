/*
 * Downloads a zip from a URL given in the start intent, saves it under the image disk cache
 * directory and unpacks it into that same directory. onStartCommand reads the file name and URL
 * extras, and createFile prepares the target file. A DownLoadThread then runs downloadUpdateFile
 * and UnZipFolder off the main thread. The thread reports back to handler with DOWN_OK or
 * DOWN_ERROR. On success the handler stores a preference mapping the download URL to the unzip
 * directory and stops the service; on error it only stops. UnZipFolder skips any entry whose path
 * would resolve outside the destination directory.
 */
package com.melritra.zailuliang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.mob.mobapm.proxy.URLConnectionInstrumentation;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

//1.线程下载file-》复制到固定路径下
//2.解压zip-》写入缓存路径
public class DownLoadService extends Service {
    /**
     * Message.what codes the download thread sends to handler; DOWN_ERROR covers both a zero-byte
     * download and any Exception thrown while downloading or unzipping.
     */
    private static final int DOWN_ERROR = 0;
    private static final int DOWN_OK = 1;
    /**
     * Percentage step for the progress counter kept in downloadUpdateFile.
     */
    private static final int down_step_custom = 3;
    /**
     * Used as both the connect and the read timeout, in milliseconds (10000 ms).
     */
    private static final int TIMEOUT = 10 * 1000;// 超时

    /**
     * Returns the absolute path of zipFileName inside the image disk cache directory, creating the
     * directory and an empty file when they are missing. Returns null when external storage is not
     * mounted or file creation throws; onStartCommand then stops the service without downloading.
     */
    private String createFile(String zipFileName) {
        String fileName = null;
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            File root = FileDeskAllocator.getDiskCacheDirWithImgs(BaseApplication.getInstance());
            File file = new File(root.getPath(), zipFileName);
            fileName = file.getPath();
            // The path is built before the directory is checked; mkdirs has to run before
            // createNewFile, which throws when the parent directory does not exist.
            if (!root.exists()) {
                root.mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    OLog.e(e.toString());
                    return null;
                }
            }
        }
        return fileName;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can deliver a start with a null intent; there are no extras to read then, so
        // only this start id is stopped.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String localFileName = intent.getStringExtra("Key_App_Name");
        String downUrl = intent.getStringExtra("Key_Down_Url");
        String zipFileName = createFile(localFileName);
        // A download starts only for a non-blank path, and that same path becomes the thread's
        // local zip file.
        if (!StringUtils.isNullWithTrim(zipFileName)) {
            createThread(downUrl, zipFileName);
        } else {
            stopSelf();
        }
        // The download thread runs on its own and finishes independently of this return value.
        return super.onStartCommand(intent, flags, startId);
    }

    public void createThread(String downUrl, String localFileName) {
        new DownLoadThread(localFileName, downUrl).start();
    }

    // 更新消息处理者
    private final Handler handler = new Handler() {
        // The Handler was created with the service, so this runs on the service's main thread; the
        // preference write and stopSelf happen there rather than on the download thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OK: {
                    Bundle bundle = msg.getData();
                    String downUrl = bundle.getString("downUrl");
                    String fileName = bundle.getString("localFileName");
                    // The key is the download URL and the value is the unzip directory sent under
                    // localFileName, not the path of the zip file.
                    BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).put(downUrl, fileName);
                    stopSelf();
                    break;
                }
                case DOWN_ERROR:
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * Holds one download's zip path and URL; every run that completes normally or throws an
     * Exception sends exactly one message to handler, and both handler cases stop the service.
     */
    private class DownLoadThread extends Thread {
        private String localFileName;
        private String downUrl;

        public DownLoadThread(String localFileName, String downUrl) {
            this.localFileName = localFileName;
            this.downUrl = downUrl;
        }

        @Override
        public void run() {
            // The message is taken before the try so whichever branch finishes can fill in and
            // send the same instance.
            Message message = handler.obtainMessage();
            try {
                long downSize = downloadUpdateFile(downUrl, localFileName);
                // A result of zero bytes counts as failure, so an empty response is never
                // unzipped.
                if (downSize > 0) {
                    // 下载成功 解压..
                    String unZipPath = FileDeskAllocator.getDiskCacheDirWithImgs(BaseApplication.getInstance()).getPath(); // 解压目标缓存路径
                    UnZipFolder(localFileName, unZipPath);
                    // 发送消息、通知完成,提供解压文件路径
                    Bundle bd = new Bundle();
                    bd.putString("downUrl", downUrl);
                    // Despite the key name, the value is the cache directory the archive was
                    // unpacked into.
                    bd.putString("localFileName", unZipPath);
                    message.setData(bd);
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                } else {
                    message.what = DOWN_ERROR;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                OLog.e(e.toString());
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 下载文件
     *
     * @param downUrl       下载地址
     * @param localFileName 本地路径
     * @return 已下载的字节数
     */
    public long downloadUpdateFile(String downUrl, String localFileName) throws Exception {
        int down_step = down_step_custom;// 提示step
        int totalSize;// 总大小
        int downloadCount = 0;// 已经下载好的大小
        int updateCount = 0;// 已提示的进度百分比
        InputStream inputStream = null;
        OutputStream outputStream = null;

        // The connection comes from url.openConnection() and is passed through
        // URLConnectionInstrumentation.openConnection before the timeouts are set on it.
        URL url = new URL(downUrl);
        HttpURLConnection httpURLConnection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
        httpURLConnection.setConnectTimeout(TIMEOUT);
        httpURLConnection.setReadTimeout(TIMEOUT);
        // 获取下载文件的size
        totalSize = httpURLConnection.getContentLength();
        // Only a 404 is rejected explicitly; HttpURLConnection.getInputStream throws for other 4xx
        // and 5xx codes, and that reaches the caller as an exception as well.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        try {
            inputStream = httpURLConnection.getInputStream();
            // The second argument false opens the file for overwrite, so any earlier contents of
            // the zip are replaced.
            outputStream = new FileOutputStream(localFileName, false);// 文件存在则覆盖掉

            byte buffer[] = new byte[1024];
            int readsize;
            while ((readsize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readsize);
                downloadCount += readsize;// 时时获取下载到的大小
                /**
                 * 每次增张3%
                 */
                if (updateCount == 0 || (downloadCount * 100 / totalSize - down_step) >= updateCount) {
                    // updateCount rises by at most one step per chunk. The first chunk always
                    // lifts it from 0 to 3; after that it rises only when the percentage minus 3
                    // reaches it. With totalSize 10000, a second chunk bringing downloadCount to
                    // 2048 gives 20 percent, and 20 - 3 >= 3 lifts updateCount to 6.
                    updateCount += down_step;
                }
            }
        } finally {
            // The connection is disconnected first. The nested finally then closes the output file
            // even if closing the input stream throws.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
        // The method returns the counted bytes rather than totalSize, so a response without
        // Content-Length still succeeds as long as some bytes arrive.
        return downloadCount;
    }

    /**
     * 解压文件和文件夹
     *
     * @param srcZipFileName 所要解压的源文件
     * @param desFilePath    解压后的文件
     */
    public static void UnZipFolder(String srcZipFileName, String desFilePath) throws Exception {
        // The archive is opened before the try, so a missing zip file throws with nothing left to
        // close.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(srcZipFileName));
        try {
            ZipEntry zipEntry;
            String szName = "";
            // The canonical form resolves relative parts and links, so isInsideBase compares it
            // with canonical entry paths on the same terms.
            String basePath = new File(desFilePath).getCanonicalPath();

            while ((zipEntry = inZip.getNextEntry()) != null) {
                // 获取下一个压缩文件入口
                szName = zipEntry.getName();
                // Names containing ../ are skipped outright; isInsideBase then rejects any other
                // name that still resolves outside basePath.
                if (szName.contains("../")) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    szName = szName.substring(0, szName.length() - 1); // zipEntry为文件夹，去掉文件夹尾部/
                    File folder = new File(desFilePath + File.separator + szName);
                    if (!isInsideBase(basePath, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(desFilePath + File.separator + szName);
                    if (!isInsideBase(basePath, file)) {
                        continue;
                    }
                    // The parent folder is created here, since its directory entry may be absent
                    // or come later in the archive.
                    file.getParentFile().mkdirs();
                    // createNewFile returns false for a file that already exists; that is harmless
                    // because the FileOutputStream below truncates it.
                    file.createNewFile();// 注意：文件名称+文件类型
                    // 获取文件的输出流 ， 用于输出解压后的文件
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        byte[] buffer = new byte[1024];
                        // 读取（字节）字节到缓冲区
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len); // 把缓冲区的字节写入到 FileOutputStream
                            out.flush();
                        }
                    } finally {
                        // Each entry's output is closed before getNextEntry moves the stream on to
                        // the next entry.
                        out.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }

    /**
     * Returns true when the target's canonical path equals basePath or lies beneath it. Appending
     * the separator keeps a sibling such as /cache/imgs2 from matching the base /cache/imgs.
     */
    private static boolean isInsideBase(String basePath, File target) throws IOException {
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }
}

/*
 * Downloads a zip archive over HTTP into a local directory on a worker thread, unpacks it, deletes
 * the archive and reports the outcome through a callback. load stores the callback and starts
 * DownLoadThread, which calls downloadUpdateFile and then UnZipFolder. The thread never calls the
 * callback itself: it sends one Message to the handler field, and handleMessage invokes the
 * callback on the thread whose Looper that handler uses.
 */
package com.melritra.zailuliang.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mob.mobapm.proxy.URLConnectionInstrumentation;
import com.melritra.zailuliang.core.utils.OLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownLoadFileTask {

    private LoadCallBack callBack;
    private static final int down_step_custom=3;      //下载进度的步长（百分比）

    private String downUrl;
    private String localFileDir;
    /**
     * When true, the archive is unpacked straight into localFileDir; when false, it goes into a
     * new subfolder named by the current time in milliseconds.
     */
    private boolean dirflag;
    private static final int TIMEOUT = 10*1000;// 超时

    private static final int DOWN_OK = 1;//下载成功
    private static final int DOWN_ERROR = 0;//下载失败

    public DownLoadFileTask(String url,String dir){
        downUrl=url;
        localFileDir=dir;
    }

    public DownLoadFileTask(String url,String dir,boolean dirflag){
        downUrl=url;
        localFileDir=dir;
        this.dirflag=dirflag;
    }

    /**
     * The callback lives in a field that the handler reads when a result arrives, so calling load
     * again before an earlier run finishes makes both runs report to the newer callback.
     */
    public void load(LoadCallBack loadCallBack){
        callBack=loadCallBack;
        new DownLoadThread(downUrl,localFileDir).start();
    }

    /**
     * 下载文件，返回下载文件的长度(B)
     * @param urlStr
     * @param fileName
     * @throws Exception
     */
    public long downloadUpdateFile(String urlStr, String fileName) throws Exception {
        // current_down_step starts at 0, so the first read always moves it to 3; after that it
        // moves up by 3 only on a read where the whole-number percentage minus 3 is at least its
        // value. With total 1000 it reaches 6 at 60 bytes and 9 at 90 bytes.
        int current_down_step=0;
        int current_finished = 0;
        long downSize=0;
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);

        // HttpURLConnection returns -1 here when the server sends no Content-Length.
        int total = conn.getContentLength();

        // Only 404 is rejected here; other error statuses surface as an IOException from
        // getInputStream.
        if (conn.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = conn.getInputStream();
            fos = new FileOutputStream(fileName,false);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                current_finished += len;
                downSize+=len;
                if (current_down_step==0 || (current_finished * 100 / total - down_step_custom >= current_down_step)) {
                    current_down_step += down_step_custom;
                }
            }
        } finally {
            conn.disconnect();
            // is.close sits in its own try so that fos is still closed when closing the input
            // stream throws.
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
        // The count of bytes actually read is returned, not total; DownLoadThread treats 0 as a
        // failure.
        return downSize;
    }

    // 判断解压目标是否位于指定目录之内
    private static boolean isInsideDir(File dir, File target) throws IOException {
        // The separator is appended so that a sibling such as "out2" does not match "out"; as a
        // result, a target equal to the directory itself is rejected too.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 解压一个压缩文档 到指定位置
     * @param zipFileString 压缩包的名字，包含完整 路径
     * @param outPathString 指定的路径
     * @throws Exception
     */
    public static void UnZipFolder(String zipFileString, String outPathString)
            throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(
                zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        try {
        // All entries share one stream: getNextEntry moves it to the next entry, and inZip.read
        // below returns -1 at the end of that entry, not at the end of the archive.
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // The name has just lost its last character, the trailing slash of a directory
                // entry, so "img/" becomes "img".
                File folder = new File(outPathString + File.separator + szName);
                // An entry whose canonical path falls outside outPathString, such as "../x", is
                // skipped without failing the whole extraction.
                if (!isInsideDir(new File(outPathString), folder)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                File file = new File(outPathString);
                if(! file.exists()){
                    file.mkdirs();
                }
                File file2 = new File(outPathString + File.separator + szName);
                if (!isInsideDir(file, file2)) {
                    continue;
                }
                // createNewFile needs the parent folder, so it is created here when the archive
                // has no separate directory entry for it.
                file2.getParentFile().mkdirs();
                file2.createNewFile();
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file2);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    // Each entry's stream is closed in its own finally, so only one output file is
                    // open at a time, even when a write throws.
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
    }

    /**
     * onSucess receives the download URL and the folder the archive was unpacked into, not the zip
     * path; onError carries no cause.
     */
    public interface LoadCallBack {
        public void onSucess(String url, String localPath);

        public void onError();
    }

    private class DownLoadThread extends Thread {

        private String localDirFile;
        private String downUrl;

        public DownLoadThread(String url, String s) {
            localDirFile = s;
            downUrl = url;
        }

        @Override
        public void run() {
            // One Message is obtained up front and sent exactly once, by whichever branch ends the
            // run.
            Message msg = handler.obtainMessage();

            try {
                File dirfile = new File(localDirFile);
                if (! dirfile.exists()) {
                    dirfile.mkdirs();
                }
                // The archive is named after the current millisecond time, so repeated downloads
                // into the same directory do not reuse the same zip name.
                String zipF = localDirFile + File.separator + System.currentTimeMillis()+".zip";
                long downSize=downloadUpdateFile(downUrl, zipF);
                if(downSize>0) {
                    String finalPath;
                    if(dirflag){
                        finalPath=localDirFile;
                    }else{
                        // A second timestamp, taken after the download, names the extraction
                        // subfolder.
                        finalPath=localDirFile+ File.separator + System.currentTimeMillis();
                    }
                    UnZipFolder(zipF, finalPath);
                    File unzipF=new File(zipF);
                    if(unzipF.exists()){
                        // Reached only after extraction returns; if UnZipFolder throws, control
                        // goes to the catch and the zip stays on disk.
                        unzipF.delete();
                    }
                    Bundle b = new Bundle();
                    b.putString("downUrl", downUrl);
                    b.putString("localFileName", finalPath);
                    msg.setData(b);
                    msg.what = DOWN_OK;
                    handler.sendMessage(msg);
                }else{
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                // Every failure, including the 404 exception and extraction errors, is logged and
                // reported as DOWN_ERROR with no detail for the callback.
                OLog.e(e.toString());
                msg.what = DOWN_ERROR;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this
     * DownLoadFileTask, so construction has to happen on such a thread, and callbacks are
     * delivered there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OK:
                    Bundle b = msg.getData();
                    if (callBack != null) {
                        callBack.onSucess(b.getString("downUrl"), b.getString("localFileName"));
                    }
                    break;
                case DOWN_ERROR:
                    if (callBack != null) {
                        callBack.onError();
                    }
                    break;
            }
        }
    };
}

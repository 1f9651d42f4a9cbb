/*
 * Resolves the directory recordings go to, a record folder under the app's external cache or,
 * failing that, its internal cache.
 */
package com.jason.recordlibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 录音文件的存放目录
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 录音缓存根目录：有外部存储时用应用的外部缓存目录，否则用内部缓存目录；不存在时创建
     */
    public static File getCacheRootFile(Context context) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage reports mounted, so this fallback
        // covers that case too.
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

package com.melritra.zailuliang.activity.videoedit;

import java.io.File;

/**
 * 视频编辑产生的文件清理。
 */
public class PictureUtils {

    /**
     * Deletes a file, or a directory with everything under it. A missing file is left alone.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}

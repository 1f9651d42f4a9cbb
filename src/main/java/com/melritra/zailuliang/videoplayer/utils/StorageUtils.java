package com.melritra.zailuliang.videoplayer.utils;

import android.content.Context;

import java.io.File;

/**
 * Where played videos are kept.
 */
public class StorageUtils {

    /**
     * The app's video cache folder ("video-cache" in the external cache, or the internal cache
     * when there is none), made if missing.
     */
    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "video-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

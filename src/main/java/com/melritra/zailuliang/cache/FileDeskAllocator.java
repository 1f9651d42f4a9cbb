/*
 * Hands out named subdirectories for avatars, downloads, image caches, video-image caches and
 * garden-video caches, plus an app folder under the public Pictures directory. Each cache
 * directory sits on a root chosen by getCacheRoot and goes through ensure, so callers get a
 * directory that was created if it was missing. Only allocateAvaterDir can force the internal
 * root; the other cache getters pass false and so prefer the external cache root.
 */
package com.melritra.zailuliang.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 分配应用用到的文件目录：头像/拍照、下载、图片和视频缓存、公共相册。
 * 有外部存储时用应用的外部缓存目录，否则用内部缓存目录；目录不存在时创建。
 */
public class FileDeskAllocator {

    private static final String DIR_AVATER = "avater";
    private static final String DIR_DOWNLOAD = "download";
    private static final String DIR_IMGS = "imgs";
    private static final String DIR_VIDEO_IMGS = "videoimgs";
    private static final String DIR_GARDEN_VIDEOS = "gardenvideos";
    private static final String DIR_PUBLIC_IMGS = "onecity";

    private FileDeskAllocator() {
    }

    /**
     * Uses the external cache dir only when internal is false and storage is mounted. If that step
     * is skipped, or getExternalCacheDir returns null, the internal cache dir is used instead.
     */
    private static File getCacheRoot(Context context, boolean internal) {
        File root = null;
        if (!internal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        return root;
    }

    /**
     * mkdirs also creates any missing parents. The same File is returned so each getter can wrap
     * its new File in one expression.
     */
    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 头像、拍照图片的目录
     *
     * @param internal true 时总用内部缓存目录
     */
    public static File allocateAvaterDir(Context context, boolean internal) {
        return ensure(new File(getCacheRoot(context, internal), DIR_AVATER));
    }

    /**
     * 下载目录
     */
    public static File getDiskDownloadDir(Context context) {
        return ensure(new File(getCacheRoot(context, false), DIR_DOWNLOAD));
    }

    /**
     * 图片缓存目录
     */
    public static File getDiskCacheDirWithImgs(Context context) {
        return ensure(new File(getCacheRoot(context, false), DIR_IMGS));
    }

    /**
     * 视频截图缓存目录
     */
    public static File getDiskCacheDirWithVieoImgs(Context context) {
        return ensure(new File(getCacheRoot(context, false), DIR_VIDEO_IMGS));
    }

    /**
     * 秘密花园视频缓存目录
     */
    public static File getDiskCacheDirWithGardenVideos(Context context) {
        return ensure(new File(getCacheRoot(context, false), DIR_GARDEN_VIDEOS));
    }

    /**
     * 系统公共相册下的应用图片目录，保存到相册的图片放这里
     */
    public static File getExternalStoragePublicDirectoryImgPath() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return ensure(new File(pictures, DIR_PUBLIC_IMGS));
    }
}

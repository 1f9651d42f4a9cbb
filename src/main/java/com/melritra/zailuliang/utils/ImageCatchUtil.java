/*
 * Keeps a single instance that reports the size of Glide's photo disk cache folder and clears
 * Glide's caches. It holds only the application context, so the singleton does not keep an
 * Activity alive.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/*************************************************
 *  文件名称：ImageCatchUtil.java
 *  文件描述：图片缓存的大小统计和清除
 *************************************************/
public class ImageCatchUtil {

	private static ImageCatchUtil instance;
	private final Context mContext;

	private ImageCatchUtil(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Synchronized so concurrent first calls create one instance; the context passed on later
	 * calls is ignored.
	 */
	public static synchronized ImageCatchUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCatchUtil(context);
		}
		return instance;
	}

	/**
	 * 图片磁盘缓存的大小,如"1.25MB"
	 */
	public String getCacheSize() {
		File cacheDir = Glide.getPhotoCacheDir(mContext);
		return FileSizeUtil.formatFileSize(getFolderSize(cacheDir), true);
	}

	/**
	 * 清除图片磁盘缓存;磁盘操作不能在主线程,在主线程调用时另起线程
	 */
	public void clearImageDiskCache() {
		// Glide requires clearMemory on the main thread and clearDiskCache off it. On a background
		// thread, only the disk cache is cleared and the memory cache is left as is.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Glide.get(mContext).clearMemory();
			new Thread(new Runnable() {
				@Override
				public void run() {
					Glide.get(mContext).clearDiskCache();
				}
			}).start();
		} else {
			Glide.get(mContext).clearDiskCache();
		}
	}

	/**
	 * Sums file lengths recursively; a null or missing path counts as 0, and a directory whose
	 * listFiles returns null adds nothing.
	 */
	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFolderSize(child);
			}
		}
		return size;
	}
}

/*
 * Independent decoding helpers: a resource reader with a drawing fallback, a plain file reader, a
 * sampled reader capped at 1000 pixels per side, and a recycler for ImageView bitmaps.
 * getWHFromURL parses the size encoded in an image file name, and getEpisodeWHFromURL scales that
 * ratio to the screen width.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/*************************************************
 *  文件名称：BitmapUtils.java
 *  文件描述：图片读取(资源、本地文件、压缩读取)及按图片地址中的宽高计算显示尺寸
 *************************************************/
public class BitmapUtils {

	/** 压缩读取时图片宽高的上限 */
	private static final int MAX_REVISION_SIZE = 1000;

	/**
	 * 以省内存的方式(RGB_565)读取资源图片
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel and has no alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		if (bitmap != null) {
			return bitmap;
		}
		// 不是图片文件的资源(如xml图形)画到图片上
		Drawable drawable = context.getResources().getDrawable(resId);
		// Drawables with no intrinsic size report -1, so each side is clamped to at least 1 pixel.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 读取本地图片
	 * @return 文件不存在或无法解码时为null
	 */
	public static Bitmap getLoacalBitmap(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			// Decoded at full size, without sampling or EXIF rotation; undecodable data yields
			// null.
			return BitmapFactory.decodeStream(fis);
		} catch (IOException e) {
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 压缩读取本地图片,宽高都不超过1000像素
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new FileInputStream(new File(path));
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		// Halve by shifting until both sides fit; e.g. 3000x2000 needs i = 2 (750x500), giving
		// inSampleSize 4.
		int i = 0;
		while ((options.outWidth >> i) > MAX_REVISION_SIZE || (options.outHeight >> i) > MAX_REVISION_SIZE) {
			i++;
		}
		options.inSampleSize = 1 << i;
		// The stream is reopened because the bounds pass already consumed the first one.
		options.inJustDecodeBounds = false;
		in = new FileInputStream(new File(path));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 释放ImageView中显示的图片
	 */
	public static void recycleImageResource(ImageView imageView) {
		if (imageView == null) {
			return;
		}
		Drawable drawable = imageView.getDrawable();
		// Detached first so the view never draws a recycled bitmap; a bitmap shared with other
		// views must not be passed here.
		imageView.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * 从图片地址的文件名中读出宽高。上传的图片名以"_宽_高.后缀"结尾
	 * @return 文件名中没有宽高时为null
	 */
	public static BitmapParam getWHFromURL(String url) {
		if (url == null) {
			return null;
		}
		String name = url;
		// Example: "dir/pic_640_480.thumb.jpg?v=1" loses the query, the directory and everything
		// from the first dot, leaving "pic_640_480", which splits into pic, 640 and 480.
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		// 缩略图名为 原图名.thumb.jpg,只取第一个"."之前的部分
		int dot = name.indexOf('.');
		if (dot >= 0) {
			name = name.substring(0, dot);
		}
		String[] parts = name.split("_");
		// At least three parts are required, so a name made only of width and height is rejected.
		if (parts.length < 3) {
			return null;
		}
		try {
			int width = Integer.parseInt(parts[parts.length - 2]);
			int height = Integer.parseInt(parts[parts.length - 1]);
			if (width <= 0 || height <= 0) {
				return null;
			}
			BitmapParam param = new BitmapParam();
			param.setDesWidth(width);
			param.setDesHeight(height);
			return param;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * 段子列表图片的显示尺寸:宽为屏幕宽减20dp,高按图片地址中的宽高比计算;
	 * 地址中没有宽高时按16:9
	 */
	public static BitmapParam getEpisodeWHFromURL(String url, Context context) {
		int width = DensityUtils.getScreenW(context) - DensityUtils.dip2px(context, 20);
		BitmapParam orgParam = getWHFromURL(url);
		int height;
		if (orgParam != null) {
			// The float cast keeps the ratio before truncating; e.g. width 1060 with a 640x480
			// source gives 795.
			height = (int) ((float) width * orgParam.getDesHeight() / orgParam.getDesWidth());
		} else {
			// Integer arithmetic: width 1060 gives 596.
			height = width * 9 / 16;
		}
		BitmapParam param = new BitmapParam();
		param.setDesWidth(width);
		param.setDesHeight(height);
		return param;
	}
}

/*
 * Provides file helpers: a local path for downloaded background images under the app's files
 * directory, a check that a path exists, a streamed file copy, and a Bitmap save whose format
 * follows the path suffix. The copy and the save create missing parent directories first and
 * report failure as false instead of throwing. closeQuietly releases the streams in finally
 * blocks.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Bitmap;

import com.melritra.zailuliang.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*************************************************
 *  文件名称：FileUtils.java
 *  文件描述：文件复制、图片保存及圈子秘闻背景图的本地路径
 *************************************************/
public class FileUtils {

	/** 圈子秘闻背景图在应用文件目录下的文件夹 */
	private static final String GARDEN_TYPE_DIR = "garden_type";

	/**
	 * 圈子秘闻背景图下载后的本地路径:同一地址总是同一路径,地址变了路径也变
	 */
	public static String gardenTypeResPath(String url) {
		String name = url == null ? "" : url;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		// The file name is the whole URL's hashCode in hex plus the last path segment without its
		// query. For example ".../bg.png?v=2" becomes "<hash>_bg.png", so a changed query gives a
		// new file while the extension stays readable. A null URL gives "0_".
		String fileName = Integer.toHexString(url == null ? 0 : url.hashCode()) + "_" + name;
		File dir = new File(BaseApplication.getInstance().getFilesDir(), GARDEN_TYPE_DIR);
		return new File(dir, fileName).getPath();
	}

	/**
	 * 本地的背景图文件是否还在
	 */
	public static boolean gardenTypeResFolderExist(String path) {
		// Uses exists rather than isFile, so a directory at the path also returns true.
		return path != null && new File(path).exists();
	}

	/**
	 * 复制文件,需要时创建上级目录
	 * @return 复制成功时为true
	 */
	public static boolean copyFile(File src, File dest) {
		if (src == null || dest == null || !src.isFile()) {
			return false;
		}
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			// The mkdirs result is not checked; if creation fails, opening the output stream
			// throws and the method returns false.
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			// Copies in 8 KB chunks, writing only the len bytes each read returned.
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * 图片按路径的后缀保存(png保存为PNG,其他为JPEG),需要时创建上级目录
	 * @return 保存成功时为true
	 */
	public static boolean bitmapToFile(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return false;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// Only a ".png" ending selects PNG; every other suffix is saved as JPEG at quality 100.
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// The compress result is returned as is, and the stream is flushed and closed even
			// when compress returns false.
			boolean result = bitmap.compress(format, 100, out);
			out.flush();
			return result;
		} catch (IOException e) {
			return false;
		} finally {
			closeQuietly(out);
		}
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}

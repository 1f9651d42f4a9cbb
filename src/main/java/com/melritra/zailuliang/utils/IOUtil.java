/*
 * Writes a Bitmap to a path as JPEG, and deep-copies lists by a serialization round trip through
 * an in-memory buffer.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/*************************************************
 *  文件名称：IOUtil.java
 *  文件描述：图片写入文件及列表的深拷贝
 *************************************************/
public class IOUtil {

	/**
	 * 图片以JPEG格式写入文件,需要时创建上级目录
	 * @return 写入成功时为true
	 */
	public static boolean writeToFile(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return false;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// The format is always JPEG at quality 100 whatever the path suffix, so any
			// transparency in the bitmap is lost.
			boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return ok;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 列表的深拷贝(经序列化),元素须可序列化;拷贝失败时为null
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> deepCopyList(List<T> src) {
		if (src == null) {
			return null;
		}
		try {
			// The whole list and everything it reaches are written to bytes and read back, so the
			// copy shares no objects with the source. An element that is not Serializable throws
			// NotSerializableException, an IOException, and the method returns null.
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(byteOut);
			out.writeObject(src);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
			// The copy has the same runtime list class as the source; the cast is unchecked
			// because serialization erases the element type.
			List<T> dest = (List<T>) in.readObject();
			in.close();
			return dest;
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}

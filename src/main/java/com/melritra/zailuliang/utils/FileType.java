/*
 * Identifies image files by their first bytes and takes lowercase suffixes from paths or URLs. The
 * header is up to four bytes rendered as uppercase hex and matched by prefix against the table in
 * order; the first match wins. isGif combines the two checks, trying the suffix first and reading
 * the file only when the suffix is not gif.
 */
package com.melritra.zailuliang.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/*************************************************
 *  文件名称：FileType.java
 *  文件描述：文件类型判断:按文件头判断真实类型,按名称取后缀
 *************************************************/
public class FileType {

	/** 文件头(十六进制)与类型的对应 */
	private static final String[][] FILE_HEADERS = {
			{"FFD8FF", "jpg"},
			{"89504E47", "png"},
			{"47494638", "gif"},
			{"49492A00", "tif"},
			{"4D4D002A", "tif"},
			{"424D", "bmp"},
			{"52494646", "webp"},
	};

	/**
	 * 读取文件头判断文件的真实类型,如"jpg"、"png"、"gif"、"tif"、"bmp"、"webp"
	 * @param filePath 本地文件路径
	 * @return 无法识别或读取失败时为null
	 */
	public static String getFileType(String filePath) {
		String header = getFileHeader(filePath);
		if (header == null) {
			return null;
		}
		// Prefix matching lets the three-byte and two-byte signatures match a four-byte header,
		// while a file shorter than a signature gives a shorter header that fails startsWith and
		// ends in null.
		for (String[] item : FILE_HEADERS) {
			if (header.startsWith(item[0])) {
				return item[1];
			}
		}
		return null;
	}

	/** 文件前4个字节的十六进制大写文本 */
	private static String getFileHeader(String filePath) {
		if (filePath == null) {
			return null;
		}
		File file = new File(filePath);
		if (!file.isFile()) {
			return null;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			byte[] b = new byte[4];
			// A single read may return fewer than four bytes; only the bytes actually read are
			// converted.
			int len = is.read(b, 0, b.length);
			if (len <= 0) {
				return null;
			}
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < len; i++) {
				String hv = Integer.toHexString(b[i] & 0xFF).toUpperCase(Locale.US);
				// Pads single-digit hex so each byte takes two characters, e.g. 0x0A becomes "0A"
				// instead of "A".
				if (hv.length() < 2) {
					builder.append(0);
				}
				builder.append(hv);
			}
			return builder.toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 取路径或网址的后缀(不带".",小写),如"a/b.JPG?x=1"为"jpg"
	 * @return 没有后缀时为""
	 */
	public static String getFileSuffix(String path) {
		if (path == null) {
			return "";
		}
		String name = path;
		// The query is removed before the last slash is found, so dots in the query or in
		// directory names are ignored; a name with no dot or a trailing dot gives "".
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot < 0 || dot == name.length() - 1) {
			return "";
		}
		return name.substring(dot + 1).toLowerCase(Locale.US);
	}

	/**
	 * 是否为gif图片:后缀为gif,或本地文件的文件头为gif
	 */
	public static boolean isGif(String path) {
		if (path == null) {
			return false;
		}
		if ("gif".equals(getFileSuffix(path))) {
			return true;
		}
		// For a remote URL without a gif suffix, getFileType finds no local file and returns null,
		// so the result is false.
		return "gif".equals(getFileType(path));
	}
}

/*
 * Formats byte counts as B, KB, MB or GB text with 1024-based units, and reports free bytes on the
 * internal data partition.
 */
package com.melritra.zailuliang.utils;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

/*************************************************
 *  文件名称：FileSizeUtil.java
 *  文件描述：文件大小的显示格式及手机内部存储的可用空间
 *************************************************/
public class FileSizeUtil {

	private static final long KB = 1024L;
	private static final long MB = KB * 1024;
	private static final long GB = MB * 1024;

	/**
	 * 字节数显示为B、KB、MB或GB
	 * @param size 字节数
	 * @param keepDecimal true保留两位小数(如"1.25MB"),false取整(如"1MB")
	 */
	public static String formatFileSize(long size, boolean keepDecimal) {
		DecimalFormat df = new DecimalFormat(keepDecimal ? "0.00" : "0");
		// Zero and negative sizes both print "0B", and sizes under 1024 print whole bytes. 1310720
		// bytes is 1.25 MB, giving "1.25MB" with decimals or "1MB" without.
		if (size <= 0) {
			return "0B";
		} else if (size < KB) {
			return size + "B";
		} else if (size < MB) {
			return df.format((double) size / KB) + "KB";
		} else if (size < GB) {
			return df.format((double) size / MB) + "MB";
		}
		return df.format((double) size / GB) + "GB";
	}

	/**
	 * 手机内部存储的可用字节数
	 */
	public static long getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Both factors are longs, so the product does not overflow on large partitions.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}
}

/*
 * File helpers built on blocking streams: a path under external storage, reading a stream to the
 * end, copying a file and writing a bitmap. The copy and bitmap writers create missing parent
 * directories, return false on failure and log the exception. Every stream they open goes through
 * closeIO in a finally block, so it is closed on success and on failure.
 */
package com.melritra.zailuliang.core.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * SD卡下 folderPath 目录中的文件，目录不存在时创建
     */
    public static File getSaveFile(String folderPath, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), folderPath);
        if (!dir.exists()) {
            // The mkdirs result is not checked, and the returned File itself is not created here.
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * 读完输入流并关闭它；读失败时返回已读到的部分
     */
    public static byte[] input2byte(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[4096];
        try {
            int len;
            // in must be non-null; the 4096-byte buffer is drained until read returns -1, and the
            // stream is closed even when reading throws.
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
        } catch (IOException e) {
            OLog.e(e.toString());
        } finally {
            closeIO(in);
        }
        return out.toByteArray();
    }

    /**
     * 复制文件，目标目录不存在时创建
     */
    public static boolean copyFile(File from, File to) {
        if (from == null || !from.exists() || to == null) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            // Opening the output truncates an existing target file.
            out = new FileOutputStream(to);
            byte[] buff = new byte[4096];
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            out.flush();
            // The finally block still closes both streams after this return.
            return true;
        } catch (IOException e) {
            OLog.e(e.toString());
            return false;
        } finally {
            closeIO(in, out);
        }
    }

    /**
     * 图片存成文件，扩展名为 png 时存 PNG，否则存 JPEG
     */
    public static boolean bitmapToFile(Bitmap bitmap, String filePath) {
        if (bitmap == null || StringUtils.isNullWithTrim(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The extension check ignores case, so photo.PNG is written as PNG, while .jpg, .webp
            // or no extension all give JPEG.
            Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // PNG ignores the quality of 100; the file already exists at this point, so a false
            // result can leave an empty or partial file.
            boolean ok = bitmap.compress(format, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            OLog.e(e.toString());
            return false;
        } finally {
            closeIO(out);
        }
    }

    private static void closeIO(java.io.Closeable... closeables) {
        for (java.io.Closeable c : closeables) {
            if (c != null) {
                try {
                    // A failed close is only logged, so one failing stream does not stop the
                    // others from closing.
                    c.close();
                } catch (IOException e) {
                    OLog.e(e.toString());
                }
            }
        }
    }
}

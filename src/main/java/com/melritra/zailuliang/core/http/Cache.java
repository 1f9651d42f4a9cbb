/*
 * Stores HTTP responses on disk, one file per cache key, named by the key's MD5 hex digest. Each
 * file holds, in order: the expiry time as a long, a header count, that many UTF key/value pairs,
 * the data length and the data bytes. get reads back exactly that order, so put and get must
 * change together. The public methods are synchronized on the instance, so reads and writes
 * through one Cache do not interleave.
 */
package com.melritra.zailuliang.core.http;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 应答的磁盘缓存: 每个缓存键一个文件(文件名为键的MD5), 内容为过期时间、应答头与应答数据。
 */
public class Cache {

    /**
     * 一条缓存
     */
    public static class Entry {
        public byte[] data;
        /** 过期的时刻(毫秒) **/
        public long expiredTime;
        public Map<String, String> responseHeaders = new HashMap<String, String>();

        /**
         * An entry is expired once its stored time is strictly earlier than now; an entry whose
         * expiredTime is 0 counts as expired.
         */
        public boolean isExpired() {
            return expiredTime < System.currentTimeMillis();
        }
    }

    private final File mRootDirectory;

    public Cache(File rootDirectory) {
        mRootDirectory = rootDirectory;
    }

    /**
     * 创建缓存目录; 可重复调用
     */
    public synchronized void initialize() {
        if (!mRootDirectory.exists()) {
            mRootDirectory.mkdirs();
        }
    }

    /**
     * 取缓存, 没有或读不出时为 null
     */
    public synchronized Entry get(String key) {
        File file = getFileForKey(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            Entry entry = new Entry();
            entry.expiredTime = in.readLong();
            int headerCount = in.readInt();
            for (int i = 0; i < headerCount; i++) {
                entry.responseHeaders.put(in.readUTF(), in.readUTF());
            }
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 存缓存; 写不进时不存
     */
    public synchronized void put(String key, Entry entry) {
        // Creates the directory first, so put works even if initialize was never called or the
        // directory was removed.
        initialize();
        File file = getFileForKey(key);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(file));
            out.writeLong(entry.expiredTime);
            out.writeInt(entry.responseHeaders.size());
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            // The length is written before the bytes so that get can size its array and readFully
            // exactly that many bytes.
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            // A half-written file is deleted so that a later get does not read a partial entry.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public synchronized void remove(String key) {
        getFileForKey(key).delete();
    }

    /**
     * 清空所有缓存文件
     */
    public synchronized void clear() {
        // listFiles returns null when the directory is missing or cannot be read, and then there
        // is nothing to clear.
        File[] files = mRootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File getFileForKey(String key) {
        return new File(mRootDirectory, md5(key));
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps each byte unsigned; two hex digits per byte give a
                // 32-character name.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}

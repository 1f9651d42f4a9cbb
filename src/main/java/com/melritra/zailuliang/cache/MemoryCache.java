/*
 * Holds values in one static concurrent map shared by every caller for the life of the process.
 * put with a null value removes the key, because ConcurrentHashMap does not accept null values.
 */
package com.melritra.zailuliang.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的键值缓存，进程结束即清空
 */
public class MemoryCache {

    private static final ConcurrentHashMap<String, Object> CACHE = new ConcurrentHashMap<String, Object>();

    private MemoryCache() {
    }

    /**
     * 存入；value 为 null 时移除该键
     */
    public static void put(String key, Object value) {
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }

    /**
     * 取出，没有时为 null
     */
    public static Object get(String key) {
        return CACHE.get(key);
    }
}

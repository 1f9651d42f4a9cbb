/*
 * Collects request fields into a HashMap under string keys, with the command stored under operate.
 * When cache is false, the command is also registered with MethodCacheFilter. getParams returns
 * the live map, so later adds still appear in it, and adding an existing key replaces its value.
 */
package com.melritra.zailuliang.data.helper;

import java.util.HashMap;
import java.util.Map;

/**
 *方便组织请求参数，将所有请求参数放到map中
 */
public class Param {
    private Map<String, Object> map;

    public Param() {
        map = new HashMap<>();
    }

    public Param(String cmd) {
        this();
        add("operate", cmd);
    }

    /**
     * cache为false时，将该请求的operate加入缓存过滤
     */
    public Param(String cmd, boolean cache) {
        this();
        add("operate", cmd);
        if (!cache) {
            MethodCacheFilter.getInCacheFilter().addFilter(cmd);
        }
    }

    /**
     * 动态修改离线缓存的策略
     */
    public void setOffLineCacheStrategy(boolean cache) {
        if (!cache) {
            // Reads the operate entry, so this needs a Param built with a command.
            MethodCacheFilter.getInCacheFilter().addFilter(map.get("operate").toString());
        }
    }

    public void add(String key, String value) {
        map.put(key, value);
    }

    public void add(String key, Object value) {
        map.put(key, value);
    }

    public Map<String, Object> getParams() {
        return map;
    }
}

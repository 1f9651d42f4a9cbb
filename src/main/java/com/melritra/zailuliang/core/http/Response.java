/*
 * Holds the outcome of parseNetworkResponse. The success factory carries the parsed value, headers
 * and an optional cache entry; the error factory carries only an HttpException. isSuccess tests
 * only that error is null, so a success with a null result still counts as success.
 */
package com.melritra.zailuliang.core.http;

import java.util.Map;

/**
 * 解析后的应答: 成功时有 result(和可写入缓存的 cacheEntry), 失败时有 error。
 */
public class Response<T> {

    public final T result;
    public final Cache.Entry cacheEntry;
    public final HttpException error;
    public final Map<String, String> headers;

    private Response(T result, Map<String, String> headers, Cache.Entry cacheEntry, HttpException error) {
        this.result = result;
        this.headers = headers;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Map<String, String> headers, Cache.Entry cacheEntry) {
        return new Response<T>(result, headers, cacheEntry, null);
    }

    public static <T> Response<T> error(HttpException error) {
        // Result, headers and cache entry are all null on error.
        return new Response<T>(null, null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}

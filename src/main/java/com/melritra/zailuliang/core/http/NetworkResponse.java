/*
 * Holds the status code, body bytes and header map that Network produces and parseNetworkResponse
 * consumes.
 */
package com.melritra.zailuliang.core.http;

import java.util.Collections;
import java.util.Map;

/**
 * 网络或缓存得到的原始应答
 */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        // A null header map becomes an empty immutable one, so readers never need a null check.
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}

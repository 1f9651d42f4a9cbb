/*
 * Picks the download stack for a FileRequest and the configured stack otherwise. It runs the
 * request, lets the request read the body, and wraps the result as a NetworkResponse. Transport
 * errors, including an IOException from handleResponse, become HttpException -1. A non-2xx status
 * becomes an HttpException carrying that status, raised only after the body has been read.
 */
package com.melritra.zailuliang.core.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 执行请求: 普通请求走配置的 HttpStack(SOAP 或 HTTP), 文件下载走普通 HTTP。
 */
public class Network {

    private final HttpStack mHttpStack;
    private final HttpStack mFileStack;

    public Network(HttpStack httpStack, HttpStack fileStack) {
        mHttpStack = httpStack;
        mFileStack = fileStack;
    }

    /**
     * @throws HttpException 没有应答时错误码为 -1, 应答不是 2xx 时为其状态码
     */
    public NetworkResponse performRequest(Request<?> request) throws HttpException {
        HttpStack stack = request instanceof FileRequest ? mFileStack : mHttpStack;
        HttpResponse httpResponse;
        byte[] data;
        try {
            // A fresh empty map is passed, so no extra headers are added at this level.
            httpResponse = stack.performRequest(request, new HashMap<String, String>());
            if (httpResponse == null) {
                // Not an IOException, so it skips the catch below and propagates directly with
                // code -1.
                throw new HttpException(-1, "网络连接失败");
            }
            // The body is read before the status check, so the stream is consumed and closed even
            // for error replies. For a FileRequest this is where the file is written.
            data = request.handleResponse(httpResponse);
        } catch (IOException e) {
            throw new HttpException(-1, "网络连接失败", e);
        }
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        Map<String, String> headers = new HashMap<String, String>();
        for (Header header : httpResponse.getAllHeaders()) {
            // When a header name repeats, only the last value put survives.
            headers.put(header.getName(), header.getValue());
        }
        if (statusCode < 200 || statusCode > 299) {
            // The body read above is discarded; only the reason phrase reaches onFailure.
            throw new HttpException(statusCode, httpResponse.getStatusLine().getReasonPhrase());
        }
        return new NetworkResponse(statusCode, data, headers);
    }
}

/*
 * Sends form parameters. For any method other than POST there is no body and the parameters travel
 * in the URL. For POST the HttpParams write the body, using their own content type when they have
 * one and urlencoded UTF-8 otherwise. Replies get a cache entry through newCacheEntry and reach
 * the callback as UTF-8 text.
 */
package com.melritra.zailuliang.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.Header;

/**
 * 表单请求: GET 的参数已在地址中; POST 以 HttpParams 为请求体(含文件时为 multipart)。
 */
public class FormRequest extends Request<byte[]> {

    public FormRequest(int method, String url, HttpParams params, HttpCallBack callback) {
        // A null params is replaced, so mParams is never null in getBody or getBodyContentType.
        super(method, url, params == null ? new HttpParams() : params, callback);
    }

    @Override
    public String getBodyContentType() {
        Header contentType = mParams.getContentType();
        if (contentType != null) {
            return contentType.getValue();
        }
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        if (mMethod != HttpMethod.POST) {
            return null;
        }
        // With no content type and no fields, the POST still gets a zero-length body rather than
        // none, so the stack opens the output and sends zero bytes.
        if (mParams.getContentType() == null && mParams.getMapParams().isEmpty()) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            mParams.writeTo(out);
        } catch (IOException e) {
            // If writing fails, an empty body is sent instead of failing the request.
            return new byte[0];
        }
        return out.toByteArray();
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, response.headers, newCacheEntry(response));
    }

    @Override
    protected void deliverResponse(Map<String, String> headers, byte[] response) {
        if (mCallback != null) {
            mCallback.onSuccess(new String(response, StandardCharsets.UTF_8));
        }
    }
}

/*
 * Sends the JSON string held in HttpParams as a UTF-8 body with a JSON content type. The JSON is
 * also appended to the cache key, so different payloads to one URL are cached apart. Replies get a
 * cache entry and reach the callback as UTF-8 text.
 */
package com.melritra.zailuliang.core.http;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * JSON 请求: 请求体为 HttpParams.putJsonParams 给出的 JSON 文本。
 */
public class JsonRequest extends Request<byte[]> {

    public JsonRequest(int method, String url, HttpParams params, HttpCallBack callback) {
        super(method, url, params == null ? new HttpParams() : params, callback);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        String json = mParams.getJsonParams();
        // With no JSON set the body is null, so the stack sends no body even for POST.
        return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getCacheKey() {
        String json = mParams.getJsonParams();
        // Example: URL u with JSON {"a":1} gives the key u{"a":1}.
        return json == null ? getUrl() : getUrl() + json;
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

/*
 * Base of every request type. It stores method, URL, params and callback, while subclasses supply
 * the body, content type, parsing and delivery. A network thread reads headers, body and the
 * response stream through it, then parseNetworkResponse turns the bytes into a Response.
 * deliverResponse or deliverError, followed by requestFinish, report to the callback. HttpManager
 * sets the sequence and queue, finish hands the request back to that queue, and priority ordering
 * follows the sequence, so earlier additions come first.
 */
package com.melritra.zailuliang.core.http;

import com.melritra.zailuliang.core.manager.HttpManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * 一个网络请求: 地址、参数、回调与缓存设置; 在队列中按加入的先后排序。
 *
 * @param <T> 应答解析后的类型
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /** 请求方式, HttpManager 以 0/1 传入 **/
    public interface HttpMethod {
        /**
         * Any value other than POST is treated as GET by the stacks and request types here.
         */
        int GET = 0;
        int POST = 1;
    }

    protected final int mMethod;
    protected final String mUrl;
    protected final HttpParams mParams;
    protected final HttpCallBack mCallback;

    /**
     * Defaults to true; FileRequest turns it off.
     */
    private boolean mShouldCache = true;
    /**
     * Volatile because cancel can come from any thread while a worker checks it during a download.
     */
    private volatile boolean mCanceled = false;
    private HttpConfig mConfig;
    private HttpManager mRequestQueue;
    /**
     * Null until setSequence is called; getSequence then reports 0 and toString prints null.
     */
    private Integer mSequence;
    private Object mTag;

    public Request(int method, String url, HttpParams params, HttpCallBack callback) {
        mMethod = method;
        mUrl = url;
        mParams = params;
        mCallback = callback;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * 表单参数(SOAP 请求即 operate/args/version)
     */
    public Map<String, String> getParams() {
        if (mParams == null) {
            // Returns an empty immutable map when there are no params.
            return Collections.emptyMap();
        }
        return mParams.getMapParams();
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.getHeaders().entrySet()) {
                // Null header values are skipped, so no connection property is set to null.
                if (entry.getValue() != null) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return headers;
    }

    /**
     * 请求体, 没有时为 null
     */
    public byte[] getBody() {
        // A null body means the stacks send none, even for POST.
        return null;
    }

    public String getBodyContentType() {
        return null;
    }

    public HttpCallBack getCallback() {
        return mCallback;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public HttpConfig getConfig() {
        return mConfig;
    }

    public void setConfig(HttpConfig config) {
        mConfig = config;
    }

    public void setRequestQueue(HttpManager requestQueue) {
        mRequestQueue = requestQueue;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    public int getSequence() {
        return mSequence == null ? 0 : mSequence;
    }

    public void setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return mShouldCache;
    }

    /**
     * 缓存键: GET 的地址已带参数; POST 为地址加参数, 与 HttpManager.getCache(url, params) 查找的一致
     */
    public String getCacheKey() {
        // For GET, or a POST without params, the key is the URL alone.
        if (mMethod == HttpMethod.POST && mParams != null) {
            return mUrl + mParams.getUrlParams();
        }
        return mUrl;
    }

    public void cancel() {
        // This only sets the flag. The dispatcher skips the request if it has not started, and a
        // running download stops at its next buffer.
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    void resetCanceled() {
        // Used when a download resumes; without it the dispatcher would finish the request again
        // without sending it.
        mCanceled = false;
    }

    /**
     * 读取应答体; 文件下载另行写入文件
     */
    public byte[] handleResponse(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            // A missing entity or stream gives an empty array, never null.
            return new byte[0];
        }
        InputStream in = entity.getContent();
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read throws.
            in.close();
        }
    }

    /**
     * 由原始应答生成缓存项, 有效期为配置的 cacheTime 秒
     */
    protected Cache.Entry newCacheEntry(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        // Without a config the entry expires at once. Example: cacheTime 300 gives now + 300000
        // ms.
        int cacheTime = mConfig == null ? 0 : mConfig.cacheTime;
        // The 1000L keeps the multiplication in long arithmetic.
        entry.expiredTime = System.currentTimeMillis() + cacheTime * 1000L;
        return entry;
    }

    /**
     * 在工作线程中解析原始应答
     */
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * 在主线程中交付解析结果
     */
    protected abstract void deliverResponse(Map<String, String> headers, T response);

    /**
     * 在主线程中交付错误
     */
    public void deliverError(HttpException error) {
        if (mCallback != null) {
            mCallback.onFailure(error.errorCode, error.getMessage());
        }
    }

    /**
     * 成功或失败交付之后调用
     */
    public void requestFinish() {
        if (mCallback != null) {
            mCallback.onFinish();
        }
    }

    /**
     * 请求结束, 从队列中移除
     */
    public void finish() {
        if (mRequestQueue != null) {
            // Without a queue, finish does nothing.
            mRequestQueue.finish(this);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        // Example: sequences 3 and 7 give -4, so sequence 3 sorts first.
        return getSequence() - other.getSequence();
    }

    @Override
    public String toString() {
        // Debug text: [X] marks a canceled request, followed by the URL and the raw sequence.
        return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + mSequence;
    }
}

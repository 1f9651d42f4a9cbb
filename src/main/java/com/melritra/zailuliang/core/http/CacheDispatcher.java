/*
 * Runs a background loop that takes requests from the cache queue and either answers them from the
 * disk Cache or moves them to the network queue. A cached entry is parsed as a 200 response and
 * posted through Delivery only when it exists, has not expired, and the request's own config (or
 * the dispatcher's default) has useDelayCache set. quit sets mQuit and then interrupts, so a
 * blocked take ends and the loop returns.
 */
package com.melritra.zailuliang.core.http;

import android.os.Process;

import com.melritra.zailuliang.core.utils.OLog;

import java.util.concurrent.BlockingQueue;

/**
 * 缓存线程: 从缓存队列取请求, 缓存未过期且配置 useDelayCache 时直接交付缓存, 否则转入网络队列。
 */
public class CacheDispatcher extends Thread {

    private final BlockingQueue<Request<?>> mCacheQueue;
    private final BlockingQueue<Request<?>> mNetworkQueue;
    private final Cache mCache;
    private final Delivery mDelivery;
    private final HttpConfig mConfig;
    private volatile boolean mQuit = false;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
                           Cache cache, Delivery delivery, HttpConfig config) {
        mCacheQueue = cacheQueue;
        mNetworkQueue = networkQueue;
        mCache = cache;
        mDelivery = delivery;
        mConfig = config;
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mCache.initialize();
        while (true) {
            final Request<?> request;
            try {
                request = mCacheQueue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored, and the loop waits for the next request.
                if (mQuit) {
                    return;
                }
                continue;
            }
            try {
                // A canceled request is finished here and never reaches the network queue.
                if (request.isCanceled()) {
                    request.finish();
                    continue;
                }
                // 每个请求带着自己的配置(缓存时长), 没有时用构造时的配置
                HttpConfig config = request.getConfig() != null ? request.getConfig() : mConfig;
                Cache.Entry entry = mCache.get(request.getCacheKey());
                // Example: an entry that expires a minute from now still goes to the network when
                // useDelayCache is false.
                if (entry == null || entry.isExpired() || !config.useDelayCache) {
                    mNetworkQueue.put(request);
                    continue;
                }
                if (HttpConfig.DEBUG) {
                    OLog.debug("cache-hit: %s", request.getCacheKey());
                }
                Response<?> response = request.parseNetworkResponse(
                        new NetworkResponse(200, entry.data, entry.responseHeaders));
                mDelivery.postResponse(request, response);
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
            } catch (Exception e) {
                mDelivery.postError(request, new HttpException(-1, e.toString(), e));
            }
        }
    }
}

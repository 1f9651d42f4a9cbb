/*
 * A background thread that loops taking requests from a shared blocking queue. Canceled requests
 * are finished without any network access. The others are performed, parsed, optionally stored in
 * the cache under getCacheKey, and handed to Delivery. Any exception is posted as an error, so one
 * bad request never ends the loop. quit sets a flag and then interrupts; the loop exits only when
 * an interrupt arrives with the flag set.
 */
package com.melritra.zailuliang.core.http;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * 网络线程: 从网络队列取请求执行, 需要缓存的应答写入缓存, 结果经 Delivery 交付。
 */
public class NetworkDispatcher extends Thread {

    private final BlockingQueue<Request<?>> mQueue;
    private final Network mNetwork;
    private final Cache mCache;
    private final Delivery mDelivery;
    private volatile boolean mQuit = false;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache, Delivery delivery) {
        mQueue = queue;
        mNetwork = network;
        mCache = cache;
        mDelivery = delivery;
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps these threads below the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            final Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored and the thread waits again.
                if (mQuit) {
                    return;
                }
                continue;
            }
            try {
                if (request.isCanceled()) {
                    // Only finish is called; nothing is posted to Delivery, so the callback gets
                    // neither success nor failure from this path.
                    request.finish();
                    continue;
                }
                NetworkResponse networkResponse = mNetwork.performRequest(request);
                Response<?> response = request.parseNetworkResponse(networkResponse);
                // Requests that opt out of caching, and responses without a cache entry such as
                // downloads, skip the write.
                if (request.shouldCache() && response.cacheEntry != null) {
                    mCache.put(request.getCacheKey(), response.cacheEntry);
                }
                mDelivery.postResponse(request, response);
            } catch (HttpException e) {
                mDelivery.postError(request, e);
            } catch (Exception e) {
                // Any other exception, for example from parseNetworkResponse, is wrapped with code
                // -1 and its toString as the message.
                mDelivery.postError(request, new HttpException(-1, e.toString(), e));
            }
        }
    }
}

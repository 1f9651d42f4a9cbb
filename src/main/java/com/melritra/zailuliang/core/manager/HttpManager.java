package com.melritra.zailuliang.core.manager;

import com.melritra.zailuliang.core.http.Cache;
import com.melritra.zailuliang.core.http.CacheDispatcher;
import com.melritra.zailuliang.core.http.DownloadController;
import com.melritra.zailuliang.core.http.DownloadTaskQueue;
import com.melritra.zailuliang.core.http.FileRequest;
import com.melritra.zailuliang.core.http.FormRequest;
import com.melritra.zailuliang.core.http.HttpCallBack;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.http.HttpParams;
import com.melritra.zailuliang.core.http.JsonRequest;
import com.melritra.zailuliang.core.http.NetworkDispatcher;
import com.melritra.zailuliang.core.http.Request;
import com.melritra.zailuliang.core.utils.OLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Owns one cache dispatcher thread and HttpConfig.NETWORK_POOL_SIZE network dispatcher threads,
 * all started in the constructor and kept until destroy(). Cacheable requests go through
 * mCacheQueue; the rest go straight to mNetworkQueue.
 */
public class HttpManager {
    /**
     * The Cache dispatcher.
     */
    private CacheDispatcher mCacheDispatcher;

    /**
     * The Config.
     */
    private HttpConfig mConfig;

    /**
     * Used for tracking request waiting to add to cacheQueue.
     */
    private final Map<String, Queue<Request<?>>> mWaitingRequests = new HashMap<String, Queue<Request<?>>>();

    /**
     * The Sequence generator.
     */
    private final AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * The Current requests.
     */
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();

    /**
     * The cache triage queue.
     */
    private final PriorityBlockingQueue<Request<?>> mCacheQueue = new PriorityBlockingQueue<Request<?>>();

    /**
     * The queue of requests that are actually going out to the network.
     */
    private final PriorityBlockingQueue<Request<?>> mNetworkQueue = new PriorityBlockingQueue<Request<?>>();

    /**
     * The task threads.
     */
    private final NetworkDispatcher[] mTaskThreads;

    public HttpManager() {
        this(new HttpConfig());
    }

    public HttpManager(HttpConfig config) {
        mConfig = config;
        // Hands this manager to the download controller before any thread starts, so downloads
        // queued through the controller reach this instance.
        mConfig.mController.setRequestQueue(this);
        // The array must exist before start(), because start() calls stop(), which walks it. On
        // the first start every slot is still null, so nothing is quit.
        mTaskThreads = new NetworkDispatcher[HttpConfig.NETWORK_POOL_SIZE];
        start();
    }

    public Request<byte[]> get(String url, HttpCallBack callBack) {
        return get(url, new HttpParams(), callBack);
    }

    public Request<byte[]> get(String url, HttpParams params, HttpCallBack callBack) {
        return get(url, params, true, callBack);
    }

    /**
     * Null params leave the url unchanged. getCache(String, HttpParams) appends params the same
     * way, so a lookup with the same url and params sees the same url string.
     */
    public Request<byte[]> get(String url, HttpParams params, boolean shouldCache, HttpCallBack callBack) {
        if (null != params) {
            url += params.getUrlParams();
        }
        // 0: GET
        Request<byte[]> mRequest = new FormRequest(0, url, params, callBack);
        mRequest.setShouldCache(shouldCache);
        doRequest(mRequest);
        return mRequest;
    }


    public Request<byte[]> post(String url, HttpParams params, HttpCallBack callBack) {
        return post(url, params, true, callBack);
    }

    public Request<byte[]> post(String url, HttpParams params, boolean shouldCache, HttpCallBack callBack) {
        // params must be non-null here, because it is dereferenced for logging before the request
        // is built.
        OLog.i(OLog.LOG_TAG, params.getMapParams().toString());
        // 1: POST
        Request<byte[]> mRequest = new FormRequest(1, url, params, callBack);
        mRequest.setShouldCache(shouldCache);
        doRequest(mRequest);
        return mRequest;
    }

    public Request<byte[]> jsonPost(String url, HttpParams params, HttpCallBack callBack) {
        return jsonPost(url, params, true, callBack);
    }

    public Request<byte[]> jsonPost(String url, HttpParams params, boolean shouldCache, HttpCallBack callBack) {
        Request<byte[]> mRequest = new JsonRequest(1, url, params, callBack);
        mRequest.setShouldCache(shouldCache);
        doRequest(mRequest);
        return mRequest;
    }

    /**
     * This overload never calls setShouldCache, so the request keeps its own default.
     */
    public Request<byte[]> jsonGet(String url, HttpParams params, HttpCallBack callBack) {
        Request<byte[]> mRequest = new JsonRequest(0, url, params, callBack);
        doRequest(mRequest);
        return mRequest;
    }

    public Request<byte[]> jsonGet(String url, HttpParams params, boolean shouldCache, HttpCallBack callBack) {
        Request<byte[]> mRequest = new JsonRequest(0, url, params, callBack);
        mRequest.setShouldCache(shouldCache);
        doRequest(mRequest);
        return mRequest;
    }

    public DownloadTaskQueue download(String url, String targetFilePath, HttpCallBack callBack) {
        // shouldCache is set to false before doRequest, so add() sends the download straight to
        // the network queue and it never waits behind another request with the same cache key.
        FileRequest request = new FileRequest(url, targetFilePath, callBack);
        mConfig.mController.add(request);
        request.setShouldCache(false);
        doRequest(request);
        return mConfig.mController;
    }


    /**
     * Resumes the file request task.
     *
     * @param url  the url
     * @param path the path
     * @deprecated Please use {@link #getDownloadController(String, String)}
     */
    @Deprecated
    public void resumeTask(String url, String path) {
        mConfig.mController.get(url, path).resume();
    }

    /**
     * Gets download task controller.
     *
     * @param url  the url
     * @param path the path
     * @return
     */
    public DownloadController getDownloadController(String url, String path) {
        return mConfig.mController.get(url, path);
    }

    /**
     * Cancle all.
     */
    public void cancleAll() {
        // Clears only the download controller. Requests in mCurrentRequests are cancelled by
        // cancelAll(), not by this method.
        mConfig.mController.clearAll();
    }

    public void doRequest(Request<?> request) {
        // The config is attached before add(), so a dispatcher never receives the request without
        // it.
        request.setConfig(mConfig);
        add(request);
    }

    /**
     * get cache data
     *
     * @param key cache key
     * @return
     */
    public byte[] getCache(String key) {
        // The cache is initialized on every lookup. A miss returns an empty array, never null.
        Cache mCache = mConfig.mCache;
        mCache.initialize();
        final Cache.Entry entry = mCache.get(key);
        if (entry != null) {
            return entry.data;
        }
        return new byte[0];
    }

    /**
     * get cache data
     *
     * @param url    cache url
     * @param params cache params
     * @return
     */
    public byte[] getCache(String url, HttpParams params) {
        if (null != params) {
            url += params.getUrlParams();
        }
        return getCache(url);
    }

    public String getStringCache(String url, HttpParams params) {
        if (null != params) {
            url += params.getUrlParams();
        }
        // Decoded with the platform default charset. A cache miss gives "".
        return new String(getCache(url));
    }

    public String getStringCache(String url) {
        return new String(getCache(url));
    }

    /**
     * remove cache data.
     *
     * @param url
     */
    public void removeCache(String url) {
        mConfig.mCache.remove(url);
    }

    /**
     * delect all cache file data
     */
    public void cleanCache() {
        mConfig.mCache.clear();
    }

    /**
     * Remove all disk cache.
     *
     * @deprecated Please use {@link #cleanCache()}
     */
    @Deprecated
    public void removeAllDiskCache() {
        this.cleanCache();
    }

    /**
     * Remove disk cache.
     *
     * @param url    the url
     * @param params the params
     * @deprecated Please use {@link #removeCache(String)}
     */
    @Deprecated
    public void removeDiskCache(String url, HttpParams params) {
        if (null != params) {
            url += params.getUrlParams();
        }
        mConfig.mCache.remove(url);
    }

    /**
     * Gets http config.
     *
     * @return the http config
     * @deprecated Please use {@link #getConfig()}
     */
    @Deprecated
    public HttpConfig getHttpConfig() {
        return getConfig();
    }

    /**
     * Gets config.
     *
     * @return the config
     */
    public HttpConfig getConfig() {
        return mConfig;
    }

    /**
     * Sets http config.
     *
     * @param config the config
     * @deprecated Please use {@link #setConfig(HttpConfig)}
     */
    @Deprecated
    public void setHttpConfig(HttpConfig config) {
        setConfig(config);
    }

    /**
     * Sets config.
     *
     * @param config the config
     */
    public void setConfig(HttpConfig config) {
        // Only the field changes. Dispatcher threads already running keep the cache, network and
        // delivery they got from the config used at construction.
        mConfig = config;
    }

    /**
     * Start the worker threads.
     */
    private void start() {
        // Stopping first means a second start() never leaves the earlier dispatcher threads
        // running beside the new ones.
        stop(); // Make sure any currently running dispatchers are stopped.
        mCacheDispatcher = new CacheDispatcher(mCacheQueue, mNetworkQueue, mConfig.mCache, mConfig.mDelivery, mConfig);
        mCacheDispatcher.start();
        for (int i = 0; i < mTaskThreads.length; i++) {
            NetworkDispatcher mNetworkDispatcher = new NetworkDispatcher(mNetworkQueue, mConfig.mNetwork, mConfig.mCache, mConfig.mDelivery);
            mTaskThreads[i] = mNetworkDispatcher;
            mNetworkDispatcher.start();
        }
    }

    /**
     * Stops CacheDispatcher and all NetworkDispatchers.
     */
    private void stop() {
        if (mCacheDispatcher != null) {
            mCacheDispatcher.quit();
        }
        for (int i = 0; i < mTaskThreads.length; i++) {
            if (mTaskThreads[i] != null) {
                mTaskThreads[i].quit();
            }
        }
    }

    /**
     * 取消作用于所有的请求，TAG标识。
     *
     * @param tag The tag
     */
    public void cancel(String tag) {
        // The lock keeps add() and finish() from changing the set during the loop, which would
        // otherwise throw ConcurrentModificationException. tag must be non-null; requests whose
        // tag is null never match.
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * 取消, 作用于所有队列中的请求
     */
    public void cancelAll() {
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                request.cancel();
            }
        }
    }

    /**
     * 给当前请求一个序列号, 加入到 当前请求队列, 若不需要缓存直接加入到网络请求队列。
     * 如果已经存在相等的缓存里，将该请求加入到缓存等待请求队列中。
     * 否则，将该请求加入到缓存请求队列，由CacheDispatcher去处理。
     *
     * @param request The request to service.
     * @return The passed-in request.
     */
    public <T> Request<T> add(Request<T> request) {
        // onPreStart runs on the caller's thread, before the request is registered or queued.
        if (request.getCallback() != null)
            request.getCallback().onPreStart();
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setRequestQueue(this);
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        // Process requests in the order they are added.
        request.setSequence(mSequenceGenerator.incrementAndGet());
        // If the request is uncacheable, skip the cache queue and go straight to the network.
        if (!request.shouldCache()) {
            // Uncacheable requests never enter mWaitingRequests. finish() checks shouldCache for
            // the same reason, so it skips the map for them as well.
            mNetworkQueue.add(request);
            return request;
        }
        // Insert request into stage if there's already a request with the same cache key in flight.
        synchronized (mWaitingRequests) {
            String cacheKey = request.getCacheKey();
            // containsKey is used because a key mapped to null means one request is in flight with
            // no waiters. get() alone could not tell that apart from an absent key.
            if (mWaitingRequests.containsKey(cacheKey)) {
                // There is already a request in flight. Queue up.
                Queue<Request<?>> stagedRequests = mWaitingRequests.get(cacheKey);
                // The first waiter for a key replaces the null marker with a real queue, and put()
                // stores it back.
                if (stagedRequests == null) {
                    stagedRequests = new LinkedList<Request<?>>();
                }
                stagedRequests.add(request);
                mWaitingRequests.put(cacheKey, stagedRequests);
                if (HttpConfig.DEBUG) {
                    OLog.debug("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
                }
            } else {
                // Insert 'null' queue for this cacheKey, indicating there is now a request in flight.
                mWaitingRequests.put(cacheKey, null);
                mCacheQueue.add(request);
            }
            return request;
        }
    }

    /**
     * Called when processing of the given request has finished.
     *
     * @param request The request that has already been finished.
     */
    public void finish(Request<?> request) {
        // shouldCache must be the same here as it was in add(). Otherwise the key's waiters are
        // never released, or an unrelated key is cleared.
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }

        if (request.shouldCache()) {
            synchronized (mWaitingRequests) {
                String cacheKey = request.getCacheKey();
                // Removing the key ends the in-flight mark. Every waiter is released to the cache
                // queue at once, and the next add() for this key starts a fresh in-flight entry.
                Queue<Request<?>> waitingRequests = mWaitingRequests.remove(cacheKey);
                if (waitingRequests != null) {
                    if (HttpConfig.DEBUG) {
                        OLog.debug("Releasing %d waiting requests for cacheKey=%s.", waitingRequests.size(), cacheKey);
                    }
                    mCacheQueue.addAll(waitingRequests);
                }
            }
        }
    }

    /**
     * Requests are cancelled before the threads quit.
     */
    public void destroy() {
        cancelAll();
        stop();
    }
}

/*
 * Keeps the download controllers, at most one per URL and absolute target path. It also passes the
 * HttpManager set here to every controller that resumes. add replaces a duplicate by canceling the
 * old request first, and clearAll cancels and drops every entry. Reads and changes of the list are
 * synchronized on this object.
 */
package com.melritra.zailuliang.core.http;

import com.melritra.zailuliang.core.manager.HttpManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载任务表: 每个(地址, 目标路径)一个 DownloadController; 重新开始的任务交给所属的 HttpManager。
 */
public class DownloadTaskQueue {

    private final List<DownloadController> mTaskQueue = new LinkedList<DownloadController>();
    /**
     * Set through setRequestQueue. While it is null, DownloadController.resume does nothing.
     */
    private HttpManager mRequestQueue;

    public void setRequestQueue(HttpManager requestQueue) {
        mRequestQueue = requestQueue;
    }

    HttpManager getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * 登记一个下载; 同一地址与路径已登记时换成新的请求
     */
    public synchronized void add(FileRequest request) {
        DownloadController controller = get(request.getUrl(), request.getStoreFile().getAbsolutePath());
        if (controller != null) {
            // Both requests write to the same target.tmp file, so the old one is canceled; its
            // read loop then stops instead of writing alongside the new request.
            controller.removeTask();
            mTaskQueue.remove(controller);
        }
        mTaskQueue.add(new DownloadController(this, request));
    }

    /**
     * 取下载控制器, 没有时为 null
     */
    public synchronized DownloadController get(String url, String path) {
        // A relative path is resolved against the working directory, so it matches the stored
        // request's getStoreFile().getAbsolutePath().
        String absolutePath = new File(path).getAbsolutePath();
        for (DownloadController controller : mTaskQueue) {
            if (controller.equalsRequest(url, absolutePath)) {
                return controller;
            }
        }
        return null;
    }

    /**
     * 取消并移除所有下载
     */
    public synchronized void clearAll() {
        // The iterator's own remove lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<DownloadController> iterator = mTaskQueue.iterator();
        while (iterator.hasNext()) {
            iterator.next().removeTask();
            iterator.remove();
        }
    }
}

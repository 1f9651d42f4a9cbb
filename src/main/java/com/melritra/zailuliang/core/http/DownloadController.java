/*
 * Controls one FileRequest registered in a DownloadTaskQueue. resume re-submits the request
 * through the queue's HttpManager, but only after a cancel or a failure. removeTask cancels the
 * request, so a running download stops at its next buffer read.
 */
package com.melritra.zailuliang.core.http;

import com.melritra.zailuliang.core.manager.HttpManager;

/**
 * 一个下载任务的控制: 失败或取消之后 resume 从已下载处继续。
 */
public class DownloadController {

    private final DownloadTaskQueue mQueue;
    private final FileRequest mRequest;

    DownloadController(DownloadTaskQueue queue, FileRequest request) {
        mQueue = queue;
        mRequest = request;
    }

    boolean equalsRequest(String url, String absolutePath) {
        // The path is compared exactly, so callers must pass it already made absolute, as
        // DownloadTaskQueue.get does.
        return url.equals(mRequest.getUrl()) && absolutePath.equals(mRequest.getStoreFile().getAbsolutePath());
    }

    /**
     * 继续下载; 正在下载或已完成时不做事
     */
    public void resume() {
        if (!mRequest.isCanceled() && !mRequest.isFailed()) {
            return;
        }
        // If no HttpManager has been set on the queue, the request stays canceled or failed and
        // nothing is sent.
        HttpManager requestQueue = mQueue.getRequestQueue();
        if (requestQueue != null) {
            // The flags are cleared before the request is queued again; otherwise the dispatcher
            // would skip it as canceled, or the read loop would abort at once.
            mRequest.resume();
            requestQueue.doRequest(mRequest);
        }
    }

    void removeTask() {
        mRequest.cancel();
    }
}

/*
 * Posts each response or error to a Handler, by default one on the main looper, wrapped in a
 * DeliveryRunnable that runs there. The runnable checks cancellation when it runs, not when it is
 * posted. A request canceled while the post is still queued therefore only gets finish and no
 * callback.
 */
package com.melritra.zailuliang.core.http;

import android.os.Handler;
import android.os.Looper;

/**
 * 把结果交付到主线程: 已取消的请求只结束不回调。
 */
public class Delivery {

    private final Handler mHandler;

    public Delivery() {
        this(new Handler(Looper.getMainLooper()));
    }

    public Delivery(Handler handler) {
        mHandler = handler;
    }

    public void postResponse(Request<?> request, Response<?> response) {
        mHandler.post(new DeliveryRunnable(request, response));
    }

    public void postError(Request<?> request, HttpException error) {
        mHandler.post(new DeliveryRunnable(request, Response.error(error)));
    }

    private static class DeliveryRunnable implements Runnable {
        private final Request mRequest;
        private final Response mResponse;

        DeliveryRunnable(Request<?> request, Response<?> response) {
            mRequest = request;
            mResponse = response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            if (mRequest.isCanceled()) {
                mRequest.finish();
                return;
            }
            // On success the headers and result go to deliverResponse; otherwise the error goes to
            // deliverError. Both paths then call requestFinish before finish.
            if (mResponse.isSuccess()) {
                mRequest.deliverResponse(mResponse.headers, mResponse.result);
            } else {
                mRequest.deliverError(mResponse.error);
            }
            mRequest.requestFinish();
            mRequest.finish();
        }
    }
}

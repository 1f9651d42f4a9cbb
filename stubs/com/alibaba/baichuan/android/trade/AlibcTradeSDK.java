// Stands in for the Alibaba Baichuan trade SDK setup: the Taobao service is not reachable here, so init reports failure.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    /** Failure code: the trade service is not available on this device. */
    public static final int CODE_NOT_AVAILABLE = -1;

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_NOT_AVAILABLE, "Taobao trade service is not available on this device");
            }
        });
    }
}
